package com.caldalin.music;

import android.app.Dialog;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

class CoverFlowSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsActivity settingsActivity;

    CoverFlowSwitchListener(SettingsActivity paramSettingsActivity) {
        settingsActivity = paramSettingsActivity;
    }

    /**
     * Turning on with system auto-rotate at 1 stores true at once. With auto-rotate at 0, a dialog
     * appears and its button listeners decide, so nothing is stored here. Every other case stores
     * false.
     */
    public final void onCheckedChanged(CompoundButton paramCompoundButton,
            boolean paramBoolean) {
        // Read on every toggle, since auto-rotate can change in system settings at any time.
        settingsActivity.autoRotate = Settings.System.getInt(
                settingsActivity.getContentResolver(), "accelerometer_rotation", 0);
        if ((paramBoolean) && (settingsActivity.autoRotate == 1)) {
            settingsActivity.prefs.edit().putBoolean("coverflow", paramBoolean).commit();
            return;
        }
        if ((paramBoolean) && (settingsActivity.autoRotate == 0)) {
            final View localView = settingsActivity.getLayoutInflater().inflate(
                    R.layout.coverflow_autorotate_dialog, null);
            Button localButton1 = (Button) localView.findViewById(R.id.dialog_enable_button);
            Button localButton2 = (Button) localView.findViewById(R.id.dialog_cancel_button);
            ((TextView) localView.findViewById(R.id.dialog_message))
                    .setText(R.string.coverflow_need_autorotate);
            final Dialog localDialog = new Dialog(settingsActivity, R.style.CoverFlowDialog);
            localDialog.setContentView(localView);
            // Outside touches do not dismiss the dialog, so it ends through its buttons or the
            // back key.
            localDialog.setCanceledOnTouchOutside(false);
            localDialog.show();
            localDialog
                    .setOnDismissListener(new CoverFlowDismissListener(
                            this));

            localButton1.setOnClickListener(new CoverFlowEnableClick(this,
                    localDialog));

            localButton2.setOnClickListener(new CoverFlowCancelClick(this,
                    localDialog));
            return;
        } else {
            settingsActivity.prefs.edit().putBoolean("coverflow", false).commit();
        }
    }
}

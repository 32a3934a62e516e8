/*
 * Handles the cover-flow switch in settings, and saves the "coverflow" preference as true only
 * when the system auto-rotate setting is on. If the switch is turned on while auto-rotate is off,
 * a dialog asks first, and its dismiss, enable and cancel handlers decide what follows.
 */
package com.caldalin.music;

import android.app.Dialog;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

class CoverFlowSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsActivity settingsActivity;

    CoverFlowSwitchListener(SettingsActivity activity) {
        settingsActivity = activity;
    }

    public final void onCheckedChanged(CompoundButton buttonView,
            boolean isChecked) {
        // Re-read on each change, since auto-rotate may have changed in system settings since the
        // screen opened; the default 0 treats a missing setting as off.
        settingsActivity.autoRotate = Settings.System.getInt(
                settingsActivity.getContentResolver(), "accelerometer_rotation", 0);
        if ((isChecked) && (settingsActivity.autoRotate == 1)) {
            settingsActivity.prefs.edit().putBoolean("coverflow", isChecked).commit();
            return;
        }
        if ((isChecked) && (settingsActivity.autoRotate == 0)) {
            final View dialogView = settingsActivity.getLayoutInflater().inflate(
                    R.layout.coverflow_autorotate_dialog, null);
            Button enableButton = (Button) dialogView.findViewById(R.id.dialog_enable_button);
            Button cancelButton = (Button) dialogView.findViewById(R.id.dialog_cancel_button);
            ((TextView) dialogView.findViewById(R.id.dialog_message))
                    .setText(R.string.coverflow_need_autorotate);
            final Dialog dialog = new Dialog(settingsActivity, R.style.CoverFlowDialog);
            dialog.setContentView(dialogView);
            // A tap outside the dialog does not close it, so the user has to answer it.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            dialog
                    .setOnDismissListener(new CoverFlowDismissListener(
                            this));

            enableButton.setOnClickListener(new CoverFlowEnableClick(this,
                    dialog));

            cancelButton.setOnClickListener(new CoverFlowCancelClick(this,
                    dialog));
            // No preference is written on this path.
            return;
        } else {
            // Reached when the switch is off, and also when it is on while auto-rotate holds any
            // value other than 0 or 1; both cases save false.
            settingsActivity.prefs.edit().putBoolean("coverflow", false).commit();
        }
    }
}

/*
 * Builds a question popup from the message_popup layout. The constructor fills in the message and
 * gives the cancel button a PopupCancelClick that dismisses this same popup. The confirm button
 * has no listener until setConfirmListener is called, and nothing closes the window on confirm
 * unless that listener calls dismiss.
 */
package com.caldalin.music.popup;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.caldalin.music.R;

/**
 * A popup window asking a question: the message, a confirm button running the caller's listener,
 * and a cancel button that closes it.
 */
public class MessagePopup {
    private final PopupWindow window;
    private final View confirm;

    public MessagePopup(Activity activity, String message) {
        View v = activity.getLayoutInflater().inflate(R.layout.message_popup, null);
        ((TextView) v.findViewById(R.id.popup_message)).setText(message);
        confirm = v.findViewById(R.id.popup_confirm);
        v.findViewById(R.id.popup_cancel).setOnClickListener(new PopupCancelClick(this));
        // The last argument makes the window focusable; it fills the parent's width and is only as
        // tall as its content.
        window = new PopupWindow(v, LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, true);
    }

    public void setConfirmListener(View.OnClickListener listener) {
        confirm.setOnClickListener(listener);
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        window.showAtLocation(parent, gravity, x, y);
    }

    public void dismiss() {
        window.dismiss();
    }
}

/*
 * Cancel-button listener that closes the MessagePopup it was built for.
 */
package com.caldalin.music.popup;

import android.view.View;

class PopupCancelClick implements View.OnClickListener {
    final MessagePopup popup;

    PopupCancelClick(MessagePopup popup) {
        this.popup = popup;
    }

    public void onClick(View v) {
        popup.dismiss();
    }
}

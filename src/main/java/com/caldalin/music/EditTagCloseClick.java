/*
 * Click handler that closes the tag editing screen and passes zero for both transition resources,
 * so no exit animation plays.
 */
package com.caldalin.music;

import android.view.View;
import android.view.View.OnClickListener;

class EditTagCloseClick implements OnClickListener {
	final EditTagActivity activity;

	EditTagCloseClick(EditTagActivity editTagActivity) {
		this.activity = editTagActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(0, 0);
	}
}

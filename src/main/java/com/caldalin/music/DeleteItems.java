/*
 * Shows a compact, title-less confirmation window with a description and confirm and cancel
 * buttons. onCreate reads the description and the ids of the items to delete from the launching
 * intent's extras, and both button listeners receive the activity itself.
 */
package com.caldalin.music;

import android.app.Activity;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

public class DeleteItems extends Activity {
  private View.OnClickListener mConfirmListener = new DeleteItemsConfirmListener(this);
  private TextView mDescription;
  private Button mConfirm;
  /**
   * Package-private, so other classes in this package can reach it; null when the intent has no
   * "items" extra.
   */
  long[] mItemList;
 
  @Override
  public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setVolumeControlStream(AudioManager.STREAM_MUSIC);
      // Must run before setContentView, as the platform requires for window features.
      requestWindowFeature(Window.FEATURE_NO_TITLE);
      setContentView(R.layout.delete_items);
      getWindow().setLayout(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
      mDescription = (TextView) findViewById(R.id.line1);
      mConfirm = (Button) findViewById(R.id.delete_confirm_button);
      mConfirm.setOnClickListener(mConfirmListener);
      Button b = (Button) findViewById(R.id.delete_cancel_button);
      b.setOnClickListener(new DeleteItemsCancelListener(this));

      // The intent must carry extras, or this is null and the next line throws.
      Bundle extras = getIntent().getExtras();
      String desc = extras.getString("description");
      mItemList = extras.getLongArray("items");
      mDescription.setText(desc);
    
  }
}

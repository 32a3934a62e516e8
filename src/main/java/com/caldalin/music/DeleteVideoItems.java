/*
 * Shows the same confirmation window as the item-delete screen, reusing its layout, but for a
 * single video. onCreate takes the description, video id and mime type from the intent extras, and
 * its own confirm and cancel listeners receive the activity.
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

public class DeleteVideoItems extends Activity {
  /**
   * Created during construction, before onCreate fills mVideoId, so at that point the listener
   * only gets the activity reference.
   */
  private View.OnClickListener mConfirmListener = new DeleteVideoItemsConfirmListener(this);
  private TextView mDescription;
  private Button mConfirm;
  long mVideoId;
  private String mMimeType;

  @Override
  public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setVolumeControlStream(AudioManager.STREAM_MUSIC);
      requestWindowFeature(Window.FEATURE_NO_TITLE);
      setContentView(R.layout.delete_items);
      getWindow().setLayout(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
      mDescription = (TextView) findViewById(R.id.line1);
      mConfirm = (Button) findViewById(R.id.delete_confirm_button);
      mConfirm.setOnClickListener(mConfirmListener);
      Button b = (Button) findViewById(R.id.delete_cancel_button);
      b.setOnClickListener(new DeleteVideoItemsCancelListener(this));

      // The intent must carry extras, or this is null and the next line throws; getLong yields 0
      // when "videoid" is absent.
      Bundle extras = getIntent().getExtras();
      String desc = extras.getString("description");
      mVideoId = extras.getLong("videoid");
      mMimeType = extras.getString("mimetype");
      mDescription.setText(desc);
  }
}

/*
 * Finishes the stream-starting screen once the service reports on the opened stream. A
 * playbackcomplete broadcast means the stream could not play, so an error toast is shown. Any
 * other action starts playback and opens the playback viewer with the oneshot extra set. The
 * starter finishes in both cases, even when the service call throws.
 */
package com.caldalin.music;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;
import android.widget.Toast;

class StreamCompletionReceiver extends BroadcastReceiver {
	final StreamStarter starter;
    StreamCompletionReceiver(StreamStarter starter){
    	this.starter = starter;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.caldalin.music.playbackcomplete")) {
            String errstr = starter.getString(R.string.streamstartactivity_streamunplayable);
            Toast.makeText(starter, errstr, Toast.LENGTH_SHORT).show();
            starter.finish();
        } else {
    		try {
				MusicUtils.sService.play();
	    		Intent i = new Intent("com.caldalin.music.PLAYBACK_VIEWER");
				i.putExtra("oneshot", true);
				starter.startActivity(i);
			} catch (RemoteException e) {
			}
    		starter.finish();
        }
    }
}

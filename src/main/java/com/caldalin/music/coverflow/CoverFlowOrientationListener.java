/*
 * Watches device rotation and closes the cover flow once the device is held near upright or upside
 * down. If music is playing, or the cover flow was opened from playback, it first brings the
 * playback screen forward.
 */
package com.caldalin.music.coverflow;

import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;
import android.view.OrientationEventListener;

import com.caldalin.music.MediaPlaybackActivity;

class CoverFlowOrientationListener extends OrientationEventListener {
	final CoverFlow coverFlow;

	CoverFlowOrientationListener(CoverFlow coverFlow,Context context) {
		super(context);
		this.coverFlow = coverFlow;
	}

	@Override
	public void onOrientationChanged(int orientation) {
		try{
		    // Back in portrait: leave the cover flow
		    if ((orientation > 0 && orientation < 15)
		            || (orientation >= 345 && orientation <= 370)
		            || (orientation >= 170 && orientation <= 190)) {
		        // For example, a reading of 180 passes the range check above and reaches this
		        // point, while 90 does not.
		        if (coverFlow.player!=null&&coverFlow.player.isPlaying()
		        		|| coverFlow.createdFromPlayback) {
		            Intent intent = new Intent(Intent.ACTION_VIEW);
		            intent.setClass(coverFlow.mContext, MediaPlaybackActivity.class);
		            intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
		            coverFlow.startActivity(intent);
		            coverFlow.shutdown();
		        }else{
		        	coverFlow.shutdown();
		        }
		        // Disabling the listener stops further orientation events, so the exit steps are
		        // not run a second time.
		        coverFlow.orientationListener.disable();
		    }
		}catch(RemoteException e){}
	}
}

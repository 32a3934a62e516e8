/*
 * Opens the CoverFlow screen when the device is held sideways, counting orientation readings in
 * fields on the activity. A reading of 70–110 or 250–290 degrees increments rotationCount. Once
 * the count passes three, provided rotation is enabled and not yet handled, CoverFlow is launched
 * once and rotationHandled is set. Any other angle resets both fields, so the next sideways turn
 * can trigger it again.
 */
package com.caldalin.music;

import android.content.Context;
import android.content.Intent;
import android.view.OrientationEventListener;

import com.caldalin.music.coverflow.CoverFlow;

class CoverFlowOrientationListener extends OrientationEventListener {
	 final GenresBrowserActivity activity;
     CoverFlowOrientationListener(GenresBrowserActivity activity,
             Context context) {
         super(context);
         this.activity = activity;
     }

     public void onOrientationChanged(int orientation) {
         synchronized (this) {
             if ((orientation >= 70 && orientation <= 110)
                     || (orientation >= 250 && orientation <= 290)) {
            	 activity.rotationCount++;
                 // For example, the fourth sideways reading in a row makes the count 4 and
                 // launches CoverFlow; later readings do not relaunch it until an upright reading
                 // resets the state.
                 if (activity.rotationCount > 3 && !activity.rotationHandled && activity.rotationEnabled) {
                	 activity.rotationCount = 0;
                	 activity.rotationHandled = true;
                      Intent intent = new Intent(Intent.ACTION_VIEW);
                      intent.setClass(activity.mContext, CoverFlow.class);
                      activity.startActivity(intent);
                 }
             } else {
                 // reset values
            	 activity.rotationCount = 0;
            	 activity.rotationHandled = false;
             }
         }
     }
 }

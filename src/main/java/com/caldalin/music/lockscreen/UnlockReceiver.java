/*
 * Unlocks through the manager on every broadcast it gets, without checking the action.
 */
package com.caldalin.music.lockscreen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
* Unlocks the lock screen when a broadcast arrives.
*/
class UnlockReceiver extends BroadcastReceiver {
   final LockScreenManager manager;

   UnlockReceiver(LockScreenManager manager) {
       this.manager = manager;
   }

   @Override
   public void onReceive(Context context, Intent intent) {
       manager.unlock();
   }
}

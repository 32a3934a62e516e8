package com.caldalin.music.lockscreen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
* Refreshes the lock screen panel when a broadcast arrives.
*/
class UpdateReceiver extends BroadcastReceiver {
   final LockScreenManager manager;

   UpdateReceiver(LockScreenManager manager) {
       this.manager = manager;
   }

   @Override
   public void onReceive(Context context, Intent intent) {
       manager.refreshPanel();
   }
}

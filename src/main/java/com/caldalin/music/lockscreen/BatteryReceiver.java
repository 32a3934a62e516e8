/*
 * Passes each battery-changed broadcast to the lock screen manager as a charge status, turned into
 * text by the manager, and a charge level.
 */
package com.caldalin.music.lockscreen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

/**
* Passes battery changes on to the lock screen.
*/
class BatteryReceiver extends BroadcastReceiver {
   final LockScreenManager manager;

   BatteryReceiver(LockScreenManager manager) {
       this.manager = manager;
   }

   @Override
   public void onReceive(Context context, Intent intent) {
       String action = intent.getAction();

       if (action.equals(Intent.ACTION_BATTERY_CHANGED)) {
           // status could be BatteryManager.BATTERY_STATUS_CHARGING
           // BatteryManager.BATTERY_STATUS_DISCHARGING
           // BatteryManager.BATTERY_STATUS_FULL
           int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
            
           // level : 0~100
           int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);

           // Both extras fall back to 0 when absent. The manager turns the status number into text
           // before setBatteryState receives it, always with true as the first argument.
           manager.setBatteryState(true, manager.batteryStatusText(status), level);
       } 
   }
}

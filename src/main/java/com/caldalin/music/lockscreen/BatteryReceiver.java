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
           // BatteryManager. BATTERY_STATUS_FULL
           int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
            
           // health could be BatteryManager.BATTERY_HEALTH_GOOD
           // BatteryManager.BATTERY_HEALTH_OVERHEAT
           // BatteryManager.BATTERY_HEALTH_DEAD
           // BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE
           // BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE
           int health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);

           // present : true/false
           boolean present = intent.getBooleanExtra(BatteryManager.EXTRA_PRESENT, false);
            
           // level : 0~100
           int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);

           // scale : 100
           int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0);
           
           // icon-small : R.drawable.icon of battery status
           int icon_small = intent.getIntExtra(BatteryManager.EXTRA_ICON_SMALL, 0);
           
           // plugged : 0 
           // (DC Charging:BatteryManager.BATTERY_PLUGGED_AC or USB Charging:BatteryManager.BATTERY_PLUGGED_USB)
           int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);

           // voltage : Current battery voltage level: 0
           int voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);

           // temperature : Current battery temperature in tenths of a degree Centigrade
           int temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);

           // technology : Name of the underlying battery technology
           String technology = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
           
           manager.setBatteryState(true, manager.batteryStatusText(status), level);
       } 
   }
}

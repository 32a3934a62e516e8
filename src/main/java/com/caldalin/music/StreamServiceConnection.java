/*
 * Once the playback service is bound, registers the starter's status receiver for the
 * async-open-complete and playback-complete broadcasts, then asks the service to open the intent's
 * data URI. The receiver is registered before openFile is called, so a completion broadcast that
 * arrives quickly is still received. A RemoteException from the service is swallowed, and
 * disconnection is ignored.
 */
package com.caldalin.music;

import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

class StreamServiceConnection implements ServiceConnection {
	final StreamStarter starter;
	StreamServiceConnection(StreamStarter starter){
		this.starter = starter;
	}
    public void onServiceConnected(ComponentName classname, IBinder obj) {
        try {
            IntentFilter f = new IntentFilter();
            f.addAction("com.caldalin.music.asyncopencomplete");
            f.addAction("com.caldalin.music.playbackcomplete");
            starter.registerReceiver(starter.statusReceiver, f);
            String path = starter.getIntent().getData().toString();
            
            MusicUtils.sService.openFile(path);
            
        } catch (RemoteException ex) {
        }            
    }

    public void onServiceDisconnected(ComponentName classname) {
    }
}

/*
 * Keeps one app-wide lock panel, inflated once, and adds it as a full-screen system-alert window
 * on lock and removes it on unlock. lock registers battery, unlock and media receivers and
 * attaches the MusicController; unlock undoes each of these. The locked flag makes repeated calls
 * do nothing, so receivers are never registered or unregistered twice. The panel can be moved up
 * by touch through movePanel and stepped by PanelAnimator through animatePanel; going fully out of
 * sight, or finishing the slide button, unlocks.
 */
package com.caldalin.music.lockscreen;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.BatteryManager;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.caldalin.music.MusicPlayer;
import com.caldalin.music.MusicUtils;

/**
 * Shows the lock panel in its own window over everything else, and takes it away again.
 */
public class LockScreenManager {
	/**
	 * Created lazily by getInstance and shared by every caller.
	 */
	static LockScreenManager instance;

	private final Context mContext;
	private final WindowManager windowManager;
	private final View root;
	private final TextView batteryView;
	private final MusicController controller;
	private final BatteryReceiver batteryReceiver = new BatteryReceiver(this);
	private final UnlockReceiver unlockReceiver = new UnlockReceiver(this);
	private final UpdateReceiver updateReceiver = new UpdateReceiver(this);
	private final PanelAnimator animator = new PanelAnimator(this);
	private boolean locked;

	/** The part that slides away; dragging it up past half its height unlocks. */
	View panel;
	boolean opening;
	final int[] panelLocation = new int[2];
	float touchDownY;
	boolean touching;

	/**
	 * Private: getInstance is the only way to create it.
	 */
	private LockScreenManager(Context context) {
		mContext = context;
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		root = LayoutInflater.from(context).inflate(R.layout.lockscreen, null);
		panel = root.findViewById(R.id.lockscreen_panel);
		panel.setOnTouchListener(new PanelTouchListener(this));
		batteryView = (TextView) root.findViewById(R.id.lockscreen_battery);
		((SlideButton) root.findViewById(R.id.lockscreen_slide))
				.setOnSlideListener(new LockSlideListener(this));
		controller = new MusicController(context, root);
	}

	public static synchronized LockScreenManager getInstance(Context context) {
		if (instance == null)
			instance = new LockScreenManager(context.getApplicationContext());
		return instance;
	}

	public void lock() {
		if (locked)
			return;
		locked = true;
		// Undoes any drag left from the last unlock so the panel's top is back at 0.
		panel.offsetTopAndBottom(-panel.getTop());
		// The last unlock left the thumb at the far end: back to the start.
		((SlideButton) root.findViewById(R.id.lockscreen_slide)).setSlideActive(true);
		windowManager.addView(root, new WindowManager.LayoutParams(
				WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
				WindowManager.LayoutParams.FLAG_FULLSCREEN, PixelFormat.OPAQUE));
		// These three registrations are exactly the ones unlock removes.
		mContext.registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		mContext.registerReceiver(unlockReceiver, new IntentFilter("com.caldalin.lockscreen.unlock"));
		IntentFilter media = new IntentFilter(Intent.ACTION_MEDIA_MOUNTED);
		media.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
		media.addAction(Intent.ACTION_MEDIA_REMOVED);
		media.addAction(Intent.ACTION_MEDIA_SHARED);
		media.addDataScheme("file");
		mContext.registerReceiver(updateReceiver, media);
		controller.attach();
		// Runs after attach so the panel starts with the current track.
		refreshPanel();
	}

	public void unlock() {
		if (!locked)
			return;
		locked = false;
		mContext.unregisterReceiver(batteryReceiver);
		mContext.unregisterReceiver(unlockReceiver);
		mContext.unregisterReceiver(updateReceiver);
		controller.detach();
		windowManager.removeView(root);
	}

	/** Reads the playing track from the service, when bound, and shows it. */
	void refreshPanel() {
		MusicPlayer service = MusicUtils.sService;
		if (service != null) {
			try {
				// Fills MusicController's statics; a RemoteException keeps the values read before
				// it.
				MusicController.id = service.getAudioId();
				MusicController.track = service.getTrackName();
				MusicController.artist = service.getArtistName();
				MusicController.album = service.getAlbumName();
				MusicController.isPlaying = service.isPlaying();
				MusicController.trackIdx = service.getQueuePosition();
				MusicController.albumId = service.getAlbumId();
			} catch (RemoteException e) {
			}
		}
		// Sent whether or not the service was bound, so the handler works with whatever the
		// statics hold.
		controller.handler.sendEmptyMessage(0);
	}

	void setBatteryState(boolean show, String status, int level) {
		batteryView.setVisibility(show ? View.VISIBLE : View.GONE);
		// The status word comes first: discharging at 80 shows "80%".
		batteryView.setText(status + level + "%");
	}

	String batteryStatusText(int status) {
		if (status == BatteryManager.BATTERY_STATUS_CHARGING)
			return mContext.getString(R.string.battery_charging);
		if (status == BatteryManager.BATTERY_STATUS_FULL)
			return mContext.getString(R.string.battery_full);
		// Empty for any state but charging or full.
		return "";
	}

	/** Moves the panel a frame at a time back into place (opening) or up out of sight, which unlocks. */
	void animatePanel(boolean opening) {
		this.opening = opening;
		// Ends finger control so the animation alone moves the panel.
		touching = false;
		int top = panel.getTop();
		// Opening with the top already at or below 0 snaps it to 0; closing with the bottom at or
		// above the screen's top unlocks; anything else schedules the next step in 10 ms.
		if (opening && top >= 0) {
			panel.offsetTopAndBottom(-top);
		} else if (!opening && panel.getBottom() <= 0) {
			unlock();
		} else {
			panel.postDelayed(animator, 10);
		}
	}

	/** Follows the finger upwards; the panel never goes below its place. */
	void movePanel(float dy) {
		int top = panel.getTop();
		// The top is capped at 0: top -50, dy -20 moves up 20; top -10, dy 40 moves down only 10;
		// top 0, dy 30 does not move.
		panel.offsetTopAndBottom(Math.min(0, top + (int) dy) - top);
		panel.invalidate();
	}
}

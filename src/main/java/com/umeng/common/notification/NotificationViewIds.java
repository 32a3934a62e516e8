/*
 * Looks up the resource ids of the notification's views by name through ResourceHelper, with each
 * getter asking for one fixed id name in the given context.
 */
package com.umeng.common.notification;

import android.content.Context;

import com.umeng.common.ResourceHelper;

public class NotificationViewIds {

	/**
	 * Each call asks ResourceHelper.getInstance again, and no id is cached in this class.
	 */
	public static int getDescriptionId(Context context) {
		return ResourceHelper.getInstance(context).getId("umeng_common_description");
	}
	
	public static int getProgressTextId(Context context) {
		return ResourceHelper.getInstance(context).getId("umeng_common_progress_text");
	}
	
	public static int getProgressBarId(Context context) {
		return ResourceHelper.getInstance(context).getId("umeng_common_progress_bar");
	}
	
	public static int getTitleId(Context context) {
		return ResourceHelper.getInstance(context).getId("umeng_common_title");
	}
	
	public static int getAppIconId(Context context) {
		return ResourceHelper.getInstance(context).getId("umeng_common_appIcon");
	}
}

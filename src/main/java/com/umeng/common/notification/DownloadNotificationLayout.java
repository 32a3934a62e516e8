/*
 * Looks up the notification layout's resource id by name through ResourceHelper.
 */
package com.umeng.common.notification;

import android.content.Context;

import com.umeng.common.ResourceHelper;

public class DownloadNotificationLayout {
	
	public static int getDownloadNotificationId(Context context){
		return ResourceHelper.getInstance(context).getLayout("umeng_common_download_notification");
	}
}

package com.umeng.common;

import android.content.Context;

/**
 * Looks resource ids up by name in the application's package.
 */
public class ResourceHelper {
	private static ResourceHelper instance;
	private final Context context;

	private ResourceHelper(Context context) {
		this.context = context;
	}

	public static synchronized ResourceHelper getInstance(Context context) {
		Context app = context.getApplicationContext();
		if (instance == null || instance.context != app) {
			instance = new ResourceHelper(app);
		}
		return instance;
	}

	public int getLayout(String name) {
		return getIdentifier(name, "layout");
	}

	public int getId(String name) {
		return getIdentifier(name, "id");
	}

	private int getIdentifier(String name, String type) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}

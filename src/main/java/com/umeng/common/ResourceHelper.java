/*
 * Resolves layout and view ids by name against the package of the application context. Each
 * getInstance call makes a new helper that keeps the application context rather than the context
 * passed in.
 */
package com.umeng.common;

import android.content.Context;

/**
 * Looks resource ids up by name in the application's package.
 */
public class ResourceHelper {
	private final Context context;

	private ResourceHelper(Context context) {
		this.context = context;
	}

	public static ResourceHelper getInstance(Context context) {
		return new ResourceHelper(context.getApplicationContext());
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

package com.caldalin.thememanager;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

/** Sets the current theme's resource of a given name on a view. */
public class ThemeManagerHelper {
	private static final int TEXT_SIZE = 1100;
	private static final int TEXT_COLOR = 1101;
	private static final int BACKGROUND = 1002;

	public static void bindThemeAttribute(Activity activity, View view, String name, int kind) {
		applyTheme(activity, view, name, kind);
	}

	/** kind: 1002 background (drawable or color), 1101 text colour, 1100 text size. */
	public static void applyTheme(Context context, View view, String name, int kind) {
		if (view == null)
			return;
		Resources res = context.getResources();
		String pkg = context.getPackageName();
		if (kind == BACKGROUND) {
			int id = res.getIdentifier(name, "drawable", pkg);
			if (id != 0) {
				view.setBackgroundResource(id);
			} else if ((id = res.getIdentifier(name, "color", pkg)) != 0) {
				view.setBackgroundColor(res.getColor(id));
			}
		} else if (view instanceof TextView) {
			TextView text = (TextView) view;
			if (kind == TEXT_COLOR) {
				int id = res.getIdentifier(name, "color", pkg);
				if (id != 0)
					text.setTextColor(res.getColor(id));
			} else if (kind == TEXT_SIZE) {
				int id = res.getIdentifier(name, "dimen", pkg);
				if (id != 0)
					text.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimension(id));
			}
		}
	}
}

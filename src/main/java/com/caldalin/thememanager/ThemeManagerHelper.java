/*
 * Looks a resource up by name in the app's own package and applies it to a view: a colour as the
 * background or text colour, or a dimension as a text size in pixels. bindThemeAttribute only
 * forwards to applyTheme.
 */
package com.caldalin.thememanager;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

/** Sets the current theme's resource of a given name on a view. */
public class ThemeManagerHelper {
	public static final int TEXT_SIZE = 1100;
	public static final int TEXT_COLOR = 1101;
	public static final int BACKGROUND = 1002;

	public static void bindThemeAttribute(Activity activity, View view, String name, int kind) {
		applyTheme(activity, view, name, kind);
	}

	/** kind: BACKGROUND colour, TEXT_COLOR or TEXT_SIZE. */
	public static void applyTheme(Context context, View view, String name, int kind) {
		Resources res = context.getResources();
		String pkg = context.getPackageName();
		// A kind matching none of the three constants leaves the view unchanged. TEXT_COLOR and
		// TEXT_SIZE cast the view, so they need a TextView.
		if (kind == BACKGROUND)
			view.setBackgroundColor(res.getColor(res.getIdentifier(name, "color", pkg)));
		else if (kind == TEXT_COLOR)
			((TextView) view).setTextColor(res.getColor(res.getIdentifier(name, "color", pkg)));
		else if (kind == TEXT_SIZE)
			((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX,
					res.getDimension(res.getIdentifier(name, "dimen", pkg)));
	}
}

package com.caldalin.music;

import android.appwidget.AppWidgetProvider;

/**
 * SKELETON: the core issue writes the home-screen widget.
 */
public class MediaAppWidgetProvider extends AppWidgetProvider {
    void performUpdate(MediaPlaybackService service, int[] appWidgetIds) {
    }
}

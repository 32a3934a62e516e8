/*
 * onUpdate draws nothing itself: it sends the widget ids to the playback service as an
 * "appwidgetupdate" command. performUpdate builds the views from a service's track name, artist
 * name and play state and pushes them to the widgets.
 */
package com.caldalin.music;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

/**
 * The home-screen widget: the current track and whether it plays. The service fills it.
 */
public class MediaAppWidgetProvider extends AppWidgetProvider {
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Intent intent = new Intent(context, MediaPlaybackService.class);
        intent.putExtra("command", "appwidgetupdate");
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
        // Starting the service delivers the command even if it isn't running yet.
        context.startService(intent);
    }

    /** Updates the given widgets, or all of them when appWidgetIds is null. */
    void performUpdate(MediaPlaybackService service, int[] appWidgetIds) {
        RemoteViews views = new RemoteViews(service.getPackageName(), R.layout.appwidget);
        views.setTextViewText(R.id.appwidget_title, service.trackName);
        views.setTextViewText(R.id.appwidget_artist, service.artistName);
        // The icon shows the action a tap would take: pause while playing, play otherwise.
        views.setImageViewResource(R.id.appwidget_play, MediaPlaybackService.isPlaying()
                ? R.drawable.ic_lockscreen_musicbutton_pause : R.drawable.ic_lockscreen_musicbutton_play);
        AppWidgetManager manager = AppWidgetManager.getInstance(service);
        if (appWidgetIds != null) {
            manager.updateAppWidget(appWidgetIds, views);
        } else {
            // With null ids, every instance of this provider is updated through its component
            // name.
            manager.updateAppWidget(new ComponentName(service, MediaAppWidgetProvider.class), views);
        }
    }
}

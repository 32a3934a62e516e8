/*
 * Checks the "recently added" window end to end. A track dated 20 days ago is hidden at first.
 * Choosing the third entry in WeekSelector stores numweeks = 3. After the browser restarts, its
 * query includes the older track as well.
 */
package com.caldalin.music;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WeekSelectorTest {
    @Test
    public void aTapStoresNumweeksAndRecentlyAddedFollowsIt() {
        long old = TestMedia.addTrack("Old", "X", "Y");
        TestMedia.addTrack("New", "X", "Y");
        ContentValues v = new ContentValues();
        // date_added is in seconds: 20 × 24 × 3600 = 1 728 000 s before now.
        v.put("date_added", System.currentTimeMillis() / 1000 - 20 * 24 * 3600);
        TestMedia.resolver().update(ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, old),
                v, null, null);
        ActivityController<TrackBrowserActivity> c = Robolectric.buildActivity(TrackBrowserActivity.class,
                new Intent().putExtra("playlist", "recentlyadded")).setup();
        TrackBrowserActivity t = c.get();
        shadowOf(Looper.getMainLooper()).idle();
        // Only the new track is listed, because the initial window does not reach back 20 days.
        assertEquals(1, t.trackAdapter.getCount());

        t.findViewById(R.id.track_weeks).performClick();
        Intent weeks = shadowOf(t).getNextStartedActivity();
        WeekSelector w = Robolectric.buildActivity(WeekSelector.class, weeks).setup().get();
        assertEquals(12, w.getListAdapter().getCount());
        // The third of twelve entries is stored as numweeks 3, one more than its position.
        w.getListView().performItemClick(null, 2, 2);
        assertTrue(w.isFinishing());
        assertEquals(3, MusicUtils.getIntPref(w, "numweeks", 2));
        // Cycling the activity through pause, stop, restart, start and resume makes it query
        // again. Three weeks is 21 days, which covers the 20-day-old track, so the list grows to 2
        // rows.
        c.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, t.trackAdapter.getCount());
    }
}

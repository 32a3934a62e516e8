/*
 * Robolectric tests for the genres screen. The first test covers the list with its queue line and
 * tabs, and the intents started by a genre row and the albums tab. The second covers the cover
 * flow opened by a sideways turn when the coverflow setting is on. The third checks that
 * QueueCursor closes its inner cursor on requery and on close.
 */
package com.caldalin.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import com.caldalin.music.coverflow.CoverFlow;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GenresBrowserActivityTest {
    @Test
    public void listsGenresWithTheQueueAndOpensAGenresTracks() {
        long track = TestMedia.addTrack("So What", "Miles Davis", "Kind of Blue");
        // Jazz holds the track and Blues holds none. A queue of that one track should put its
        // title in the queue line.
        long jazz = TestMedia.addGenre("Jazz", track);
        TestMedia.addGenre("Blues");
        TestMedia.bindService().queue = new long[] { track };
        GenresBrowserActivity g = Robolectric.buildActivity(GenresBrowserActivity.class,
                new Intent().putExtra("withtabs", true)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Two genres are expected, with Jazz at position 1.
        assertEquals(2, g.adapter.getCount());
        View row = g.adapter.getView(1, null, g.getListView());
        assertEquals("Jazz", ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
        assertEquals(g.getString(R.string.genres_queue, "So What"),
                ((TextView) g.findViewById(R.id.genres_queue)).getText().toString());
        assertEquals(View.VISIBLE, g.findViewById(R.id.tabs).getVisibility());

        g.getListView().performItemClick(row, 1, g.adapter.getItemId(1));
        Intent tracks = shadowOf(g).getNextStartedActivity();
        assertEquals(TrackBrowserActivity.class.getName(), tracks.getComponent().getClassName());
        assertTrue(tracks.getBooleanExtra("fromgenre", false));
        assertEquals(jazz, tracks.getLongExtra("genre", -1));

        g.findViewById(R.id.tab_albums).performClick();
        Intent albums = shadowOf(g).getNextStartedActivity();
        assertEquals(AlbumBrowserActivity.class.getName(), albums.getComponent().getClassName());
        assertTrue(albums.getBooleanExtra("withtabs", false));
    }

    @Test
    public void sidewaysTurnOpensTheCoverFlowWhenItsSettingIsOn() {
        // The coverflow setting is written to music.sharedpreferences before the activity and the
        // listener exist.
        RuntimeEnvironment.getApplication().getSharedPreferences("music.sharedpreferences", Context.MODE_PRIVATE)
                .edit().putBoolean("coverflow", true).commit();
        TestMedia.install();
        GenresBrowserActivity g = Robolectric.buildActivity(GenresBrowserActivity.class).setup().get();
        CoverFlowOrientationListener turn = new CoverFlowOrientationListener(g, g);
        // Four sideways readings of 90 degrees are passed to the listener, after which CoverFlow
        // should have been started.
        for (int i = 0; i < 4; i++) turn.onOrientationChanged(90);
        assertEquals(CoverFlow.class.getName(), shadowOf(g).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void queueCursorClosesItsMediaCursorOnRequeryAndClose() throws Exception {
        TestMedia.bindService().queue = new long[] { TestMedia.addTrack("So What", "Miles Davis", "Kind of Blue") };
        GenresBrowserActivity g = Robolectric.buildActivity(GenresBrowserActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        QueueCursor queue = new QueueCursor(g, MusicUtils.sService, new String[] { "_id", "title" });
        // The private cursor field is read through reflection, so the test can see the inner
        // cursor that requery replaces.
        Field inner = QueueCursor.class.getDeclaredField("cursor");
        inner.setAccessible(true);
        Cursor first = (Cursor) inner.get(queue);
        // Requery should close the first inner cursor, and close should close whichever one is
        // current.
        queue.requery();
        assertTrue(first.isClosed());
        queue.close();
        assertTrue(((Cursor) inner.get(queue)).isClosed());
    }
}

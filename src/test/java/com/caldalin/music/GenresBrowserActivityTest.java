package com.caldalin.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GenresBrowserActivityTest {
    @Test
    public void listsGenresWithTheQueueAndOpensAGenresTracks() {
        long track = TestMedia.addTrack("So What", "Miles Davis", "Kind of Blue");
        long jazz = TestMedia.addGenre("Jazz", track);
        TestMedia.addGenre("Blues");
        TestMedia.bindService().queue = new long[] { track };
        GenresBrowserActivity g = Robolectric.buildActivity(GenresBrowserActivity.class,
                new Intent().putExtra("withtabs", true)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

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
}

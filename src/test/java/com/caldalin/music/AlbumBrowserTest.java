/*
 * Robolectric tests for the album screens: the album list, one album's tracks and a singer's
 * albums. Each test starts from the tracks added in media, opens a screen through start and waits
 * on its query with rows. It then checks the list, the intents started by rows and buttons, or the
 * queue the bound service ends up with.
 */
package com.caldalin.music;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ListActivity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ListView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AlbumBrowserTest {
    /**
     * Track ids added before each test: One and Two share the album First, and Three alone is in
     * Second.
     */
    long one, two, three;

    @Before
    public void media() {
        one = TestMedia.addTrack("One", "Ann", "First");
        two = TestMedia.addTrack("Two", "Ann", "First");
        three = TestMedia.addTrack("Three", "Bob", "Second");
    }

    /**
     * Points the intent at the screen class in the test application, then runs the activity
     * through setup before returning it.
     */
    static <T extends ListActivity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /** Lets the background queries finish until the list holds want rows (or time runs out). */
    static Cursor rows(ListActivity a, int want) throws InterruptedException {
        // At most 1000 passes of running the main looper and sleeping 5 ms, so about five seconds
        // of sleep before the count is asserted. The returned cursor is the item at position 0.
        for (int i = 0; i < 1000 && a.getListAdapter().getCount() != want; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertEquals(want, a.getListAdapter().getCount());
        return (Cursor) a.getListAdapter().getItem(0);
    }

    /**
     * Reads one column, such as album_id or artist_id, from one track's media row. The track must
     * exist, since the result of moveToFirst is not checked.
     */
    static long column(long track, String name) {
        try (Cursor c = TestMedia.resolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[] {name},
                "_id=?", new String[] {String.valueOf(track)}, null)) {
            c.moveToFirst();
            return c.getLong(0);
        }
    }

    /**
     * Opens the one-album screen for the album id given in the "album" extra.
     */
    static OneAlbumBrowserActivity album(long id) {
        return start(OneAlbumBrowserActivity.class, new Intent().putExtra("album", id));
    }

    @Test
    public void albumRowOpensItsTracks() throws Exception {
        AlbumBrowserActivity albums = start(AlbumBrowserActivity.class, new Intent().putExtra("withtabs", true));
        // Two albums are expected, First at position 0. Clicking position 1, Second, should open a
        // screen listing only Three.
        assertEquals("First", rows(albums, 2).getString(1));
        ListView list = albums.getListView();
        list.performItemClick(null, 1, list.getItemIdAtPosition(1));
        // The started intent is turned into an activity by hand, because Robolectric only records
        // it.
        OneAlbumBrowserActivity second = start(OneAlbumBrowserActivity.class, shadowOf(albums).getNextStartedActivity());
        assertEquals("Three", rows(second, 1).getString(1));
    }

    @Test
    public void mountReloadsTheAlbums() throws Exception {
        AlbumBrowserActivity albums = start(AlbumBrowserActivity.class, new Intent());
        rows(albums, 2);
        TestMedia.addTrack("Four", "Cid", "Third");
        // The mount broadcast should make the screen query again and pick up Third, added after
        // the first load.
        albums.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, android.net.Uri.parse("file:///sdcard")));
        rows(albums, 3);
    }

    @Test
    public void albumTracksButtonOpensTheArtistsTracks() {
        AlbumBrowserActivity albums = start(AlbumBrowserActivity.class, new Intent().putExtra("artist", 7L));
        // No rows are awaited here, because only the extras the tracks button passes on are
        // checked: fromalbum, and the artist id as fromartist.
        albums.findViewById(R.id.album_tracks).performClick();
        Intent tracks = shadowOf(albums).getNextStartedActivity();
        assertEquals(TrackBrowserActivity.class.getName(), tracks.getComponent().getClassName());
        assertTrue(tracks.getBooleanExtra("fromalbum", false));
        assertEquals(7L, tracks.getLongExtra("fromartist", 0));
    }

    @Test
    public void singerShowsItsAlbumsAndOpensItsTracks() throws Exception {
        // Bob's artist id is read through track Three. The singer screen should then list only
        // Second and pass the id and name on to the tracks screen.
        long bob = column(three, "artist_id");
        SingerAlbumBrowserActivity singer = start(SingerAlbumBrowserActivity.class,
                new Intent().putExtra("artist", bob).putExtra("currentartistname", "Bob"));
        assertEquals("Second", rows(singer, 1).getString(1));
        singer.findViewById(R.id.album_tracks).performClick();
        Intent tracks = shadowOf(singer).getNextStartedActivity();
        assertEquals(TrackBrowserActivity.class.getName(), tracks.getComponent().getClassName());
        assertTrue(tracks.getBooleanExtra("fromsinger", false));
        assertEquals(bob, tracks.getLongExtra("artist", 0));
        assertEquals("Bob", tracks.getStringExtra("currentartistname"));
    }

    @Test
    public void playButtonPlaysTheAlbum() throws Exception {
        TestMedia.bindService();
        OneAlbumBrowserActivity first = album(column(one, "album_id"));
        rows(first, 2);
        first.findViewById(R.id.album_play).performClick();
        // The play button should queue the album's two tracks in order, One then Two.
        assertArrayEquals(new long[] {one, two}, MusicUtils.sService.getQueue());
    }

    @Test
    public void emptyQueueClosesTheAlbum() throws Exception {
        TestMedia.bindService();
        OneAlbumBrowserActivity first = album(column(one, "album_id"));
        rows(first, 2);
        assertNotNull(MusicUtils.sService);
        // Nothing was played in this test. The queue-changed broadcast should make the screen
        // finish once the looper has run.
        first.sendBroadcast(new Intent("com.caldalin.music.queuechanged"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(first.isFinishing());
    }

    @Test
    public void queueChangeShowsTheQueueAndPlayPlaysIt() throws Exception {
        TestMedia.bindService();
        OneAlbumBrowserActivity first = album(column(one, "album_id"));
        rows(first, 2);
        // Playing Three then One changes the queue. The screen should then list the queue, Three
        // first, and its play button should keep that order.
        MusicUtils.playTracks(first, new long[] {three, one}, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Three", rows(first, 2).getString(1));
        first.findViewById(R.id.album_play).performClick();
        assertArrayEquals(new long[] {three, one}, MusicUtils.sService.getQueue());
    }
}

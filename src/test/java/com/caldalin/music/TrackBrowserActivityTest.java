/*
 * Drives TrackBrowserActivity and EditTrackBrowserActivity through their real views. The tests
 * wait on the adapter with settle, open row menus, confirm popups, and then check the media
 * provider or the service queue. The covered behaviours are search, artist and size filtering,
 * select all, deleting a selection, deleting a playlist, reordering playlist members, and editing
 * the now-playing queue. Selection is held in the static TrackBrowserActivity.selectedItems, so it
 * is read through the class rather than an instance. Some tests set MusicUtils.sService, another
 * static, and reset it afterwards.
 */
package com.caldalin.music;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class TrackBrowserActivityTest {
    /** Lets the query threads answer and the main looper deliver, until done. */
    static void settle(BooleanSupplier done) throws InterruptedException {
        // Waits at most 300 × 10 ms, about 3 s. Each pass lets background work run and idles the
        // main looper. The final assertTrue makes a timeout fail the test instead of returning
        // early.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    static <T extends TrackBrowserActivity> T start(Class<T> screen, Intent intent, int rows) throws Exception {
        // setClass points the intent at the requested screen, so a caller can pass a bare Intent
        // with only extras.
        T a = Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
        settle(() -> a.trackAdapter.getCount() == rows);
        return a;
    }

    static String title(TrackBrowserActivity a, int row) {
        // Builds a fresh row view with no view to recycle, so the title reflects the adapter's
        // current data.
        View v = a.trackAdapter.getView(row, null, a.getListView());
        return ((TextView) v.findViewById(R.id.track_title)).getText().toString();
    }

    /** Opens the row's menu and picks an action. */
    static void rowAction(TrackBrowserActivity a, int row, int which) {
        a.trackAdapter.getView(row, null, a.getListView()).findViewById(R.id.track_row_menu).performClick();
        // Picks entry `which` of the dialog the row menu opened. In these tests, 3 swaps the row
        // with the next one and 4 removes it.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
    }

    static void confirmPopup(Activity a) {
        // The popup is the last view added to the activity's window manager.
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(a.getWindowManager())).getViews();
        views.get(views.size() - 1).findViewById(R.id.popup_confirm).performClick();
    }

    static String members(long playlist) {
        StringBuilder b = new StringBuilder();
        // Member ids are sorted by play_order and joined with spaces, ready for a single
        // assertEquals.
        try (Cursor c = TestMedia.resolver().query(MediaStore.Audio.Playlists.Members.getContentUri("external",
                playlist), new String[] {"audio_id"}, null, null, "play_order")) {
            while (c.moveToNext()) b.append(c.getLong(0)).append(' ');
        }
        return b.toString().trim();
    }

    @Test
    public void listsTracksAndSearchNarrowsThem() throws Exception {
        TestMedia.addTrack("Beta", "Bob", "B");
        TestMedia.addTrack("Alpha", "Ann", "A");
        TrackBrowserActivity a = start(TrackBrowserActivity.class, new Intent(), 2);
        // Alpha is shown first although it was inserted second, so the list is not in insertion
        // order.
        assertEquals("Alpha", title(a, 0));
        assertEquals("Beta", title(a, 1));
        // A touch-down on the search label has to come before typing in the search box.
        a.searchLabel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Lowercase "bob" still finds artist Bob.
        a.searchEdit.setText("bob");
        settle(() -> a.trackAdapter.getCount() == 1);
        assertEquals("Beta", title(a, 0));
    }

    /** Two tracks on the screen, both selected through the menu's select all. */
    private static TrackBrowserActivity selectBoth() throws Exception {
        TestMedia.addTrack("One", "Ann", "A");
        TestMedia.addTrack("Two", "Ann", "A");
        TrackBrowserActivity a = start(TrackBrowserActivity.class, new Intent(), 2);
        // Opens the track menu, whose popup confirm selects every row.
        a.findViewById(R.id.track_menu).performClick();
        confirmPopup(a);
        return a;
    }

    @Test
    public void selectAllThenCancelClearsSelection() throws Exception {
        TrackBrowserActivity a = selectBoth();
        assertEquals(2, TrackBrowserActivity.selectedItems.size());
        assertEquals(View.VISIBLE, a.findViewById(R.id.selection_bar).getVisibility());
        a.findViewById(R.id.track_cancel_selection).performClick();
        assertTrue(TrackBrowserActivity.selectedItems.isEmpty());
        assertEquals(View.VISIBLE, a.findViewById(R.id.bottom_bar).getVisibility());
    }

    @Test
    public void confirmedDeleteOfTheSelectionEndsIt() throws Exception {
        TrackBrowserActivity a = selectBoth();
        a.findViewById(R.id.track_delete_selected).performClick();
        // The delete button starts DeleteItems. The test runs that screen itself and then returns
        // its result code to the browser.
        Intent ask = shadowOf(a).getNextStartedActivity();
        DeleteItems d = Robolectric.buildActivity(DeleteItems.class, ask).setup().get();
        d.findViewById(R.id.delete_confirm_button).performClick();
        shadowOf(a).receiveResult(ask, shadowOf(d).getResultCode(), null);
        assertTrue(TrackBrowserActivity.selectedItems.isEmpty());
        assertEquals(View.VISIBLE, a.findViewById(R.id.bottom_bar).getVisibility());
        // The list is reloaded to show that the selected tracks were really removed from the
        // store.
        a.refreshTrackList();
        assertEquals(0, a.trackAdapter.getCount());
    }

    @Test
    public void artistExtraNarrowsAndSizeSettingHidesSmallFiles() throws Exception {
        long t = TestMedia.addTrack("One", "Ann", "A");
        TestMedia.addTrack("Two", "Bob", "B");
        long artist;
        // Reads the artist_id the provider gave Ann's track, because the "fromartist" extra
        // expects that id, not a name.
        try (Cursor c = TestMedia.resolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[] {"artist_id"}, "_id=" + t, null, null)) {
            c.moveToFirst();
            artist = c.getLong(0);
        }
        TrackBrowserActivity a = start(TrackBrowserActivity.class,
                new Intent().putExtra("fromalbum", true).putExtra("fromartist", artist), 1);
        assertEquals("One", title(a, 0));
        a.getSharedPreferences("music.sharedpreferences", Context.MODE_PRIVATE).edit().putBoolean("filter_size_switch", true).commit();
        a.refreshTrackList();
        // Turning on the size filter alone keeps the 4 000 000-byte track.
        assertEquals(1, a.trackAdapter.getCount());
        android.content.ContentValues v = new android.content.ContentValues();
        v.put(MediaStore.Audio.Media.SIZE, 1000);
        // The null selection updates every row to 1000 bytes, and the filter then hides them all.
        TestMedia.resolver().update(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, v, null, null);
        a.refreshTrackList();
        assertEquals(0, a.trackAdapter.getCount());
    }

    @Test
    public void playlistDeleteRemovesIt() throws Exception {
        long pl = TestMedia.addPlaylist("Mix", TestMedia.addTrack("One", "Ann", "A"));
        TrackBrowserActivity a = start(TrackBrowserActivity.class,
                new Intent().putExtra("playlist", String.valueOf(pl)).putExtra("miid", pl), 1);
        a.findViewById(R.id.track_delete_playlist).performClick();
        confirmPopup(a);
        // After the playlist is deleted, the screen closes itself.
        assertTrue(a.isFinishing());
        try (Cursor c = TestMedia.resolver().query(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI,
                null, null, null, null)) {
            assertEquals(0, c.getCount());
        }
    }

    @Test
    public void editMovesAndRemovesMembers() throws Exception {
        long one = TestMedia.addTrack("One", "Ann", "A");
        long two = TestMedia.addTrack("Two", "Ann", "A");
        long three = TestMedia.addTrack("Three", "Ann", "A");
        long pl = TestMedia.addPlaylist("Mix", one, two, three);
        EditTrackBrowserActivity e = start(EditTrackBrowserActivity.class,
                new Intent().putExtra("playlist", String.valueOf(pl)), 3);
        rowAction(e, 0, 3);
        // Item 3 on row 0 swapped One and Two in the store right away.
        assertEquals(two + " " + one + " " + three, members(pl));
        // The adapter reloads asynchronously, so the test waits until row 0 shows Two. Otherwise
        // the next action would still hit One.
        settle(() -> title(e, 0).equals("Two"));
        // This removes Two, which is now at row 0, leaving One and Three.
        rowAction(e, 0, 4);
        assertEquals(one + " " + three, members(pl));
        settle(() -> e.trackAdapter.getCount() == 2);
        e.findViewById(R.id.track_done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(e).getResultCode());
    }

    @Test
    public void nowPlayingMovesAndRemovesQueueItems() throws Exception {
        long one = TestMedia.addTrack("One", "Ann", "A");
        long two = TestMedia.addTrack("Two", "Ann", "A");
        TestMedia.bindService();
        // This binds MusicUtils as the app does. Idling delivers the connection, which sets
        // MusicUtils.sService for the calls below.
        MusicUtils.bindToService(RuntimeEnvironment.getApplication(), null);
        shadowOf(Looper.getMainLooper()).idle();
        // Starts the queue as {one, two}, beginning at position 0.
        MusicUtils.sService.open(new long[] {one, two}, 0);
        TrackBrowserActivity a = start(TrackBrowserActivity.class, new Intent().putExtra("playlist", "nowplaying"), 2);
        rowAction(a, 0, 3);
        assertArrayEquals(new long[] {two, one}, MusicUtils.sService.getQueue());
        rowAction(a, 0, 4);
        // The removal reaches the screen through the main looper, so it is idled before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(new long[] {one}, MusicUtils.sService.getQueue());
        assertFalse(a.isFinishing());
        rowAction(a, 0, 4);
        shadowOf(Looper.getMainLooper()).idle();
        // Removing the last queue entry closes the screen.
        assertTrue(a.isFinishing());
        // sService is static, so it is cleared to keep this service out of later tests.
        MusicUtils.sService = null;
    }
}

/*
 * Drives PlaylistBrowserActivity in two ways. Given a VIEW intent with a "playlist" id, it must
 * finish at once and either forward a playlist name or load tracks into the playback service
 * queue. Without such an intent, it must list fixed rows followed by the stored playlists. A tap
 * on a playlist opens TrackBrowserActivity, and context item 1 opens RenamePlaylist. When no media
 * provider is registered, it must send the user to ScanningProgress.
 */
package com.caldalin.music;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ContextMenu.ContextMenuInfo;
import android.widget.AdapterView.AdapterContextMenuInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowContentResolver;

@RunWith(RobolectricTestRunner.class)
public class PlaylistBrowserActivityTest {
    static PlaylistBrowserActivity start(Intent intent) {
        PlaylistBrowserActivity p = Robolectric.buildActivity(PlaylistBrowserActivity.class, intent).setup().get();
        // Idling lets queries and service calls posted to the main looper complete before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return p;
    }

    /**
     * Returns whatever activity the finished screen started. The two play cases ignore it and
     * check the service queue instead.
     */
    static Intent view(String id) {
        PlaylistBrowserActivity p = start(new Intent(Intent.ACTION_VIEW).putExtra("playlist", id));
        assertTrue(p.isFinishing());
        return shadowOf(p).getNextStartedActivity();
    }

    @Test
    public void viewIntentShowsNowPlayingOrRecentlyAddedOrPlaysAPlaylist() throws Exception {
        long a = TestMedia.addTrack("A", "X", "Y"), b = TestMedia.addTrack("B", "X", "Y");
        // Members are stored in argument order, b before a, even though a was inserted first.
        long road = TestMedia.addPlaylist("Road", b, a);
        TestMedia.addPlaylist(MusicUtils.FAVORITES_PLAYLIST, b);
        // Without a bound service there is no queue to check after the play cases.
        TestMedia.bindService();
        assertEquals("nowplaying", view("-1").getStringExtra("playlist"));
        assertEquals("recentlyadded", view("-3").getStringExtra("playlist"));
        view(String.valueOf(road));
        // The queue follows play_order, not insertion order.
        assertArrayEquals(new long[] { b, a }, MusicUtils.sService.getQueue());
        view("-2");
        // -2 plays the list named FAVORITES_PLAYLIST, which holds only b. Road would have given
        // {b, a}.
        assertArrayEquals(new long[] { b }, MusicUtils.sService.getQueue());
    }

    @Test
    public void listsFixedRowsThenPlaylistsWhichOpenOrRename() {
        final long road = TestMedia.addPlaylist("Road");
        final PlaylistBrowserActivity p = start(new Intent());
        // One playlist makes four rows, so three fixed rows come before it, and the third has id
        // -3.
        assertEquals(4, p.adapter.getCount());
        assertEquals(-3, p.adapter.getItemId(2));
        p.getListView().performItemClick(null, 3, road);
        Intent t = shadowOf(p).getNextStartedActivity();
        assertEquals(TrackBrowserActivity.class.getName(), t.getComponent().getClassName());
        assertEquals(String.valueOf(road), t.getStringExtra("playlist"));
        assertEquals(road, t.getLongExtra("miid", 0));

        // Item id 1 is the rename action. getMenuInfo is overridden because a real context menu
        // would supply the tapped row's info.
        p.onContextItemSelected(new RoboMenuItem(1) {
            public ContextMenuInfo getMenuInfo() {
                return new AdapterContextMenuInfo(null, 3, road);
            }
        });
        t = shadowOf(p).getNextStartedActivity();
        assertEquals(RenamePlaylist.class.getName(), t.getComponent().getClassName());
        assertEquals(road, t.getLongExtra("rename", 0));
    }

    @Test
    public void anUnreadableStoreWaitsInScanningProgress() {
        ShadowContentResolver.registerProviderInternal("media", null);
        PlaylistBrowserActivity p = start(new Intent());
        assertEquals(ScanningProgress.class.getName(),
                shadowOf(p).getNextStartedActivity().getComponent().getClassName());
    }
}

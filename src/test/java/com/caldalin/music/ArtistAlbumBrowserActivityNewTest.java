/*
 * Robolectric tests for the artist list screen. launch adds four tracks by three artists and waits
 * for the list. The tests then check sort order, the section index, search filtering and the
 * intent for the singer screen. They also check the licence dialogs: a refusal dialog whose
 * negative button finishes the screen, and a retry dialog whose positive button runs the check
 * again.
 */
package com.caldalin.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import com.caldalin.music.stubs.LicenseServer;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ArtistAlbumBrowserActivityNewTest {
    /**
     * The tracks are added before the activity is built, so its first query sees them. The looper
     * is then run so loading finishes. Coltrane has two tracks, so three artist rows are expected.
     */
    private ArtistAlbumBrowserActivityNew launch() {
        TestMedia.addTrack("So What", "Miles Davis", "Kind of Blue");
        TestMedia.addTrack("Blue Train", "John Coltrane", "Blue Train");
        TestMedia.addTrack("Naima", "John Coltrane", "Giant Steps");
        TestMedia.addTrack("Take Five", "Dave Brubeck", "Time Out");
        ArtistAlbumBrowserActivityNew a = Robolectric.buildActivity(ArtistAlbumBrowserActivityNew.class,
                new Intent(Intent.ACTION_MAIN)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /**
     * Renders row i through the adapter and reads the text of its line1 view.
     */
    private static String row(ArtistAlbumBrowserActivityNew a, int i) {
        return ((TextView) a.adapter.getView(i, null, a.getListView()).findViewById(R.id.line1))
                .getText().toString();
    }

    @Test
    public void listsArtistsWithSectionsFiltersAndOpensASinger() {
        ArtistAlbumBrowserActivityNew a = launch();
        // Rows are sorted by name: Dave Brubeck, John Coltrane, Miles Davis. So section J starts
        // at position 1 and section M at position 2.
        assertEquals(3, a.adapter.getCount());
        assertEquals("Dave Brubeck", row(a, 0));
        assertEquals("Miles Davis", row(a, 2));
        java.util.List<Object> sections = Arrays.asList(a.adapter.getSections());
        assertEquals(1, a.adapter.getPositionForSection(sections.indexOf("J")));
        assertEquals(2, a.adapter.getPositionForSection(sections.indexOf("M")));

        ((TextView) a.findViewById(R.id.artist_search)).setText("coltrane");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, a.adapter.getCount());
        assertEquals("John Coltrane", row(a, 0));

        // Clicking the filtered row should open the singer screen with that row's id and artist
        // name.
        a.getListView().performItemClick(null, 0, a.adapter.getItemId(0));
        Intent singer = shadowOf(a).getNextStartedActivity();
        assertEquals(SingerAlbumBrowserActivity.class.getName(), singer.getComponent().getClassName());
        assertEquals(a.adapter.getItemId(0), singer.getLongExtra("artist", -1));
        assertEquals("John Coltrane", singer.getStringExtra("currentartistname"));
    }

    @Test
    public void refusingLicenceServerShowsADialogThatFinishesTheScreen() {
        // With LicenseServer installed before launch, the first dialog should carry the refused
        // message, and its negative button should finish the screen.
        LicenseServer.install();
        ArtistAlbumBrowserActivityNew a = launch();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(a.getString(R.string.license_refused), shadowOf(dialog).getMessage());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
    }

    @Test
    public void silentLicenceServerOffersARetryThatChecksAgain() {
        // Without LicenseServer.install, the check ends in the retry message. Installing it before
        // pressing the positive button should make the second check end in a refusal.
        ArtistAlbumBrowserActivityNew a = launch();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.license_retry), shadowOf(dialog).getMessage());
        LicenseServer.install();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog refused = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.license_refused), shadowOf(refused).getMessage());
    }
}

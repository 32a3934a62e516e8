/*
 * Checks two confirmation screens against the media provider. RenamePlaylist must ignore an empty
 * name and save a non-empty one. DeleteItems must remove the given track ids on confirm and
 * nothing on cancel. The query helper turns a column into a space-separated string, so a whole
 * table can be compared in one assertEquals.
 */
package com.caldalin.music;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RenameAndDeleteTest {
    /**
     * Reads one column of every row, sorted by _id, and joins the values with single spaces. For
     * rows 1, 2 and 3 it gives "1 2 3".
     */
    static String query(android.net.Uri uri, String column) {
        StringBuilder b = new StringBuilder();
        try (Cursor c = TestMedia.resolver().query(uri, new String[] {column}, null, null, "_id")) {
            while (c.moveToNext()) b.append(c.getString(0)).append(' ');
        }
        return b.toString().trim();
    }

    @Test
    public void renameSavesANewNameAndKeepsAnEmptyOneOpen() {
        long pl = TestMedia.addPlaylist("Old");
        RenamePlaylist r = Robolectric.buildActivity(RenamePlaylist.class,
                new Intent(RuntimeEnvironment.getApplication(), RenamePlaylist.class).putExtra("rename", pl)).setup().get();
        assertEquals("Old", r.nameEdit.getText().toString());
        r.nameEdit.setText("");
        r.findViewById(R.id.rename_confirm).performClick();
        // A blank name leaves the screen open and the stored name unchanged.
        assertFalse(r.isFinishing());
        assertEquals("Old", query(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, "name"));
        r.nameEdit.setText("New");
        r.findViewById(R.id.rename_confirm).performClick();
        assertTrue(r.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(r).getResultCode());
        assertEquals("New", query(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, "name"));
    }

    /**
     * Packs the ids into the long[] "items" extra, together with a fixed description.
     */
    static DeleteItems deleteScreen(long... ids) {
        return Robolectric.buildActivity(DeleteItems.class, new Intent(RuntimeEnvironment.getApplication(),
                DeleteItems.class).putExtra("description", "Delete?").putExtra("items", ids)).setup().get();
    }

    @Test
    public void deleteConfirmDeletesTheIdsAndCancelNothing() {
        long one = TestMedia.addTrack("One", "Ann", "A");
        long two = TestMedia.addTrack("Two", "Ann", "A");
        long three = TestMedia.addTrack("Three", "Ann", "A");
        DeleteItems d = deleteScreen(one, two);
        // Cancel closes the screen, and all three rows remain.
        d.findViewById(R.id.delete_cancel_button).performClick();
        assertTrue(d.isFinishing());
        assertEquals(one + " " + two + " " + three, query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "_id"));
        d = deleteScreen(one, two);
        d.findViewById(R.id.delete_confirm_button).performClick();
        assertTrue(d.isFinishing());
        // Only the unlisted third track survives the confirm.
        assertEquals(String.valueOf(three), query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "_id"));
        assertEquals("2 track(s) deleted", ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Robolectric tests for the tag editor. Most open it with a Music extra naming a file in a
 * temporary folder, type a title and press the store button. They then check the toast, the file's
 * tag read back through jaudiotagger, and the media scan. Other tests cover a missing file, the
 * themed store-button colour, and opening from a track row, where genre and comment come from the
 * file and survive a save.
 */
package com.caldalin.music;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.provider.MediaStore;
import android.widget.EditText;

import com.caldalin.music.tag.Music;

import java.io.File;
import java.io.FileOutputStream;

import org.jaudiotagger.audio.AudioFile;
import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.id3.ID3v23Tag;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EditTagActivityTest {
    /**
     * Gives each test a fresh directory that is deleted after it.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    private EditTagActivity open(String path) {
        // Only the path has to name a real file for a save; the other values are just what the
        // fields start with.
        Music m = new Music(path, "Old", "Someone", "Album", "Rock", "1", "2012", "");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), EditTagActivity.class).putExtra("music", m);
        return Robolectric.buildActivity(EditTagActivity.class, i).setup().get();
    }

    /** Ten MPEG-1 Layer III frames (128 kbit/s, 44.1 kHz, 417 bytes) and no tag. */
    private File untagged() throws Exception {
        File f = tmp.newFile("a.mp3");
        // Only the first four bytes of each 417-byte frame are set and the rest stay zero, so ten
        // copies make a 4170-byte file.
        byte[] frame = new byte[417];
        frame[0] = (byte) 0xFF; frame[1] = (byte) 0xFB; frame[2] = (byte) 0x90; frame[3] = (byte) 0xC0;
        try (FileOutputStream out = new FileOutputStream(f)) {
            for (int i = 0; i < 10; i++) out.write(frame);
        }
        return f;
    }

    /** The frames with an ID3 title. */
    private File mp3() throws Exception {
        File f = untagged();
        AudioFile af = AudioFileIO.read(f);
        // Adds an ID3v2.3 tag holding the title Old and commits it to the file.
        af.setTag(new ID3v23Tag());
        af.getTag().setField(FieldKey.TITLE, "Old");
        af.commit();
        return f;
    }

    /** Saves "New title" into f through the screen and checks that the save reports success. */
    private void saveNewTitle(File f) throws Exception {
        // Succeeds only if the toast says saved and the file itself now holds the new title.
        EditTagActivity a = open(f.getPath());
        ((EditText) a.findViewById(R.id.title)).setText("New title");
        a.findViewById(R.id.tab_title_store_button).performClick();
        assertEquals(a.getString(R.string.saved), ShadowToast.getTextOfLatestToast());
        assertEquals("New title", AudioFileIO.read(f).getTag().getFirst(FieldKey.TITLE));
    }

    @Test
    public void saveRewritesTheTitle() throws Exception {
        File f = mp3();
        saveNewTitle(f);
        // The saved file's path should also have been handed to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(f.getPath()));
    }

    @Test
    public void saveTagsAFileThatHadNoTag() throws Exception {
        // The same save must work on a file that has no tag yet.
        saveNewTitle(untagged());
    }

    @Test
    public void missingFileShowsTheError() {
        // The file is never created in the temporary folder, so the save should show the error
        // toast.
        EditTagActivity a = open(new File(tmp.getRoot(), "gone.mp3").getPath());
        a.findViewById(R.id.tab_title_store_button).performClick();
        assertEquals(a.getString(R.string.error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void themeAttributeSetsTheBackground() {
        // The path need not exist, because only the theme colour applied while the screen is built
        // is checked.
        EditTagActivity a = open("/none.mp3");
        ColorDrawable bg = (ColorDrawable) a.findViewById(R.id.tab_title_store_button).getBackground();
        assertEquals(a.getResources().getColor(R.color.titlebar_store_button), bg.getColor());
    }

    @Test
    public void trackRowOpensTheFilesOwnTagsAndSaveKeepsThem() throws Exception {
        File f = mp3();
        AudioFile af = AudioFileIO.read(f);
        // Genre and comment exist only in the file, so the later checks show the editor read them
        // from it and the save kept them.
        af.getTag().setField(FieldKey.GENRE, "Cool Jazz");
        af.getTag().setField(FieldKey.COMMENT, "first pressing");
        af.commit();
        TestMedia.addTrack("Old", "Someone", "Album");
        ContentValues v = new ContentValues();
        v.put("_data", f.getPath());
        // A null selection updates every row, here the only one, so the track's _data points at
        // the temporary file.
        TestMedia.resolver().update(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, v, null, null);
        // Waits for one row, then takes action 0 on row 0, which is expected to start the tag
        // editor.
        TrackBrowserActivity t = TrackBrowserActivityTest.start(TrackBrowserActivity.class, new Intent(), 1);
        TrackBrowserActivityTest.rowAction(t, 0, 0);
        EditTagActivity a = Robolectric.buildActivity(EditTagActivity.class, shadowOf(t).getNextStartedActivity()).setup().get();
        assertEquals("Cool Jazz", ((EditText) a.findViewById(R.id.genre)).getText().toString());
        assertEquals("first pressing", ((EditText) a.findViewById(R.id.comment)).getText().toString());
        ((EditText) a.findViewById(R.id.title)).setText("New title");
        a.findViewById(R.id.tab_title_store_button).performClick();
        // Changing only the title must leave the genre and comment in the file unchanged.
        assertEquals("Cool Jazz", AudioFileIO.read(f).getTag().getFirst(FieldKey.GENRE));
        assertEquals("first pressing", AudioFileIO.read(f).getTag().getFirst(FieldKey.COMMENT));
    }
}

/*
 * Edits the tags of a single audio file. onCreate reads a serialized Music from the intent, then
 * loadTagFields binds the form views and fills them from it, so music must be set first. The
 * finish and store button listeners each receive the activity. saveTags reads the edited fields,
 * writes them into the file with jaudiotagger and asks the media scanner to re-index it.
 */
package com.caldalin.music;

import android.app.Activity;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.caldalin.music.tag.Music;
import com.caldalin.thememanager.ThemeManagerHelper;

import java.io.File;
import java.io.IOException;

import org.jaudiotagger.audio.AudioFile;
import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.audio.exceptions.CannotReadException;
import org.jaudiotagger.audio.exceptions.CannotWriteException;
import org.jaudiotagger.audio.exceptions.InvalidAudioFrameException;
import org.jaudiotagger.audio.exceptions.ReadOnlyFileException;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.Tag;
import org.jaudiotagger.tag.TagException;

public class EditTagActivity extends Activity {

	private Music music;
	private EditText titleEdit;
	private EditText artistEdit;
	private EditText albumEdit;
	private EditText genreEdit;
	private EditText trackEdit;
	private EditText yearEdit;
	private EditText commentEdit;
	private TextView pathView;
	private Button finishButton;
	private Button storeButton;
	
	
	/**
	 * Binds every form view and the title-bar controls, then copies the Music fields into the
	 * edits; music must be non-null because it is dereferenced throughout.
	 */
	private void loadTagFields() {
		titleEdit = (EditText) findViewById(R.id.title);
		artistEdit = (EditText) findViewById(R.id.artist);
		albumEdit = (EditText) findViewById(R.id.album);
		genreEdit = (EditText) findViewById(R.id.genre);
		trackEdit = (EditText) findViewById(R.id.track);
		yearEdit = (EditText) findViewById(R.id.year);
		commentEdit = (EditText) findViewById(R.id.comment);
		pathView = (TextView) findViewById(R.id.path);
		TextView tv = (TextView) findViewById(R.id.tab_title_text_bottom);
		tv.setText(R.string.tag_edit);
		// Hides the bottom title strip; the finish button is relabelled restore and the store
		// button is made visible with the save label.
		findViewById(R.id.tab_title_bottom).setVisibility(View.GONE);
		finishButton = (Button) findViewById(R.id.tab_title_finish_edit_button);
		finishButton.setText(R.string.restore);
		storeButton = (Button) findViewById(R.id.tab_title_store_button);
		storeButton.setVisibility(View.VISIBLE);
		storeButton.setText(R.string.save);
		// Shows the localized label followed directly by the path, with no separator added here.
		pathView.setText(getResources().getString(R.string.path) + music.getPath());
		titleEdit.setText(music.getTitle());
		artistEdit.setText(music.getArtist());
		albumEdit.setText(music.getAlbum());
		genreEdit.setText(music.getGenre());
		trackEdit.setText(music.getTrack());
		yearEdit.setText(music.getYear());
		commentEdit.setText(music.getComment());
	}

	/**
	 * Returns true only when the file was rewritten and its rescan requested. Any failure
	 * shows a toast and returns false. Blank fields other than track are written as empty strings.
	 */
	final boolean saveTags() {
		boolean result = false;
		try {
			AudioFile audioFile = AudioFileIO.read(new File(music.getPath()));
			// Creates and attaches a default tag when the file has none, so the setField calls
			// below always have a tag to fill.
			Tag tag = audioFile.getTagOrCreateAndSetDefault();
			tag.setField(FieldKey.TITLE, titleEdit.getText().toString());
			tag.setField(FieldKey.ARTIST, artistEdit.getText().toString());
			tag.setField(FieldKey.ALBUM, albumEdit.getText().toString());
			tag.setField(FieldKey.GENRE, genreEdit.getText().toString());
			// An empty track box skips this field, so the file keeps whatever track value it
			// already had instead of being cleared.
			if (trackEdit.getText().toString() != null
					&& !trackEdit.getText().toString().equals(""))
				tag.setField(FieldKey.TRACK, trackEdit.getText().toString());
			tag.setField(FieldKey.YEAR, yearEdit.getText().toString());
			tag.setField(FieldKey.COMMENT, commentEdit.getText().toString());
			// The write must finish before the scan below, so the rescan sees the new tags.
			AudioFileIO.write(audioFile);
			// Ask the media scanner to pick up the changed tags
			MediaScannerConnection.scanFile(this, new String[] { music.getPath() }, null, null);
			Toast.makeText(this, R.string.saved, Toast.LENGTH_SHORT).show();
			result = true;
		} catch (CannotWriteException e) {
			Toast.makeText(this, R.string.error_writting, Toast.LENGTH_SHORT)
					.show();
		} catch (CannotReadException e) {
			Toast.makeText(this, R.string.error_reading, Toast.LENGTH_SHORT)
					.show();
		} catch (TagException e) {
			Toast.makeText(this, R.string.error_tag, Toast.LENGTH_SHORT)
					.show();
		} catch (ReadOnlyFileException e) {
			Toast.makeText(this, R.string.error_readonly, Toast.LENGTH_SHORT)
			.show();
		} catch (InvalidAudioFrameException e) {
			Toast.makeText(this, R.string.error_corrupted, Toast.LENGTH_SHORT)
					.show();
		} catch (IOException e) {
			Toast.makeText(this, R.string.error, Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this, R.string.error, Toast.LENGTH_SHORT).show();
		}
		return result;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.tag_edit);
		// getSerializableExtra yields null when the "music" extra is missing, and loadTagFields
		// would then throw.
		music = (Music) getIntent().getSerializableExtra("music");
		loadTagFields();

		// The buttons exist only after loadTagFields has assigned them, so the listeners are
		// attached here and not earlier.
		finishButton.setOnClickListener(new EditTagCloseClick(this));
		storeButton.setOnClickListener(new EditTagStoreListener(this));
		MusicUtils.applyTheme(this, this);
		
		// The store button takes its background, text color and text size from the theme
		// attributes named here, after the general theme is applied.
		ThemeManagerHelper.bindThemeAttribute(this, storeButton, "titlebar_store_button", ThemeManagerHelper.BACKGROUND);
		ThemeManagerHelper.bindThemeAttribute(this, storeButton, "titlebar_button_text_color", ThemeManagerHelper.TEXT_COLOR);
		ThemeManagerHelper.bindThemeAttribute(this, storeButton, "titlebar_button_text_size", ThemeManagerHelper.TEXT_SIZE);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		// Back closes the screen without saving and with no exit animation; returning true keeps
		// the superclass from handling the key as well.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			// Passing 0, 0 right after finish suppresses the transition animation.
			overridePendingTransition(0, 0);
			handled = true;
		} else
			handled = super.onKeyDown(keyCode, event);
		return handled;
	}

	@Override
	protected void onResume() {
		// Only defers to the superclass; the form contents are not reloaded when the screen
		// returns.
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}
}

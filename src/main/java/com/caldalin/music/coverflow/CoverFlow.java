/*
 * Shows the device's albums as a 3D row of covers drawn by CoverFlowRenderer in a GLSurfaceView,
 * with the selected album's artist, title and song count in text views. onCreate reads the albums
 * into parallel arrays, makes the playing album the first selection, hands the count and selection
 * to the renderer and fades a flat copy of that cover out over the GL view. The renderer draws
 * nothing until its started flag is set, and touches and Back are ignored until then. After that a
 * swipe or tap changes the selection, and select moves the renderer's target and posts the text
 * update to the UI thread.
 */
package com.caldalin.music.coverflow;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldalin.music.BitmapHolderDrawable;
import com.caldalin.music.MusicPlayer;
import com.caldalin.music.MusicUtils;
import com.caldalin.music.R;

/**
 * The albums as a row of covers in landscape. It opens on the playing album's cover, which fades
 * into the row; a swipe or a tap on a side cover selects, a tap on the selected cover plays that
 * album. Turning back to portrait leaves.
 */
public class CoverFlow extends Activity implements CoverFlowCallback {
    /** Side of a cover bitmap in pixels (a power of two, for the textures). */
    static final int COVER_SIZE = 256;

    Context mContext;
    MusicPlayer player;
    boolean createdFromPlayback;
    ImageView coverView;
    TextView artistText;
    TextView titleText;
    TextView albumText;
    GLSurfaceView glView;
    CoverFlowRenderer renderer;
    CoverFlowOrientationListener orientationListener;
    /**
     * Starts empty so that a failed album query leaves zero valid positions instead of a null
     * array.
     */
    long[] ids = new long[0];
    /**
     * Parallel to ids by index; they stay null when the query returns no cursor.
     */
    String[] albums, artists, arts;
    int[] songs;
    int selected;
    /**
     * X of the last ACTION_DOWN, compared with the ACTION_UP x to measure a swipe.
     */
    float downX;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        mContext = this;
        // True only when the starting intent carries the start tag "MediaPlaybackActivity".
        createdFromPlayback = "MediaPlaybackActivity".equals(getIntent().getStringExtra("starttag"));
        MusicUtils.bindToService(this, null);
        setContentView(R.layout.coverflow);
        coverView = (ImageView) findViewById(R.id.coverflow_cover);
        artistText = (TextView) findViewById(R.id.coverflow_artist);
        titleText = (TextView) findViewById(R.id.coverflow_title);
        albumText = (TextView) findViewById(R.id.coverflow_album);
        queryAlbums();

        // -1 stands for no playing album; if nothing matches, selected keeps its default 0.
        long playing = -1;
        try {
            if (MusicUtils.sService != null)
                playing = MusicUtils.sService.getAlbumId();
        } catch (RemoteException e) {
        }
        // Checks every album, so if several ids matched the last one would be kept.
        for (int i = 0; i < ids.length; i++)
            if (ids[i] == playing)
                selected = i;

        // Built after the selection is known so the renderer starts with its offset on the
        // selected cover and does not glide in from 0.
        renderer = new CoverFlowRenderer(this, ids.length, selected);
        glView = (GLSurfaceView) findViewById(R.id.coverflow_gl);
        glView.setRenderer(renderer);
        orientationListener = new CoverFlowOrientationListener(this, this);
        select(selected);

        // With no albums the cover view stays empty but the fade still runs.
        if (isPositionValid(selected))
            coverView.setImageDrawable(new BitmapHolderDrawable(cover(selected)));
        Animation fade = new AlphaAnimation(1f, 0f);
        fade.setDuration(800);
        fade.setFillAfter(true);
        fade.setAnimationListener(new CoverFlowAnimationListener(this));
        coverView.startAnimation(fade);
    }

    /**
     * Fills the arrays in album_key order; a null cursor leaves ids empty and the other arrays
     * null.
     */
    void queryAlbums() {
        Cursor c = MusicUtils.query(this, MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI,
                new String[] { "_id", "album", "artist", "album_art", "numsongs" }, null, null,
                "album_key");
        if (c == null)
            return;
        int n = c.getCount();
        ids = new long[n];
        albums = new String[n];
        artists = new String[n];
        arts = new String[n];
        songs = new int[n];
        // Index i follows the cursor rows, which fit the arrays sized from getCount.
        for (int i = 0; c.moveToNext(); i++) {
            ids[i] = c.getLong(0);
            albums[i] = c.getString(1);
            artists[i] = c.getString(2);
            arts[i] = c.getString(3);
            songs[i] = c.getInt(4);
        }
        c.close();
    }

    /** The album's art scaled to COVER_SIZE, or a plain placeholder where it has none. */
    Bitmap cover(int position) {
        // The placeholder is used both when the album has no art path and when decoding that path
        // fails.
        Bitmap art = arts[position] == null ? null : BitmapFactory.decodeFile(arts[position]);
        if (art == null) {
            Bitmap plain = Bitmap.createBitmap(COVER_SIZE, COVER_SIZE, Bitmap.Config.ARGB_8888);
            plain.eraseColor(0xFF4A5A6A);
            return plain;
        }
        // Stretches to a square whatever the art's aspect ratio.
        return Bitmap.createScaledBitmap(art, COVER_SIZE, COVER_SIZE, true);
    }

    void select(int position) {
        // Clamps into range: with 10 albums, 12 becomes 9 and -3 becomes 0; with no albums the
        // result is 0, which isPositionValid rejects.
        selected = Math.max(0, Math.min(ids.length - 1, position));
        renderer.target = selected;
        // Posting defers the text update to the UI thread's queue.
        coverView.post(new PositionRunnable(this, selected));
    }

    void showAlbumAt(int position) {
        if (!isPositionValid(position))
            return;
        artistText.setText(artists[position]);
        titleText.setText(albums[position]);
        // The quantity picks the plural form and is also the number formatted into it.
        albumText.setText(getResources().getQuantityString(R.plurals.coverflow_songs,
                songs[position], songs[position]));
    }

    void play(int position) {
        // Plays every track of the album, ordered by track number.
        Cursor c = MusicUtils.query(this, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[] { "_id" }, "album_id=?", new String[] { String.valueOf(ids[position]) },
                "track");
        if (c != null) {
            MusicUtils.playAll(this, c);
            c.close();
        }
    }

    public boolean isPositionSelected(int pos) {
        return pos == selected;
    }

    public boolean isPositionValid(int pos) {
        return pos >= 0 && pos < ids.length;
    }

    /** Back leaves once the covers show; during the opening animation it is swallowed. */
    public boolean handleBack(boolean allow) {
        // Always reports the key as handled, so Back never reaches the default handling while the
        // animation runs.
        if (allow)
            shutdown();
        return true;
    }

    @Override
    public void onBackPressed() {
        handleBack(renderer.started);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN)
            downX = e.getX();
        // Only a finished gesture counts, and only after the opening animation; everything else is
        // consumed.
        if (e.getAction() != MotionEvent.ACTION_UP || !renderer.started)
            return true;
        // The swipe is measured in sixths of the view width: width 1200, down at 900, up at 300
        // gives 600 × 6 / 1200 = 3 covers to the right. A move under 100 px rounds to 0 and counts
        // as a tap. Math.max guards against a zero width.
        int step = Math.round((downX - e.getX()) * 6 / Math.max(1, glView.getWidth()));
        if (step != 0) {
            select(selected + step);
            return true;
        }
        int[] at = new int[2];
        // Turns the event point into coordinates relative to the GL view for hit testing.
        glView.getLocationInWindow(at);
        int pos = renderer.positionAt((int) e.getX() - at[0], (int) e.getY() - at[1]);
        // A tap on the selected cover plays it, on another cover selects it, and on no cover (-1)
        // does nothing.
        if (isPositionSelected(pos))
            play(pos);
        else if (isPositionValid(pos))
            select(pos);
        return true;
    }

    void shutdown() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        player = MusicUtils.sService;
        // The GL view must follow the activity's pause and resume; a new surface makes the
        // renderer rebuild its covers.
        glView.onResume();
        orientationListener.enable();
    }

    @Override
    protected void onPause() {
        orientationListener.disable();
        glView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Matches the bindToService in onCreate.
        MusicUtils.unbindFromService(this);
        super.onDestroy();
    }
}

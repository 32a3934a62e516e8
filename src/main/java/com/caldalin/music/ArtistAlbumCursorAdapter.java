/*
 * Shows artist names from a media cursor in list rows, with alphabet fast-scroll on the artist
 * column and filtering that re-queries through the owning activity. Both the constructor and
 * changeCursor pass the cursor to updateIndexer, which caches the _ID and artist column indexes
 * that bindView reads. changeCursor also copies the current cursor into the activity's
 * artistCursor field, so the adapter and the activity stay in step. newView attaches a view
 * holder, and bindView reuses it to set the name and the themed backgrounds without looking views
 * up again.
 */
package com.caldalin.music;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AlphabetIndexer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.caldalin.thememanager.ThemeManagerHelper;

class ArtistAlbumCursorAdapter extends SimpleCursorAdapter implements SectionIndexer {

	/**
	 * Set by the constructor and setActivity; updateIndexer, changeCursor and
	 * runQueryOnBackgroundThread all read it, so it must be set before any cursor arrives.
	 */
	ArtistAlbumBrowserActivityNew activity = null;
    private AlphabetIndexer indexer;
    /**
     * Together with lastFilter, remembers the last constraint that was run so that repeating the
     * same constraint does not query again.
     */
    private boolean filterActive = false;
    private String lastFilter = null;
    /**
     * Scratch buffer shared by every bindView call and cleared at the start of each one.
     */
    private final StringBuilder mBuilder = new StringBuilder();
    private final String artistUnknownLabel;
    private final String albumUnknownLabel;
    private CursorFilter queryHelper;
    boolean showSectionHeaders;
    boolean showAllItems;
    int artistColumn;
    int idColumn;

    ArtistAlbumCursorAdapter(Context context,
    		ArtistAlbumBrowserActivityNew activity, int layout,
    		Cursor cursor, String[] from, int[] to,
    		boolean showAllItems, boolean showSectionHeaders) {
        super(context, layout, cursor, from, to);
        this.activity = activity;
        // Runs after the activity is assigned, because creating the indexer reads the fast-scroll
        // alphabet string from the activity.
        updateIndexer(cursor);
        this.showAllItems = showAllItems;
        this.showSectionHeaders = showSectionHeaders;
        artistUnknownLabel = context.getString(R.string.artist_unknown);
        albumUnknownLabel = context.getString(R.string.album_unknown);
        queryHelper = new CursorFilter(this, context.getContentResolver());
    }

    /**
     * getColumnIndexOrThrow throws if the cursor lacks _ID or ARTIST. An existing indexer is
     * pointed at the new cursor, and one is created only the first time. A null cursor leaves the
     * column indexes and the indexer unchanged.
     */
    private void updateIndexer(Cursor cursor) {
        if (cursor != null) {
            idColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID);
            artistColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.ARTIST);
            if (indexer != null) {
                indexer.setCursor(cursor);
            } else {
                indexer = new TrackAlphabetIndexer(cursor, artistColumn,
                        activity.getString(R.string.fast_scroll_alphabet));
            }
        }
    }
    public void setActivity(ArtistAlbumBrowserActivityNew newactivity) {
        activity = newactivity;
    }
	@Override
	public void bindView(View view, Context context, Cursor cursor) {
        AlbumViewHolder holder = (AlbumViewHolder) view.getTag();
        StringBuilder builder = this.mBuilder;
        builder.delete(0, builder.length());
        String artistName = cursor.getString(this.artistColumn);
        // A null name and the literal "<unknown>" are both shown as the localized unknown-artist
        // label.
        if ((artistName != null) && (!artistName.equals("<unknown>"))) {
            builder.append(artistName);
        } else {
            builder.append(this.artistUnknownLabel);
        }
        int len = builder.length();
        // Grows the holder's char buffer only when the name is longer than it. For example, a
        // 250-character name replaces the initial 200-character buffer, and shorter names reuse
        // it; setText is limited to len, so leftover characters past it are never shown.
        if (holder.nameBuffer.length < len) {
            holder.nameBuffer = new char[len];
        }
        builder.getChars(0, len, holder.nameBuffer, 0);
        holder.line1.setText(holder.nameBuffer, 0, len);
        // Reapplies the themed divider and row background on every bind.
        ThemeManagerHelper.applyTheme(context, holder.divider, "list_divider", ThemeManagerHelper.BACKGROUND);
        ThemeManagerHelper.applyTheme(context, holder.container, "listitem_bg", ThemeManagerHelper.BACKGROUND);
	}

    @Override
    public void changeCursor(Cursor cur) {
        // While the activity is finishing, the incoming cursor is closed and replaced by null so
        // that it is not kept.
        if (activity.isFinishing() && cur != null) {
            cur.close();
            cur = null;
        }
        // Does nothing when this cursor is already the activity's current one. Otherwise it
        // records the cursor on the activity, swaps it into the adapter
        // (CursorAdapter.changeCursor closes the old one) and then refreshes the indexer.
        if (cur != activity.artistCursor) {
        	activity.artistCursor = cur;
            super.changeCursor(cur);
            updateIndexer(cur);
        }
    }

    public CursorFilter getQueryHelper() {
        return queryHelper;
    }

    /**
     * Delegates to the alphabet indexer, which exists only after a non-null cursor has been
     * supplied.
     */
    public int getPositionForSection(int section) {
        return indexer.getPositionForSection(section);
    }

    public int getSectionForPosition(int position) {
        return 0;
    }

    /**
     * Returns null until a non-null cursor has created the indexer.
     */
    public Object[] getSections() {
        return indexer != null ? indexer.getSections() : null;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        View view = super.newView(context, cursor, parent);
        AlbumViewHolder holder = new AlbumViewHolder();
        holder.container = (RelativeLayout) view.findViewById(R.id.listcontainner);
        holder.line1 = (TextView) view.findViewById(R.id.line1);
        holder.divider = (ImageView) view.findViewById(R.id.iv_list_divider);
        // Starts with room for 200 characters; bindView enlarges it when needed.
        holder.nameBuffer = new char[200];
        view.setTag(holder);
        return view;
    }

    @Override
    public Cursor runQueryOnBackgroundThread(CharSequence constraint) {
        String s = constraint.toString();
        // When the constraint equals the previous one (both null, or equal strings), the adapter's
        // current cursor is returned without a new query.
        if (filterActive && ((s == null && lastFilter == null) ||
                (s != null && s.equals(lastFilter)))) {
            return getCursor();
        }
        // Otherwise asks the activity for a fresh artist cursor through the shared CursorFilter,
        // then records the constraint.
        Cursor c = activity.getArtistCursor(queryHelper, s);
        lastFilter = s;
        filterActive = true;
        return c;
    }
}

/*
 * Adapts the track screen's cursor to list rows. newView builds each row once and keeps its views
 * in a TrackRowViewHolder tag; bindView fills them and marks the playing track and the selected
 * tracks. changeCursor first stores the cursor on the screen, then builds or retargets the title
 * indexer behind the SectionIndexer methods. Filter queries go to the screen's queryTracks through
 * the same query handler.
 */
package com.caldalin.music;

import android.content.Context;
import android.database.CharArrayBuffer;
import android.database.Cursor;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

/**
 * The track screen's list adapter: binds rows through TrackRowViewHolder, keeps the screen's
 * trackCursor in step, indexes titles for fast scrolling and runs the search filter's queries.
 */
class BrowserContext extends BrowserQueryController implements SectionIndexer {
    final TrackBrowserActivity activity;
    private final TrackQueryHandler queryHandler;
    private TrackAlphabetIndexer indexer;

    BrowserContext(TrackBrowserActivity activity) {
        // Empty from and to arrays mean the base class binds nothing itself; bindView does all the
        // binding.
        super(activity, R.layout.track_list_item, null, new String[0], new int[0]);
        this.activity = activity;
        queryHandler = new TrackQueryHandler(this, activity.getContentResolver());
    }

    TrackQueryHandler getQueryHandler() {
        return queryHandler;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        View v = super.newView(context, cursor, parent);
        // Made once per row view and reused whenever the list recycles that view.
        TrackRowViewHolder holder = new TrackRowViewHolder(this);
        holder.rowLayout = (RelativeLayout) v;
        holder.titleView = (TextView) v.findViewById(R.id.track_title);
        holder.subtitleView = (TextView) v.findViewById(R.id.track_artist);
        holder.playIcon = (ImageView) v.findViewById(R.id.track_playing);
        holder.menuButton = (Button) v.findViewById(R.id.track_row_menu);
        // Every row gets its own listener. The position that bindView puts in the button's tag
        // tells the listener which row was tapped.
        holder.menuButton.setOnClickListener(new TrackRowMenuClick(activity));
        holder.titleBuffer = new CharArrayBuffer(100);
        v.setTag(holder);
        return v;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        TrackRowViewHolder holder = (TrackRowViewHolder) view.getTag();
        // Copying into the holder's reused buffer avoids a new String for each bound title.
        // sizeCopied gives the length to show.
        cursor.copyStringToBuffer(cursor.getColumnIndexOrThrow("title"), holder.titleBuffer);
        holder.titleView.setText(holder.titleBuffer.data, 0, holder.titleBuffer.sizeCopied);
        holder.subtitleView.setText(cursor.getString(cursor.getColumnIndexOrThrow("artist")));
        long id = TrackBrowserActivity.audioId(cursor);
        // Stays -1 when the service is unbound or the call fails, so the playing icon appears only
        // on a row whose id is also -1.
        long playing = -1;
        try {
            if (MusicUtils.sService != null) {
                playing = MusicUtils.sService.getAudioId();
            }
        } catch (RemoteException e) {
        }
        // INVISIBLE rather than GONE keeps the icon's space, so titles don't shift between rows.
        holder.playIcon.setVisibility(id == playing ? View.VISIBLE : View.INVISIBLE);
        // A row is highlighted only while selection mode is on and its id is in the shared
        // selectedItems; otherwise the colour is 0, which is transparent.
        holder.rowLayout.setBackgroundColor(activity.selectionMode
                && TrackBrowserActivity.selectedItems.contains(id) ? 0xFF335577 : 0);
        // Reset on every bind because recycled views move between rows.
        holder.menuButton.setTag(cursor.getPosition());
    }

    /** Every cursor the list shows passes here, so the screen's trackCursor is always the shown one. */
    @Override
    public void changeCursor(Cursor cursor) {
        // Stored before the base class swaps cursors, so the screen's field always names the
        // cursor the list shows, null included.
        activity.trackCursor = cursor;
        super.changeCursor(cursor);
        // A null cursor, or a screen showing a playlist, leaves the indexer as it was.
        if (cursor != null && activity.playlistId == null) {
            // The first cursor builds the indexer over the title column with the resource
            // alphabet; later cursors only retarget it.
            if (indexer == null) {
                indexer = new TrackAlphabetIndexer(cursor, cursor.getColumnIndexOrThrow("title"),
                        activity.getString(R.string.fast_scroll_alphabet));
            } else {
                indexer.setCursor(cursor);
            }
        }
    }

    @Override
    public Cursor runQueryOnBackgroundThread(CharSequence constraint) {
        // Runs on the filter's worker thread. A null constraint is passed on as null.
        return activity.queryTracks(queryHandler, constraint == null ? null : constraint.toString(), false);
    }

    public Object[] getSections() {
        // Until a cursor has built the indexer, fast scroll gets no sections and position 0.
        return indexer == null ? new Object[0] : indexer.getSections();
    }

    public int getPositionForSection(int section) {
        return indexer == null ? 0 : indexer.getPositionForSection(section);
    }

    public int getSectionForPosition(int position) {
        return indexer == null ? 0 : indexer.getSectionForPosition(position);
    }
}

package com.caldalin.music;

import android.database.AbstractCursor;
import android.database.Cursor;
import android.os.RemoteException;
import android.provider.MediaStore;

import java.util.Arrays;

/**
 * Presents the playback queue as a cursor: row i is the i-th queued track, while column values
 * come from a MediaStore query sorted by _id. getCount() is mSize.
 */
class QueueCursor extends AbstractCursor {

    private String[] columnNames;

    GenresBrowserActivity activity;

    QueueCursor(GenresBrowserActivity activity, MusicPlayer service, String[] columnNames) {
        this.activity = activity;
        this.service = service;
        this.columnNames = columnNames;
        reloadCursor();
    }

    private void reloadCursor() {
        StringBuilder builder;
        int count, i;
        long deadid;

        // Closed and cleared first so an empty queue returns with no cursor.
        if (cursor != null)
            cursor.close();
        cursor = null;

        // retrieve the queue of tracks that will be played
        try {
            queueIds = service.getQueue();
        } catch (RemoteException ex) {
            // A failed remote call is treated as an empty queue.
            queueIds = new long[0];
        }

        mSize = queueIds.length;
        if (mSize == 0) {
            return;
        }

        // build a query that will return all the tracks in the queue
        builder = new StringBuilder();
        // For a queue [12, 5, 40] this builds "_id IN (12,5,40)"; the ids are longs, so they need
        // no quoting.
        builder.append("_id IN (");
        for (int i1 = 0; i1 < mSize; i1++) {
            builder.append(queueIds[i1]);
            if (i1 < mSize - 1) {
                builder.append(",");
            }
        }
        builder.append(")");
        // Ordering by _id makes cursorIds ascending, which Arrays.binarySearch in onMove depends
        // on.
        cursor = MusicUtils.query(activity, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, columnNames,
                builder.toString(), null, MediaStore.Audio.Media._ID);

        if (cursor == null) {
            // Nothing to do
            mSize = 0;
            return;
        }

        // The cursor is sorted by _id, not by queue position, so collect its ids
        // in that sorted order for binary searches from the queue entries.

        count = cursor.getCount();

        cursorIds = new long[count];

        cursor.moveToFirst();
        int colno = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID);
        for (i = 0; i < count; i++) {
            cursorIds[i] = cursor.getLong(colno);
            cursor.moveToNext();
        }

        cursor.moveToFirst();
        // -1 means no queue row has been selected yet.
        position = -1;

        // remove queue entries whose tracks are no longer in the cursor
        try {
            int removed = 0;
            // Every queued id absent from the query result goes to removeTrack; the counts it
            // returns add up in removed.
            for (int i1 = queueIds.length - 1; i1 >= 0; i1--) {
                deadid = queueIds[i1];
                if (Arrays.binarySearch(cursorIds, deadid) < 0) {
                    removed += service.removeTrack(deadid);
                }
            }
            // The queue is re-read only if something was removed, and its new length becomes the
            // size.
            if (removed > 0) {
                // if something was removed from the queue, reload the queue
                queueIds = service.getQueue();
                mSize = queueIds.length;
                if (mSize == 0) {
                    // all songs in the queue have been removed
                    cursorIds = null;
                }
            }
        } catch (RemoteException ex1) {
            queueIds = new long[0];
            mSize = 0;
        }
    }

    /**
     * Moves the entry in the service and then re-reads the queue. onMove(-1, position) re-points
     * the cursor at whatever track now sits at the current row. A failed remote call is ignored.
     */
    public void moveQueueItem(int from, int to) {
        try {
            service.moveQueueItem(from, to);
            queueIds = service.getQueue();
            onMove(-1, position);
        } catch (RemoteException ex) {
        }

    }

    @Override
    public void deactivate() {
        if (cursor != null)
            cursor.deactivate();
    }

    /**
     * Removes the single entry at which. Later ids shift down one, so removing index 1 from [12,
     * 5, 40] leaves 12, 40 with mSize 2. Returns false when the service removed nothing or the
     * remote call failed.
     */
    public boolean removeQueueItem(int which) {
        try {
            if (service.removeTracks(which, which) == 0)
                return false;
            mSize--;
            for (int i = which; i < mSize; i++) {
                queueIds[i] = queueIds[i + 1];
            }
            onMove(-1, position);
        } catch (RemoteException ex) {
            return false;
        }
        return true;
    }

    @Override
    public void close() {
        super.close();
        if (cursor != null)
            cursor.close();
    }

    @Override
    public String[] getColumnNames() {
        return columnNames;
    }

    @Override
    public int getCount() {
        return mSize;
    }

    @Override
    public double getDouble(int column) {
        return cursor.getDouble(column);
    }

    @Override
    public float getFloat(int column) {
        return cursor.getFloat(column);
    }

    /**
     * If the read throws, observers are notified through onChange(true) and 0 is returned instead.
     */
    @Override
    public int getInt(int column) {
        try {
            return cursor.getInt(column);
        } catch (Exception ex) {
            onChange(true);
            return 0;
        }
    }

    @Override
    public long getLong(int column) {
        try {
            return cursor.getLong(column);
        } catch (Exception ex) {
            onChange(true);
            return 0;
        }
    }

    @Override
    public short getShort(int column) {
        return cursor.getShort(column);
    }

    /**
     * A failed read notifies observers and yields "" rather than throwing.
     */
    @Override
    public String getString(int column) {
        try {
            return cursor.getString(column);
        } catch (Exception ex) {
            onChange(true);
            return "";
        }
    }

    @Override
    public boolean isNull(int column) {
        return cursor.isNull(column);
    }

    @Override
    public boolean onMove(int oldPosition, int newPosition) {
        if (oldPosition == newPosition)
            return true;

        // Refuses the move when nothing is loaded or when the row is past the end of the queue.
        if (queueIds == null || cursorIds == null || newPosition >= queueIds.length) {
            return false;
        }

        long id = queueIds[newPosition];
        // Finds this queue entry's row in the _id-sorted cursor.
        int crsridx = Arrays.binarySearch(cursorIds, id);
        cursor.moveToPosition(crsridx);

        position = newPosition;

        return true;
    }

    private MusicPlayer service;

    private int mSize; // size of the queue

    private long[] queueIds;

    private long[] cursorIds;

    private Cursor cursor;

    private int position;

    /**
     * Rebuilds everything through reloadCursor and always reports success.
     */
    @Override
    public boolean requery() {
        reloadCursor();
        return true;
    }

}

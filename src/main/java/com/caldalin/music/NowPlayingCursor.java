/*
 * Presents the playback queue as a cursor whose rows follow queue order, backed by a media store
 * query for the same track ids. makePlaylistCursor reads the queue from the service, queries those
 * ids sorted by _ID, records which ids the query returned, and removes from the queue any track
 * the database no longer has. onMove maps a queue position to a backing row by binary search over
 * those sorted ids, so the getters read the track at that queue position. removeItem, moveItem and
 * requery keep ids in step with the service queue.
 */
package com.caldalin.music;

import android.content.Context;
import android.database.AbstractCursor;
import android.database.Cursor;
import android.os.RemoteException;
import android.provider.BaseColumns;
import android.provider.MediaStore;

import java.util.Arrays;

class NowPlayingCursor extends AbstractCursor {
    /**
     * Backing media store cursor sorted by _ID; its rows are reached only through onMove.
     */
    private Cursor cursor;
    private String[] columns;
    private MusicPlayer service;
    private int mSize;
    /**
     * Track ids in queue order; mSize counts the valid entries.
     */
    private long [] ids;
    /**
     * Ids the query returned, in ascending order because the query sorts by _ID, which
     * Arrays.binarySearch in onMove needs.
     */
    private long [] matchedIds;
    /**
     * Queue position last moved to; it is -1 after a rebuild.
     */
    private int position;
    final Context activity;
    
    public NowPlayingCursor(Context activity, MusicPlayer service, String [] cols) {
    	super();
    	this.activity = activity;
        columns = cols;
        this.service = service;
        makePlaylistCursor();
    }
    
    private void makePlaylistCursor() {
        // Closes the previous backing cursor before rebuilding, so requery does not leave it open.
        if (cursor != null) {
            cursor.close();
            cursor = null;
        }
        
        try {
			ids = service.getQueue();
		} catch (RemoteException e) {
			// A service failure is treated as an empty queue.
			ids = new long[0];
		}
        mSize = ids.length;
        if (mSize == 0) {
            return;
        }
        
        // Builds a clause such as "_id IN (7,3,9)" for the queue [7, 3, 9]; an empty queue
        // returned earlier, so the list is never empty.
        StringBuilder where = new StringBuilder();
        where.append(BaseColumns._ID + " IN (");
        for (int i = 0; i < mSize; i++) {
            where.append(ids[i]);
            if (i < mSize - 1) {
                where.append(",");
            }
        }
        where.append(")");

        cursor = MusicUtils.query(activity, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, columns, where.toString(), null,
                BaseColumns._ID);
        // If the query returns null, the cursor reports no rows.
        if (cursor == null) {
            mSize = 0;
            return;
        }
        
        int size = cursor.getCount();
        matchedIds = new long[size];
        cursor.moveToFirst();
        int columnidx = cursor.getColumnIndexOrThrow(BaseColumns._ID);
        // Copies each returned id in the cursor's ascending _ID order.
        for (int i = 0; i < size; i++) {
            matchedIds[i] = cursor.getLong(columnidx);
            cursor.moveToNext();
        }
        cursor.moveToFirst();
        position = -1;
        
        // At this point we can verify the 'now playing' list we got
        // earlier to make sure that all the items in there still exist
        // in the database, and remove the ones that don't from it.
        try {
	        int removed = 0;
	        // Removes every queued id that the query did not return, adding up the counts the
	        // service reports. For example, queue [7, 3, 9] with returned ids [3, 7] removes 9.
	        for (int i = ids.length - 1; i >= 0; i--) {
	            long trackid = ids[i];
	            int crsridx = Arrays.binarySearch(matchedIds, trackid);
	            if (crsridx < 0) {
	            	removed += service.removeTrack(trackid);
	            }
	        }
        	// The queue is re-read only when something was removed, so ids and mSize match the
        	// service again.
        	if (removed > 0) {
	            ids = service.getQueue();
	            mSize = ids.length;
	            if (mSize == 0) {
	                matchedIds = null;
	            }
	        }
        } catch (RemoteException ex) {
            ids = new long[0];
            mSize = 0;
        }
        
    }
    
    @Override
    public int getCount() {
        return mSize;
    }

    @Override
    public boolean onMove(int oldPosition, int newPosition) {
        // Moving to the same position succeeds without touching the backing cursor.
        if (oldPosition == newPosition)
            return true;
        
        // Fails for positions past the queue or when there are no query results.
        if (ids == null || matchedIds == null || newPosition >= ids.length) {
            return false;
        }

        long id = ids[newPosition];
        int crsridx = Arrays.binarySearch(matchedIds, id);
        // For example, with queue [9, 3, 7] and matchedIds [3, 7, 9], position 0 looks up id 9 at
        // index 2, so the backing cursor moves to row 2.
        cursor.moveToPosition(crsridx);
        position = newPosition;
        return true;
    }
    
    public boolean removeItem(int which) {
        try {
			// Asks the service to remove the single entry at index which; a result of zero leaves
			// local state untouched.
			if(service.removeTracks(which, which)==0)
				return false;
	        mSize--;
	        
	        // Shifts later ids left by one while the array keeps its length, so mSize marks the
	        // valid part. For example, removing index 1 from [7, 3, 9] gives [7, 9, 9] with mSize
	        // 2.
	        for (int i = which; i < mSize; i++) {
	            ids[i] = ids[i+1];
	        }
	        // Passing -1 as the old position skips the same-position shortcut, so the backing
	        // cursor moves to the track now at the current position.
	        onMove(-1, position);
		} catch (RemoteException e) {
			return false;
		}
        return true;
    }

    public void moveItem(int from, int to) {
        try {
			// Moves the item in the service, then re-reads the queue so the local order matches; a
			// RemoteException leaves ids as they were.
			service.moveQueueItem(from, to);
	        ids = service.getQueue();
	        onMove(-1, position);
        } catch (RemoteException ex) {
        }
    }
    
    @Override
    public String [] getColumnNames() {
        return columns;
    }
    @Override
    public String getString(int column) {
    	// A failed read calls onChange(true) and returns an empty string instead of throwing;
    	// getInt and getLong do the same but return 0.
    	String value = null;
    	try{
    		value = cursor.getString(column);
    	}catch(Exception e){
    		this.onChange(true);
    		value = "";
    	}
        return value;
    }
    @Override
    public short getShort(int column) {
        return cursor.getShort(column);
    }
    @Override
    public int getInt(int column) {
        int value = 0;
    	try{
    		value = cursor.getInt(column);
    	}catch(Exception e){
    		this.onChange(true);
    	}
    	return value;
    }
    @Override
    public long getLong(int column) {
        long value = 0;
    	try{
    		value = cursor.getLong(column);
    	}catch(Exception e){
    		this.onChange(true);
    	}
    	return value;
    }
    @Override
    public float getFloat(int column) {
        return cursor.getFloat(column);
    }
    @Override
    public double getDouble(int column) {
        return cursor.getDouble(column);
    }
    @Override
    public boolean isNull(int column) {
        return cursor.isNull(column);
    }
    @Override
    public void deactivate() {
        if (cursor != null)
            cursor.deactivate();
    }
    @Override
    public void close() {
        // Closes this cursor and then the backing cursor, if there is one.
        super.close();
        if (cursor != null)
            cursor.close();
    }
    @Override
    public boolean requery() {
        // Rebuilds everything from the service's current queue and always reports success.
        makePlaylistCursor();
        return true;
    }

}

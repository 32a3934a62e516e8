package com.caldalin.music;

/**
 * Receives the removal of the list row at a position.
 */
public interface RemoveListener {
    public abstract void remove(int position);
}

/*
 * Callback reporting that a list entry moved from one position to another.
 */
package com.caldalin.music;

public interface ItemMoveListener {
    public abstract void moveItem(int from, int to);
}

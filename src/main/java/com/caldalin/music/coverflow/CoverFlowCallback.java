/*
 * Lets the host answer whether a position is selected or valid, and handle back presses.
 */
package com.caldalin.music.coverflow;

public interface CoverFlowCallback {
    boolean isPositionSelected(int pos);

    boolean isPositionValid(int pos);

    boolean handleBack(boolean allow);
}

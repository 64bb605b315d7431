package com.telnorex.visualizermusicplayer.listeners;

/**
 * Receives the grid's new column and row counts together in one call.
 */
public interface OnSizeChangedListener {
    void onSizeChanged(int columns, int rows);
}

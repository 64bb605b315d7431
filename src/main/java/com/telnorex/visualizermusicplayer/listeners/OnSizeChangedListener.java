package com.telnorex.visualizermusicplayer.listeners;

/**
 * Receives a new width and height together in one call.
 */
public interface OnSizeChangedListener {
    void onSizeChanged(int width, int height);
}

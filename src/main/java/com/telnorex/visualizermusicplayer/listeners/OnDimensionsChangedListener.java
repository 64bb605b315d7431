package com.telnorex.visualizermusicplayer.listeners;

/**
 * Despite the method name, the callback carries only a width and a height.
 */
public interface OnDimensionsChangedListener {
    void onSongMenuChosen(int width, int height);
}

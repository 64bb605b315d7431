package com.telnorex.visualizermusicplayer.listeners;

/**
 * Receives the colour chosen in a palette dialog.
 */
public interface OnColorSelectedListener {
    void onColorSelected(int color);
}

package com.telnorex.visualizermusicplayer.listeners;

/**
 * Receives the colour picked at a touched position.
 */
public interface OnColorPickedListener {
    void onColorPicked(int color);
}

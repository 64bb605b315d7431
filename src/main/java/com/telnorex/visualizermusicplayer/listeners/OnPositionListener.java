package com.telnorex.visualizermusicplayer.listeners;

/**
 * Receives the colour picked at a touched position.
 */
public interface OnPositionListener {
    void onPositionChanged(int color);
}

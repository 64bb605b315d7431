package com.telnorex.visualizermusicplayer.listeners;

/**
 * Receives one int position value, passed as n.
 */
public interface OnPositionListener {
    void onPositionChanged(int n);
}

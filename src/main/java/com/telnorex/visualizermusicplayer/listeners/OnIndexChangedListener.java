package com.telnorex.visualizermusicplayer.listeners;

/**
 * Receives one int index value, passed as n.
 */
public interface OnIndexChangedListener {
    void onIndexChanged(int n);
}

package com.telnorex.visualizermusicplayer.listeners;

/**
 * Receives one int index value.
 */
public interface OnIndexChangedListener {
    void onIndexChanged(int index);
}

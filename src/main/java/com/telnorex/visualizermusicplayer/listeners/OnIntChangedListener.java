package com.telnorex.visualizermusicplayer.listeners;

/**
 * Receives one int value.
 */
public interface OnIntChangedListener {
    void onIntChanged(int value);
}

package com.telnorex.visualizermusicplayer.listeners;

/**
 * Receives one int value, passed as n.
 */
public interface OnIntChangedListener {
    void onIntChanged(int n);
}

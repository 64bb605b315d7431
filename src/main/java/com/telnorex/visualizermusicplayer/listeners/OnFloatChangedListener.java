package com.telnorex.visualizermusicplayer.listeners;

/**
 * Receives one float value, passed as n.
 */
public interface OnFloatChangedListener {
    void onFloatChanged(float n);
}

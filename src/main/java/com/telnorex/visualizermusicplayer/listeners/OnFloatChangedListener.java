package com.telnorex.visualizermusicplayer.listeners;

/**
 * Receives one float value.
 */
public interface OnFloatChangedListener {
    void onFloatChanged(float value);
}

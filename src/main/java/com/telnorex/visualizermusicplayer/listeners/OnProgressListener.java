package com.telnorex.visualizermusicplayer.listeners;

/**
 * Receives one int value, passed as n.
 */
public interface OnProgressListener {
    void onProgressChanged2(int n);
}

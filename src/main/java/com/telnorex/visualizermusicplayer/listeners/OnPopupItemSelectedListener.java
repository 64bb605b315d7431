package com.telnorex.visualizermusicplayer.listeners;

/**
 * Receives the position of the tapped popup entry.
 */
public interface OnPopupItemSelectedListener {
    void onPopupItemSelected(int position);
}

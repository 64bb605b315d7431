package com.telnorex.visualizermusicplayer.listeners;

/**
 * The answers of a dialog: onSwipeStart when the user confirms, onSwipeEnd when the user declines
 * or the dialog is done.
 */
public interface OnSwipeListener {
    void onSwipeStart();
    void onSwipeEnd();
}

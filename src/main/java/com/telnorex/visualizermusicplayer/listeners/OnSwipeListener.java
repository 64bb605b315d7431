package com.telnorex.visualizermusicplayer.listeners;

/**
 * Two callbacks, called at the start and at the end of a swipe.
 */
public interface OnSwipeListener {
    void onSwipeStart();
    void onSwipeEnd();
}

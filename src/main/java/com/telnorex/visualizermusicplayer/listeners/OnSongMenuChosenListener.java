package com.telnorex.visualizermusicplayer.listeners;

/**
 * Receives the chosen song menu entry and the position of the item the menu belongs to.
 */
public interface OnSongMenuChosenListener {
    void onSongMenuChosen(int menuItem, int position);
}

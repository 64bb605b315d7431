package com.telnorex.visualizermusicplayer.dialog;

public interface ItemSelectedListener {
    /**
     * Receives the zero-based position of the clicked popup row.
     */
    void onItemSelected(int position);
}

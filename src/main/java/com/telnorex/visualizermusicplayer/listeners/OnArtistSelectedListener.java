package com.telnorex.visualizermusicplayer.listeners;

import com.telnorex.visualizermusicplayer.model.AlbumInfo;

/**
 * Receives an artist name together with an AlbumInfo object.
 */
public interface OnArtistSelectedListener {
    void onArtistSelected(String artistName, AlbumInfo artistInfo);
}

package com.telnorex.visualizermusicplayer.listeners;

import com.telnorex.visualizermusicplayer.model.AlbumInfo;

/**
 * Receives an artist after it was edited, together with a name that the edit dialog leaves empty.
 */
public interface OnArtistEditedListener {
    void onArtistEdited(String artistName, AlbumInfo artistInfo);
}

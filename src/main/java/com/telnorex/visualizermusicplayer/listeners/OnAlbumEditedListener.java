package com.telnorex.visualizermusicplayer.listeners;

import com.telnorex.visualizermusicplayer.model.Album;

/**
 * Receives an album after it was edited, together with a name that the edit dialog leaves empty.
 */
public interface OnAlbumEditedListener {
    void onAlbumEdited(String albumName, Album album);
}

package com.telnorex.visualizermusicplayer.listeners;

import com.telnorex.visualizermusicplayer.model.Album;

/**
 * Receives an album name together with an Album object.
 */
public interface OnAlbumSelectedListener {
    void onAlbumSelected(String albumName, Album album);
}

package com.telnorex.visualizermusicplayer.listeners;

import com.telnorex.visualizermusicplayer.model.SongDetails;

/**
 * Receives a name together with a SongDetails track.
 */
public interface OnItemsLoadedListener {
    void onItemsLoaded(String name, SongDetails track);
}

package com.telnorex.visualizermusicplayer.listeners;

import com.telnorex.visualizermusicplayer.model.SongDetails;

/**
 * newItems is a single String, not a list; currentItem is a SongDetails.
 */
public interface OnItemsLoadedListener {
    void onItemsLoaded(String newItems, SongDetails currentItem);
}

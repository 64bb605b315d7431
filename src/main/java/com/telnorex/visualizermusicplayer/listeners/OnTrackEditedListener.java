package com.telnorex.visualizermusicplayer.listeners;

import com.telnorex.visualizermusicplayer.model.SongDetails;

/**
 * Receives a track after it was edited, together with a name that the edit dialog leaves empty.
 */
public interface OnTrackEditedListener {
    void onTrackEdited(String name, SongDetails track);
}

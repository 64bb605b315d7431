/*
 * Lists what the presenter may ask of its view: show the edit, delete and playlist dialogs, apply
 * colors, and report whether it is inactive.
 */
package com.telnorex.visualizermusicplayer.fragment.songs2;

import com.telnorex.visualizermusicplayer.model.SongDetails;

import java.util.List;

public interface SongListView {
    void showEditTrackDialog(SongDetails trackEntry) ;
    boolean isInactive() ;
    void setTextColor(int index, int color) ;
    void showDeleteDialog(List<SongDetails> tracks);
    void setBackgroundColor(int color);
    void showPlaylistChooser(long trackId) ;
}

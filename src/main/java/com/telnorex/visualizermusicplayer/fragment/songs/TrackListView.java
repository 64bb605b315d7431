/*
 * Callbacks the track-list presenter uses to open add-to-playlist, edit and delete dialogs, plus
 * the playlist id (-1 for an album) and whether the screen is inactive.
 */
package com.telnorex.visualizermusicplayer.fragment.songs;

import com.telnorex.visualizermusicplayer.model.SongDetails;

import java.util.List;

public interface TrackListView {

    public void showAddToPlaylist(long trackId);

    public void confirmDeleteTrack(long playlistId, long trackId, String trackTitle);

    public void showEditTrackDialog(SongDetails song);

    public void confirmDeleteTracks(List<SongDetails> tracks);

    public long getPlaylistId();

    public boolean isInactive();

}

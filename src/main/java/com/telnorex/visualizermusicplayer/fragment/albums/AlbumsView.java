package com.telnorex.visualizermusicplayer.fragment.albums;

import com.telnorex.visualizermusicplayer.model.Album;

public interface AlbumsView {
    void setSelection(int position);
    /**
     * position carries an album id, which is passed on to deleteAlbum.
     */
    void confirmDeleteTrack(int position, String title);
    void restartLoader();
    void updateRange(int range, int position);
    void showEditAlbumDialog(Album album);
    void showAddToPlaylistDialog(Album album);
    boolean isInactive();
}

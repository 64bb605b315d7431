/*
 * Operations the albums presenter calls on its screen: colours, dialogs, reloads and an inactive
 * check.
 */
package com.telnorex.visualizermusicplayer.fragment.albums;

import com.telnorex.visualizermusicplayer.model.Album;

public interface AlbumsView {
    void setBackgroundColor(int color);
    /**
     * albumId is passed on to deleteAlbum.
     */
    void confirmDeleteAlbum(int albumId, String title);
    void restartLoader();
    void setTextColor(int index, int color);
    void showEditAlbumDialog(Album album);
    void showAddToPlaylistDialog(Album album);
    /**
     * True while toasts should be skipped.
     */
    boolean isInactive();
}

package com.telnorex.visualizermusicplayer.fragment.artist;

import com.telnorex.visualizermusicplayer.model.AlbumInfo;

/**
 * Callbacks the presenter uses to drive the artists screen.
 */
public interface ArtistsView {

    void showDeleteConfirm(int itemId, String name);

    void showEditDialog(AlbumInfo itemId);

    void reloadData();

    void notifyRangeChanged(int type, int color);

    void showPlaylistPicker(AlbumInfo itemId);

    void notifyItemChanged(int color);
}

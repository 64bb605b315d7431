/*
 * Lists the calls the artists presenter makes back on its screen: dialogs, reloading, and card and
 * text colours.
 */
package com.telnorex.visualizermusicplayer.fragment.artist;

import com.telnorex.visualizermusicplayer.model.AlbumInfo;

public interface ArtistsView {

    void showDeleteConfirm(int artistId, String name);

    void showEditDialog(AlbumInfo artist);

    void reloadData();

    void setTextColor(int index, int color);

    void showPlaylistPicker(AlbumInfo artist);

    void setCardColor(int color);
}

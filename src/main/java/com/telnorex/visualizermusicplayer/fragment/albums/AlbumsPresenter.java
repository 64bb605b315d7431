/*
 * Contract for the albums presenter: it holds the album cursor, maps menu actions by position,
 * deletes, refreshes and opens albums.
 */
package com.telnorex.visualizermusicplayer.fragment.albums;

import android.database.Cursor;

import com.telnorex.visualizermusicplayer.model.SettingsEntry;
import com.telnorex.visualizermusicplayer.ui.base.mvp.BasePresenter;

public interface AlbumsPresenter extends BasePresenter {
    void onItemAction(int action, int position);
    Cursor getCursor();
    SettingsEntry getSettings();
    void swapCursor(Cursor cursor);
    void requestRefresh();
    void deleteAlbum(int albumId);
    void openAlbum(String name, long albumId);
}

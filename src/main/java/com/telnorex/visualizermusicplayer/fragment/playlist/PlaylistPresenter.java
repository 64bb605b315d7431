/*
 * Contract the playlist fragment uses to hand over its loader cursor, forward create-button and
 * menu actions, open or delete a playlist, and read stored settings and the current playlist list.
 */
package com.telnorex.visualizermusicplayer.fragment.playlist;

import android.database.Cursor;

import com.telnorex.visualizermusicplayer.model.NameInfo;
import com.telnorex.visualizermusicplayer.model.SettingsEntry;
import com.telnorex.visualizermusicplayer.ui.base.mvp.BasePresenter;

import java.util.ArrayList;

public interface PlaylistPresenter extends BasePresenter{
    Cursor getCursor();
    void onCreateClick(int id);
    void onItemClick(int action, int position);
    void setCursor(Cursor cursor);

    void openPlaylist(String name, long id);

    void deletePlaylist(int position);
    SettingsEntry getSettings();
    ArrayList<NameInfo> getPlaylists();
}

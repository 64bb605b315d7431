/*
 * Declares what the artists fragment needs from its presenter: it holds the cursor and the artist
 * list built from it, supplies settings, and handles item actions.
 */
package com.telnorex.visualizermusicplayer.fragment.artist;

import android.database.Cursor;

import com.telnorex.visualizermusicplayer.ui.base.mvp.BasePresenter;
import com.telnorex.visualizermusicplayer.model.SettingsEntry;
import com.telnorex.visualizermusicplayer.model.AlbumInfo;

import java.util.List;

public interface ArtistsPresenter extends BasePresenter {
    Cursor getCursor();

    void deleteArtist(int artistId);

    void onItemAction(int action, int position);

    /**
     * The fragment calls this on every loader result, before it reads getCursor or getArtists.
     */
    void setCursor(Cursor cursor);

    void openArtist(String name, long artistId);

    SettingsEntry getSettings();

    void refresh();

    List<AlbumInfo> getArtists();
}

package com.telnorex.visualizermusicplayer.fragment.search;

import android.database.Cursor;

import com.telnorex.visualizermusicplayer.model.Album;
import com.telnorex.visualizermusicplayer.model.AlbumInfo;
import com.telnorex.visualizermusicplayer.model.SettingsEntry;
import com.telnorex.visualizermusicplayer.model.SongDetails;
import com.telnorex.visualizermusicplayer.ui.base.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * This specifies the contract for the presenter of the view {@link SearchFragment}.
 */
public interface SearchPresenter extends BasePresenter
{
    /**
     * Returns the settings entry used to style the search results.
     *
     * @return A {@link SettingsEntry} with the colors for the results.
     */
    SettingsEntry getSettings();

    /** Plays the selected track. */
    void playTrack(int position);

    /**
     * Handles the menu choice for a track.
     *
     * @param action   Which menu item was clicked.
     * @param position The position of the track.
     */
    void onTrackMenuChosen(int action, int position);

    /**
     * Swap the results cursor in the model.
     *
     * @param loaderId Refers to the search track, album or artist loader.
     * @param cursor   The new results cursor.
     */
    void swapCursor(int loaderId, Cursor cursor);

    /**
     * Handles a click on an album or artist result.
     *
     * @param source 1 for an album, 2 for an artist.
     * @param name   The name of the selected album or artist.
     * @param id     The id of the selected album or artist.
     */
    void openItem(int source, String name, long id);

    /**
     * Deletes the selected tracks.
     *
     * @param tracks The list containing the tracks to delete.
     */
    void deleteTracks(List<SongDetails> tracks);

    /**
     * Deletes every track of the selected album or artist.
     *
     * @param id The id of the album or artist.
     */
    void deleteItemTracks(int id);

    /**
     * Handles the menu choice for an album.
     *
     * @param action   Which menu item was clicked.
     * @param position The position of the album.
     */
    void onAlbumMenuChosen(int action, int position);

    /** Handles the menu choice for an artist. */
    void onArtistMenuChosen(int action, int position);

    /**
     * Returns the track search results.
     *
     * @return results A {@link ArrayList} containing the tracks search results.
     */
    ArrayList<SongDetails> getTracks();

    /**
     * Returns the album search results.
     *
     * @return results A {@link ArrayList} containing the albums search results.
     */
    ArrayList<Album> getAlbums();

    /**
     * Returns the artist search results.
     *
     * @return results A {@link ArrayList} containing the artists search results.
     */
    ArrayList<AlbumInfo> getArtists();

    /** Re-fetches the search results in case the data was changed. */
    void refresh();
}

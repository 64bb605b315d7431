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
    SettingsEntry getResults();

    /** Plays the selected track. */
    void playTrack(int position);

    /**
     * Handles the menu choice for a track.
     *
     * @param position The position of the track.
     * @param choice   Which menu item was clicked.
     */
    void moveTrack(int position, int choice);

    /**
     * Swap the results cursor in the model.
     *
     * @param loaderId Refers to the search track, album or artist loader.
     * @param cursor   The new results cursor.
     */
    void swapCursor(int loaderId, Cursor cursor);

    /**
     * Handles a click on an album result.
     *
     * @param selectedAlbum The position of the selected album.
     * @param albumName     The name of the selected album.
     * @param albumId       The id of the selected album.
     */
    void addTrack(int selectedAlbum, String albumName, long albumId);

    /**
     * Deletes the selected tracks.
     *
     * @param item The list containing the tracks to delete.
     */
    void deleteTracks(List<SongDetails> item);

    /**
     * Deletes the selected track.
     *
     * @param position The position of the track to delete.
     */
    void deleteTrack(int position);

    /**
     * Handles the menu choice for an album.
     *
     * @param position The position of the album.
     * @param toPosition Which menu item was clicked.
     */
    void moveItem(int position, int toPosition);

    /** Handles the menu choice for an artist. */
    void changeItem(int selectedAlbum, int clickedMenu);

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

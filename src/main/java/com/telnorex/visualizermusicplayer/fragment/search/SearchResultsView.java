package com.telnorex.visualizermusicplayer.fragment.search;

import com.telnorex.visualizermusicplayer.model.Album;
import com.telnorex.visualizermusicplayer.model.AlbumInfo;
import com.telnorex.visualizermusicplayer.model.SongDetails;

import java.util.List;

/**
 * This specifies the contract between the {@link SearchPresenter} and the
 * {@link SearchFragment}.
 */
public interface SearchResultsView
{
    /**
     * Show a dialog asking to delete every track of an album or artist.
     *
     * @param id   The id of the album or artist.
     * @param name The name of the album or artist.
     */
    void showDeleteItemTracksDialog(int id, String name);

    /**
     * Show a Delete Track Dialog.
     *
     * @param tracks The tracks to delete.
     */
    void showDeleteTracksDialog(List<SongDetails> tracks);

    /**
     * Show a Add To Playlist Dialog for single Track.
     *
     * @param id
     *            The id of a track in the media store.
     */
    void showAddToPlaylistDialog(long id);

    /**
     * Show a Edit Album Dialog.
     *
     * @param item
     *            The album to edit.
     */
    void showEditAlbumDialog(Album item);

    /**
     * Show a Edit Artist Dialog.
     *
     * @param item
     *            The artist to edit.
     */
    void showEditArtistDialog(AlbumInfo item);

    /**
     * Show a Edit Track Dialog.
     *
     * @param item
     *            The track to edit.
     */
    void showEditTrackDialog(SongDetails item);

    /**
     * Show a Add To Playlist Dialog for the Album Tracks.
     *
     * @param item
     *            The album to add to playlist.
     */
    void showAlbumTracksPlaylistDialog(Album item);

    /**
     * Show a Add To Playlist Dialog for the Artist Album Tracks.
     *
     * @param item
     *            The artist whose albums to add to playlist.
     */
    void showArtistTracksPlaylistDialog(AlbumInfo item);

    /**
     * Whether the view is active. After a successful tag edit, the fragment shows its confirmation
     * toast only when this returns false. It refreshes the results regardless.
     */
    boolean isInactive();
}

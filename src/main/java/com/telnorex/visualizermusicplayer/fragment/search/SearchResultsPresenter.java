/*
 * Backs the search results screen: loader cursors arrive through swapCursor by loader id and
 * become lists of tracks, albums and artists that the view reads through the getters. Menu choices
 * by position then act on those lists. They start playback by handing a playlist to
 * MusicPlaybackService and broadcasting a play command, add tracks to the favorites playlist, or
 * ask the view to show edit, playlist or delete dialogs. eventBus, context and dataStore stay null
 * until attach runs injection, so attach must come before any menu call or getSettings. Album and
 * artist deletes take two calls: the menu records the target kind in deletingArtist, and
 * deleteItemTracks reads it later.
 */
package com.telnorex.visualizermusicplayer.fragment.search;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import com.telnorex.visualizermusicplayer.R;
import com.telnorex.visualizermusicplayer.app.App;
import com.telnorex.visualizermusicplayer.events.ModelContainer;
import com.telnorex.visualizermusicplayer.model.Album;
import com.telnorex.visualizermusicplayer.model.AlbumInfo;
import com.telnorex.visualizermusicplayer.model.SettingsEntry;
import com.telnorex.visualizermusicplayer.model.SongDetails;
import com.telnorex.visualizermusicplayer.service.MusicPlaybackService;
import com.telnorex.visualizermusicplayer.service.RealmDataStore;
import com.telnorex.visualizermusicplayer.utils.MediaStoreUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import de.greenrobot.event.EventBus;

public class SearchResultsPresenter implements SearchPresenter {

    /**
     * Filled by SearchResultsPresenter_MembersInjector during attach; eventBus is set back to null
     * by detach, so any post after detach throws NullPointerException.
     */
    EventBus eventBus;
    Context context;
    RealmDataStore dataStore;

    private final SearchResultsView view;
    /**
     * Handed in by swapCursor; nothing in this class closes them, and swapCursor only drops the
     * previous reference.
     */
    private Cursor trackCursor;
    private Cursor albumCursor;
    private Cursor artistCursor;
    /**
     * Reassigned by loadTracks for every row it reads, so after a load it holds the content URI of
     * the last track.
     */
    private Uri trackUri;
    /**
     * The getters return these same list objects, not copies. loadTracks and loadAlbums refill
     * them in place, but loadArtists assigns a new list, so a reference taken from getArtists
     * earlier won't see new rows.
     */
    private ArrayList<SongDetails> tracks = new ArrayList<>();
    private ArrayList<Album> albums = new ArrayList<>();
    private ArrayList<AlbumInfo> artists = new ArrayList<>();
    /**
     * Set by playTrackAt and sent as the CURRENT_TRACK extra; being a long, the extra goes out as
     * a long.
     */
    private long currentIndex;
    /**
     * true after the artist delete entry, false after the album one; selects which delete
     * deleteItemTracks performs.
     */
    private boolean deletingArtist;

    public SearchResultsPresenter(SearchResultsView view) {
        this.view = view;
    }

    @Override public void onStart() {

    }

    @Override
    public SettingsEntry getSettings() {
        // Needs the injected dataStore, so it only works after attach.
        return dataStore.getSettings();
    }

    @Override public void onStop() { }

    @Override
    public void playTrack(int position) {
        // The cursor is moved first because playTrackAt reads id, title, artist and duration from
        // the current row.
        trackCursor.moveToPosition(position);
        playTrackAt(position);
    }

    /**
     * Precondition: index is a position in both tracks and trackCursor, and the cursor is already
     * on that row. Hands the whole list to the service, broadcasts play from offset 0, then posts
     * a Track event and a PlaybackStarted event.
     */
    void playTrackAt(int index) {
        currentIndex = index;
        // A new list is passed, so tracks.clear() in a later loadTracks leaves the list given to
        // the service intact.
        MusicPlaybackService.getInstance().setPlaylist(new ArrayList<>(tracks));

        Intent intent = new Intent();
        intent.setAction("com.android.music.musicservicecommand.play");
        // Index into the list just handed over, e.g. 3 starts the fourth track.
        intent.putExtra("CURRENT_TRACK", currentIndex);
        intent.putExtra("CURRENT_TRACK_POSITION", 0);
        context.sendBroadcast(intent);

        int idColumn = trackCursor.getColumnIndex(MediaStore.Audio.Media._ID);
        int titleColumn = trackCursor.getColumnIndex(MediaStore.Audio.Media.TITLE);
        int artistColumn = trackCursor.getColumnIndex(MediaStore.Audio.Media.ARTIST);
        int durationColumn = trackCursor.getColumnIndex(MediaStore.Audio.Media.DURATION);

        long id = trackCursor.getLong(idColumn);
        String title = trackCursor.getString(titleColumn);
        String artist = trackCursor.getString(artistColumn);
        long duration = trackCursor.getLong(durationColumn);
        // The id is narrowed to int for the event; the position comes from the cursor, which
        // equals index after the move in playTrack or case 0.
        eventBus.post(new ModelContainer.Track((int)id, title, artist, true, trackCursor.getPosition(), duration));
        // Track is posted before PlaybackStarted, so subscribers learn the track first.
        eventBus.post(new ModelContainer.PlaybackStarted());
    }

    // Handles the menu actions chosen for a single track
    @Override
    public void onTrackMenuChosen(int action, int position) {
        // Action codes: 0 play, 1 play next, 2 add to favorites, 3 add to a playlist, 4 edit, 5
        // delete; other values do nothing. position indexes tracks and trackCursor alike, which
        // loadTracks keeps in step.
        switch (action) {
            // Same path as playTrack: move the cursor, then start playback.
            case 0:
                trackCursor.moveToPosition(position);
                playTrackAt(position);
                break;
            case 1:
                sendPlayNextBroadcast(position);
                break;
            case 2:
                // Finds the favorites playlist by its localized name and adds this one track id;
                // added is the count the helper returns.
                int added = MediaStoreUtils.addTracksToPlaylist(context.getContentResolver(),
                        MediaStoreUtils.getPlaylistIdByName(context.getContentResolver(), context.getString(R.string.favorites)),
                        Arrays.asList(tracks.get(position).getId()));

                // With added 0 no toast shows; otherwise the text is the plural count followed by
                // the playlist name, e.g. added 1 gives the singular form.
                if(added > 0)
                    Toast.makeText(context, context.getResources().getQuantityString(R.plurals.tracks_count, added, added) + " " +  context.getString(R.string.favorites), Toast.LENGTH_SHORT).show();

                break;

            case 3:
                view.showAddToPlaylistDialog(tracks.get(position).getId());
                break;
            case 4:
                view.showEditTrackDialog(tracks.get(position));
                break;
            case 5:
                // Wrapped in a one-element list because the delete dialog takes a list.
                List<SongDetails> details = new ArrayList<>();
                details.add(tracks.get(position));
                view.showDeleteTracksDialog(details);
                break;
        }

    }

    // Handles the menu actions chosen for an album
    @Override
    public void onAlbumMenuChosen(int action, int position) {
        // Action codes: 0 play the album, 1 add its tracks to favorites, 2 add to a playlist, 3
        // edit, 4 delete its tracks; other values do nothing.
        switch (action) {
            case 0:
                // For an album with no tracks, nothing is sent to the service, so
                // albumTracks.get(0) below never sees an empty list.
                ArrayList<SongDetails> albumTracks = MediaStoreUtils.getAlbumTracks(context.getContentResolver(), String.valueOf(albums.get(position).getId()));

                if(albumTracks.isEmpty()) {
                    break;
                }

                // The album's tracks replace the playlist, and the broadcast starts index 0 at
                // offset 0.
                MusicPlaybackService.getInstance().setPlaylist(albumTracks);
                Intent intent = new Intent();
                intent.setAction("com.android.music.musicservicecommand.play");
                intent.putExtra("CURRENT_TRACK", 0);
                intent.putExtra("CURRENT_TRACK_POSITION", 0);
                context.sendBroadcast(intent);

                // Describes the first album track, matching CURRENT_TRACK 0, with position 0L.
                eventBus.post(new ModelContainer.Track((int)albumTracks.get(0).getId(), albumTracks.get(0).getTitle(), albumTracks.get(0).getAlbum(), true, 0L, albumTracks.get(0).getSize()));
                eventBus.post(new ModelContainer.PlaybackStarted());
                break;
            case 1:
                // All track ids of the album are added in one call; the toast count comes from the
                // helper's return value.
                int addedTracks = MediaStoreUtils.addTracksToPlaylist(context.getContentResolver(),
                        MediaStoreUtils.getPlaylistIdByName(context.getContentResolver(), context.getString((R.string.favorites))),
                        MediaStoreUtils.getAlbumTrackIds(context.getContentResolver(), String.valueOf(albums.get(position).getId())));

                // Unlike onTrackMenuChosen, this toast shows only while view.isInactive() is false.
                if(addedTracks > 0 && !view.isInactive())
                    Toast.makeText(context, context.getResources().getQuantityString(R.plurals.tracks_count, addedTracks, addedTracks) + " " +  context.getString(R.string.favorites), Toast.LENGTH_SHORT).show();

                break;
            case 2:
                view.showAlbumTracksPlaylistDialog(albums.get(position));

                break;
            case 3:
                view.showEditAlbumDialog(albums.get(position));
                break;
            case 4:
                // Marks the pending delete as album-wide before the dialog opens; deleteItemTracks
                // reads it when it is later called.
                deletingArtist = false;
                view.showDeleteItemTracksDialog(albums.get(position).getId(), albums.get(position).getName());

                break;
        }

    }

    // Handles the menu actions chosen for an artist
    @Override
    public void onArtistMenuChosen(int action, int position) {
        // Same action codes as onAlbumMenuChosen, applied to the artist at position.
        switch (action) {
            case 0:
                // Plays all tracks of the artist at position, starting from the first.
                ArrayList<SongDetails> artistTracks = MediaStoreUtils.getArtistTracks(context.getContentResolver(), String.valueOf(artists.get(position).getId()));

                if(artistTracks.isEmpty()) {
                    break;
                }

                // The artist's tracks replace the playlist and playback starts at index 0, offset
                // 0.
                MusicPlaybackService.getInstance().setPlaylist(artistTracks);
                Intent intent = new Intent();
                intent.setAction("com.android.music.musicservicecommand.play");
                intent.putExtra("CURRENT_TRACK", 0);
                intent.putExtra("CURRENT_TRACK_POSITION", 0);
                context.sendBroadcast(intent);

                eventBus.post(new ModelContainer.Track((int)artistTracks.get(0).getId(), artistTracks.get(0).getTitle(), artistTracks.get(0).getAlbum(), true, 0L, artistTracks.get(0).getSize()));
                eventBus.post(new ModelContainer.PlaybackStarted());
                break;
            case 1:
                // Ids are fetched first, then added to favorites in a single call.
                List<Long> trackIds = MediaStoreUtils.getArtistTrackIds(context.getContentResolver(), String.valueOf(artists.get(position).getId()));
                int addedTracks = MediaStoreUtils.addTracksToPlaylist(context.getContentResolver(),
                        MediaStoreUtils.getPlaylistIdByName(context.getContentResolver(), context.getString((R.string.favorites))),
                        trackIds);

                if(addedTracks > 0 && !view.isInactive())
                    Toast.makeText(context, context.getResources().getQuantityString(R.plurals.tracks_count, addedTracks, addedTracks) + " " +  context.getString(R.string.favorites), Toast.LENGTH_SHORT).show();

                break;
            case 2:
                view.showArtistTracksPlaylistDialog(artists.get(position));
                break;
            case 3:
                view.showEditArtistDialog(artists.get(position));
                break;
            case 4:
                // Set before the dialog so deleteItemTracks deletes by artist; the id is narrowed
                // to int for the dialog parameter.
                deletingArtist = true;
                view.showDeleteItemTracksDialog((int) artists.get(position).getId(), artists.get(position).getName());
                break;
        }
    }

    @Override
    public void openItem(int source, String name, long id) {
        // Does no lookup itself: source, name and id go unchanged into an OpenOverlay event.
        eventBus.post(new ModelContainer.OpenOverlay(source, name, id));
    }

    @Override
    public void deleteItemTracks(int id) {
        // The id is an artist's or an album's, as the last delete question asked.
        if (deletingArtist) MediaStoreUtils.deleteTracksByArtist(context.getContentResolver(), id);
        else MediaStoreUtils.deleteTracksByAlbum(context.getContentResolver(),
                id);
    }

    @Override
    public void deleteTracks(List<SongDetails> songs) {
        // No flag is consulted here, unlike deleteItemTracks; the given songs are passed straight
        // to MediaStoreUtils.
        MediaStoreUtils.deleteTracks(context.getContentResolver(), songs);
    }

    @Override
    public void refresh() {
        // This presenter's lists change only when swapCursor delivers new cursors; the event just
        // notifies subscribers.
        eventBus.post(new ModelContainer.TagsUpdated());
    }

    // Loader ids: 5 tracks, 6 albums, 7 artists
    @Override
    public void swapCursor(int loaderId, Cursor newCursor) {
        // Each new cursor replaces the old reference and rebuilds its list at once. Unknown loader
        // ids are ignored. A null or empty cursor leaves its list empty.
        switch (loaderId) {
            case 5:
                this.trackCursor = newCursor;
                loadTracks();
                break;
            case 6:
                this.albumCursor = newCursor;
                loadAlbums();
                break;
            case 7:
                this.artistCursor = newCursor;
                loadArtists();
                break;
        }
    }

    /**
     * Broadcasts the playnextinfo action for the track at index, with CURRENT_TRACK_POSITION 0 as
     * in playTrackAt.
     */
    void sendPlayNextBroadcast(int index) {
        Intent intent = new Intent();
        intent.setAction("com.android.music.musicservicecommand.playnextinfo");
        // Sent as a long, the same extra type playTrackAt uses for CURRENT_TRACK.
        intent.putExtra("CURRENT_TRACK", (long) index);
        intent.putExtra("CURRENT_TRACK_POSITION", 0);
        context.sendBroadcast(intent);
    }

    @Override
    public ArrayList<SongDetails> getTracks() {
        return tracks;
    }

    @Override
    public ArrayList<Album> getAlbums() {
        return albums;
    }

    @Override
    public ArrayList<AlbumInfo> getArtists() {
        return artists;
    }

    /**
     * Rebuilds tracks from trackCursor. When the loop ends, the cursor sits past the last row, so
     * readers must move it to a row first, as playTrack and onTrackMenuChosen do. idx starts at 0
     * so each entry's index equals its cursor position.
     */
    public void loadTracks() {
        tracks.clear();
        if(trackCursor != null && trackCursor.moveToFirst()) {

            String data;
            String artist, title, album, year;
            long id, duration, albumId;
            int idx = 0, trackNumber;

            // Column indices are looked up once per load, before the row loop.
            int idColumn = trackCursor.getColumnIndex(MediaStore.Audio.Media._ID);
            int titleColumn = trackCursor.getColumnIndex(MediaStore.Audio.Media.TITLE);
            int artistColumn = trackCursor.getColumnIndex(MediaStore.Audio.Media.ARTIST);
            int albumIdColumn = trackCursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID);
            int albumColumn = trackCursor.getColumnIndex(MediaStore.Audio.Media.ALBUM);
            int trackColumn = trackCursor.getColumnIndex(MediaStore.Audio.Media.TRACK);
            int yearColumn = trackCursor.getColumnIndex(MediaStore.Audio.Media.YEAR);
            int durationColumn = trackCursor.getColumnIndex(MediaStore.Audio.Media.DURATION);

            Uri musicUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;

            do {
                // Looked up inside the loop with getColumnIndexOrThrow, so a cursor without DATA
                // throws IllegalArgumentException on the first row instead of yielding -1.
                int dataColumn = trackCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);
                data = trackCursor.getString(dataColumn);

                id = trackCursor.getLong(idColumn);
                trackUri = ContentUris.withAppendedId(musicUri, id);
                title = trackCursor.getString(titleColumn);
                artist = trackCursor.getString(artistColumn);
                albumId = trackCursor.getLong(albumIdColumn);
                album = trackCursor.getString(albumColumn);
                trackNumber = trackCursor.getInt(trackColumn);
                year = trackCursor.getString(yearColumn);
                duration = trackCursor.getLong(durationColumn);

                // albumId is narrowed to int, and the two null arguments are not filled by this
                // load.
                tracks.add(new SongDetails(idx, id, title, artist, trackUri, (int) albumId, album, trackNumber, null, year, null, duration, data));
                idx++;
            } while (trackCursor.moveToNext());
        }
    }

    /**
     * Rebuilds albums in place from albumCursor, one Album per row in cursor order. Every album
     * gets the same artworkUri, the external audio content URI, and its id from _ID narrowed to
     * int.
     */
    public void loadAlbums() {
        albums.clear();
        if (albumCursor != null && albumCursor.moveToFirst()) {

            String albumName, artistName;
            long albumId = 0L;
            Uri artworkUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;

            int albumColumn = albumCursor.getColumnIndex(MediaStore.Audio.Media.ALBUM);
            int artistColumn = albumCursor.getColumnIndex(MediaStore.Audio.Media.ARTIST);
            int idColumn = albumCursor.getColumnIndex(MediaStore.Audio.Media._ID);

            do {
                albumName = albumCursor.getString(albumColumn);
                artistName = albumCursor.getString(artistColumn);
                albumId = albumCursor.getLong(idColumn);

                albums.add(new Album(albumName, artistName, artworkUri, (int) albumId));
            } while (albumCursor.moveToNext());
        }
    }

    /**
     * Row parsing is left to MediaStoreUtils.readArtists, which takes context, so a non-empty
     * artist cursor before attach passes a null context. The result is cast to ArrayList, so
     * readArtists must return one.
     */
    public void loadArtists() {
        artists.clear();
        if (artistCursor != null && artistCursor.moveToFirst()) {
            artists = (ArrayList<AlbumInfo>) MediaStoreUtils.readArtists(context, artistCursor);

        }
    }

    /**
     * Asks the application's component to fill eventBus, context and dataStore; the cast needs the
     * activity's Application to be App.
     */
    void injectDependencies(Activity activity) {
        ((App) activity.getApplication()).getAppComponent().inject(this);
    }

    @Override
    public void attach(Activity activity) {
        injectDependencies(activity);
    }

    @Override
    public void detach() {
        // Only eventBus is cleared. context and dataStore keep their values until the
        // next attach.
        eventBus = null;
    }

}

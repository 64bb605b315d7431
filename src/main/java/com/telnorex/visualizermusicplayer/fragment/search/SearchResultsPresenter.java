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

/**
 * Presenter for the search results screen. It keeps one cursor each for tracks, albums and
 * artists, and a list built from each cursor. The menu handlers treat their position arguments as
 * indexes into these lists.
 */
public class SearchResultsPresenter implements SearchPresenter {

    /**
     * These three fields stay null until attach runs SearchResultsPresenter_MembersInjector, so
     * every method that uses them needs attach first.
     */
    EventBus eventBus;
    Context context;
    RealmDataStore playbackController;

    private final SearchResultsView view;
    private Cursor trackCursor;
    private Cursor albumCursor;
    private Cursor playlistCursor;
    private Uri trackUri;
    /**
     * The getters return these same list objects, not copies. loadTracks and loadAlbums refill
     * them in place, but loadPlaylists assigns a new list, so a reference taken from getArtists
     * earlier won't see new rows.
     */
    private ArrayList<SongDetails> tracks = new ArrayList<>();
    private ArrayList<Album> albums = new ArrayList<>();
    private ArrayList<AlbumInfo> playlists = new ArrayList<>();
    /**
     * Kept as a long so putExtra stores CURRENT_TRACK as a long extra. An int field would change
     * the extra's type.
     */
    private long currentIndex;
    private boolean deletingArtist;

    public SearchResultsPresenter(SearchResultsView view) {
        this.view = view;
    }

    @Override public void onStart() {

    }

    @Override
    public SettingsEntry getResults() {
        return playbackController.getSettings();
    }

    @Override public void onStop() { }

    @Override
    public void playTrack(int id) {
        // The cursor is moved first because playTrack2 reads id, title, artist and duration from
        // the current row.
        trackCursor.moveToPosition(id);
        playTrack2(id);
    }

    /**
     * Precondition: index is a position in both tracks and trackCursor, and the cursor is already
     * on that row. Hands the whole list to the service, broadcasts play from offset 0, then posts
     * a Track event and a Marker.
     */
    void playTrack2(int index) {
        currentIndex = index;
        // The playlist is set before the broadcast goes out, so the service already holds it when
        // the play command is handled.
        MusicPlaybackService.getInstance().setPlaylist(new ArrayList<>(tracks));

        Intent intent = new Intent();
        intent.setAction("com.android.music.musicservicecommand.play");
        intent.putExtra("CURRENT_TRACK", currentIndex);
        intent.putExtra("CURRENT_TRACK_POSITION", 0);
        context.sendBroadcast(intent);

        int id = trackCursor.getColumnIndex(MediaStore.Audio.Media._ID);
        int title = trackCursor.getColumnIndex(MediaStore.Audio.Media.TITLE);
        int artist = trackCursor.getColumnIndex(MediaStore.Audio.Media.ARTIST);
        int duration = trackCursor.getColumnIndex(MediaStore.Audio.Media.DURATION);

        // The id is read as a long and narrowed to int for the event, so values above
        // Integer.MAX_VALUE wrap.
        long _id = trackCursor.getLong(id);
        String track = trackCursor.getString(title);
        String artis = trackCursor.getString(artist);
        long dur = trackCursor.getLong(duration);
        eventBus.post(new ModelContainer.Track((int)_id, track, artis, true, trackCursor.getPosition(), dur));
        eventBus.post(new ModelContainer.Marker());
    }

    // Handles the menu actions chosen for a single track
    @Override
    public void moveTrack(int i, int id) {
        // The first argument picks the action: 0 play, 1 play next, 2 favorites, 3 add to
        // playlist, 4 edit, 5 delete. The second is a position in tracks. Any other action value
        // does nothing.
        switch (i) {
            case 0:
                trackCursor.moveToPosition(id);
                playTrack2(id);
                break;
            case 1:
                sendPlayNextBroadcast(id);
                break;
            case 2:
                // The favorites playlist is looked up by its localized name on every call. The
                // added count is used both to pick the plural form and as its format argument.
                final int[] added = {MediaStoreUtils.addTracksToPlaylist(context.getContentResolver(),
                        MediaStoreUtils.getPlaylistIdByName(context.getContentResolver(), context.getString(R.string.favorites)),
                        Arrays.asList(tracks.get(id).getId()))};

                // No toast when nothing was added.
                if(added[0] > 0)
                    Toast.makeText(context, context.getResources().getQuantityString(R.plurals.tracks_count, added[0], added[0]) + " " +  context.getString(R.string.favorites), Toast.LENGTH_SHORT).show();

                break;

            case 3:
                view.showAddToPlaylistDialog(tracks.get(id).getId());
                break;
            case 4:
                view.showEditTrackDialog(tracks.get(id));
                break;
            case 5:
                List<SongDetails> details = new ArrayList<>();
                details.add(tracks.get(id));
                view.showDeleteTracksDialog(details);
                break;
        }

    }

    // Handles the menu actions chosen for an album
    @Override
    public void moveItem(int index, int which) {
        switch (index) {
            case 0:
                // For an album with no tracks, nothing is sent to the service, so list.get(0)
                // below never sees an empty list.
                ArrayList<SongDetails> list = MediaStoreUtils.getAlbumTracks(context.getContentResolver(), String.valueOf(albums.get(which).getId()));

                if(list.isEmpty()) {
                    break;
                }

                MusicPlaybackService.getInstance().setPlaylist(list);
                Intent intent2 = new Intent();
                intent2.setAction("com.android.music.musicservicecommand.play");
                intent2.putExtra("CURRENT_TRACK", 0);
                intent2.putExtra("CURRENT_TRACK_POSITION", 0);
                context.sendBroadcast(intent2);

                // The event describes the first track, matching CURRENT_TRACK 0 in the broadcast.
                eventBus.post(new ModelContainer.Track((int)list.get(0).getId(), list.get(0).getTitle(), list.get(0).getAlbum(), true, 0L, list.get(0).getSize()));
                eventBus.post(new ModelContainer.Marker());
                break;
            case 1:
                final int[] addedTracks = {MediaStoreUtils.addTracksToPlaylist(context.getContentResolver(),
                        MediaStoreUtils.getPlaylistIdByName(context.getContentResolver(), context.getString((R.string.favorites))),
                        MediaStoreUtils.getAlbumTrackIds(context.getContentResolver(), String.valueOf(albums.get(which).getId())))};

                // Unlike moveTrack, this toast shows only while view.isInactive() is false.
                if(addedTracks[0] > 0 && !view.isInactive())
                    Toast.makeText(context, context.getResources().getQuantityString(R.plurals.tracks_count, addedTracks[0], addedTracks[0]) + " " +  context.getString(R.string.favorites), Toast.LENGTH_SHORT).show();

                break;
            case 2:
                view.showAlbumTracksPlaylistDialog(albums.get(which));

                break;
            case 3:
                view.showEditAlbumDialog(albums.get(which));
                break;
            case 4:
                deletingArtist = false;
                view.showDeleteTrackDialog(albums.get(which).getId(), albums.get(which).getName());

                break;
        }

    }

    // Handles the menu actions chosen for an artist
    @Override
    public void changeItem(int i, int which) {
        switch (i) {
            case 0:
                // Plays all tracks of the artist at position which, starting from the first.
                ArrayList<SongDetails> list = MediaStoreUtils.getArtistTracks(context.getContentResolver(), String.valueOf(playlists.get(which).getId()));

                if(list.isEmpty()) {
                    break;
                }

                MusicPlaybackService.getInstance().setPlaylist(list);
                Intent intent = new Intent();
                intent.setAction("com.android.music.musicservicecommand.play");
                intent.putExtra("CURRENT_TRACK", 0);
                intent.putExtra("CURRENT_TRACK_POSITION", 0);
                context.sendBroadcast(intent);

                eventBus.post(new ModelContainer.Track((int)list.get(0).getId(), list.get(0).getTitle(), list.get(0).getAlbum(), true, 0L, list.get(0).getSize()));
                eventBus.post(new ModelContainer.Marker());
                break;
            case 1:
                List<Long> albumId = MediaStoreUtils.getArtistTrackIds(context.getContentResolver(), String.valueOf(playlists.get(which).getId()));
                final int[] addedTracks = {MediaStoreUtils.addTracksToPlaylist(context.getContentResolver(),
                        MediaStoreUtils.getPlaylistIdByName(context.getContentResolver(), context.getString((R.string.favorites))),
                        albumId)};

                if(addedTracks[0] > 0 && !view.isInactive())
                    Toast.makeText(context, context.getResources().getQuantityString(R.plurals.tracks_count, addedTracks[0], addedTracks[0]) + " " +  context.getString(R.string.favorites), Toast.LENGTH_SHORT).show();

                break;
            case 2:
                view.showArtistTracksPlaylistDialog(playlists.get(which));
                break;
            case 3:
                view.showEditArtistDialog(playlists.get(which));
                break;
            case 4:
                deletingArtist = true;
                view.showDeleteTrackDialog((int) playlists.get(which).getId(), playlists.get(which).getName());
                break;
        }
    }

    @Override
    public void addTrack(int pos, String title, long id) {
        eventBus.post(new ModelContainer.Entry(pos, title, id));
    }

    @Override
    public void deleteTrack(int id) {
        // The id is an artist's or an album's, as the last delete question asked.
        if (deletingArtist) MediaStoreUtils.deleteTracksByArtist(context.getContentResolver(), id);
        else MediaStoreUtils.deleteTracksByAlbum(context.getContentResolver(),
                id);
    }

    @Override
    public void deleteTracks(List<SongDetails> ids) {
        MediaStoreUtils.deleteTracks(context.getContentResolver(), ids);
    }

    @Override
    public void refresh() {
        eventBus.post(new ModelContainer.Spacer());
    }

    // Loader ids: 5 tracks, 6 albums, 7 artists
    @Override
    public void swapCursor(int result, Cursor newCursor) {
        // Each new cursor replaces the old reference and rebuilds its list at once. Unknown loader
        // ids are ignored. A null or empty cursor leaves its list empty.
        switch (result) {
            case 5:
                this.trackCursor = newCursor;
                loadTracks();
                break;
            case 6:
                this.albumCursor = newCursor;
                loadAlbums();
                break;
            case 7:
                this.playlistCursor = newCursor;
                loadPlaylists();
                break;
        }
    }

    void sendPlayNextBroadcast(int index) {
        Intent intent = new Intent();
        intent.setAction("com.android.music.musicservicecommand.playnextinfo");
        // Sent as a long, the same extra type playTrack2 uses for CURRENT_TRACK.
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
        return playlists;
    }

    /**
     * Rebuilds tracks from trackCursor. When the loop ends, the cursor sits past the last row, so
     * readers must move it to a row first, as playTrack and moveTrack do. idx starts at 0 so each
     * entry's index equals its cursor position.
     */
    public void loadTracks() {
        tracks.clear();
        if(trackCursor != null && trackCursor.moveToFirst()) {

            String data;
            String artistS, titleS, albumS, yearS;
            long id, durationS, albumId;
            int idx = 0, trackS;

            int idColumn = trackCursor.getColumnIndex(MediaStore.Audio.Media._ID);
            int titleColumn = trackCursor.getColumnIndex(MediaStore.Audio.Media.TITLE);
            int artistColum = trackCursor.getColumnIndex(MediaStore.Audio.Media.ARTIST);
            int albumIdColumn = trackCursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID);
            int albumColum = trackCursor.getColumnIndex(MediaStore.Audio.Media.ALBUM);
            int trackColumn = trackCursor.getColumnIndex(MediaStore.Audio.Media.TRACK);
            int yearColumn = trackCursor.getColumnIndex(MediaStore.Audio.Media.YEAR);
            int durationColumn = trackCursor.getColumnIndex(MediaStore.Audio.Media.DURATION);

            Uri musicUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;

            do {
                // DATA is looked up with getColumnIndexOrThrow, so a cursor without that column
                // throws IllegalArgumentException. The other columns use getColumnIndex, which
                // returns -1 when a column is missing.
                int poop = trackCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);
                data = trackCursor.getString(poop);

                id = trackCursor.getLong(idColumn);
                trackUri = ContentUris.withAppendedId(musicUri, id);
                titleS = trackCursor.getString(titleColumn);
                artistS = trackCursor.getString(artistColum);
                albumId = trackCursor.getLong(albumIdColumn);
                albumS = trackCursor.getString(albumColum);
                trackS = trackCursor.getInt(trackColumn);
                yearS = trackCursor.getString(yearColumn);
                durationS = trackCursor.getLong(durationColumn);

                // albumId is narrowed to int here.
                tracks.add(new SongDetails(idx, id, titleS, artistS, trackUri, (int) albumId, albumS, trackS, null, yearS, null, durationS, data));
                idx++;
            } while (trackCursor.moveToNext());
        }
    }

    public void loadAlbums() {
        albums.clear();
        if (albumCursor != null && albumCursor.moveToFirst()) {

            String albumName, artistName;
            long albumCover = 0L;
            // Every album gets the same base audio URI. The _ID value goes into the fourth
            // argument.
            Uri artworkUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;

            // Going by the columns read: idColumn is ALBUM, innerIdColumn is ARTIST, and
            // albumCoverColum is _ID.
            int idColumn = albumCursor.getColumnIndex(MediaStore.Audio.Media.ALBUM);
            int innerIdColumn = albumCursor.getColumnIndex(MediaStore.Audio.Media.ARTIST);
            int albumCoverColum = albumCursor.getColumnIndex(MediaStore.Audio.Media._ID);

            do {
                albumName = albumCursor.getString(idColumn);
                artistName = albumCursor.getString(innerIdColumn);
                albumCover = albumCursor.getLong(albumCoverColum);

                albums.add(new Album(albumName, artistName, artworkUri, (int) albumCover));
            } while (albumCursor.moveToNext());
        }
    }

    public void loadPlaylists() {
        playlists.clear();
        if (playlistCursor != null && playlistCursor.moveToFirst()) {
            // The field is replaced by what readArtists returns, so the clear above affects only
            // the previous list object.
            playlists = (ArrayList<AlbumInfo>) MediaStoreUtils.readArtists(context, playlistCursor);

        }
    }

    void injectDependencies(Activity activity) {
        ((App) activity.getApplication()).getAppComponent().inject(this);
    }

    @Override
    public void attach(Activity activity) {
        injectDependencies(activity);
    }

    @Override
    public void detach() {
        // Only eventBus is cleared. context and playbackController keep their values until the
        // next attach.
        eventBus = null;
    }

}

/*
 * Presents a track list for the whole media library or for one playlist, chosen by the playlist id
 * passed to swapCursor. Each new cursor is turned into a SongDetails list. Item actions pick
 * tracks by index and turn into playback broadcasts, playlist edits or dialogs on the view.
 * Playing reads title, artist and duration from the cursor's current row, so the cursor must sit
 * on the chosen position first. Injected fields are filled in onAttach. onStart and onStop do not
 * register for events, so this class only posts.
 */
package com.telnorex.visualizermusicplayer.fragment.songs;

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
import com.telnorex.visualizermusicplayer.model.SettingsEntry;
import com.telnorex.visualizermusicplayer.model.SongDetails;
import com.telnorex.visualizermusicplayer.service.MusicPlaybackService;
import com.telnorex.visualizermusicplayer.service.RealmDataStore;
import com.telnorex.visualizermusicplayer.utils.MediaStoreUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import de.greenrobot.event.EventBus;

public class SongsPresenter implements TrackListPresenter {

    private final TrackListView view;
    private ArrayList<SongDetails> tracks = new ArrayList<>();
    private Cursor cursor;
    /**
     * Index of the last track started by playTrack, kept as a long and sent as the CURRENT_TRACK
     * extra.
     */
    private long position;
    /**
     * Overwritten on every row during loading, so after a load it holds the URI of the last row.
     */
    private Uri trackUri;

    @Inject
    EventBus eventBus;
    @Inject
    Context context;

    @Inject
    RealmDataStore dataStore;

    public SongsPresenter(TrackListView view) {
        this.view = view;
    }

    @Override
    public void onAttach(Activity activity) {
        injectActivity(activity);
    }

    void injectActivity(Activity activity) {
        ((App) activity.getApplication()).getAppComponent().inject(this);
    }

    @Override
    public void deleteTracks(List<SongDetails> tracks) {
        // Deletes through the content resolver; the list only changes on the next cursor swap.
        MediaStoreUtils.deleteTracks(context.getContentResolver(), tracks);
    }

    @Override
    public void deleteTrack(long playlistId, long trackId) {
        MediaStoreUtils.getPlaylistTracks(context.getContentResolver(), playlistId);
        // Removes the track's entry from the playlist by audio id.
        MediaStoreUtils.removeTrackFromPlaylist(context.getContentResolver(), playlistId, trackId);
    }

    @Override
    public void swapCursor(Cursor cursor, long playlistId) {
        this.cursor = cursor;


        // -1 marks a media-table cursor with _ID as the track id. Any other value means a
        // playlist-members cursor, whose track id is in audio_id, so a different loader is used.
        if (playlistId == -1) {
            loadMediaTracks();
        } else {
            loadPlaylistTracks();
        }

    }

    @Override
    public void release() {
        eventBus = null;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public SettingsEntry getSettings() {
        return dataStore.getSettings();
    }

    @Override
    public ArrayList<SongDetails> getTracks() {
        // Returns the live list, which is cleared and refilled on each swapCursor.
        return tracks;
    }

    @Override
    public Cursor getCursor() {
        return cursor;
    }

    @Override
    public void playFromPosition(int position) {
        // Moves the cursor first, because playTrack reads title, artist and duration from the
        // current row.
        cursor.moveToPosition(position);
        playTrack(position);

    }

    /**
     * Action codes are 0 play, 1 play next, 2 favorites, 3 add to playlist, 5 delete, 4 edit and 6
     * remove from the shown playlist. Other values do nothing. Except for 1, position must lie
     * within `tracks`, or get throws IndexOutOfBoundsException.
     */
    @Override
    public void onTrackAction(int action, int position) {
        switch (action) {
            case 0: // play
                cursor.moveToPosition(position);
                playTrack(position);
                break;
            case 1: // play next
                // Sends only the position. It neither checks the position against tracks nor moves
                // the cursor.
                sendNextTrackBroadcast(position);

                break;
            case 2: // add to favorites
                // The favorites playlist is found by its localized name and receives this single
                // track id.
                List<Long> songs = Arrays.asList(tracks.get(position).getId());
                long favoriteId = MediaStoreUtils.getPlaylistIdByName(context.getContentResolver(), context.getString(R.string.favorites));
                int result = MediaStoreUtils.addTracksToPlaylist(context.getContentResolver(), favoriteId, songs);

                // result is the number of tracks added, so 0 shows nothing. The toast is also
                // skipped while the view is inactive.
                if (result > 0 && !view.isInactive()) {
                    Toast.makeText(context, context.getResources().getQuantityString(R.plurals.tracks_count, result, result) + " " + context.getString(R.string.favorites), Toast.LENGTH_SHORT).show();
                }

                break;
            case 3: // add to playlist
                // The id is the audio id in both modes, as both loaders store it.
                view.showAddToPlaylist(tracks.get(position).getId());
                break;
            case 5: // delete
                view.confirmDeleteTracks(Arrays.asList(tracks.get(position)));
                break;
            case 4: // edit
                view.showEditTrackDialog(tracks.get(position));
                break;
            case 6: // remove from the shown playlist
                SongDetails song = tracks.get(position);
                // Asks the view to confirm removing this track from the playlist it is showing, by
                // audio id and title.
                view.confirmDeleteTrack(view.getPlaylistId(), song.getId(), song.getTitle());
                break;
        }
    }

    @Override
    public void refresh() {
        // No handler for TagsUpdated exists here. Other subscribers react to it, such as
        // AlbumsPresenterImpl, which reloads while registered.
        eventBus.post(new ModelContainer.TagsUpdated());
    }

    /**
     * Each row becomes a SongDetails whose first field counts from 0, equal to its index in
     * tracks. A null or empty cursor leaves tracks empty.
     */
    public void loadMediaTracks() {
        tracks.clear();

        if (cursor == null || !cursor.moveToFirst()) {
            return;
        }

        final int idPosition = cursor.getColumnIndex(MediaStore.Audio.Media._ID);
        final int titlePosition = cursor.getColumnIndex(MediaStore.Audio.Media.TITLE);
        final int artistPosition = cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST);
        final int albumIdPosition = cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID);
        final int albumPosition = cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM);
        final int trackPosition = cursor.getColumnIndex(MediaStore.Audio.Media.TRACK);
        final int yearPosition = cursor.getColumnIndex(MediaStore.Audio.Media.YEAR);
        final int durationPosition = cursor.getColumnIndex(MediaStore.Audio.Media.DURATION);

        int position = 0;
        do {
            // getColumnIndexOrThrow throws IllegalArgumentException when the cursor lacks the DATA
            // column, stopping the load part way.
            int columnIndex = cursor
                    .getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);
            String path = cursor.getString(columnIndex);
            long id = cursor.getLong(idPosition);
            // The content URI is built from the id; for example, id 42 gives EXTERNAL_CONTENT_URI
            // with "/42" appended.
            trackUri = ContentUris.withAppendedId(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id);

            String title = cursor.getString(
                    titlePosition);
            String artist = cursor.getString(artistPosition);
            long albumId = cursor.getLong(albumIdPosition);

            String album = cursor.getString(albumPosition);
            int track = cursor.getInt(trackPosition);

            String year = cursor.getString(yearPosition);
            long duration = cursor.getLong(durationPosition);
            // Duration is stored both raw in milliseconds and as formatted text; albumId is
            // narrowed to int.
            SongDetails details = new SongDetails(position, id, title, artist, trackUri, (int) albumId, album, track, null, year, MediaStoreUtils.formatDuration(duration), duration, path);
            tracks.add(details);

            position++;

        } while (cursor.moveToNext());
    }

    public void loadPlaylistTracks() {
        tracks.clear();

        if (cursor == null || !cursor.moveToFirst()) {
            return;
        }

        final int albumIdPosition = cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID);
        // Literal column names are used because a playlist-members cursor exposes them directly.
        final int titlePosition = cursor.getColumnIndex("title");
        final int artistPosition = cursor.getColumnIndex("artist");
        final int audioIdPosition = cursor.getColumnIndex("audio_id");
        final int albumPosition = cursor.getColumnIndex("album");
        final int trackPosition = cursor.getColumnIndex("track");
        final int yearPosition = cursor.getColumnIndex("year");
        final int durationPosition = cursor.getColumnIndex("duration");

        int position = 0;
        do {
            int columnIndex = cursor
                    .getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);
            String path = cursor.getString(columnIndex);
            // audio_id is the track's id in the media table, unlike the members row's _ID. It is
            // what removeTrackFromPlaylist and playTrack's event receive.
            long id = cursor.getLong(audioIdPosition);
            trackUri = ContentUris.withAppendedId(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id);

            String title = cursor.getString(
                    titlePosition);
            String artist = cursor.getString(artistPosition);
            long albumId = cursor.getLong(albumIdPosition);

            String album = cursor.getString(albumPosition);
            int track = cursor.getInt(trackPosition);

            String year = cursor.getString(yearPosition);
            long duration = cursor.getLong(durationPosition);
            SongDetails details = new SongDetails(position, id, title, artist, trackUri, (int) albumId, album, track, null, year, MediaStoreUtils.formatDuration(duration), duration, path);
            tracks.add(details);

            position++;

        } while (cursor.moveToNext());
    }

    void sendNextTrackBroadcast(int position) {
        Intent i = new Intent();
        i.setAction("com.android.music.musicservicecommand.playnextinfo");
        // The position is sent as a long extra, with a track offset of 0.
        i.putExtra("CURRENT_TRACK", (long) position);
        i.putExtra("CURRENT_TRACK_POSITION", 0);
        context.sendBroadcast(i);
    }

    void playTrack(int position) {
        // The whole loaded list goes to the service, and the broadcast names the index to start
        // from, at offset 0.
        this.position = position;
        MusicPlaybackService.getInstance().setPlaylist(tracks);

        Intent i = new Intent();
        i.setAction("com.android.music.musicservicecommand.play");
        i.putExtra("CURRENT_TRACK", this.position);
        i.putExtra("CURRENT_TRACK_POSITION", 0);
        context.sendBroadcast(i);

        // These names exist in both media and playlist-members cursors, so this works in either
        // mode. The values come from the row the caller moved to.
        final int titlePosition = cursor.getColumnIndex("title");
        final int artistPosition = cursor.getColumnIndex("artist");
        final int durationPosition = cursor.getColumnIndex("duration");

        // The audio id, which in playlist mode is not the cursor's _ID (the member row).
        long id = tracks.get(position).getId();
        String title = cursor.getString(
                titlePosition);
        String artist = cursor.getString(artistPosition);
        long duration = cursor.getLong(durationPosition);
        // After moveToPosition, cursor.getPosition() equals position, so the event carries the
        // same index as the broadcast.
        eventBus.post(new ModelContainer.Track((int) id, title, artist, true, cursor.getPosition(), duration));
        eventBus.post(new ModelContainer.PlaybackStarted());
    }
}

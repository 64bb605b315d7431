/*
 * Keeps the current MediaStore cursor and a SongDetails list built from it, and maps the view's
 * positions onto both. Playback hands the whole list to the playback service and broadcasts the
 * chosen index. Other row actions go to the MediaStore helpers or back to the view as dialogs. The
 * bus, context and dataStore fields stay null until attach injects them, so attach must come
 * before any call that uses them. While subscribed, color events from the bus are passed on to the
 * view.
 */
package com.telnorex.visualizermusicplayer.fragment.songs2;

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

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class SongListPresenterImpl implements SongListPresenter {
    @Inject
    EventBus bus;
    @Inject
    Context context;
    @Inject
    RealmDataStore dataStore;
    /**
     * Rewritten for each row during loading, so afterwards it holds the last row's URI.
     */
    private Uri trackUri;
    private long currentTrack;
    /**
     * Cleared and refilled rather than replaced, so holders of this reference see each reload.
     */
    private ArrayList<SongDetails> tracks = new ArrayList<>();
    private Cursor cursor;
    private final SongListView view;

    public SongListPresenterImpl(SongListView view) {
        this.view = view;
    }

    @Override
    public Cursor getCursor() {
        return cursor;
    }


    @Override
    public void playFromPosition(int position) {
        // Moves the shared cursor to the row, because playTrackFromCursor reads its columns from
        // this.cursor at its current position.
        cursor.moveToPosition(position);
        playTrackFromCursor(cursor, position);
    }

    @Override
    public void onTrackAction(int action, int position) {
        // The codes are 0 play, 1 play next, 2 add to favorites, 3 choose a playlist, 4 edit tags
        // and 5 delete; any unmatched code has no effect.
        switch (action) {
            case 0:
                cursor.moveToPosition(position);
                playTrackFromCursor(cursor, position);
                break;
            case 1:
                sendPlayNextBroadcast(position);
                break;
            case 2:
                // Finds the playlist whose name equals the localised favorites string and adds
                // this one track id to it; count is the number of tracks added.
                int count = MediaStoreUtils.addTracksToPlaylist(context.getContentResolver(),
                        MediaStoreUtils.getPlaylistIdByName(context.getContentResolver(), context.getString(R.string.favorites)),
                        Arrays.asList(tracks.get(position).getId()));
                // The toast shows only when a track was added and the view is still active. For
                // count 1 it reads as the plural string for 1, a space, then the favorites name.
                if (count > 0 && !view.isInactive()) {
                    Toast.makeText(context, context.getResources().getQuantityString(R.plurals.tracks_count, count, count)
                            + " " + context.getString(R.string.favorites), Toast.LENGTH_SHORT).show();
                }
                break;
            case 3:
                view.showPlaylistChooser(tracks.get(position).getId());
                break;
            case 4:
                view.showEditTrackDialog(tracks.get(position));
                break;
            case 5:
                List<SongDetails> items = new ArrayList<>();
                items.add(tracks.get(position));
                view.showDeleteDialog(items);
                break;
        }
    }

    @Override
    public void attach(Activity activity) {
        // Must run before any other call, since it fills the injected fields.
        injectInto(activity);
    }

    @Override
    public void setCursor(Cursor cursor) {
        this.cursor = cursor;
        // Parsing starts from the first row and leaves the cursor positioned past the last one.
        loadTracksFromCursor();
    }

    void playTrackFromCursor(Cursor cursor, int position) {
        currentTrack = position;
        // The service receives the full list, and the broadcast's CURRENT_TRACK, a long, selects
        // the index within it, with a start offset of 0.
        MusicPlaybackService.getInstance().setPlaylist(tracks);
        Intent serviceIntent = new Intent();
        serviceIntent.setAction("com.android.music.musicservicecommand.play");
        serviceIntent.putExtra("CURRENT_TRACK", currentTrack);
        serviceIntent.putExtra("CURRENT_TRACK_POSITION", 0);
        context.sendBroadcast(serviceIntent);

        int idPosition = this.cursor.getColumnIndex(MediaStore.Audio.Media._ID);
        int titlePosition = this.cursor.getColumnIndex(MediaStore.Audio.Media.TITLE);
        int artistPosition = this.cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST);
        int durationPosition = this.cursor.getColumnIndex(MediaStore.Audio.Media.DURATION);

        long currentTrackId = this.cursor.getLong(idPosition);
        String currentTitle = this.cursor.getString(titlePosition);
        String currentArtist = this.cursor.getString(artistPosition);
        long duration = this.cursor.getLong(durationPosition);
        // Posted after the play broadcast has been sent.
        bus.post(new ModelContainer.PlaybackStarted());
    }

    @Override
    public void deleteTracks(List<SongDetails> tracks) {
        MediaStoreUtils.deleteTracks(context.getContentResolver(), tracks);
    }

    @Override
    public void release() {
        // After release, subscribe, unsubscribe, requestReload and notifyListReady must not be
        // called, since each uses bus.
        bus = null;
    }

    void sendPlayNextBroadcast(int position) {
        Intent serviceIntent = new Intent();
        serviceIntent.setAction("com.android.music.musicservicecommand.playnextinfo");
        // The cast keeps this extra a long, the same type that the play broadcast sends.
        serviceIntent.putExtra("CURRENT_TRACK", (long) position);
        serviceIntent.putExtra("CURRENT_TRACK_POSITION", 0);
        context.sendBroadcast(serviceIntent);
    }

    void injectInto(Activity activity) {
        ((App) activity.getApplication()).getAppComponent().inject(this);
    }

    @Override
    public void subscribe() {
        // Once registered, the onEventMainThread methods receive FontColor and ItemColor events on
        // the main thread.
        bus.register(this);
    }

    @Override
    public void unsubscribe() {
        bus.unregister(this);
    }

    @Override
    public SettingsEntry getSettings() {
        return dataStore.getSettings();
    }

    @Override
    public ArrayList<SongDetails> getTracks() {
        return tracks;
    }


    @Override
    public void requestReload() {
        bus.post(new ModelContainer.TagsUpdated());
    }

    @Override
    public void notifyListReady() {
        bus.post(new ModelContainer.SongListReady());
    }

    public void loadTracksFromCursor() {
        // Tracks are rebuilt from the cursor's rows. A null or empty cursor leaves the list empty.
        tracks.clear();
        // moveToFirst returns false for an empty cursor, so no rows are read.
        if (cursor != null && cursor.moveToFirst()) {
            // Get columns
            int idPosition = cursor.getColumnIndex(MediaStore.Audio.Media._ID);
            int titlePosition = cursor.getColumnIndex(MediaStore.Audio.Media.TITLE);
            int artistPosition = cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST);
            int albumIdPosition = cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID);
            int albumPosition = cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM);
            int trackPosition = cursor.getColumnIndex(MediaStore.Audio.Media.TRACK);
            int yearPosition = cursor.getColumnIndex(MediaStore.Audio.Media.YEAR);
            int durationPosition = cursor.getColumnIndex(MediaStore.Audio.Media.DURATION);

            Uri contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;

            // counter gives each SongDetails its list index, which equals its cursor row; the
            // third row gets 2.
            int counter = 0;
            do {
                long currentTrackId = cursor.getLong(idPosition);
                // Appends the row id to the audio table URI; id 42 gives that URI followed by /42.
                trackUri = ContentUris.withAppendedId(contentUri, currentTrackId);
                int colIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);
                String path = cursor.getString(colIndex);

                String currentTitle = cursor.getString(titlePosition);
                String currentArtist = cursor.getString(artistPosition);
                long currentAlbumId = cursor.getLong(albumIdPosition);
                String currentAlbumName = cursor.getString(albumPosition);
                int currentTrackNo = cursor.getInt(trackPosition);
                String currentYear = cursor.getString(yearPosition);

                long duration = cursor.getLong(durationPosition);
                // The album id is narrowed to int, so only its low 32 bits are kept.
                tracks.add(new SongDetails(counter++, currentTrackId, currentTitle,
                        currentArtist, trackUri, (int) currentAlbumId, currentAlbumName, currentTrackNo, null, currentYear, null, duration, path));
            } while (cursor.moveToNext());
        }
    }


    public void onEventMainThread(ModelContainer.FontColor event) {
        // The tag selects which text color changes, 0 or 1 as in setupAdapter.
        view.setTextColor(event.getTag(), event.getColor());
    }

    public void onEventMainThread(ModelContainer.ItemColor event) {
        view.setBackgroundColor(event.getColor());
    }

}

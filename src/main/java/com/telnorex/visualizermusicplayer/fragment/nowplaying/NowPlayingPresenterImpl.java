/*
 * Presenter for the now-playing screen: it sends playback commands as broadcasts or direct calls
 * on the MusicPlaybackService singleton, polls the media player every 500 ms through a Handler to
 * refresh the progress bar, and passes EventBus events and NOW_PLAYING_UPDATE broadcasts on to the
 * NowPlayingView. attach must run first, since it injects the bus, context and settings store and
 * registers both listeners; detach undoes both registrations and stops polling. The duration field
 * is shared by polling, seeking and both track-update paths. Settings go through RealmDataStore,
 * and loadSettings saves a default entry when none is stored.
 */
package com.telnorex.visualizermusicplayer.fragment.nowplaying;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.telnorex.visualizermusicplayer.R;
import com.telnorex.visualizermusicplayer.app.App;
import com.telnorex.visualizermusicplayer.events.ModelContainer;
import com.telnorex.visualizermusicplayer.model.PlaylistEntry;
import com.telnorex.visualizermusicplayer.model.SettingsEntry;
import com.telnorex.visualizermusicplayer.model.SongEntry;
import com.telnorex.visualizermusicplayer.service.MusicPlaybackService;
import com.telnorex.visualizermusicplayer.service.RealmDataStore;
import com.telnorex.visualizermusicplayer.utils.MediaStoreUtils;

import de.greenrobot.event.EventBus;

import io.realm.RealmList;

import java.util.ArrayList;

import javax.inject.Inject;

public class NowPlayingPresenterImpl implements NowPlayingPresenter {

    /**
     * bus, context and settingsStore stay null until attach calls inject, and the methods that use
     * them do so without null checks.
     */
    @Inject
    EventBus bus;
    @Inject
    Context context;
    @Inject
    RealmDataStore settingsStore;
    private final NowPlayingView view;
    /**
     * Track length in milliseconds, compared against MediaPlayer.getCurrentPosition; it starts at
     * 60000 (one minute) and is replaced when a Track event or a NOW_PLAYING_UPDATE broadcast
     * arrives.
     */
    private long duration = 60000;
    private boolean seeking = false;
    /**
     * Created with no Looper argument, so it posts progressTask to the thread that constructs the
     * presenter; updateProgress reschedules itself through it.
     */
    Handler handler = new Handler();
    private NowPlayingReceiver receiver;

    /**
     * A single shared Runnable, so removeCallbacks(progressTask) cancels whichever poll is pending
     * before a new chain starts.
     */
    Runnable progressTask = new Runnable() {
        public void run() {
            updateProgress();
        }
    };

    public NowPlayingPresenterImpl(NowPlayingView view) {
        this.view = view;
    }


    @Override
    public void onStart() {

    }

    @Override
    public void stopUpdates() {
        // Only cancels the pending poll; polling resumes when updateProgress is called again, for
        // instance by seekTo or a track update.
        handler.removeCallbacks(progressTask);
    }

    @Override
    public void onStop() {

    }

    /**
     * Only previous, play/pause and next end in a broadcast; settings, repeat and shuffle act on
     * the view or service directly and return, and unknown ids return with no effect.
     */
    @Override
    public void handleControlClick(int id) {
        Intent intent = new Intent();
        String action = "";
        switch (id) {
            case R.id.btn_rewind:
                action = "com.android.music.musicservicecommand.previous";
                break;
            case R.id.btn_play_pause:
            case R.id.btn_big_play:
                // The icons are set to the negation of the current state before the command is
                // sent, so the change shows at once; e.g. isPlaying true sets both icons with
                // false and sends pause.
                view.setPlayPauseIcon(!MusicPlaybackService.getInstance().isPlaying());
                view.setBigPlayIcon(!MusicPlaybackService.getInstance().isPlaying());
                // While not playing, togglepause is sent; the action is chosen from the state read
                // before the broadcast goes out.
                action = MusicPlaybackService.getInstance().isPlaying() ?
                        "com.android.music.musicservicecommand.pause" : "com.android.music.musicservicecommand.togglepause";
                break;
            case R.id.btn_forward:
                action = "com.android.music.musicservicecommand.next";
                break;
            case R.id.btn_settings:
                view.updateSettingsButton();
                return;
            case R.id.btn_repeat:
                MusicPlaybackService.getInstance().cycleRepeatMode();
                // The icon is read back from the service after cycling, so it matches whatever
                // mode the service moved to.
                view.setRepeatIcon(MusicPlaybackService.getInstance().getRepeatMode());
                return;
            case R.id.btn_suffle:
                MusicPlaybackService.getInstance().toggleShuffle();
                view.setShuffleIcon(MusicPlaybackService.getInstance().getShuffleMode());
                return;
            default:
                return;
        }

        // Reached only by the three broadcast buttons, so action always holds one of the command
        // strings here.
        intent.setAction(action);
        context.sendBroadcast(intent);

    }

    /**
     * The dimensions are always stored. Only keepTiles == false also writes a fresh set of
     * tiles.
     */
    @Override
    public void updateGrid(int width, int height, boolean keepTiles) {
        settingsStore.setNowPlayingGridSize(width, height);

        // generate default values
        if (!keepTiles) {
            // Tiles are added row by row, width per row; e.g. width 3 and height 2 gives 6 black
            // SongEntry tiles.
            ArrayList<SongEntry> tiles = new ArrayList<>();
            for (int i = 0; i < height; i++) {
                for (int j = 0; j < width; j++) {
                    SongEntry songEntry = new SongEntry();
                    songEntry.setColor(Color.BLACK);
                    tiles.add(songEntry);
                }
            }
            settingsStore.saveWallpaperTiles(1, tiles);
        }
    }

    @Override
    public void attach(Activity activity) {
        // inject must come before register, since bus is null until injection fills it.
        inject(activity);
        bus.register(this);

        IntentFilter filter = new IntentFilter();
        filter.addAction("NOW_PLAYING_UPDATE");
        receiver = new NowPlayingReceiver();
        // Listens for the NOW_PLAYING_UPDATE action on the injected context; detach unregisters
        // the same receiver.
        context.registerReceiver(receiver, filter);

    }

    @Override
    public void detach() {
        bus.unregister(this);
        // With bus nulled, the presenter can only be used again through attach, which injects a
        // fresh bus.
        bus = null;
        handler.removeCallbacks(progressTask);
        context.unregisterReceiver(receiver);
    }

    /**
     * The seek bar gives a percent and the service seeks in milliseconds, so the percent is turned
     * into a time within the current duration first.
     * updateProgress then refreshes the view at once and restarts polling.
     */
    @Override
    public void seekTo(int progress) {

        // The cast truncates duration to int before the percent is converted.
        int position = MediaStoreUtils.percentOfDuration(progress, (int) duration);
        MusicPlaybackService.getInstance().seekTo(position);
        updateProgress();
    }


    void inject(Activity activity) {
        ((App) activity.getApplication()).getAppComponent().inject(this);
    }


    @Override
    public Uri getAlbumArtUri(int albumId) {
        // Built from the current song's album id, appended as the last path segment of the
        // MediaStore album-art base; e.g. album id 42 gives a Uri ending in /42.
        return ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"),
                MusicPlaybackService.getInstance().getCurrentSong().getAlbumId());
    }

    @Override
    public SettingsEntry loadSettings() {
        // A null result means nothing is stored yet, which triggers the defaults below.
        SettingsEntry settings = settingsStore.getSettings();

        // default settings
        if (settings == null) {
            // Defaults are set for both the now-playing and the wallpaper variant of each setting.
            settings = new SettingsEntry();
            settings.setMode(0);
            settings.setWallpaperMode(0);
            settings.setStep(1);
            settings.setWallpaperStep(1);
            settings.setPrimaryColor(ContextCompat.getColor(context, R.color.colorPrimary));
            settings.setWallpaperPrimaryColor(ContextCompat.getColor(context, R.color.colorPrimary));
            settings.setGridWidth(11);
            settings.setGridHeight(18);
            settings.setOverlayColor(ContextCompat.getColor(context, R.color.white_transparent));
            settings.setBackgroundColor(ContextCompat.getColor(context, R.color.black));
            settings.setWallpaperBackgroundColor(ContextCompat.getColor(context, R.color.black));
            settings.setTileColor(ContextCompat.getColor(context, R.color.black));
            settings.setWallpaperTileColor(ContextCompat.getColor(context, R.color.black));
            settings.setTitle("Music Player");
            settings.setWallpaperTitle("Music Player");
            settings.setScale(1f);
            settings.setWallpaperAlbum(false);
            settings.setAlbum(false);

            RealmList<SongEntry> tiles = new RealmList<>();
            // Loop bounds come from the grid size just set, so each tile list gets 18 rows of 11,
            // that is 198 black tiles, matching getGridWidth and getGridHeight.
            for (int i = 0; i < settings.getGridHeight(); i++) {
                for (int j = 0; j < settings.getGridWidth(); j++) {
                    SongEntry songEntry = new SongEntry();
                    songEntry.setColor(Color.BLACK);
                    tiles.add(songEntry);
                }

            }
            settings.setTiles(tiles);

            RealmList<SongEntry> paintTiles = new RealmList<>();
            for (int i = 0; i < settings.getGridHeight(); i++) {
                for (int j = 0; j < settings.getGridWidth(); j++) {
                    SongEntry songEntry = new SongEntry();
                    songEntry.setColor(Color.BLACK);
                    paintTiles.add(songEntry);
                }

            }
            settings.setPaintTiles(paintTiles);



            // Two playlist entries, both at position (0,0), with indices 0 and 1.
            PlaylistEntry playlistEntry = new PlaylistEntry();
            playlistEntry.setPositionX(0);
            playlistEntry.setPositionY(0);
            playlistEntry.setIndex(0);

            PlaylistEntry playlistEntry2 = new PlaylistEntry();
            playlistEntry2.setPositionX(0);
            playlistEntry2.setPositionY(0);
            playlistEntry2.setIndex(1);


            RealmList<PlaylistEntry> playlists = new RealmList<>();
            playlists.add(playlistEntry);
            playlists.add(playlistEntry2);

            // The two lists are separate, but both hold the same two PlaylistEntry objects.
            RealmList<PlaylistEntry> wallpaperPlaylists = new RealmList<>();
            wallpaperPlaylists.add(playlistEntry);
            wallpaperPlaylists.add(playlistEntry2);

            settings.setPlaylists(playlists);
            settings.setWallpaperPlaylists(wallpaperPlaylists);


            // save it to realm storage
            settingsStore.saveSettings(settings);
            // Re-reading returns the entry held by the store instead of the unsaved object built
            // above.
            settings = settingsStore.getSettings();
        }

        return settings;
    }

    @Override
    public boolean isEnabled() {
        // Reads the album flag without a null check, so a stored settings entry must exist, as
        // after loadSettings.
        return settingsStore.getSettings().getAlbum();
    }

    @Override
    public void toggleEnabled() {
        // The new value is the negated album flag, written through setNowPlayingVisualizerEnabled.
        boolean value = !settingsStore.getSettings().getAlbum();
        settingsStore.setNowPlayingVisualizerEnabled(value);
    }


    public void updateProgress() {
        // Without a service instance or media player the view is left unchanged, but the next poll
        // is still scheduled below.
        if (MusicPlaybackService.getInstance()!=null && MusicPlaybackService.getInstance().getMediaPlayer() != null) {
            long position = MusicPlaybackService.getInstance().getMediaPlayer().getCurrentPosition();
            int percent = MediaStoreUtils.progressPercent(position, duration);
            String timeStamp = MediaStoreUtils.formatDuration(position);
            String toDuration = MediaStoreUtils.formatDuration(duration);
            view.updateProgress(percent, timeStamp, toDuration);
        }
        // Each call schedules one more run 500 ms later, so a single call starts a chain that runs
        // until stopUpdates, detach or a track update removes the callback.
        handler.postDelayed(progressTask, 500);

    }


    /**
     * onEventMainThread is the greenrobot EventBus naming for handlers delivered on the main
     * thread; they receive events only after bus.register in attach, and each passes one event
     * field to the view.
     */
    public void onEventMainThread(ModelContainer.PanelExpanded event) {
        view.setControlsVisibility(event.expanded);
    }

    public void onEventMainThread(ModelContainer.NowPlayingAnimationEffect event) {
        view.updateGridCell(event.getLayerIndex(), event.getEffectId());
    }

    public void onEventMainThread(ModelContainer.InfoBarColor event) {
        view.setTopPanelColor(event.getColor());
    }

    public void onEventMainThread(ModelContainer.NowPlayingWallpaperTiles event) {
        view.setBackgroundItems(event.getTiles());
    }

    public void onEventMainThread(ModelContainer.Track track) {
        // Removing the pending poll before updateProgress keeps one polling chain instead of
        // adding a second.
        handler.removeCallbacks(progressTask);
        updateProgress();
        Log.e("duration eee", duration + " vypoc dur:" + track.getDuration());
        // duration is replaced after the progress refresh, so that refresh still uses the previous
        // value, while the duration text below uses the new one.
        duration = track.getDuration();

        String toDuration = MediaStoreUtils.formatDuration(duration);
        view.showTrack(track.getId(), track.getTitle(), track.getArtist(), track.isPlaying(), MediaStoreUtils.formatDuration(MusicPlaybackService.getInstance().getMediaPlayer().getCurrentPosition()), toDuration);
    }

    public void onEventMainThread(ModelContainer.NowPlayingWallpaperType event) {
        view.setWallpaperType(event.getType());
    }

    public void onEventMainThread(ModelContainer.NowPlayingScrollingText event) {
        view.setScrollingText(event.getText());
    }

    public void onEventMainThread(ModelContainer.AlbumCoverScale event) {
        view.setCoverAlpha(event.getScale());
    }

    public void onEventMainThread(ModelContainer.NowPlayingDividerSize event) {
        view.setGridDividerSize(event.getSize());
    }

    public void onEventMainThread(ModelContainer.NowPlayingGridColumns event) {
        view.applyGridSize(event.getColumns());
    }


    /**
     * An inner class, so it can write the outer duration and reuse handler, progressTask and view.
     */
    public class NowPlayingReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {

            long position = intent.getLongExtra("position", 0L);
            // A missing duration extra yields 0, which replaces the stored duration.
            duration = intent.getLongExtra("duration",0L);

            long id = intent.getLongExtra("song_id", 0L);
            String song = intent.getStringExtra("song");
            String artist = intent.getStringExtra("artist");
            // Missing extras fall back to 0, null or false.
            boolean isPlaying = intent.getBooleanExtra("is_playing", false);

            handler.removeCallbacks(progressTask);
            updateProgress();

            String toDuration = MediaStoreUtils.formatDuration(duration);
            // The id is cast from long to int for the view, and the elapsed time shown is read
            // from the media player.
            view.showTrack((int) id, song, artist, isPlaying, MediaStoreUtils.formatDuration(MusicPlaybackService.getInstance().getMediaPlayer().getCurrentPosition()), toDuration);

        }
    }


}

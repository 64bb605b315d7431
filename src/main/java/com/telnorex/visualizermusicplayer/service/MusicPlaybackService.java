/*
 * Runs music playback as an Android service built around one MediaPlayer, a queue of SongDetails
 * and an index into that queue, all driven by broadcast commands. Notification buttons, the widget
 * and the service itself send action intents. The service sends them when a track completes and at
 * start-up. CommandReceiver hands each action to handleCommand, whose switch moves mCurrentTrack
 * and then calls playTrack, loadTrack, pause or resume. Those methods save the index and seek
 * position through PlaybackPreferences, and the current state is announced with NOW_PLAYING_UPDATE
 * broadcasts and, when an EventBus is present, Track events. onStartCommand rebuilds the queue
 * from its saved JSON so a restarted service can pick up the saved track and position.
 */
package com.telnorex.visualizermusicplayer.service;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.RemoteViews;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.NotificationTarget;
import com.telnorex.visualizermusicplayer.R;
import com.telnorex.visualizermusicplayer.activities.MainActivity.MainActivity;
import com.telnorex.visualizermusicplayer.app.App;
import com.telnorex.visualizermusicplayer.events.ModelContainer;
import com.telnorex.visualizermusicplayer.model.SongDetails;
import com.telnorex.visualizermusicplayer.utils.MediaStoreUtils;
import com.telnorex.visualizermusicplayer.utils.PlaybackPreferences;
import com.telnorex.visualizermusicplayer.utils.PlayerWidgetProvider;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Vector;

public class MusicPlaybackService extends Service implements
        MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener, ServiceComponent, ServiceComponent.ServiceFactory{


    /**
     * On API 26 and later a builder must name a channel, so the channel is created first. Older
     * versions fall back to the channel-less constructor.
     */
    public static NotificationCompat.Builder createNotificationBuilder(Context context, String channelId, int importance) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(context, channelId, importance);
            return new NotificationCompat.Builder(context, channelId);
        } else {
            return new NotificationCompat.Builder(context);
        }
    }

    /**
     * Reused by loadTrack, resume and pause to repost notification 9788 after the play/pause icon
     * changes.
     */
    NotificationManager notificationManager;
    EventBus eventBus;
    RealmDataStore dataStore;

    /**
     * Set in onCreate and cleared in shutdown. While the service is not running, getInstance
     * returns null.
     */
    private static MusicPlaybackService mInstance;
    private final IBinder mBinder = new PlaybackBinder();

    /**
     * Created lazily by initMediaPlayer. It is set to null by stopForegroundService(true) and by
     * onUnbind, so any method that dereferences it needs initMediaPlayer or onCreate to have run
     * since then.
     */
    private MediaPlayer mediaPlayer = null;
    private Vector<Integer> mPastPositions = new Vector<Integer>(100);

    /**
     * Index into songs, kept as a long and cast to int wherever a song is read. previous, next and
     * getCurrentSong wrap or reset it to keep it within the queue.
     */
    private long mCurrentTrack = 0;
    private boolean isPlaying = false;
    // 0: no repeat, 1: repeat current song, 2: repeat all
    private int mRepeatMode = 0;
    // 0: in order, 1: shuffle
    private int mShuffleMode = 0;
    /**
     * Milliseconds into the current track. seekTo and pause set it, and resume and onPrepared seek
     * to it before starting.
     */
    private boolean mHasPendingStart = false;
    private ArrayList<SongDetails> songs = new ArrayList<>();
    /**
     * Index queued by the playnextinfo command. The value -1 means nothing is queued, and
     * onCompletion checks for exactly -1.
     */
    private long mQueuedTrack = -1;
    private long mCurrentTrackPosition = 0;
    private long mBookmark = 0;
    /**
     * One-shot flag that onPrepared reads and clears. When it is set, the next prepared track is
     * left paused at its position instead of playing.
     */
    private boolean pauseOnPrepared = false;
    private PlaybackController playbackController;
    private NotificationCompat.Builder notificationBuilder;

    /**
     * The custom Uri adapter lets the queue round-trip through the JSON string kept in
     * PlaybackPreferences.
     */
    Gson gson = new GsonBuilder()
            .registerTypeAdapter(Uri.class, new UriTypeAdapter()).create();
    /**
     * The views and builder kept from the last buildNotification call, so the play button icon can
     * be swapped and reposted without rebuilding everything.
     */
    RemoteViews notificationViews;
    private CommandReceiver mCommandReceiver;
    /**
     * Built once in onCreate with the widget IDs that existed at that moment, then re-sent after
     * most non-widget commands.
     */
    private Intent mWidgetUpdateIntent;


    /**
     * Notification ID 9788 is shared with startForeground, the notify calls and the Glide
     * NotificationTarget, so all of them must change together.
     */
    private void stopForegroundService(boolean release){
        Log.e("stop foreground 1","stop foreground 1");
        stopForeground(true);
        try {
            ((NotificationManager)getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE)).cancel(9788);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // reset followed by release, then null, makes the next initMediaPlayer call create and
        // wire a fresh player.
        if(release && mediaPlayer != null){
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }


    @TargetApi(Build.VERSION_CODES.O)
    private static void createNotificationChannel(Context context, String channelId, int importance) {
        String channelName = context.getString(R.string.app_name);
        String channelDescription = context.getString(R.string.notifications_channel_description);
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
        // A channel is created only when none exists with this ID, so every call after the first
        // reuses the existing channel.
        if (notificationManager != null
                && notificationManager.getNotificationChannel(channelId) == null) {
            NotificationChannel notificationChannel =
                    new NotificationChannel(channelId, channelName, importance);
            notificationChannel.setDescription(channelDescription);
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    public static MusicPlaybackService getInstance() {
        return mInstance;
    }

    /**
     * Only the song at mCurrentTrack is checked against the media store. An empty or null queue is
     * left alone, which also avoids indexing into it.
     */
    private void verifyCurrentTrack() {
        if (songs == null || songs.isEmpty()) {
            return;
        }
        SongDetails currentSong = songs.get((int) mCurrentTrack);
        // If the file has been deleted, the song is dropped and playback restarts at index 0,
        // position 0.
        if (!MediaStoreUtils.trackExists(getApplicationContext().getContentResolver(), currentSong.getId())) {
            removeCurrentTrack();
        }
    }

    /**
     * Removes the first queue entry whose ID matches the current song, then resets index and
     * position to 0. For example, removing index 3 of 5 leaves 4 songs with the current track at
     * 0.
     */
    private void removeCurrentTrack() {
        SongDetails currentSong = songs.get((int) mCurrentTrack);
        for (int i = 0; i < songs.size(); i++) {
            if (songs.get(i).getId() == currentSong.getId()) { //This is the song to be removed from the array
                songs.remove(i);
                mCurrentTrack = 0;
                mCurrentTrackPosition = 0;
                return;
            }
        }
    }

    /**
     * Rejects -1, the "nothing queued" value of mQueuedTrack, along with any index at or past the
     * end of the queue.
     */
    private boolean isValidTrackIndex(long index) {
        return index >= 0 && index < songs.size();
    }

    /**
     * Returns a uniform index in [0, count), for example 0 to 4 for five songs, and it may repeat
     * the current one. An empty queue yields 0.
     */
    private int randomTrackIndex() {
        int count = songs.size();
        if (count == 0) {
            return 0;
        }

        Random random = new Random();
        return random.nextInt(count);
    }

    /**
     * Called before each setDataSource. A new player gets its listeners and a partial wake lock,
     * which keeps the CPU awake during playback. An existing player is reset to the idle state,
     * the only state in which MediaPlayer accepts a new data source.
     */
    private void initMediaPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnSeekCompleteListener(this);
        } else {
            mediaPlayer.reset();
        }
    }


    /**
     * Rebuilds the whole foreground notification from the current song and isPlaying. playTrack,
     * resume and startForegroundNotification call it. Like getCurrentSong, it needs a non-empty
     * queue.
     */
    private Notification buildNotification() {

        notificationBuilder = createNotificationBuilder(this, "com.example.your_app.notification.CHANNEL_ID_FOREGROUND",
                NotificationManager.IMPORTANCE_LOW);
        notificationBuilder.setOngoing(true);
        notificationBuilder.setAutoCancel(false);
        notificationBuilder.setSmallIcon(R.drawable.icon1);
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX);


        // Each button's PendingIntent broadcasts one of the command actions that onCreate
        // registers, so taps come back into handleCommand through CommandReceiver.
        Intent resultIntent = new Intent();
        PendingIntent resultPendingIntent = PendingIntent.getBroadcast(this, 0, resultIntent, 0);

        notificationBuilder.setContentIntent(resultPendingIntent);


        notificationViews = new RemoteViews(getPackageName(), R.layout.notification_base);

        // SetText
        notificationViews.setTextViewText(R.id.not_song, songs.get((int) mCurrentTrack).getTitle());
        notificationViews.setTextViewText(R.id.not_artist, songs.get((int) mCurrentTrack).getAlbum());

        notificationViews.setImageViewUri(R.id.not_imageview, Uri.parse("android.resource://" + getPackageName() + "/2131230864"));

        // Previous
        Intent previousIntent = new Intent();
        previousIntent.setAction("com.android.music.musicservicecommand.previous");
        PendingIntent previousPendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, previousIntent, 0);

        notificationViews.setOnClickPendingIntent(R.id.not_prev, previousPendingIntent);

        // Open the app
        Intent openAppIntent = new Intent(getBaseContext(), MainActivity.class);
        // Only the activity intent uses FLAG_UPDATE_CURRENT. The broadcast intents differ by
        // action, so each gets its own PendingIntent.
        PendingIntent openAppPendingIntent = PendingIntent.getActivity(getBaseContext(), 0, openAppIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        notificationViews.setOnClickPendingIntent(R.id.layoutNotification, openAppPendingIntent);


        Intent playIntent = new Intent();
        playIntent.setAction("com.android.music.musicservicecommand.playpause");
        PendingIntent playPendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, playIntent, 0);

        notificationViews.setOnClickPendingIntent(R.id.not_play, playPendingIntent);
        // The icon is chosen at build time: pause while isPlaying is true and play otherwise.
        // playTrack sets isPlaying to true before it calls this method.
        notificationViews.setImageViewResource(R.id.not_play, isPlaying ? R.drawable.btn_mtl_pause : R.drawable.btn_mtl_play);

        // Next
        Intent nextIntent = new Intent();
        nextIntent.setAction("com.android.music.musicservicecommand.next");
        PendingIntent nextPendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, nextIntent, 0);

        notificationViews.setOnClickPendingIntent(R.id.not_next, nextPendingIntent);


        // Collapse
        Intent closeIntent = new Intent();
        closeIntent.setAction("com.android.music.musicservicecommand.collapse");
        PendingIntent closePendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, closeIntent, 0);

        notificationViews.setOnClickPendingIntent(R.id.not_collapse, closePendingIntent);

        notificationBuilder.setContent(notificationViews);

        // get notification


        Notification notification = notificationBuilder.build();


        // Load the album art into the notification
        NotificationTarget notificationImage = new NotificationTarget(getApplicationContext(), R.id.not_imageview, notificationViews, notification, 9788);
        // Glide loads the album art asynchronously. NotificationTarget then writes the bitmap into
        // notificationViews and reposts notification 9788, and the default image is used while
        // loading or on failure. The path is the albumart content path with the current song's
        // track number appended.
        Glide.with(getApplicationContext())
                .asBitmap()
                .load(Uri.parse("content://media/external/audio/albumart/" + String.valueOf(getInstance().getCurrentSong().getTrackNumber())))
                .apply(new RequestOptions().placeholder(R.drawable.default_songs_small).error(R.drawable.default_songs_small))
                .into(notificationImage);


        // These flags are set on the built Notification, which stops the user from swiping it away
        // while the service stays in the foreground.
        notification.flags = Notification.FLAG_FOREGROUND_SERVICE | Notification.FLAG_NO_CLEAR | Notification.FLAG_ONGOING_EVENT;
        return notification;
    }


    void injectDependencies() {
        App.getInstance().getAppComponent().inject(this);
    }


    /**
     * Receives every action listed in onCreate's filter and forwards it to handleCommand.
     */
    class CommandReceiver extends BroadcastReceiver {
        final MusicPlaybackService service;

        CommandReceiver(MusicPlaybackService service){
            this.service = service;
        }

        @Override
        public final void onReceive(Context context, Intent intent){
            String action = intent.getAction();
            String command = intent.getStringExtra("command");
            // Intents sent by the service itself or by the notification carry none of these
            // extras, so they arrive as not-from-widget, with track 0 and position 0.
            boolean isWidgetAction = intent.getBooleanExtra("IS_WIDGET_ACTION", false);
            long currentTrack = intent.getLongExtra("CURRENT_TRACK", 0);
            long currentTrackPosition = intent.getLongExtra("CURRENT_TRACK_POSITION", 0);

            // The intent's action, not the "command" extra, selects the switch branch in
            // handleCommand.
            MusicPlaybackService.this.handleCommand(action, isWidgetAction, currentTrack, currentTrackPosition);
        }
    }

    /**
     * Stores the position as well as seeking, so a later pause/resume or re-prepare returns to it.
     */
    public void seekTo(int position) {
        mCurrentTrackPosition = position;
        mediaPlayer.seekTo(position);
    }

    /**
     * Prepares a track without announcing it as playing. The saved state, the notification icon,
     * the EventBus event and the broadcast all report isPlaying false. Whether audio starts is
     * decided later in onPrepared by pauseOnPrepared. The "stop" action reaches this method from
     * handleCommand.
     */
    public void loadTrack(Uri fileUri, SongDetails track) {
        isPlaying = false;

        // The index and position are saved before preparing, so a restart restores this track even
        // if preparing fails.
        PlaybackPreferences.getInstance(this).setCurrentSongTrack(mCurrentTrack);
        PlaybackPreferences.getInstance(this).setCurrentSongSeekPosition(mCurrentTrackPosition);


        // The notification is updated only if one has already been built. loadTrack never starts
        // the foreground service itself.
        if (notificationViews != null) {
            notificationViews.setImageViewResource(R.id.not_play, isPlaying ? R.drawable.btn_mtl_pause : R.drawable.btn_mtl_play);
            notificationManager.notify(9788, notificationBuilder.build());
        }

        if (eventBus != null) {
            ModelContainer.Track eventTrack = new ModelContainer.Track((int)track.getId(), track.getTitle(), track.getAlbum(),
                    false, mCurrentTrack, track.getSize());
            eventBus.post(eventTrack);
        }




        Intent nowPlayingIntent = new Intent("NOW_PLAYING_UPDATE");
        nowPlayingIntent.putExtra("position", mCurrentTrack);
        nowPlayingIntent.putExtra("duration", track.getSize());
        nowPlayingIntent.putExtra("song_id", track.getId());
        nowPlayingIntent.putExtra("song", track.getTitle());
        nowPlayingIntent.putExtra("artist", track.getAlbum());
        nowPlayingIntent.putExtra("is_playing", false);
        sendBroadcast(nowPlayingIntent);


        // prepareAsync returns immediately, and onPrepared does the seek and start. Data source
        // errors are only logged, which leaves the player idle.
        initMediaPlayer();
        try {
            mediaPlayer.setDataSource(getApplicationContext(), fileUri);
            mediaPlayer.prepareAsync();

        } catch (Exception e) {
            Log.e("MUSIC SERVICE", "Error setting data source", e);
        }
    }

    /**
     * Central command dispatcher. Branches that end in return do their own work. Branches that
     * break (play, previous, next in both forms, and repeataction) only move the index, then fall
     * through to the playTrack call at the end.
     */
    public void handleCommand(String command, boolean isWidgetAction, long currentTrack, long currentTrackPosition) {

        Intent nowPlayingIntent = new Intent();


        // Every branch below indexes songs, so a missing command or an empty queue ends here with
        // nothing sent.
        if (command == null || songs == null || songs.size() == 0) {
            return;
        }
        switch (command){
            // Despite the toggle name, this branch always announces playing and calls resume,
            // which needs a prepared player.
            case "com.android.music.musicservicecommand.togglepause":
                if (!isWidgetAction) {
                    //Send the widget update intent
                    sendBroadcast(mWidgetUpdateIntent);
                }

                SongDetails resumedSong = songs.get((int) this.mCurrentTrack);
                nowPlayingIntent.putExtra("position", this.mCurrentTrack);
                nowPlayingIntent.putExtra("duration", resumedSong.getSize());
                nowPlayingIntent.putExtra("song_id", resumedSong.getId());
                nowPlayingIntent.putExtra("song", resumedSong.getTitle());
                nowPlayingIntent.putExtra("artist", resumedSong.getAlbum());
                nowPlayingIntent.putExtra("is_playing", true);
                nowPlayingIntent.setAction("NOW_PLAYING_UPDATE");
                sendBroadcast(nowPlayingIntent);
                resume();
                return;
            case "com.android.music.musicservicecommand.pause":
                if (!isWidgetAction) {
                    sendBroadcast(mWidgetUpdateIntent);
                }

                SongDetails pausedSong = songs.get((int) this.mCurrentTrack);
                nowPlayingIntent.putExtra("position", this.mCurrentTrack);
                nowPlayingIntent.putExtra("duration", pausedSong.getSize());
                nowPlayingIntent.putExtra("song_id", pausedSong.getId());
                nowPlayingIntent.putExtra("song", pausedSong.getTitle());
                nowPlayingIntent.putExtra("artist", pausedSong.getAlbum());
                nowPlayingIntent.putExtra("is_playing", false);
                nowPlayingIntent.setAction("NOW_PLAYING_UPDATE");
                sendBroadcast(nowPlayingIntent);
                pause();
                return;

            // Stops the player without a broadcast. After stop, MediaPlayer must be prepared again
            // before it can start.
            case "stop":
                stopPlayback();
                return;
            // Adopts the track and position from the intent extras when they are valid, otherwise
            // it restarts at 0/0, and then plays through the shared playTrack call. The queue is
            // saved as JSON first so a restarted service can rebuild it.
            case "com.android.music.musicservicecommand.play":

                // From restarted service.
                PlaybackPreferences.getInstance(this).setSongsQueue(gson.toJson(songs));
                if (isValidTrackIndex(currentTrack)) {
                    this.mCurrentTrack = currentTrack;
                    this.mCurrentTrackPosition = currentTrackPosition;
                } else {
                    this.mCurrentTrack = 0;
                    this.mCurrentTrackPosition = 0;
                }

                if (!isWidgetAction) {
                    sendBroadcast(mWidgetUpdateIntent);
                }
                break;


            // reconstruct.
            case "com.android.music.musicservicecommand.stop":

                // Same restore as play, but it ends in loadTrack. onStartCommand sends this action
                // with pauseOnPrepared set, so the restored track is prepared but does not play.
                PlaybackPreferences.getInstance(this).setSongsQueue(gson.toJson(songs));
                if (isValidTrackIndex(currentTrack)) {
                    this.mCurrentTrack = currentTrack;
                    this.mCurrentTrackPosition = currentTrackPosition;
                } else {
                    this.mCurrentTrack = 0;
                    this.mCurrentTrackPosition = 0;
                }
                if (!isWidgetAction) {
                    sendBroadcast(mWidgetUpdateIntent);
                }
                loadTrack(songs.get((int) this.mCurrentTrack).getArtUri(), songs.get((int) this.mCurrentTrack));

                return;

            // Only records which index to play next and the position. Playback is unchanged until
            // playnext or onCompletion acts on it.
            case "com.android.music.musicservicecommand.playnextinfo":
                if (!isValidTrackIndex(currentTrack)) {
                    return;
                }
                mQueuedTrack = currentTrack;
                this.mCurrentTrackPosition = currentTrackPosition;
                return;
            // Plays the queued index from position 0 and clears the queue slot. An invalid or
            // missing queued index is cleared with nothing played.
            case "com.android.music.musicservicecommand.playnext":
                if (!isValidTrackIndex(mQueuedTrack)) {
                    mQueuedTrack = -1;
                    return;
                }
                this.mCurrentTrackPosition = 0;
                if (!isWidgetAction) {
                    sendBroadcast(mWidgetUpdateIntent);
                }
                this.mCurrentTrack = mQueuedTrack;
                SongDetails nextSong = songs.get((int) this.mCurrentTrack);
                playTrack(nextSong.getArtUri(), nextSong);
                mQueuedTrack = -1;
                return;

            case "com.android.music.musicservicecommand.previous":
                this.mCurrentTrackPosition = 0;
                if (!isWidgetAction) {
                    sendBroadcast(mWidgetUpdateIntent);
                }
                // Wraps below zero to the last song. For example, with 5 songs index 0 becomes -1
                // and then 4. Shuffle mode does not affect this branch.
                this.mCurrentTrack--;
                if (this.mCurrentTrack < 0) {
                    this.mCurrentTrack = songs.size() - 1;
                }
                break;
            // Same advance as the next branch below but without the widget update. In order, index
            // 4 of 5 becomes 5 and wraps to 0. In shuffle, the index is random.
            case "next":
                this.mCurrentTrackPosition = 0;
                if (mShuffleMode == 0) {
                    this.mCurrentTrack++;
                    if (this.mCurrentTrack >= songs.size()) {
                        this.mCurrentTrack = 0;
                    }
                } else if (mShuffleMode == 1) {
                    this.mCurrentTrack = randomTrackIndex();
                } else {
                    return;
                }
                break;
            // onCompletion sends this action in repeat mode 0, so the end of the last song wraps
            // to the first.
            case "com.android.music.musicservicecommand.next":
                this.mCurrentTrackPosition = 0;
                if (!isWidgetAction) {
                    sendBroadcast(mWidgetUpdateIntent);
                }
                if (mShuffleMode == 0) {
                    this.mCurrentTrack++;
                    if (this.mCurrentTrack >= songs.size()) {
                        this.mCurrentTrack = 0;
                    }
                } else if (mShuffleMode == 1) {
                    this.mCurrentTrack = randomTrackIndex();
                } else {
                    return;
                }
                break;

            // Repeat mode 1 keeps the index and replays from 0. Mode 2 advances with wrap-around.
            // Mode 0 returns without playing.
            case "com.android.music.musicservicecommand.repeataction":
                this.mCurrentTrackPosition = 0;
                if (mRepeatMode == 1) {
                    // Repeat the current song
                } else if (mRepeatMode == 2) { // Repeat all songs
                    this.mCurrentTrack++;
                    if (this.mCurrentTrack >= songs.size()) {
                        this.mCurrentTrack = 0;
                    }
                } else {
                    return;
                }
                break;

            case "com.android.music.musicservicecommand.playpause":

                // Toggles on the service's own isPlaying flag, not on the player state, and
                // broadcasts the new state before calling pause or resume.
                if (isPlaying) {

                    if (!isWidgetAction) {
                        sendBroadcast(mWidgetUpdateIntent);
                    }


                    SongDetails currentSong = songs.get((int) this.mCurrentTrack);
                    nowPlayingIntent.putExtra("position", this.mCurrentTrack);
                    nowPlayingIntent.putExtra("duration", currentSong.getSize());
                    nowPlayingIntent.putExtra("song_id", currentSong.getId());
                    nowPlayingIntent.putExtra("song", currentSong.getTitle());
                    nowPlayingIntent.putExtra("artist", currentSong.getAlbum());
                    nowPlayingIntent.putExtra("is_playing", false);
                    nowPlayingIntent.setAction("NOW_PLAYING_UPDATE");
                    sendBroadcast(nowPlayingIntent);

                    pause();
                } else {
                    if (!isWidgetAction) {
                        sendBroadcast(mWidgetUpdateIntent);
                    }

                    SongDetails currentSong = songs.get((int) this.mCurrentTrack);
                    nowPlayingIntent.putExtra("position", this.mCurrentTrack);
                    nowPlayingIntent.putExtra("duration", currentSong.getSize());
                    nowPlayingIntent.putExtra("song_id", currentSong.getId());
                    nowPlayingIntent.putExtra("song", currentSong.getTitle());
                    nowPlayingIntent.putExtra("artist", currentSong.getAlbum());
                    nowPlayingIntent.putExtra("is_playing", true);
                    nowPlayingIntent.setAction("NOW_PLAYING_UPDATE");
                    sendBroadcast(nowPlayingIntent);
                    resume();


                }
                return;

            // Pauses and takes the service out of the foreground, removing the notification. The
            // service itself keeps running.
            case "com.android.music.musicservicecommand.collapse":

                if (!isWidgetAction) {
                    sendBroadcast(mWidgetUpdateIntent);
                }

                SongDetails currentSong = songs.get((int) this.mCurrentTrack);

                Log.e("stop foreground 2","stop foreground 1");

                nowPlayingIntent.putExtra("position", this.mCurrentTrack);
                nowPlayingIntent.putExtra("duration", currentSong.getSize());
                nowPlayingIntent.putExtra("song_id", currentSong.getId());
                nowPlayingIntent.putExtra("song", currentSong.getTitle());
                nowPlayingIntent.putExtra("artist", currentSong.getAlbum());
                nowPlayingIntent.putExtra("is_playing", false);
                nowPlayingIntent.setAction("NOW_PLAYING_UPDATE");
                sendBroadcast(nowPlayingIntent);

                pause();
                stopForeground(true);

                return;

            default:
                return;
        }

        // Reached only through break. The index was set by the branch above and the position
        // reset, apart from play, which may keep the restored position.
        playTrack(songs.get((int) this.mCurrentTrack).getArtUri(), songs.get((int) this.mCurrentTrack));

    }
    
    /**
     * Replaces the queue reference without touching mCurrentTrack or persisting. getCurrentSong
     * resets an index past the end, and the JSON copy is written on the next play or stop command.
     */
    public void setPlaylist(ArrayList<SongDetails> playlist) {
        songs = playlist;
    }

    /**
     * Reports the current song and isPlaying to broadcast listeners. The first getCurrentSong call
     * may reset an out-of-range index before the others run.
     */
    public void broadcastNowPlaying() {
        Log.e("MusicPlaybackService", "MusicPlaybackService: bottom panel");

        Intent nowPlayingIntent = new Intent();
        nowPlayingIntent.setAction("NOW_PLAYING_UPDATE");
        nowPlayingIntent.putExtra("position", mCurrentTrack);
        nowPlayingIntent.putExtra("duration", getCurrentSong().getSize());
        nowPlayingIntent.putExtra("song_id", getCurrentSong().getId());
        nowPlayingIntent.putExtra("song", getCurrentSong().getTitle());
        nowPlayingIntent.putExtra("artist", getCurrentSong().getAlbum());
        nowPlayingIntent.putExtra("is_playing", this.isPlaying);

        sendBroadcast(nowPlayingIntent);
    }

    /**
     * Starts a track. isPlaying is set before preparing, so the foreground notification shows the
     * pause icon. onPrepared later starts audio.
     */
    public void playTrack(Uri fileUri, SongDetails track) {
        PlaybackPreferences.getInstance(this).setCurrentSongTrack(mCurrentTrack);
        PlaybackPreferences.getInstance(this).setCurrentSongSeekPosition(mCurrentTrackPosition);
        Log.e("MUSIC SERVICE", "play song");
        initMediaPlayer();
        try {
            isPlaying = true;
            mediaPlayer.setDataSource(getApplicationContext(), fileUri);
            mediaPlayer.prepareAsync();
            // startForeground runs only if setDataSource and prepareAsync did not throw. On
            // failure the service's foreground state and notification stay as they were.
            startForeground(9788, buildNotification());

        } catch (Exception e) {
            // The failure is reflected in the EventBus event and the broadcast below, which both
            // report isPlaying false.
            isPlaying = false;
            Log.e("MUSIC SERVICE", "Error setting data source", e);
        }


        if (eventBus != null) {
            ModelContainer.Track eventTrack = new ModelContainer.Track((int)track.getId(), track.getTitle(), track.getAlbum(),
                    isPlaying, mCurrentTrack, track.getSize());
            eventBus.post(eventTrack);
        }

        Intent nowPlayingIntent = new Intent("NOW_PLAYING_UPDATE");
        nowPlayingIntent.putExtra("position", mCurrentTrack);
        nowPlayingIntent.putExtra("duration", track.getSize());
        nowPlayingIntent.putExtra("song_id", track.getId());
        nowPlayingIntent.putExtra("song", track.getTitle());
        nowPlayingIntent.putExtra("artist", track.getAlbum());
        nowPlayingIntent.putExtra("is_playing", isPlaying);
        sendBroadcast(nowPlayingIntent);
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    /**
     * The mInstance check makes a second call a no-op, which keeps unregisterReceiver from running
     * twice and throwing IllegalArgumentException.
     */
    public void shutdown() {
        if (mInstance == null) {
            return;
        }

        // A playing track is paused first, so its position is saved and the widget redraws before
        // the player is released.
        if (MusicPlaybackService.getInstance().isPlaying()) {
            pause();
            sendBroadcast(mWidgetUpdateIntent);
        }

        unregisterReceiver(mCommandReceiver);
        mInstance = null;
        stopForegroundService(true);
    }

    /**
     * Clamps an index past the end back to 0/0. For example, with 3 songs index 5 becomes 0. An
     * empty queue still throws IndexOutOfBoundsException, so callers need at least one song.
     */
    public SongDetails getCurrentSong() {
        if (mCurrentTrack > songs.size() - 1) {
            mCurrentTrack = 0;
            mCurrentTrackPosition = 0;
        }
        return songs.get((int) mCurrentTrack);
    }

    /**
     * Needs a player that is already prepared or paused. It seeks to the saved position, starts,
     * and re-promotes the service with a fresh notification.
     */
    public void resume() {
        PlaybackPreferences.getInstance(this).setCurrentSongTrack(mCurrentTrack);
        PlaybackPreferences.getInstance(this).setCurrentSongSeekPosition(mCurrentTrackPosition);

        mediaPlayer.seekTo((int)mCurrentTrackPosition);
        mediaPlayer.start();

        isPlaying = true;
        startForeground(9788, buildNotification());


        if (notificationViews != null) {
            notificationViews.setImageViewResource(R.id.not_play, isPlaying ? R.drawable.btn_mtl_pause : R.drawable.btn_mtl_play);
            notificationManager.notify(9788, notificationBuilder.build());
        }

    }

    /**
     * The player's current position is read after pausing, so resume, or a restart through the
     * saved preferences, continues at the same millisecond.
     */
    public void pause() {
        isPlaying = false;
        mediaPlayer.pause();

        mCurrentTrackPosition = mediaPlayer.getCurrentPosition();
        if (notificationViews != null) {
            notificationViews.setImageViewResource(R.id.not_play, isPlaying ? R.drawable.btn_mtl_pause : R.drawable.btn_mtl_play);
            notificationManager.notify(9788, notificationBuilder.build());
        }

        PlaybackPreferences.getInstance(this).setCurrentSongTrack(mCurrentTrack);
        PlaybackPreferences.getInstance(this).setCurrentSongSeekPosition(mCurrentTrackPosition);
    }

    public void startForegroundNotification() {
        startForeground(9788, buildNotification());
    }

    /**
     * After stop, MediaPlayer cannot start again until it is prepared. The position read here is
     * what gets saved or seeked to later.
     */
    public void stopPlayback() {
        isPlaying = false;
        mediaPlayer.stop();

        mCurrentTrackPosition = mediaPlayer.getCurrentPosition();
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    /**
     * Cycles 0 → 1 → 2 → 0, for example from 2 to 3 and then wrapped to 0. handleCommand and
     * onCompletion read these values as no repeat, repeat one and repeat all.
     */
    public void cycleRepeatMode() {
        mRepeatMode++;
        if (mRepeatMode > 2) {
            mRepeatMode = 0;
        }
    }

    /**
     * Alternates between 0 (in order) and 1 (shuffle), the only two values the next branches
     * handle.
     */
    public void toggleShuffle() {
        mShuffleMode++;
        if (mShuffleMode > 1) {
            mShuffleMode = 0;
        }
    }

    public int getRepeatMode() {
        return mRepeatMode;
    }

    public int getShuffleMode() {
        return mShuffleMode;
    }


    /**
     * Carries no methods, so binding returns only a connection handle and not the service.
     */
    public class PlaybackBinder extends Binder {
    }


    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }


    @Override
    public void onBufferingUpdate(final MediaPlayer mp, final int percent) {
    }

    /**
     * Picks the follow-up action and broadcasts it back to this service's own receiver. A queued
     * track takes precedence over the repeat mode.
     */
    @Override
    public void onCompletion(final MediaPlayer mp){


        isPlaying = false;


        Intent intent = new Intent();

        if (mQueuedTrack != -1) {        // Play next queued song
            intent.setAction("com.android.music.musicservicecommand.playnext");
            sendBroadcast(intent);
        } else {                        // Normal handling
            // Mode 0 advances with wrap-around. Modes 1 and 2 both go through repeataction, which
            // tells the two modes apart.
            switch(mRepeatMode) {

                case 0:     // Next song
                    intent.setAction("com.android.music.musicservicecommand.next");
                    sendBroadcast(intent);
                    break;
                case 1:     // Repeat current song
                case 2:     // Repeat all (queue)
                    intent.setAction("com.android.music.musicservicecommand.repeataction");
                    sendBroadcast(intent);
                    break;
                default:
                    return;
            }
        }




    }

    @Override
    public void onCreate(){


        // Injection runs before the rest of setup.
        injectDependencies();

        mInstance = this;
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Only actions listed here reach handleCommand through the receiver. Sending any other
        // action to the service has no effect.
        IntentFilter commandFilter = new IntentFilter();
        commandFilter.addAction("com.android.music.musicservicecommand.previous");
        commandFilter.addAction ("next");
        commandFilter.addAction ("com.android.music.musicservicecommand.next");
        commandFilter.addAction ("com.android.music.musicservicecommand.repeataction");
        commandFilter.addAction ("com.android.music.musicservicecommand.togglepause");
        commandFilter.addAction ("com.android.music.musicservicecommand.pause");
        commandFilter.addAction ("com.android.music.musicservicecommand.play");
        commandFilter.addAction ("com.android.music.musicservicecommand.playnextinfo");
        commandFilter.addAction ("com.android.music.musicservicecommand.playnext");
        commandFilter.addAction ("command");
        commandFilter.addAction ("com.android.music.musicservicecommand.playpause");
        commandFilter.addAction ("com.android.music.musicservicecommand.collapse");
        commandFilter.addAction ("com.android.music.musicservicecommand.stop");
        mCommandReceiver = new CommandReceiver(this);

        registerReceiver(mCommandReceiver, commandFilter);

        int[] appWidgetIds = new int[0];
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
        ComponentName widgetName = new ComponentName(this, PlayerWidgetProvider.class);
        // The IDs are captured once here. Widgets added later are not part of mWidgetUpdateIntent
        // until the service is recreated.
        appWidgetIds = appWidgetManager.getAppWidgetIds(widgetName);

        // Widget update intent
        mWidgetUpdateIntent = new Intent(getApplicationContext(), PlayerWidgetProvider.class);
        mWidgetUpdateIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        mWidgetUpdateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);

        initMediaPlayer();

        // The controller is created once per service and given state 0, with this service as its
        // listener.
        if (playbackController == null) {
            playbackController = new PlaybackController(this);
            playbackController.setState(0);
            playbackController.setListener(this);
        }

    }

    @Override
    public void onDestroy(){

        // shutdown releases the player and unregisters the receiver before the base class
        // finishes.
        shutdown();
        super.onDestroy();

    }

    // error.
    @Override
    public boolean onError(final MediaPlayer mp, final int what, final int extra)
    {
        // Returning false makes MediaPlayer call onCompletion next, so a failed track goes through
        // the same next-track logic as a finished one.
        return false;
    }


    // media player ready.
    @Override
    public void onPrepared(final MediaPlayer mp)
    {

        // Applies a restored or seeked position before audio starts.
        mediaPlayer.seekTo((int)mCurrentTrackPosition);
        // start followed at once by pause leaves the player paused at the position, which is the
        // state resume expects. The flag is cleared so the next prepared track plays normally.
        if (pauseOnPrepared) {
            pauseOnPrepared = false;
            mediaPlayer.start();
            mediaPlayer.pause();
        } else {
            mediaPlayer.start();
        }
    }



    @Override
    public void onSeekComplete(MediaPlayer mp) {}

    // service inits. check for preferences
    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId){
        // Intents with extras are remote commands. A null intent, or one without extras, takes the
        // restore path below. Android passes a null intent when it restarts a START_STICKY
        // service.
        if (intent != null && intent.getExtras() != null) {


            // The literal "null" is the default when no remote_action extra is present, and it
            // means there is no command to forward.
            String remoteAction =  intent.getExtras().getString("remote_action", "null");

            Log.e("remote_action", "" + remoteAction);

            if (!remoteAction.equals("null")) {


                /**
                 * Rebuild songs.
                 */
                Type listType = new TypeToken<List<SongDetails>>() {}.getType();
                // The queue, index and position come from preferences before the action is
                // re-sent, so the command acts on the saved state.
                songs = gson.fromJson(PlaybackPreferences.getInstance(this).getSongsQueue(), listType);
                mCurrentTrack = PlaybackPreferences.getInstance(this).getCurrentSongTrack();
                mCurrentTrackPosition = PlaybackPreferences.getInstance(this).getCurrentSongSeekPosition();

                verifyCurrentTrack();


                Log.e("remote_action", "mCurrentTrack:" + mCurrentTrack + " mCurrentTrackPosition:" + mCurrentTrackPosition + " mSongs: " + songs);

                // The action is re-broadcast with the restored index and position, so
                // CommandReceiver handles it like a notification tap, including the track
                // validation in play and stop.
                Intent commandIntent = new Intent();
                commandIntent.setAction(remoteAction);
                commandIntent.putExtra("CURRENT_TRACK",  mCurrentTrack);
                commandIntent.putExtra("CURRENT_TRACK_POSITION", mCurrentTrackPosition);
                sendBroadcast(commandIntent);


            }
            return START_STICKY;

        } else {


            Type listType = new TypeToken<List<SongDetails>>() {}.getType();

            // local service.
            songs = gson.fromJson(PlaybackPreferences.getInstance(this).getSongsQueue(), listType);

            // Nothing is restored when no saved queue parses.
            if (songs != null) {

                mCurrentTrack = PlaybackPreferences.getInstance(this).getCurrentSongTrack();
                mCurrentTrackPosition = PlaybackPreferences.getInstance(this).getCurrentSongSeekPosition();
                verifyCurrentTrack();
                if (songs.isEmpty()) {
                    return START_STICKY;
                }
                Intent stopIntent = new Intent();
                stopIntent.setAction("com.android.music.musicservicecommand.stop");
                // Set before the stop broadcast, so that the loadTrack it triggers prepares the
                // track paused at the saved position.
                pauseOnPrepared = true;


                stopIntent.putExtra("CURRENT_TRACK",  mCurrentTrack);
                stopIntent.putExtra("CURRENT_TRACK_POSITION", mCurrentTrackPosition);
                sendBroadcast(stopIntent);


                // Tells listeners which song is loaded, marked as not playing. getCurrentSong
                // resets an out-of-range index first.
                Intent nowPlayingIntent = new Intent("NOW_PLAYING_UPDATE");
                nowPlayingIntent.putExtra("position", mCurrentTrack);
                nowPlayingIntent.putExtra("duration", getCurrentSong().getSize());
                nowPlayingIntent.putExtra("song_id", getCurrentSong().getId());
                nowPlayingIntent.putExtra("song", getCurrentSong().getTitle());
                nowPlayingIntent.putExtra("artist", getCurrentSong().getAlbum());
                nowPlayingIntent.putExtra("is_playing", false);
                sendBroadcast(nowPlayingIntent);


            }

            return START_STICKY;
        }
    }


    // disconnected from the service. stop music.
    @Override
    public boolean onUnbind(Intent intent){
        // Unbinding stops and releases the player. Any later call that uses it needs
        // initMediaPlayer to run first.
        mediaPlayer.stop();
        mediaPlayer.release();
        mediaPlayer = null;
        isPlaying = false;
        return false;
    }


    /**
     * Writes a Uri as its string form and parses it back, so saved queues can restore any Uri
     * values they contain.
     */
    public class UriTypeAdapter implements JsonSerializer<Uri>, JsonDeserializer<Uri> {
        @Override
        public Uri deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {
            return Uri.parse(json.getAsString());
        }

        @Override
        public JsonElement serialize(Uri src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(src.toString());
        }
    }

}

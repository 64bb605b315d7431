/*
 * Robolectric tests that drive MusicPlaybackService the way the rest of the app does: through
 * broadcast intents and through clicks on its foreground notification. They check the shadow media
 * player's data source and state, isPlaying, and the notification's views. setUp installs the
 * sample media library before PlayerMedia, because PlayerMedia reads its songs from that library.
 * It then loads artist "1"'s tracks and creates the service. Every broadcast goes through send,
 * which idles the main looper so the service has acted before the next assertion runs.
 */
package com.telnorex.visualizermusicplayer.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnorex.visualizermusicplayer.R;
import com.telnorex.visualizermusicplayer.model.SongDetails;
import com.telnorex.visualizermusicplayer.testing.MediaLibrary;
import com.telnorex.visualizermusicplayer.testing.Screens;
import com.telnorex.visualizermusicplayer.utils.MediaStoreUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MusicPlaybackServiceTest {

    /**
     * Prefix of the command actions; the suffix names the command, as in play, pause, previous,
     * playpause and togglepause.
     */
    private static final String COMMAND = "com.android.music.musicservicecommand.";

    private Application app;
    private ArrayList<SongDetails> songs;
    private ServiceController<MusicPlaybackService> controller;
    private MusicPlaybackService service;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        MediaLibrary.install();
        PlayerMedia.install(app);
        songs = MediaStoreUtils.getArtistTracks(app.getContentResolver(), "1");
        controller = Robolectric.buildService(MusicPlaybackService.class).create();
        service = controller.get();
    }

    static void send(Application app, String action, long track) {
        // CURRENT_TRACK carries the playlist index to play, as the assertPlaying calls that follow
        // show; the position sent is always 0.
        app.sendBroadcast(new Intent(action).putExtra("CURRENT_TRACK", track).putExtra("CURRENT_TRACK_POSITION", 0L));
        Screens.idle();
    }

    private ShadowMediaPlayer player() {
        return Shadow.extract(service.getMediaPlayer());
    }

    private void assertPlaying(int index, State state) {
        // The player's source must be the data source built from the song's getArtUri, and
        // isPlaying must be true only in STARTED.
        assertEquals(DataSource.toDataSource(app, songs.get(index).getArtUri()), player().getDataSource());
        assertEquals(state, player().getState());
        assertEquals(state == State.STARTED, service.isPlaying());
    }

    private View notificationView() {
        Notification notification = shadowOf(service).getLastForegroundNotification();
        // Inflates the last foreground notification's remote views into a new FrameLayout so its
        // text and buttons can be read and clicked.
        return notification.contentView.apply(app, new FrameLayout(app));
    }

    private int playIcon(View notification) {
        // The resource id the play button's drawable was created from, which tells the pause icon
        // from the play icon.
        return shadowOf(((ImageView) notification.findViewById(R.id.not_play)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void transportCommandsActOnThePlayerAndTheNotification() {
        // Indices 1 and 2 are played below, so at least 3 songs are needed.
        assertTrue(songs.size() >= 3);
        service.setPlaylist(songs);
        send(app, COMMAND + "play", 1);
        assertPlaying(1, State.STARTED);
        View notification = notificationView();
        assertEquals(songs.get(1).getTitle(), ((TextView) notification.findViewById(R.id.not_song)).getText().toString());
        assertEquals(songs.get(1).getAlbum(), ((TextView) notification.findViewById(R.id.not_artist)).getText().toString());
        assertEquals(R.drawable.btn_mtl_pause, playIcon(notification));

        send(app, "next", 0);
        assertPlaying(2, State.STARTED);
        // From index 2, three steps back go to 1, then 0, then wrap round to the last song.
        send(app, COMMAND + "previous", 0);
        send(app, COMMAND + "previous", 0);
        send(app, COMMAND + "previous", 0);
        assertPlaying(songs.size() - 1, State.STARTED);

        // playpause pauses the playing track and the notification swaps to the play icon;
        // togglepause then resumes the same track.
        send(app, COMMAND + "playpause", 0);
        assertPlaying(songs.size() - 1, State.PAUSED);
        assertEquals(R.drawable.btn_mtl_play, playIcon(notificationView()));
        send(app, COMMAND + "togglepause", 0);
        assertPlaying(songs.size() - 1, State.STARTED);
    }

    @Test
    public void notificationButtonsReachTheService() {
        service.setPlaylist(songs);
        send(app, COMMAND + "play", 0);
        // Screens.click idles the looper after each click, so the service has handled it: next
        // moves from 0 to 1, play pauses, prev goes back to 0 and starts, and collapse pauses and
        // removes the foreground notification.
        Screens.click(notificationView().findViewById(R.id.not_next));
        assertPlaying(1, State.STARTED);
        Screens.click(notificationView().findViewById(R.id.not_play));
        assertPlaying(1, State.PAUSED);
        Screens.click(notificationView().findViewById(R.id.not_prev));
        assertPlaying(0, State.STARTED);
        Screens.click(notificationView().findViewById(R.id.not_collapse));
        assertPlaying(0, State.PAUSED);
        assertEquals(null, shadowOf(service).getLastForegroundNotification());
    }

    @Test
    public void completionFollowsTheRepeatMode() {
        service.setPlaylist(songs);
        send(app, COMMAND + "play", 0);
        // getSize holds the track's duration, the same value PlayerMedia registered with the
        // shadow player. 100 ms past it, the first song has completed and the service has moved on
        // to index 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(songs.get(0).getSize() + 100));
        assertPlaying(1, State.STARTED);

        // After one cycleRepeatMode, completion replays the same track; after the second,
        // completing the last track wraps round to index 0.
        service.cycleRepeatMode();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(songs.get(1).getSize() + 100));
        assertPlaying(1, State.STARTED);

        service.cycleRepeatMode();
        send(app, COMMAND + "play", songs.size() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(songs.get(songs.size() - 1).getSize() + 100));
        assertPlaying(0, State.STARTED);
    }

    @Test
    public void queueSurvivesARestartPausedOnTheSavedTrackAndPosition() {
        service.setPlaylist(songs);
        send(app, COMMAND + "play", 2);
        // The service is left 30000 ms into song 2, then paused and destroyed; the rebuilt service
        // must restore both the track and the position.
        service.seekTo(30000);
        send(app, COMMAND + "pause", 0);
        controller.destroy();

        // The rebuilt service is created and started. After idling it holds the saved queue,
        // paused on song 2, and resuming plays on from 30000 ms.
        controller = Robolectric.buildService(MusicPlaybackService.class).create().startCommand(0, 1);
        service = controller.get();
        Screens.idle();
        assertPlaying(2, State.PAUSED);
        send(app, COMMAND + "togglepause", 0);
        assertPlaying(2, State.STARTED);
        assertEquals(30000, service.getMediaPlayer().getCurrentPosition());
    }

    @Test
    public void aRestartWhoseOnlyQueuedSongWasDeletedPlaysTheNextQueue() {
        // The queue holds a single song, which is deleted from the media store while the service
        // is down. The restarted service must still take a new playlist and play index 1.
        service.setPlaylist(new ArrayList<>(songs.subList(0, 1)));
        send(app, COMMAND + "play", 0);
        controller.destroy();
        MediaStoreUtils.deleteTracks(app.getContentResolver(), songs.subList(0, 1));

        controller = Robolectric.buildService(MusicPlaybackService.class).create().startCommand(0, 1);
        service = controller.get();
        Screens.idle();
        service.setPlaylist(songs);
        send(app, COMMAND + "play", 1);
        assertPlaying(1, State.STARTED);
    }

    @Test
    public void aClientUnbindingLeavesTheServiceAbleToPlayAndStop() {
        service.setPlaylist(songs);
        send(app, COMMAND + "play", 0);
        // as on a device, a released player throws on any later call
        player().setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        controller.unbind();
        send(app, COMMAND + "play", 1);
        assertPlaying(1, State.STARTED);
        // A second unbind and the destroy after it must both finish without throwing.
        controller.unbind();
        controller.destroy();
    }
}

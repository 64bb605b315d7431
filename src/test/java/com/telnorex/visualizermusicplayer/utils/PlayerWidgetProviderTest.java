/*
 * Drives the mini player widget under Robolectric with the test media library. play() starts a
 * service on an artist's tracks through a broadcast, the shadow AppWidgetManager creates the
 * widget, and each click is checked against the service's song and player state and against the
 * widget's refreshed views. The second test destroys the service first, so a click must start it
 * with the play action, and the restarted service must resume the earlier track.
 */
package com.telnorex.visualizermusicplayer.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnorex.visualizermusicplayer.R;
import com.telnorex.visualizermusicplayer.model.SongDetails;
import com.telnorex.visualizermusicplayer.service.MusicPlaybackService;
import com.telnorex.visualizermusicplayer.service.PlayerMedia;
import com.telnorex.visualizermusicplayer.testing.MediaLibrary;
import com.telnorex.visualizermusicplayer.testing.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PlayerWidgetProviderTest {

    /**
     * play() sends this as a broadcast, and the test expects it back as the remote_action extra
     * when a click has to start the service.
     */
    private static final String PLAY = "com.android.music.musicservicecommand.play";

    private Application app;
    private ArrayList<SongDetails> songs;
    private ShadowAppWidgetManager widgets;
    private int widgetId;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        MediaLibrary.install();
        PlayerMedia.install(app);
        songs = MediaStoreUtils.getArtistTracks(app.getContentResolver(), "1");
        widgets = shadowOf(AppWidgetManager.getInstance(app));
    }

    /**
     * Idles after the broadcast so that the service has handled it before returning, so play(2)
     * leaves songs.get(2) as the current song.
     */
    private MusicPlaybackService play(int track) {
        MusicPlaybackService service = Robolectric.setupService(MusicPlaybackService.class);
        service.setPlaylist(songs);
        app.sendBroadcast(new Intent(PLAY).putExtra("CURRENT_TRACK", (long) track).putExtra("CURRENT_TRACK_POSITION", 0L));
        Screens.idle();
        return service;
    }

    /**
     * Fetches the widget view again after the click so that the checks read what the provider
     * pushed in response, not the view from before.
     */
    private View tap(int id) {
        Screens.click(widgets.getViewFor(widgetId).findViewById(id));
        return widgets.getViewFor(widgetId);
    }

    private static String text(View widget, int id) {
        return ((TextView) widget.findViewById(id)).getText().toString();
    }

    @Test
    public void buttonsReachTheServiceAndTheWidgetShowsItsSong() {
        MusicPlaybackService service = play(0);
        widgetId = widgets.createWidget(PlayerWidgetProvider.class, R.layout.widget_miniplayer);
        View widget = widgets.getViewFor(widgetId);
        assertEquals(songs.get(0).getTitle(), text(widget, R.id.tv_text));
        assertEquals("The Lanterns", text(widget, R.id.prd));

        // By the checks below, first skips to songs.get(1), second pauses and swaps in the play
        // drawable, and third returns to songs.get(0) and plays it.
        widget = tap(R.id.first);
        assertEquals(songs.get(1).getTitle(), service.getCurrentSong().getTitle());
        assertEquals(songs.get(1).getTitle(), text(widget, R.id.tv_text));
        widget = tap(R.id.second);
        assertFalse(service.getMediaPlayer().isPlaying());
        assertEquals(R.drawable.btn_mtl_play,
                shadowOf(((ImageView) widget.findViewById(R.id.second)).getDrawable()).getCreatedFromResId());
        tap(R.id.third);
        assertEquals(songs.get(0).getTitle(), service.getCurrentSong().getTitle());
        assertTrue(service.getMediaPlayer().isPlaying());
    }

    @Test
    public void withNoServiceTheButtonStartsItAndItPlaysTheSavedQueue() {
        play(2);
        // onDestroy is called directly so that the click below finds no live service.
        MusicPlaybackService.getInstance().onDestroy();
        widgetId = widgets.createWidget(PlayerWidgetProvider.class, R.layout.widget_miniplayer);
        tap(R.id.second);
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(PLAY, start.getStringExtra("remote_action"));

        // startCommand hands the recorded intent to a freshly built service, as the system would
        // start it, and no playlist is set on this service here.
        ServiceController<MusicPlaybackService> restarted =
                Robolectric.buildService(MusicPlaybackService.class, start).create().startCommand(0, 1);
        Screens.idle();
        assertEquals(songs.get(2).getTitle(), restarted.get().getCurrentSong().getTitle());
        assertTrue(restarted.get().getMediaPlayer().isPlaying());
    }
}

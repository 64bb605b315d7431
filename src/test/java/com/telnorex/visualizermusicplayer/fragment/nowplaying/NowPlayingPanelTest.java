/*
 * Plays one song from the songs page, then drives the now-playing panel: its labels and cover, the
 * transport buttons, the widget refresh on skip, repeat and shuffle cycling, seeking, and the
 * visualizer popup. The Before hook installs the media library and player, opens the main screen
 * and taps the row titled "Salt Wind". It keeps the panel's view, found under the tag someTag1.
 * Each panel click is followed by settle so the service and the panel both catch up before checks.
 * Icons are compared by the resource id each drawable was created from.
 */
package com.telnorex.visualizermusicplayer.fragment.nowplaying;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.telnorex.visualizermusicplayer.R;
import com.telnorex.visualizermusicplayer.activities.MainActivity.MainActivity;
import com.telnorex.visualizermusicplayer.fragment.songs2.SongListFragment;
import com.telnorex.visualizermusicplayer.service.MusicPlaybackService;
import com.telnorex.visualizermusicplayer.service.PlayerMedia;
import com.telnorex.visualizermusicplayer.testing.MediaLibrary;
import com.telnorex.visualizermusicplayer.testing.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


@RunWith(RobolectricTestRunner.class)
public class NowPlayingPanelTest {

    private MainActivity activity;
    private MusicPlaybackService service;
    private View panel;

    @Before
    public void playFromTheSongsPage() {
        MediaLibrary.install();
        PlayerMedia.install(RuntimeEnvironment.getApplication());
        activity = Screens.open();
        service = MusicPlaybackService.getInstance();
        settle();
        // Laid out 6000 px tall so the song rows are bound; any row still unbound comes back null
        // and is skipped by the loop.
        RecyclerView list = Screens.layout((RecyclerView) songsPage().getView().findViewById(R.id.my_recycler_view), 6000);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            // Picks the song by its title, so the chosen song does not depend on the position the
            // library's sort order gives it.
            if (row != null && text(row.itemView, R.id.item_song).equals("Salt Wind")) {
                row.itemView.performClick();
                break;
            }
        }
        settle();
        panel = activity.getSupportFragmentManager().findFragmentByTag("someTag1").getView();
    }

    private SongListFragment songsPage() {
        return Screens.page(activity, SongListFragment.class);
    }

    private static void settle() {
        Screens.settle(6, 100, 15);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private int icon(int id) {
        // Robolectric records the resource id a drawable was loaded from, which tells which icon
        // the button currently shows.
        return shadowOf(((ImageView) panel.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private void click(int id) {
        panel.findViewById(id).performClick();
        settle();
    }

    @Test
    public void tappedSongPlaysAndThePanelShowsItWithItsCoverAfterAFirstStart() {
        assertEquals("Salt Wind", service.getCurrentSong().getTitle());
        assertEquals(true, service.getMediaPlayer().isPlaying());
        assertEquals("Salt Wind", text(panel, R.id.item_song));
        assertEquals("The Lanterns", text(panel, R.id.item_artist));
        assertEquals(R.drawable.ic_fab_pause, icon(R.id.btn_play_pause));
        // Alpha 1 means the cover case is fully shown once the first song has started.
        assertEquals(1f, panel.findViewById(R.id.frg_nowplaying_album_case).getAlpha(), 0.001f);
    }

    @Test
    public void transportButtonsActOnThePlayerAndTheIcons() {
        click(R.id.btn_forward);
        String next = service.getCurrentSong().getTitle();
        assertNotEquals("Salt Wind", next);
        assertEquals(next, text(panel, R.id.item_song));
        // Rewind right after forward returns to the tapped song.
        click(R.id.btn_rewind);
        assertEquals("Salt Wind", text(panel, R.id.item_song));

        click(R.id.btn_play_pause);
        assertEquals(false, service.getMediaPlayer().isPlaying());
        assertEquals(R.drawable.ic_fab_play, icon(R.id.btn_play_pause));
        assertEquals(R.drawable.ic_fab_play, icon(R.id.btn_big_play));
        click(R.id.btn_big_play);
        assertEquals(true, service.getMediaPlayer().isPlaying());
        assertEquals(R.drawable.ic_fab_pause, icon(R.id.btn_play_pause));
    }

    @Test
    public void forwardLikeRewindRefreshesTheHomeScreenWidget() {
        for (int id : new int[]{R.id.btn_rewind, R.id.btn_forward}) {
            // Cleared before each click so that any update seen belongs to that click alone.
            shadowOf(RuntimeEnvironment.getApplication()).clearBroadcastIntents();
            click(id);
            boolean refreshed = false;
            for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
                // Any broadcast with ACTION_APPWIDGET_UPDATE counts; the OR keeps a match once one
                // is found.
                refreshed |= AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(sent.getAction());
            }
            assertEquals(true, refreshed);
        }
    }

    @Test
    public void repeatAndShuffleCycleAndTheSeekBarMovesThePlayer() {
        int[] repeatIcons = {R.drawable.ic_repeat_one_song_white, R.drawable.ic_repeat_white_selected, R.drawable.ic_repeat_dark};
        for (int i = 0; i < 3; i++) {
            click(R.id.btn_repeat);
            // Repeat mode steps 0 → 1 → 2 → 0: after click i it reads (i + 1) % 3, that is 1, 2,
            // then 0, and the button shows repeatIcons[i] in that same order.
            assertEquals((i + 1) % 3, service.getRepeatMode());
            assertEquals(repeatIcons[i], icon(R.id.btn_repeat));
        }
        click(R.id.btn_suffle);
        assertEquals(R.drawable.ic_shuffle_white, icon(R.id.btn_suffle));
        click(R.id.btn_suffle);
        assertEquals(R.drawable.ic_shuffle_dark, icon(R.id.btn_suffle));

        SeekBar bar = panel.findViewById(R.id.seek_bar);
        // A drag released at the middle; the host's player completes a seek only on its looper.
        SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(bar);
        bar.setProgress(50);
        drag.onStopTrackingTouch(bar);
        settle();
        // Half of the song's getSize value is the expected position for a bar at 50. The player
        // must land within 1000 of it, and the bar, updated back from the player, must stay within
        // 1 of 50.
        int half = (int) (service.getCurrentSong().getSize() / 2);
        int position = service.getMediaPlayer().getCurrentPosition();
        assertEquals(true, Math.abs(position - half) < 1000);
        assertEquals(true, Math.abs(bar.getProgress() - 50) <= 1);
    }

    private String popupLabel() {
        click(R.id.btn_settings);
        ListPopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow();
        // Item 0 of the popup's list is the visualizer toggle, whose label changes after each tap.
        return String.valueOf(popup.getListView().getAdapter().getItem(0));
    }

    @Test
    public void settingsPopupTurnsTheVisualizerOnAndOff() {
        assertEquals("Visualizer On", popupLabel());
        ListPopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow();
        // Tapping the item dismisses the popup; popupLabel then opens a new popup to read the
        // changed label.
        popup.performItemClick(0);
        settle();
        assertEquals(false, popup.isShowing());
        assertEquals("Visualizer Off", popupLabel());
    }
}

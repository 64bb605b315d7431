/*
 * Exercises the Playlists tab over MediaLibrary's sample tracks, with one playlist "Road Trip"
 * seeded before the activity opens. Tests create, open, play, rename and delete playlists through
 * the page's button and row menus. Each test compares what the list shows (rows) with what
 * MediaStoreUtils reads back from the content resolver (stored), so both the page and the store
 * are checked. settle runs after every action so that asynchronous reloads finish before any
 * assertion.
 */
package com.telnorex.visualizermusicplayer.fragment.playlist;

import android.content.ContentResolver;
import android.graphics.Color;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telnorex.visualizermusicplayer.R;
import com.telnorex.visualizermusicplayer.activities.MainActivity.MainActivity;
import com.telnorex.visualizermusicplayer.adapters.PlaylistAdapter;
import com.telnorex.visualizermusicplayer.fragment.songs.TrackListFragment;
import com.telnorex.visualizermusicplayer.model.NameInfo;
import com.telnorex.visualizermusicplayer.service.MusicPlaybackService;
import com.telnorex.visualizermusicplayer.testing.MediaLibrary;
import com.telnorex.visualizermusicplayer.testing.Screens;
import com.telnorex.visualizermusicplayer.utils.MediaStoreUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The Playlists page (tab 3) on the main screen over the sample media library. */
@RunWith(RobolectricTestRunner.class)
public class PlaylistPageTest {
    private MainActivity activity;
    private ContentResolver resolver;
    /**
     * Id of the seeded playlist, used to check the overlay's arguments and that its tracks are
     * gone after deletion.
     */
    private long roadTrip;

    @Before
    public void openPlaylistsTab() {
        MediaLibrary.install();
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // Seeded before Screens.open so that the page's first load already contains it. Track 7
        // goes first, which is why the play entry starts "Neon Rain".
        roadTrip = MediaStoreUtils.getOrCreatePlaylist(resolver, "Road Trip");
        MediaStoreUtils.insertTracksIntoPlaylist(resolver, roadTrip, Arrays.asList(7L, 1L));
        activity = Screens.open();
        TabLayout tabs = activity.findViewById(R.id.main_activity_tabs);
        tabs.getTabAt(3).select();
        settle();
    }

    /**
     * Shared settle call, so every wait in this class uses the same arguments.
     */
    private static void settle() {
        Screens.settle(8, 400, 15);
    }

    private PlaylistFragment page() {
        return Screens.page(activity, PlaylistFragment.class);
    }

    /**
     * rows() fetches a holder at every adapter position, so the list is laid out before it is
     * read.
     */
    private RecyclerView list() {
        return Screens.layout((RecyclerView) page().getView().findViewById(R.id.frg_playlist_recycler_view), 4000);
    }

    /**
     * Reads each row's item_song text in adapter order, so the assertions also check ordering.
     */
    private List<String> rows() {
        RecyclerView list = list();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.item_song)).getText().toString());
        }
        return names;
    }

    private List<String> stored() {
        List<String> names = new ArrayList<>();
        for (NameInfo p : MediaStoreUtils.getPlaylists(resolver)) names.add(p.getName());
        return names;
    }

    /**
     * Opens the menu from a row's settings button and picks an entry by index: 0 plays, 1 renames
     * and 2 deletes.
     */
    private void chooseMenu(int row, int entry) {
        Screens.chooseMenu(activity, list().findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.settings), entry);
        settle();
    }

    private View dialogView(String tag, int id) {
        return Screens.dialogView(activity, tag, id);
    }

    /**
     * With an empty name the dialog's OK button is disabled. Once it is enabled, the new playlist
     * is appended after "Road Trip" in both the store and the list.
     */
    @Test
    public void createButtonAddsANamedPlaylistAndAnEmptyNameCannotBeSent() {
        assertEquals(Arrays.asList("Road Trip"), rows());
        page().getView().findViewById(R.id.frg_playlist_create_playlist).performClick();
        settle();

        assertFalse(dialogView("fragment_name2", R.id.custom_palette_positiveButton).isEnabled());
        ((EditText) dialogView("fragment_name2", R.id.custom_edit_text)).setText("Evening");
        View ok = dialogView("fragment_name2", R.id.custom_palette_positiveButton);
        assertTrue(ok.isEnabled());
        ok.performClick();
        settle();

        assertEquals(Arrays.asList("Road Trip", "Evening"), stored());
        assertEquals(Arrays.asList("Road Trip", "Evening"), rows());
    }

    /**
     * Playlists open in the track overlay under tag "1". The "playlist" flag marks the overlay as
     * a playlist, and the album_id and album keys carry the playlist's id and name.
     */
    @Test
    public void tapOpensThePlaylistTracks() {
        list().findViewHolderForAdapterPosition(0).itemView.performClick();
        settle();
        TrackListFragment overlay = (TrackListFragment) activity.getSupportFragmentManager().findFragmentByTag("1");
        assertNotNull(overlay);
        assertTrue(overlay.getArguments().getBoolean("playlist"));
        assertEquals(roadTrip, overlay.getArguments().getLong("album_id"));
        assertEquals("Road Trip", overlay.getArguments().getString("album"));
    }

    /**
     * Rename opens under "fragment_name2" prefilled with the current name. Delete asks for
     * confirmation under "fragment_name" and removes both the playlist and its track entries.
     */
    @Test
    public void menuPlaysRenamesAndDeletes() {
        chooseMenu(0, 0);
        MusicPlaybackService service = MusicPlaybackService.getInstance();
        assertEquals("Neon Rain", service.getCurrentSong().getTitle());
        assertEquals(7L, service.getCurrentSong().getId());

        chooseMenu(0, 1);
        EditText name = (EditText) dialogView("fragment_name2", R.id.custom_edit_text);
        assertEquals("Road Trip", name.getText().toString());
        name.setText("Long Drive");
        dialogView("fragment_name2", R.id.custom_palette_positiveButton).performClick();
        settle();
        assertEquals(Arrays.asList("Long Drive"), stored());
        assertEquals(Arrays.asList("Long Drive"), rows());

        chooseMenu(0, 2);
        dialogView("fragment_name", R.id.custom_palette_positiveButton).performClick();
        settle();
        assertTrue(stored().isEmpty());
        assertTrue(MediaStoreUtils.getPlaylistTracks(resolver, roadTrip).isEmpty());
    }

    /**
     * Deleting the last playlist must empty both the adapter and the presenter's own list.
     */
    @Test
    public void deletingTheOnlyPlaylistEmptiesThePagesList() {
        chooseMenu(0, 2);
        dialogView("fragment_name", R.id.custom_palette_positiveButton).performClick();
        settle();
        assertTrue(rows().isEmpty());
        assertTrue(page().presenter.getPlaylists().isEmpty());
    }

    @Test
    public void rowBoundBeforeAnyTextColourIsSetKeepsTheLayoutsColour() {
        // The adapter is built and bound outside the page, so no text colour has been applied to
        // it. The row must keep the white it starts with.
        PlaylistAdapter adapter = new PlaylistAdapter(activity, resolver.query(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, null, null, null, null), null);
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list(), 0);
        adapter.onBindViewHolder(holder, 0);
        assertEquals(Color.WHITE, ((TextView) holder.itemView.findViewById(R.id.item_song)).getCurrentTextColor());
    }
}

/*
 * Tests the search tab (tab 4) over a four-song library written to a temporary listing file.
 * search() clears and retypes the query, then flattens the laid-out results into strings, section
 * headers included, so one assertion checks the whole result layout. Other tests tap result rows
 * or open their menus at fixed positions and then read the store back through titles() and
 * favorites(). After "moon" is typed, positions run 0 Songs, 1 Blue Moon, 2 Albums, 3 Moonlight, 4
 * Artists, 5 Moon Crew.
 */
package com.telnorex.visualizermusicplayer.fragment.search;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telnorex.visualizermusicplayer.R;
import com.telnorex.visualizermusicplayer.activities.MainActivity.MainActivity;
import com.telnorex.visualizermusicplayer.adapters.LibraryAdapter;
import com.telnorex.visualizermusicplayer.model.Album;
import com.telnorex.visualizermusicplayer.model.AlbumInfo;
import com.telnorex.visualizermusicplayer.model.SongDetails;
import com.telnorex.visualizermusicplayer.service.MusicPlaybackService;
import com.telnorex.visualizermusicplayer.testing.MediaLibrary;
import com.telnorex.visualizermusicplayer.testing.Screens;
import com.telnorex.visualizermusicplayer.utils.MediaStoreUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

/** The search page (tab 4): artist Moon Crew (id 2) has one track on album Weather (id 1), album Moonlight is id 2. */
@RunWith(RobolectricTestRunner.class)
public class SearchPageTest {
    /**
     * JUnit creates this folder before each test and deletes it afterwards, so each test gets a
     * fresh listing.
     */
    @Rule public TemporaryFolder folder = new TemporaryFolder();
    private MainActivity activity;
    private ContentResolver resolver;

    @Before
    public void openSearchTab() throws Exception {
        File listing = folder.newFile("songs.txt");
        // One song per line with fields separated by " | ", title, artist and album first. The
        // tests expect these songs to get _id 1 to 4 in line order, so Blue Moon is _id 2.
        Files.write(listing.toPath(), Arrays.asList(
                "Rain | Bob Ray | Weather | 1 | 2002 | 210000 | /m/1.mp3",
                "Blue Moon | Moon Crew | Weather | 2 | 2002 | 200000 | /m/2.mp3",
                "Sunrise | Ann Lee | Moonlight | 1 | 2001 | 180000 | /m/3.mp3",
                "Dawn | Ann Lee | Moonlight | 2 | 2001 | 190000 | /m/4.mp3"));
        MediaLibrary.install(listing);
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
        activity = Screens.open();
        ((TabLayout) activity.findViewById(R.id.main_activity_tabs)).getTabAt(4).select();
        settle();
    }

    private static void settle() {
        // Shared settle call, so every wait in this class uses the same arguments.
        Screens.settle(4, 350, 20);
    }

    private View page() {
        return Screens.page(activity, SearchFragment.class).getView();
    }

    /** Types the query and returns the result rows as text, headers included. */
    private List<String> search(String query) {
        SearchView searchView = page().findViewById(R.id.frg_search_searchview);
        // typed afresh: a reload after a change rebuilds the adapter unfiltered
        searchView.setQuery("", false);
        searchView.setQuery(query, false);
        // The list is laid out so that a holder exists at every position the loop reads.
        RecyclerView list = Screens.layout((RecyclerView) page().findViewById(R.id.frg_search_recycler_view), 4000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            // Section headers are bare TextViews, while song, album and artist rows keep their
            // text in item_song.
            rows.add(((TextView) (row instanceof TextView ? row : row.findViewById(R.id.item_song))).getText().toString());
        }
        return rows;
    }

    /**
     * Reads from whatever results are showing, so callers search first to make positions match the
     * "moon" layout.
     */
    private View row(int position) {
        return ((RecyclerView) page().findViewById(R.id.frg_search_recycler_view)).findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Always searches "moon" first, so a position refers to that layout, or to what remains of it
     * after deletions.
     */
    private void chooseMenu(int position, int entry) {
        search("moon");
        Screens.chooseMenu(activity, row(position).findViewById(R.id.settings), entry);
        settle();
    }

    private View dialogView(String tag, int id) {
        return Screens.dialogView(activity, tag, id);
    }

    private void confirm(String tag) {
        dialogView(tag, R.id.custom_palette_positiveButton).performClick();
        settle();
    }

    /**
     * Titles come back ordered by _id. A null selection lists every song.
     */
    private List<String> titles(String selection) {
        List<String> titles = new ArrayList<>();
        try (Cursor c = resolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{"title"}, selection, null, "_id")) {
            while (c.moveToNext()) titles.add(c.getString(0));
        }
        return titles;
    }

    /**
     * An id below 0 means no favourites playlist exists yet, which is read as an empty list.
     */
    private List<String> favorites() {
        List<String> titles = new ArrayList<>();
        long id = MediaStoreUtils.getPlaylistIdByName(resolver, activity.getString(R.string.favorites));
        if (id >= 0) for (SongDetails s : MediaStoreUtils.getPlaylistTracks(resolver, id)) titles.add(s.getTitle());
        return titles;
    }

    /**
     * Only Blue Moon is listed under Songs although Sunrise and Dawn sit on Moonlight, so songs
     * match on their own title. A query with no match yields an empty list and shows the
     * no-results view.
     */
    @Test
    public void queryShowsSectionsOrNoResults() {
        assertEquals(Arrays.asList("Songs", "Blue Moon", "Albums", "Moonlight", "Artists", "Moon Crew"), search("moon"));
        assertEquals(View.VISIBLE, page().findViewById(R.id.frg_search_recycler_view).getVisibility());
        assertEquals(View.INVISIBLE, page().findViewById(R.id.frg_search_no_results).getVisibility());

        assertEquals(Arrays.asList(), search("zzz"));
        assertEquals(View.VISIBLE, page().findViewById(R.id.frg_search_no_results).getVisibility());
    }

    /**
     * After the query is cleared and the view closed, typing again must find every result. Closing
     * must not leave the adapter filtered.
     */
    @Test
    public void closingTheSearchKeepsEveryResultForTheNextQuery() {
        search("moon");
        SearchView searchView = page().findViewById(R.id.frg_search_searchview);
        searchView.setQuery("", false);
        searchView.setIconified(true);
        assertEquals(Arrays.asList("Songs", "Blue Moon", "Albums", "Moonlight", "Artists", "Moon Crew"), search("moon"));
        assertEquals(View.INVISIBLE, page().findViewById(R.id.frg_search_no_results).getVisibility());
    }

    /**
     * The fragment is added directly and closed before any settle, so before its results load. The
     * list must still end up with an adapter.
     */
    @Test
    public void closingTheSearchBeforeTheResultsLoad() {
        SearchFragment search = SearchFragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, search).commitNow();
        ((SearchView) search.getView().findViewById(R.id.frg_search_searchview)).setIconified(true);
        settle();
        assertNotNull(((RecyclerView) search.getView().findViewById(R.id.frg_search_recycler_view)).getAdapter());
    }

    @Test
    public void rowsKeepTheLayoutTextColourUntilOneIsSet() {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // One song and no albums or artists, so position 0 is the Songs header and position 1 is
        // the song row.
        list.setAdapter(new LibraryAdapter(activity, new ArrayList<>(Arrays.asList(new SongDetails(0, 1, "Rain", "Bob Ray", null, 1, "Weather", 1, null, null, null, 0, "/m/1.mp3"))),
                new ArrayList<Album>(), new ArrayList<AlbumInfo>(), null));
        TextView title = Screens.layout(list, 2000).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_song);
        assertEquals(activity.getColor(R.color.white), title.getCurrentTextColor());
    }

    /**
     * Row 1 plays the song. Row 3 opens the album overlay under tag "1" with Moonlight's id 2. Row
     * 5 opens the artist overlay under tag "2" with Moon Crew's id 2.
     */
    @Test
    public void tapsPlayTheSongAndOpenTheAlbumAndArtist() {
        search("moon");
        row(1).performClick();
        settle();
        assertEquals("Blue Moon", MusicPlaybackService.getInstance().getCurrentSong().getTitle());

        search("moon");
        row(3).performClick();
        settle();
        Fragment album = activity.getSupportFragmentManager().findFragmentByTag("1");
        assertEquals(2L, album.getArguments().getLong("album_id"));
        assertEquals("Moonlight", album.getArguments().getString("album"));

        search("moon");
        row(5).performClick();
        settle();
        Fragment artist = activity.getSupportFragmentManager().findFragmentByTag("2");
        assertEquals(2L, artist.getArguments().getLong("artist_id"));
    }

    /**
     * A new search must not replace the queue of the song already playing.
     */
    @Test
    public void searchingOnKeepsThePlayingSongsList() {
        search("moon");
        row(1).performClick();
        settle();
        search("rain");
        settle();
        assertEquals("Blue Moon", MusicPlaybackService.getInstance().getCurrentSong().getTitle());
    }

    /**
     * Song menu entries: 2 adds the song to favourites, 4 edits its tags in "fragment_name2", and
     * 5 deletes it after confirmation. Deletion also removes the song from favourites.
     */
    @Test
    public void songMenuActionsReachTheStore() {
        chooseMenu(1, 2);
        assertEquals(Arrays.asList("Blue Moon"), favorites());

        // The edit dialog's OK writes the new title to the store, so the rename is checked by _id.
        chooseMenu(1, 4);
        ((EditText) dialogView("fragment_name2", R.id.edit_title)).setText("Blue Moon II");
        confirm("fragment_name2");
        assertEquals(Arrays.asList("Blue Moon II"), titles("_id=2"));

        chooseMenu(1, 5);
        confirm("fragment_name");
        assertEquals(Arrays.asList("Rain", "Sunrise", "Dawn"), titles(null));
        assertEquals(Arrays.asList(), favorites());
    }

    /**
     * Album entry 1 adds the album's tracks in track order. Artist entry 1 appends the artist's
     * track after them. Artist entry 2 opens a playlist picker, and entry 4 deletes the artist's
     * tracks after confirmation.
     */
    @Test
    public void albumAndArtistMenuActionsReachTheStore() {
        chooseMenu(3, 1);
        assertEquals(Arrays.asList("Sunrise", "Dawn"), favorites());
        chooseMenu(5, 1);
        assertEquals(Arrays.asList("Sunrise", "Dawn", "Blue Moon"), favorites());

        long mix = MediaStoreUtils.getOrCreatePlaylist(resolver, "Mix");
        settle();
        chooseMenu(5, 2);
        RecyclerView playlists = Screens.layout((RecyclerView) dialogView("fragment_name2", R.id.custom_list_dialog_recycler_view), 2000);
        // Picking the row at position 1 must add the artist's only track, id 2, to "Mix".
        playlists.findViewHolderForAdapterPosition(1).itemView.performClick();
        settle();
        assertEquals(2L, MediaStoreUtils.getPlaylistTracks(resolver, mix).get(0).getId());

        chooseMenu(5, 4);
        confirm("fragment_name");
        assertEquals(Arrays.asList("Rain", "Sunrise", "Dawn"), titles(null));

        chooseMenu(1, 4); // only the album is left to match
        confirm("fragment_name");
        assertEquals(Arrays.asList("Rain"), titles(null));
    }

    @Test
    public void playingAnArtistWhoseTracksAreGoneDoesNothing() {
        search("moon");
        // removed while its row still shows: the menu's play comes before the reload
        resolver.delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "artist=?", new String[]{"Moon Crew"});
        // Called on the fragment with no settle in between, so it acts on results that still list
        // the removed artist.
        Screens.page(activity, SearchFragment.class).onArtistMenuChosen(0, 0);
        assertFalse(MusicPlaybackService.getInstance().isPlaying());
    }
}

/*
 * Robolectric tests that open the main screen over the sample library and drive the Songs, Albums
 * and Artists pages by tapping rows and picking menu entries. Each outcome is checked through the
 * content resolver, the broadcasts Robolectric recorded, or the playback service's current song.
 * Every action is followed by settle, so queued work has run before anything is read. Rows are
 * found by the text they show rather than by fixed positions. Dialogs are reached by fragment tag,
 * and overlays by a tag made from a number.
 */
package com.telnorex.visualizermusicplayer.fragment.songs;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.support.design.widget.TabLayout;

import com.telnorex.visualizermusicplayer.R;
import com.telnorex.visualizermusicplayer.activities.MainActivity.MainActivity;
import com.telnorex.visualizermusicplayer.adapters.AlbumsAdapter;
import com.telnorex.visualizermusicplayer.adapters.ArtistAdapter;
import com.telnorex.visualizermusicplayer.adapters.SongsAdapter;
import com.telnorex.visualizermusicplayer.adapters.SongListAdapter;
import com.telnorex.visualizermusicplayer.dialog.CustomDialogFragment.CustomListFragment;
import com.telnorex.visualizermusicplayer.fragment.albums.AlbumsFragment;
import com.telnorex.visualizermusicplayer.fragment.artist.ArtistsFragment;
import com.telnorex.visualizermusicplayer.fragment.songs2.SongListFragment;
import com.telnorex.visualizermusicplayer.model.SongDetails;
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
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Songs, Albums and Artists pages and the track-list overlay, driven from the main screen over
 * the sample media library (10 songs over 20 s; albums Harbour Lights (4 tracks), Low Tide,
 * City Static (4), Dust Roads; artists The Lanterns (6 tracks), Mira Vale, Orrin Hale).
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryPagesTest {
    private MainActivity activity;
    private ContentResolver resolver;

    @Before
    public void openMainScreen() {
        // The library is installed before the screen opens, so the pages load the sample songs on
        // their first query.
        MediaLibrary.install();
        activity = Screens.open();
        resolver = activity.getContentResolver();
        // Settling once here means each test starts with lists already filled.
        settle();
    }

    private static void settle() {
        Screens.settle(8, 400, 40);
    }

    private <T extends Fragment> T page(Class<T> type) {
        return Screens.page(activity, type);
    }

    private Fragment overlay(int id) {
        // Overlays are looked up under String.valueOf(id), so id 1 finds the tag "1"; an id with
        // no overlay added gives null.
        return activity.getSupportFragmentManager().findFragmentByTag(String.valueOf(id));
    }

    private static RecyclerView list(Fragment f) {
        RecyclerView list = f.getView().findViewById(R.id.my_recycler_view);
        // The list is laid out again so that view holders exist for its rows.
        // findViewHolderForAdapterPosition gives null for positions that were not laid out, and
        // row would then fail on that null.
        list.requestLayout();
        return Screens.layout(list, 6000);
    }

    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps a row's menu button and picks an entry of the menu it opens. */
    private void chooseMenu(View row, int buttonId, int entry) {
        // The menu button's id differs by page: the song and album rows pass R.id.settings, and
        // the artist rows pass R.id.img_menu.
        Screens.chooseMenu(activity, row.findViewById(buttonId), entry);
        settle();
    }

    private DialogFragment dialog(String tag) {
        return Screens.dialog(activity, tag);
    }

    private void confirm(String tag) {
        // Confirming means clicking the dialog's positive button; settling afterwards lets the
        // delete or rename reach MediaStore before the test checks it.
        dialog(tag).getDialog().findViewById(R.id.custom_palette_positiveButton).performClick();
        settle();
    }

    /**
     * A null selection returns every song. Results are sorted by title, so the lists compare in a
     * stable alphabetical order, as in Last Train Home, Neon Rain, Skyline.
     */
    private List<String> titles(String selection) {
        List<String> titles = new ArrayList<>();
        try (Cursor c = resolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{"title"}, selection, null, "title")) {
            while (c.moveToNext()) titles.add(c.getString(0));
        }
        return titles;
    }

    private List<String> favorites() {
        // The favorites playlist is found by the localized favorites string, so the test follows
        // whatever name the resources give it.
        return playlistTitles(MediaStoreUtils.getPlaylistIdByName(resolver, activity.getString(R.string.favorites)));
    }

    private List<String> playlistTitles(long id) {
        List<String> titles = new ArrayList<>();
        // This reads members of the playlist with this id on the "external" volume, ordered by
        // title as titles() is.
        try (Cursor c = resolver.query(MediaStore.Audio.Playlists.Members.getContentUri("external", id), new String[]{"title"}, null, null, "title")) {
            while (c.moveToNext()) titles.add(c.getString(0));
        }
        return titles;
    }

    private Intent lastBroadcast(String action) {
        Intent last = null;
        // Every broadcast sent so far is scanned and the last one with a matching action is kept,
        // so a later send of the same action replaces an earlier one.
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (action.equals(i.getAction())) last = i;
        }
        // The action string is the failure message when no such broadcast was sent.
        assertNotNull(action, last);
        return last;
    }

    /** The adapter position of the row whose text view textId shows text. */
    private static int rowOf(RecyclerView list, int textId, String text) {
        // This walks every adapter position but skips positions with no laid-out holder, or whose
        // row lacks the text view. A text that is not found throws instead of returning a
        // position.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && holder.itemView.findViewById(textId) != null
                    && text.equals(((TextView) holder.itemView.findViewById(textId)).getText().toString())) return i;
        }
        throw new AssertionError("no row " + text);
    }

    /** Creates and binds the adapter's row at position, as a list does, and gives the colours of its text views. */
    private static List<Integer> colours(RecyclerView.Adapter adapter, ViewGroup parent, int position, int... textIds) {
        // The holder is created for the item view type at this position, so the same layout is
        // chosen as the list would choose. The list passed as parent only supplies layout context,
        // and the adapter is never attached to it.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        List<Integer> colours = new ArrayList<>();
        for (int id : textIds) colours.add(((TextView) holder.itemView.findViewById(id)).getCurrentTextColor());
        return colours;
    }

    /**
     * The new name is typed into the dialog's edit_title field and then confirmed.
     */
    private void edit(String tag, String text) {
        ((EditText) dialog(tag).getDialog().findViewById(R.id.edit_title)).setText(text);
        confirm(tag);
    }

    /** Taps an album of the Albums page (or of an artist's album overlay) and returns the track-list overlay. */
    private RecyclerView openAlbum(Fragment albums, String album) {
        // The album is found by its txt_album text. Its track list opens as overlay 1, whether it
        // was tapped on the Albums page or inside an artist's overlay.
        RecyclerView grid = list(albums);
        row(grid, rowOf(grid, R.id.txt_album, album)).performClick();
        settle();
        return list(overlay(1));
    }

    @Test
    public void songsPageListsTheMusicAndATapPlaysTheListFromThatRow() {
        RecyclerView list = list(page(SongListFragment.class));
        // All 10 sample songs appear as rows.
        assertEquals(10, list.getAdapter().getItemCount());

        int lighthouse = rowOf(list, R.id.item_song, "Lighthouse Keeper");
        row(list, lighthouse).performClick();
        settle();
        // The play broadcast carries the tapped row's adapter position as CURRENT_TRACK, so
        // playback of the list begins at that row.
        assertEquals(lighthouse, lastBroadcast("com.android.music.musicservicecommand.play").getLongExtra("CURRENT_TRACK", -1));
        assertEquals("Lighthouse Keeper", MusicPlaybackService.getInstance().getCurrentSong().getTitle());
    }

    @Test
    public void songMenuPlaysNextAddsToFavoritesOrAPlaylistEditsAndDeletes() {
        RecyclerView list = list(page(SongListFragment.class));
        int salt = rowOf(list, R.id.item_song, "Salt Wind");
        // Entry 1 sends the playnextinfo broadcast with the row's position.
        chooseMenu(row(list, salt), R.id.settings, 1);
        assertEquals(salt, lastBroadcast("com.android.music.musicservicecommand.playnextinfo").getLongExtra("CURRENT_TRACK", -1));

        chooseMenu(row(list, salt), R.id.settings, 2);
        // Favorites started empty, so after entry 2 it holds only this song.
        assertEquals(List.of("Salt Wind"), favorites());

        chooseMenu(row(list, salt), R.id.settings, 3);
        // Entry 3 opens the playlist picker under the tag fragment_name2; it is dismissed without
        // choosing a playlist.
        assertTrue(dialog("fragment_name2") instanceof CustomListFragment);
        dialog("fragment_name2").dismiss();
        settle();

        chooseMenu(row(list, salt), R.id.settings, 4);
        edit("fragment_name2", "Salt Wind (Live)");
        // Matching by album and the prefix 'Salt%' finds the renamed row in MediaStore under its
        // new title.
        assertEquals(List.of("Salt Wind (Live)"), titles("album='Harbour Lights' AND title LIKE 'Salt%'"));

        // The list is fetched again, so that rowOf searches the rows as they stand after the
        // rename.
        list = list(page(SongListFragment.class));
        chooseMenu(row(list, rowOf(list, R.id.item_song, "Morning Light")), R.id.settings, 5);
        // Delete, entry 5, asks first under the tag fragment_name. Confirming removes the song
        // from MediaStore and shrinks the page from 10 rows to 9.
        confirm("fragment_name");
        assertFalse(titles(null).contains("Morning Light"));
        assertEquals(9, list(page(SongListFragment.class)).getAdapter().getItemCount());
    }

    @Test
    public void deletingTheLastSongEmptiesTheSongsPage() {
        // Every song except Salt Wind is removed straight through the resolver, leaving a single
        // row at position 0. Deleting that row must leave the page with zero rows.
        resolver.delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "title<>?", new String[]{"Salt Wind"});
        settle();
        chooseMenu(row(list(page(SongListFragment.class)), 0), R.id.settings, 5);
        confirm("fragment_name");
        assertEquals(0, list(page(SongListFragment.class)).getAdapter().getItemCount());
    }

    @Test
    public void rowsBoundBeforeAnyTextColourIsSetKeepTheLayoutsColour() {
        RecyclerView list = list(page(SongListFragment.class));
        // A cursor over all songs and the tracks of album id "1" feed fresh adapters, which are
        // built here and bound without any text colour being set.
        Cursor songs = resolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
        ArrayList<SongDetails> tracks = MediaStoreUtils.getAlbumTracks(resolver, "1");
        // Song rows keep white text, and album and artist tiles keep black, as their layouts give.
        List<Integer> white = List.of(Color.WHITE, Color.WHITE), black = List.of(Color.BLACK, Color.BLACK);
        assertEquals(white, colours(new SongListAdapter(activity, songs, tracks, null), list, 0, R.id.item_song, R.id.item_artist));
        assertEquals(white, colours(new SongsAdapter(activity, songs, tracks, null, false), list, 1, R.id.item_song, R.id.item_artist));
        assertEquals(black, colours(new AlbumsAdapter(activity, resolver.query(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI, null, null, null, null), null),
                list, 0, R.id.txt_album, R.id.item_artist));
        assertEquals(black, colours(new ArtistAdapter(activity, resolver.query(MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI, null, null, null, null), null),
                list, 0, R.id.tvArtistName, R.id.nrOfAlbums));
    }

    @Test
    public void albumsPageOpensAnAlbumsTrackListWhoseRowsPlay() {
        AlbumsFragment albums = page(AlbumsFragment.class);
        // There are four albums: Harbour Lights, Low Tide, City Static and Dust Roads.
        assertEquals(4, list(albums).getAdapter().getItemCount());

        RecyclerView tracks = openAlbum(albums, "Harbour Lights");
        // The track list has 5 rows: a header at position 0 showing the album name and song count,
        // then the album's 4 tracks.
        assertEquals(5, tracks.getAdapter().getItemCount());
        assertEquals("Harbour Lights", ((TextView) row(tracks, 0).findViewById(R.id.tv_album)).getText().toString());
        assertEquals("4 songs", ((TextView) row(tracks, 0).findViewById(R.id.item_nrofsongs)).getText().toString());
        // The header's play button plays the album; the current song's file path lies in the
        // album's folder.
        row(tracks, 0).findViewById(R.id.btn_play_header).performClick();
        settle();
        assertTrue(MusicPlaybackService.getInstance().getCurrentSong().getPath().contains("/Harbour Lights/"));

        row(tracks, rowOf(tracks, R.id.item_song, "Salt Wind")).performClick();
        settle();
        // The expected CURRENT_TRACK here is the constant 1, not the position that rowOf returned.
        assertEquals(1L, lastBroadcast("com.android.music.musicservicecommand.play").getLongExtra("CURRENT_TRACK", -1));
        assertEquals("Salt Wind", MusicPlaybackService.getInstance().getCurrentSong().getTitle());
    }

    @Test
    public void albumMenuPlaysAddsToFavoritesEditsAndDeletesTheAlbum() {
        RecyclerView grid = list(page(AlbumsFragment.class));
        // Entry 0 of the album menu plays Low Tide, whose expected current song is Paper Boats.
        chooseMenu(row(grid, rowOf(grid, R.id.txt_album, "Low Tide")), R.id.settings, 0);
        assertEquals("Paper Boats", MusicPlaybackService.getInstance().getCurrentSong().getTitle());

        chooseMenu(row(grid, rowOf(grid, R.id.txt_album, "Low Tide")), R.id.settings, 1);
        // Entry 1 adds both Low Tide tracks to favorites, listed by title.
        assertEquals(List.of("Paper Boats", "Undertow"), favorites());

        chooseMenu(row(grid, rowOf(grid, R.id.txt_album, "Low Tide")), R.id.settings, 3);
        edit("fragment_name2", "High Tide");
        // After the rename, both tracks match album='High Tide' in MediaStore.
        assertEquals(List.of("Paper Boats", "Undertow"), titles("album='High Tide'"));

        grid = list(page(AlbumsFragment.class));
        // The grid is fetched again after the rename, before Dust Roads is deleted with entry 4
        // and the confirm dialog; the albums then drop from 4 to 3.
        chooseMenu(row(grid, rowOf(grid, R.id.txt_album, "Dust Roads")), R.id.settings, 4);
        confirm("fragment_name");
        assertEquals(List.of(), titles("album='Dust Roads'"));
        assertEquals(3, list(page(AlbumsFragment.class)).getAdapter().getItemCount());
    }

    @Test
    public void artistsPageOpensTheArtistsAlbums() {
        RecyclerView grid = list(page(ArtistsFragment.class));
        assertEquals(3, grid.getAdapter().getItemCount());

        // The artist's artwork view is tapped, not the whole row, which opens the artist's albums
        // as overlay 2.
        row(grid, rowOf(grid, R.id.tvArtistName, "The Lanterns")).findViewById(R.id.artwork).performClick();
        settle();
        RecyclerView albums = list(overlay(2));
        assertEquals(2, albums.getAdapter().getItemCount());
        // The Lanterns show 2 albums. Low Tide opened from overlay 2 lists 3 rows: the header plus
        // its 2 tracks.
        assertEquals(3, openAlbum(overlay(2), "Low Tide").getAdapter().getItemCount());
    }

    @Test
    public void artistMenuPlaysAddsTheArtistsTracksToFavoritesEditsAndDeletes() {
        RecyclerView grid = list(page(ArtistsFragment.class));
        chooseMenu(row(grid, rowOf(grid, R.id.tvArtistName, "Orrin Hale")), R.id.img_menu, 0);
        // Entry 0 of the artist menu plays a track whose path lies in the artist's folder.
        assertTrue(MusicPlaybackService.getInstance().getCurrentSong().getPath().contains("/Orrin Hale/"));

        chooseMenu(row(grid, rowOf(grid, R.id.tvArtistName, "Orrin Hale")), R.id.img_menu, 1);
        // Entry 1 adds both Orrin Hale tracks to favorites.
        assertEquals(List.of("Coyote Moon", "Dust Roads"), favorites());

        chooseMenu(row(grid, rowOf(grid, R.id.tvArtistName, "Orrin Hale")), R.id.img_menu, 3);
        edit("fragment_name2", "Orrin Hale Band");
        assertEquals(List.of("Coyote Moon", "Dust Roads"), titles("artist='Orrin Hale Band'"));

        grid = list(page(ArtistsFragment.class));
        // Deleting Mira Vale through entry 4 and the confirm dialog removes her songs and leaves 2
        // artists.
        chooseMenu(row(grid, rowOf(grid, R.id.tvArtistName, "Mira Vale")), R.id.img_menu, 4);
        confirm("fragment_name");
        assertEquals(List.of(), titles("artist='Mira Vale'"));
        assertEquals(2, list(page(ArtistsFragment.class)).getAdapter().getItemCount());
    }

    @Test
    public void trackListMenuAddsToAPlaylistDeletesAndRemovesFromAPlaylist() {
        RecyclerView tracks = openAlbum(page(AlbumsFragment.class), "City Static");
        chooseMenu(row(tracks, rowOf(tracks, R.id.item_song, "Skyline")), R.id.settings, 3);
        assertTrue(dialog("fragment_name2") instanceof CustomListFragment);
        dialog("fragment_name2").dismiss();
        settle();

        // Entry 5 in the track list deletes Tape Hiss, leaving three of City Static's four tracks.
        chooseMenu(row(tracks, rowOf(tracks, R.id.item_song, "Tape Hiss")), R.id.settings, 5);
        confirm("fragment_name");
        assertEquals(List.of("Last Train Home", "Neon Rain", "Skyline"), titles("album='City Static'"));

        long road = MediaStoreUtils.getOrCreatePlaylist(resolver, "Road");
        List<Long> ids = new ArrayList<>();
        // Starting at 1 skips the header row, so only the ids the adapter reports for track rows
        // go into the Road playlist.
        for (int i = 1; i < tracks.getAdapter().getItemCount(); i++) ids.add(tracks.getAdapter().getItemId(i));
        MediaStoreUtils.addTracksToPlaylist(resolver, road, ids);
        ((TabLayout) activity.findViewById(R.id.main_activity_tabs)).getTabAt(3).select();
        activity.showFragment(1, "Road", road);
        settle();
        RecyclerView members = list(overlay(1));
        // There are 4 rows: the header plus the three tracks added.
        assertEquals(4, members.getAdapter().getItemCount());
        // Entry 6 in a playlist's track list, once confirmed, removes Skyline from Road while the
        // song stays in MediaStore.
        chooseMenu(row(members, rowOf(members, R.id.item_song, "Skyline")), R.id.settings, 6);
        confirm("fragment_name");
        assertEquals(List.of("Last Train Home", "Neon Rain"), playlistTitles(road));
        assertTrue(titles(null).contains("Skyline"));
    }
}

/*
 * Robolectric tests of MediaStoreUtils against the media provider that MediaLibrary registers. The
 * provider is filled either from a listing the test writes or from the sample listing. Queries are
 * checked through the helper methods' results. Edits, deletes and playlist changes are checked by
 * reading the audio table back through column, so each is seen as the store holds it. Track ids
 * follow the listing's line order, as the content URIs asserted below show.
 */
package com.telnorex.visualizermusicplayer.utils;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.MediaStore;

import com.telnorex.visualizermusicplayer.model.Album;
import com.telnorex.visualizermusicplayer.model.AlbumInfo;
import com.telnorex.visualizermusicplayer.model.SongDetails;
import com.telnorex.visualizermusicplayer.testing.MediaLibrary;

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
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MediaStoreUtilsTest {

    /**
     * A new directory for each test, removed after it, holding the listing that
     * songQueriesReturnTheListedSongs writes.
     */
    @Rule public TemporaryFolder folder = new TemporaryFolder();
    private ContentResolver resolver;

    @Before
    public void setUp() {
        // The resolver reaches whichever provider the test installs, since MediaLibrary.install
        // registers it under the "media" authority.
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
    }

    private List<String> column(String column, String selection, String... args) {
        List<String> values = new ArrayList<>();
        // Rows come back ordered by _id, and an empty args array is passed as null selection
        // arguments.
        try (Cursor c = resolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{column},
                selection, args.length == 0 ? null : args, MediaStore.Audio.Media._ID)) {
            while (c.moveToNext()) values.add(c.getString(0));
        }
        return values;
    }

    private static List<String> titles(List<SongDetails> songs) {
        List<String> titles = new ArrayList<>();
        for (SongDetails song : songs) titles.add(song.getTitle());
        return titles;
    }

    @Test
    public void songQueriesReturnTheListedSongs() throws Exception {
        File listing = folder.newFile("songs.txt");
        // The header line starts with #, and each row gives title, artist, album, track, year,
        // duration and path separated by |. Ids follow line order, so Second is 1, First is 2 and
        // Other is 3.
        Files.write(listing.toPath(), Arrays.asList("# title | artist | album | track | year | duration | path",
                "Second | Ann | First Light | 2 | 2001 | 180000 | /music/b.mp3",
                "First | Ann | First Light | 1 | 2001 | 200000 | /music/a.mp3",
                "Other | Bob | Night | 1 | 2003 | 150000 | /music/c.mp3"));
        MediaLibrary.install(listing);

        // Album 1 is First Light. Its tracks are ordered by track number, First before Second, so
        // getAlbumTrackIds gives their ids as 2 then 1.
        ArrayList<SongDetails> album = MediaStoreUtils.getAlbumTracks(resolver, "1");
        assertEquals(Arrays.asList("First", "Second"), titles(album));
        // getAlbum holds the artist name here, getSize the duration in ms, and the URI ends in the
        // audio id 2.
        assertEquals("Ann", album.get(0).getAlbum());
        assertEquals("/music/a.mp3", album.get(0).getPath());
        assertEquals(200000, album.get(0).getSize());
        assertEquals("content://media/external/audio/media/2", album.get(0).getUri().toString());
        assertEquals(Arrays.asList(2L, 1L), MediaStoreUtils.getAlbumTrackIds(resolver, "1"));
        // Artist 2 is Bob, the owner of track 3 only.
        assertEquals(Arrays.asList("Other"), titles(MediaStoreUtils.getArtistTracks(resolver, "2")));
        assertEquals(Arrays.asList(3L), MediaStoreUtils.getArtistTrackIds(resolver, "2"));
        assertTrue(MediaStoreUtils.trackExists(resolver, 3));
        // Only 3 rows were listed, so id 4 does not exist.
        assertFalse(MediaStoreUtils.trackExists(resolver, 4));

        // artist_key order puts Ann first, with her one album.
        try (Cursor artists = resolver.query(MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI, null, null, null, "artist_key")) {
            List<AlbumInfo> read = MediaStoreUtils.readArtists(RuntimeEnvironment.getApplication(), artists);
            assertEquals("Ann", read.get(0).getName());
            assertEquals(1, read.get(0).getAlbumCount());
        }
    }

    @Test
    public void tagEditsReachTheStore() {
        MediaLibrary.install();
        SongDetails song = MediaStoreUtils.getAlbumTracks(resolver, "1").get(0);
        // built the way the track edit dialog builds it: artist, then album and year in their slots
        SongDetails edited = new SongDetails(0, song.getId(), "New Title", "New Artist", song.getUri(),
                song.getTrackNumber(), "New Album", 7, null, "1999", null, 0L, song.getPath());
        // One row is updated, and each column is then read back by _id; the track number comes
        // back as the string "7".
        assertEquals(1, MediaStoreUtils.updateTrackTags(resolver, edited));
        String id = String.valueOf(song.getId());
        assertEquals(Arrays.asList("New Title"), column("title", "_id=?", id));
        assertEquals(Arrays.asList("New Artist"), column("artist", "_id=?", id));
        assertEquals(Arrays.asList("New Album"), column("album", "_id=?", id));
        assertEquals(Arrays.asList("7"), column("track", "_id=?", id));
        assertEquals(Arrays.asList("1999"), column("year", "_id=?", id));

        // Updating by album reports 2 rows, and exactly 2 rows then carry the new album name.
        assertEquals(2, MediaStoreUtils.updateAlbumTags(resolver, new Album("Low Tide (Remaster)", "The Lanterns", null, 2)));
        assertEquals(2, column("_id", "album=?", "Low Tide (Remaster)").size());

        // Renaming the artist reports 4 rows; 4 rows then carry "Mira V." and no row keeps "Mira
        // Vale".
        assertEquals(4, MediaStoreUtils.updateArtistTags(resolver, new AlbumInfo(2, "Mira V.", 1, 4)));
        assertEquals(4, column("_id", "artist=?", "Mira V.").size());
        assertTrue(column("_id", "artist=?", "Mira Vale").isEmpty());
    }

    @Test
    public void deletesRemoveTracksAndTheirPlaylistEntries() {
        MediaLibrary.install();
        long playlist = MediaStoreUtils.getOrCreatePlaylist(resolver, "Mix");
        // addTracksToPlaylist returns the number of members added.
        assertEquals(3, MediaStoreUtils.addTracksToPlaylist(resolver, playlist, Arrays.asList(1L, 7L, 11L)));

        // Deleting the first track of album 4 leaves 11 rows in the audio table and leaves the
        // playlist with two members, in their order.
        MediaStoreUtils.deleteTracks(resolver, MediaStoreUtils.getAlbumTracks(resolver, "4").subList(0, 1));
        assertEquals(11, column("_id", null).size());
        assertEquals(Arrays.asList("Morning Light", "Neon Rain"), titles(MediaStoreUtils.getPlaylistTracks(resolver, playlist)));

        // Deleting by album 1 and then by artist 2 empties those groups and leaves three titles in
        // id order. The playlist's remaining members go with them.
        MediaStoreUtils.deleteTracksByAlbum(resolver, 1);
        assertTrue(column("_id", "album_id=1").isEmpty());
        MediaStoreUtils.deleteTracksByArtist(resolver, 2);
        assertTrue(column("_id", "artist_id=2").isEmpty());
        assertEquals(Arrays.asList("Paper Boats", "Undertow", "Coyote Moon"), column("title", null));
        assertTrue(MediaStoreUtils.getPlaylistTracks(resolver, playlist).isEmpty());
    }

    @Test
    public void playlistsAppendRenameAndRecreateEmpty() {
        MediaLibrary.install();
        long mix = MediaStoreUtils.getOrCreatePlaylist(resolver, "Mix");
        // A second insert appends after the first, giving 5, 2, then 8. Playlist id -1 inserts
        // nothing and returns 0.
        MediaStoreUtils.insertTracksIntoPlaylist(resolver, mix, Arrays.asList(5L, 2L));
        MediaStoreUtils.insertTracksIntoPlaylist(resolver, mix, Arrays.asList(8L));
        assertEquals(0, MediaStoreUtils.insertTracksIntoPlaylist(resolver, -1, Arrays.asList(8L)));

        ArrayList<SongDetails> tracks = MediaStoreUtils.getPlaylistTracks(resolver, mix);
        assertEquals(Arrays.asList("Paper Boats", "Salt Wind", "Skyline"), titles(tracks));
        // the audio id, not the member row's id
        assertEquals(8L, tracks.get(2).getId());
        assertEquals("content://media/external/audio/media/8", tracks.get(2).getUri().toString());

        // Removing audio id 2 drops Salt Wind and keeps the other two in order.
        MediaStoreUtils.removeTrackFromPlaylist(resolver, mix, 2L);
        assertEquals(Arrays.asList("Paper Boats", "Skyline"), titles(MediaStoreUtils.getPlaylistTracks(resolver, mix)));

        // Renaming Mix to the name of the existing Road playlist leaves a single playlist, named
        // Road, that keeps Mix's id.
        long other = MediaStoreUtils.getOrCreatePlaylist(resolver, "Road");
        MediaStoreUtils.renamePlaylist(resolver, mix, "Road");
        assertEquals(mix, MediaStoreUtils.getPlaylistIdByName(resolver, "Road"));
        assertEquals(1, MediaStoreUtils.getPlaylists(resolver).size());
        assertFalse(other == mix);

        // getOrCreatePlaylist on an existing name returns that id, and the playlist then has no
        // members.
        assertEquals(mix, MediaStoreUtils.getOrCreatePlaylist(resolver, "Road"));
        assertTrue(MediaStoreUtils.getPlaylistTracks(resolver, mix).isEmpty());
    }

    @Test
    public void addingWithNoPlaylistChosenAppendsToFavorites() {
        MediaLibrary.install();
        long favorites = MediaStoreUtils.getOrCreatePlaylist(resolver, "Favorites");
        MediaStoreUtils.addTracksToPlaylist(resolver, favorites, Arrays.asList(5L));
        // With id -1 the tracks go to the Favorites playlist, after its existing member: Paper
        // Boats (5), then Skyline (8).
        assertEquals(1, MediaStoreUtils.addTracksToPlaylist(resolver, -1, Arrays.asList(8L)));
        assertEquals(Arrays.asList("Paper Boats", "Skyline"), titles(MediaStoreUtils.getPlaylistTracks(resolver, favorites)));
    }
}

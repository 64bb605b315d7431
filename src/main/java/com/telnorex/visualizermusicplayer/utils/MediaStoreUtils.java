/*
 * Static helpers over the Android MediaStore audio tables on the external volume: they read
 * tracks, track ids, album ids and playlists into model objects, rewrite tag columns, delete
 * tracks and playlists, and manage playlist membership, always through a ContentResolver the
 * caller supplies. Playlist operations build on one another: adding to Favorites looks the
 * playlist up by name and creates it only if missing, inserts are appended after the last play
 * order found, and deleting tracks also strips them from every playlist. Cursors opened here are
 * closed before a normal return, while readArtists only reads a cursor the caller owns. The
 * remaining helpers convert millisecond positions into percentages, seek targets and clock text,
 * or check whether a service is running.
 */
package com.telnorex.visualizermusicplayer.utils;

import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.telnorex.visualizermusicplayer.R;
import com.telnorex.visualizermusicplayer.model.Album;
import com.telnorex.visualizermusicplayer.model.AlbumInfo;
import com.telnorex.visualizermusicplayer.model.NameInfo;
import com.telnorex.visualizermusicplayer.model.SongDetails;

import java.util.ArrayList;
import java.util.List;

public class MediaStoreUtils {


    private static final String[] trackProjection = new String[]{
            MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST,
            MediaStore.Audio.Media.ALBUM_ID
    };

    private static SharedPreferences preferences;


 /****************************************************************************************************************************************/
 /** Utilities                                                                                                                           *************/
 /****************************************************************************************************************************************/

    public static int percentOfDuration(int percent, int duration) {
        // Works in whole seconds, so the result is always a multiple of 1000 ms. For percent 25
        // and duration 245500, duration / 1000 gives 245 by integer division, 0.25 * 245 = 61.25
        // is cast to 61, and 61 * 1000 returns 61000.
        return (int) (percent / 100D * (duration / 1000)) * 1000;
    }

    /**
     * Both values are cut to whole seconds before dividing, and the percentage is truncated.
     * Position 61500 and duration 245500 give 61 / 245 * 100 = 24.89, returned as 24.
     */
    public static int progressPercent(final long position, final long duration) {
        Double result = 0.0;

        // A duration under 1000 ms makes lengthSecond 0. The double division then gives NaN when
        // the position second is also 0, which intValue turns into 0, or Infinity otherwise, which
        // intValue clamps to Integer.MAX_VALUE.
        final int lengthSecond = (int) (duration / 1000);
        final int positionSecond = (int) (position / 1000);

        result = (Double.valueOf(positionSecond) / lengthSecond) * 100;

        return result.intValue();
    }



    /**
     * Any exception from the resolver is caught and printed, and the method then returns 0, so a 0
     * result does not tell a failure from a track that was not in the playlist.
     */
    public static int removeTrackFromPlaylist(ContentResolver contentResolver, long playlistId, long trackIdToRemove) {
        int numTracksDeleted = 0;
        try {
            // The selection matches on audio_id, so every member row for that track goes,
            // including duplicates added more than once.
            numTracksDeleted = contentResolver.delete(MediaStore.Audio.Playlists.Members.getContentUri("external", playlistId), "audio_id=?", new String[]{
                    Long.toString(trackIdToRemove)});

            Log.d("TAG", "tracks deleted=" + numTracksDeleted);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return numTracksDeleted;
    }


/****************************************************************************************************************************************/
/** Add and Update                                                                                                                         *************/
/****************************************************************************************************************************************/



    public static int addTracksToPlaylist(final ContentResolver contentResolver, final long playlistId, final List<Long> trackIdList) {
        final long playlist;

        // A playlistId of -1 is the sentinel for the Favorites playlist. Any other value is used
        // as given, without checking that it exists.
        if (playlistId != -1) {
            playlist = playlistId;
        } else {
            // An existing Favorites playlist is appended to; getOrCreatePlaylist, which empties an
            // existing playlist, is reached only to create Favorites when it is missing.
            final long favorites = getPlaylistIdByName(contentResolver, "Favorites");
            playlist = favorites != -1 ? favorites : getOrCreatePlaylist(contentResolver, "Favorites");
        }

        // Tracks are appended after the current highest play order. The returned count is the size
        // of the id list.
        return insertTracksIntoPlaylist(contentResolver, playlist, trackIdList);
    }


    /**
     * Writes the album's artist and name into every track row that carries this album's ALBUM_ID
     * and returns the number of rows changed. Any exception, including a permission failure from
     * the provider, yields 0.
     */
    public static int updateAlbumTags(final ContentResolver contentResolver, final Album album) {


        try {
            final ContentValues cv = new ContentValues();
            cv.put(MediaStore.Audio.AudioColumns.ARTIST, album.getArtist());
            cv.put(MediaStore.Audio.AudioColumns.ALBUM, album.getName());
            // The album id is concatenated into the selection rather than bound as an argument.
            return contentResolver.update(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, cv, MediaStore.Audio.AudioColumns.ALBUM_ID + " = "
                    + album.getId(), null);
        } catch (Exception e) {
            return 0;
        }

    }


    /**
     * AlbumInfo is used here as an artist record: its name becomes the ARTIST of every track with
     * the matching ARTIST_ID. The method returns the rows changed, or 0 on any exception.
     */
    public static int updateArtistTags(final ContentResolver contentResolver, final AlbumInfo artistInfo) {


        try {
            final ContentValues cv = new ContentValues();
            cv.put(MediaStore.Audio.AudioColumns.ARTIST, artistInfo.getName());
            return contentResolver.update(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, cv, MediaStore.Audio.AudioColumns.ARTIST_ID + " = "
                    + artistInfo.getId(), null);
        } catch (Exception e) {
            return 0;
        }

    }

    /**
     * Rewrites the tag columns of the single track row whose _ID equals the song's id. The method
     * returns the number of rows updated, so a missing track gives 0, and any exception also
     * returns 0.
     */
    public static int updateTrackTags(final ContentResolver contentResolver, final SongDetails songInfo) {


        try {
            final ContentValues cv = new ContentValues();
            // MediaStore keeps DATE_MODIFIED in seconds since the epoch, hence the division of the
            // millisecond clock by 1000.
            cv.put(MediaStore.Audio.AudioColumns.DATE_MODIFIED, System.currentTimeMillis() / 1000);
            // Callers pass the artist in the album slot, the album in the artist slot and the
            // year in the composer slot (see SongDetails).
            cv.put(MediaStore.Audio.AudioColumns.ARTIST, songInfo.getAlbum());
            cv.put(MediaStore.Audio.AudioColumns.ALBUM, songInfo.getArtist());
            cv.put(MediaStore.Audio.AudioColumns.TITLE, songInfo.getTitle());
            cv.put(MediaStore.Audio.AudioColumns.TRACK, songInfo.getTrack());
            cv.put(MediaStore.Audio.AudioColumns.YEAR, songInfo.getComposer());


            return contentResolver.update(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    cv,
                    MediaStore.Audio.AudioColumns._ID + " = ? ",
                    new String[]{
                            String.valueOf(songInfo.getId())
                    });
        } catch (Exception e) {
            return 0;
        }

    }


    /****************************************************************************************************************************************/
    /** Deletes                                                                                                                                  *************/
    /****************************************************************************************************************************************/


    public static int deleteTracks(final ContentResolver contentResolver, final List<SongDetails> tracks) {


        // rootPath only feeds the log line below.
        String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();

        // The playlist list is read once, before any deletion, and reused for every song.
        List<NameInfo> playlists = MediaStoreUtils.getPlaylists(contentResolver);

        for (SongDetails song : tracks) {

            // Deletes the media row through the song's own content URI. Its return value is not
            // checked, so the playlist cleanup below runs even if nothing was deleted.
            contentResolver.delete(song.getUri(), null, null);


            if (playlists != null)
            for (int i=0; i<playlists.size(); i++) {

                Log.e("Delete", song.getUri().getLastPathSegment() + " root:" + rootPath);
                // Issues one membership delete per playlist for each song, so n songs and p
                // playlists cost n * p resolver calls. Failures inside are swallowed by
                // removeTrackFromPlaylist.
                MediaStoreUtils.removeTrackFromPlaylist(contentResolver, playlists.get(i).getId(), song.getId());

            }

        }


        return 0;

    }



    /**
     * Removes every media row whose ALBUM_ID matches, with the id concatenated into the selection.
     * Nothing is removed from playlists here, unlike deleteTracks.
     */
    public static void deleteTracksByAlbum(final ContentResolver contentResolver, int albumId) {

            contentResolver.delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, MediaStore.Audio.AudioColumns.ALBUM_ID + " = "
                    + albumId, null);
    }

    /**
     * Same as deleteTracksByAlbum, but keyed on ARTIST_ID.
     */
    public static void deleteTracksByArtist(final ContentResolver contentResolver, int artistId) {

        contentResolver.delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, MediaStore.Audio.AudioColumns.ARTIST_ID + " = "
                + artistId, null);
    }



    public static void deletePlaylist(final ContentResolver resolver, final long playlistId) {


        // Appending the id to the playlists URI addresses that one playlist row, so the delete
        // needs no selection.
        Uri uri = ContentUris.withAppendedId(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, playlistId);

        resolver.delete(uri, null, null);

    }


    /****************************************************************************************************************************************/
    /** Get                                                                                                                                  *************/
    /****************************************************************************************************************************************/


    public static long getPlaylistIdByName(ContentResolver contentResolver, String playlistName) {

        // -1 means not found or no cursor. addTracksToPlaylist, insertTracksIntoPlaylist,
        // renamePlaylist and getOrCreatePlaylist all test for this value.
        long playlistId = -1;

        final Cursor cursor = contentResolver.query(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Audio.Playlists._ID},
                MediaStore.Audio.Playlists.NAME + "=?", new String[]{playlistName}, null);

        if (cursor != null) {
            // The name is matched exactly through a bound argument. If several playlists share the
            // name, only the first row returned is used.
            if (cursor.moveToNext()) {
                playlistId = cursor.getLong(0);
            }

            cursor.close();
        }

        return playlistId;
    }


    /******************************** Get Tracks */


    public static ArrayList<SongDetails> getPlaylistTracks(ContentResolver contentResolver, long id) {

        // The members table of this playlist. Its AUDIO_ID column points at the track, while its
        // _ID is the membership row.
        Uri membersUri = MediaStore.Audio.Playlists.Members.getContentUri("external", id);

        Cursor cursor = contentResolver.query(membersUri, new String[]{
                        MediaStore.Audio.Playlists.Members.AUDIO_ID, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.TITLE,
                        MediaStore.Audio.Media._ID, MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.ALBUM_ID, MediaStore.Audio.Media.YEAR,
                        MediaStore.Audio.Media.TRACK, MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.DATA

                },

                null, null, null);


        ArrayList<SongDetails> fileList = new ArrayList<SongDetails>();

        // An empty playlist or a null cursor gives an empty list.
        if (cursor != null && cursor.moveToFirst()) {
            String data;


            // The id is read from AUDIO_ID, so each SongDetails carries the track's media id,
            // which matches the id that removeTrackFromPlaylist and trackExists expect.
            final int idColumn = cursor.getColumnIndex(MediaStore.Audio.Playlists.Members.AUDIO_ID);
            final int titleColumn = cursor.getColumnIndex(MediaStore.Audio.Media.TITLE);
            final int artistColumn = cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST);
            final int albumColumn = cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID);
            final int durationColumn = cursor.getColumnIndex(MediaStore.Audio.Media.DURATION);



            // position is the zero-based index in the cursor's order. No sort order is passed, so
            // that order is whatever the provider returns.
            int position = 0;
            do {
                // The DATA column is looked up by name on every row and throws
                // IllegalArgumentException if the projection lacks it.
                data = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                final long thisId = cursor.getLong(idColumn);

                // The audio id addresses the track itself, as in the album and artist queries.
                final Uri trackUri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, thisId);

                final String thisTitle = cursor.getString(titleColumn);
                final String thisArtist = cursor.getString(artistColumn);
                final long thisAlbum = cursor.getLong(albumColumn);
                final long thisDuration = cursor.getLong(durationColumn);





                // The row's values fill the leading and trailing slots, and the remaining slots
                // get null or 0. The album id is narrowed from long to int.
                SongDetails song = new SongDetails(
                        position,
                        thisId,
                        thisTitle,
                        thisArtist,
                        trackUri,
                        (int) thisAlbum,
                        null,
                        0,
                        null,
                        null,
                        null,
                        thisDuration,
                        data
                );

                fileList.add(song);
                position++;
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }

        return fileList;
    }

    /**
     * Returns only rows flagged IS_MUSIC=1 for the given album, ordered by TRACK. The id is bound
     * as a string argument, and no match gives an empty list.
     */
    public static ArrayList<SongDetails> getAlbumTracks(ContentResolver contentResolver, String id) {

        Uri contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;


        Cursor cursor = contentResolver.query(contentUri, new String[]{
                        MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.ALBUM_ID,
                        MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.DATA

                },
                MediaStore.Audio.Media.ALBUM_ID + "=? AND " + MediaStore.Audio.Media.IS_MUSIC + "=1", new String[]{id}, MediaStore.Audio.Media.TRACK);



        ArrayList<SongDetails> fileList = new ArrayList<SongDetails>();

        if (cursor != null && cursor.moveToFirst()) {
            String data;

            final int idColumn = cursor.getColumnIndex(MediaStore.Audio.Media._ID);
            final int titleColumn = cursor.getColumnIndex(MediaStore.Audio.Media.TITLE);
            final int artistColumn = cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST);
            final int albumColumn = cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID);
            final int durationColumn = cursor.getColumnIndex(MediaStore.Audio.Media.DURATION);



            int position = 0;
            do {
                data = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                final long thisId = cursor.getLong(idColumn);

                // Track URIs are built from the media table's _ID, the same form that deleteTracks
                // later passes to the resolver.
                final Uri trackUri = ContentUris.withAppendedId(contentUri, thisId);

                final String thisTitle = cursor.getString(titleColumn);
                final String thisArtist = cursor.getString(artistColumn);
                final long thisAlbum = cursor.getLong(albumColumn);
                final long thisDuration = cursor.getLong(durationColumn);






                SongDetails song = new SongDetails(
                        position,
                        thisId,
                        thisTitle,
                        thisArtist,
                        trackUri,
                        (int) thisAlbum,
                        null,
                        0,
                        null,
                        null,
                        null,
                        thisDuration,
                        data
                );

                fileList.add(song);
                position++;
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }

        return fileList;
    }


    /**
     * Only the row count is used; the projected columns are never read.
     */
    public static boolean trackExists(ContentResolver contentResolver, long trackId) {

        Uri contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;

        Cursor cursor = contentResolver.query(contentUri, new String[]{
                        MediaStore.Audio.Media._ID, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.TITLE,
                        MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.DURATION,
                        MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.ALBUM_ID

                }, MediaStore.Audio.Media._ID + "=?",
                new String[]{ "" + trackId}, null);


        try {
            // The finally block still closes the cursor after the return value has been computed.
            return cursor != null && cursor.getCount() > 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }


    /**
     * Same as getAlbumTracks, but selecting by ARTIST_ID, so one artist's music tracks across all
     * albums come back ordered by TRACK.
     */
    public static ArrayList<SongDetails> getArtistTracks(ContentResolver contentResolver, String id) {

        Uri contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;


        Cursor cursor = contentResolver.query(contentUri, new String[]{
                        MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.ALBUM_ID,
                        MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.DATA

                },
                MediaStore.Audio.Media.ARTIST_ID + "=? AND " + MediaStore.Audio.Media.IS_MUSIC + "=1", new String[]{id}, MediaStore.Audio.Media.TRACK);



        ArrayList<SongDetails> fileList = new ArrayList<SongDetails>();

        if (cursor != null && cursor.moveToFirst()) {
            String data;

            final int idColumn = cursor.getColumnIndex(MediaStore.Audio.Media._ID);
            final int titleColumn = cursor.getColumnIndex(MediaStore.Audio.Media.TITLE);
            final int artistColumn = cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST);
            final int albumColumn = cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID);
            final int durationColumn = cursor.getColumnIndex(MediaStore.Audio.Media.DURATION);



            int position = 0;
            do {
                data = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                final long thisId = cursor.getLong(idColumn);

                final Uri trackUri = ContentUris.withAppendedId(contentUri, thisId);

                final String thisTitle = cursor.getString(titleColumn);
                final String thisArtist = cursor.getString(artistColumn);
                final long thisAlbum = cursor.getLong(albumColumn);
                final long thisDuration = cursor.getLong(durationColumn);






                SongDetails song = new SongDetails(
                        position,
                        thisId,
                        thisTitle,
                        thisArtist,
                        trackUri,
                        (int) thisAlbum,
                        null,
                        0,
                        null,
                        null,
                        null,
                        thisDuration,
                        data
                );

                fileList.add(song);
                position++;
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }

        return fileList;
    }


    /**
     * Runs the same filtered and TRACK-ordered album query as getAlbumTracks but keeps only the
     * _ID of each row. This is the list form that insertTracksIntoPlaylist takes.
     */
    public static List<Long> getAlbumTrackIds(ContentResolver contentResolver, String id) {

        Uri contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;


        Cursor cursor = contentResolver.query(contentUri, new String[]{
                        MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.ALBUM_ID,
                        MediaStore.Audio.Media.DURATION

                },
                MediaStore.Audio.Media.ALBUM_ID + "=? AND " + MediaStore.Audio.Media.IS_MUSIC + "=1", new String[]{id}, MediaStore.Audio.Media.TRACK);



        List<Long> trackIds = new ArrayList<>();

        if (cursor != null && cursor.moveToFirst()) {

            final int idColumn = cursor.getColumnIndex(MediaStore.Audio.Media._ID);




            do {
                final long thisId = cursor.getLong(idColumn);



                trackIds.add(thisId);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }

        return trackIds;
    }

    /**
     * Returns the artist's music track ids in TRACK order.
     */
    public static List<Long> getArtistTrackIds(ContentResolver contentResolver, String id) {
        List<Long> trackIds = new ArrayList<>();
        for (SongDetails track : getArtistTracks(contentResolver, id)) {
            trackIds.add(track.getId());
        }
        return trackIds;
    }

    /**
     * Yields one album id per music track of the artist, in TRACK order, so values repeat: an
     * artist with three tracks on album 7 and one on album 9 gives four entries.
     */
    public static List<Long> getArtistTrackAlbumIds(ContentResolver contentResolver, String id) {

        Uri contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;


        Cursor cursor = contentResolver.query(contentUri, new String[]{
                        MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.ALBUM_ID,
                        MediaStore.Audio.Media.DURATION

                },
                MediaStore.Audio.Media.ARTIST_ID + "=? AND " + MediaStore.Audio.Media.IS_MUSIC + "=1", new String[]{id}, MediaStore.Audio.Media.TRACK);



        List<Long> albumIdList = new ArrayList<>();

        if (cursor != null && cursor.moveToFirst()) {

            final int idColumn = cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID);

            do {
                final long albumId = cursor.getLong(idColumn);

                albumIdList.add(albumId);


            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }

        return albumIdList;
    }


/****************************************************************************************************************************************/
/** Create and Rename                                                                                                                 *************/
/****************************************************************************************************************************************/

    public static int insertTracksIntoPlaylist(final ContentResolver contentResolver, final long playlistId, final List<Long> trackIdList) {
        // no playlist selected for add

        if (playlistId == -1) {
            // Nothing is inserted, and the 0 is indistinguishable from adding an empty list.
            return 0;
        }


        // get the current play order and offset the new positions
        final Uri uri = MediaStore.Audio.Playlists.Members.getContentUri("external", playlistId);


        // base stays 0 for an empty playlist, so the first insert starts at play order 0.
        int base = 0;

        final Cursor cursor = contentResolver.query(uri, new String[]{MediaStore.Audio.Playlists.Members.PLAY_ORDER}, null, null, null);


        if (cursor.moveToLast()) {
            // Takes the play order of the last row returned, plus one. If that row holds 4, adding
            // three ids writes play orders 5, 6 and 7.
            base = cursor.getInt(0) + 1;
        }
        cursor.close();
        // An empty id list skips the bulk insert and returns 0.
        final int numTracks = trackIdList.size();
        if (numTracks > 0) {
            ContentValues[] contentValues = new ContentValues[numTracks];
            for (int i = 0; i != numTracks; ++i) {
                final ContentValues values = new ContentValues(2);

                // The play order follows the list order, so the caller's ordering of trackIdList
                // is kept.
                values.put(MediaStore.Audio.Playlists.Members.PLAY_ORDER, base + i);
                values.put(MediaStore.Audio.Playlists.Members.AUDIO_ID, trackIdList.get(i));




                contentValues[i] = values;
            }

            // All rows go in through a single bulkInsert call. Its count is not used; the method
            // returns the list size instead.
            contentResolver.bulkInsert(uri, contentValues);
        }

        return numTracks;
    }


    public static void renamePlaylist(final ContentResolver contentResolver, long playlistId, String name) {
        long existingId = getPlaylistIdByName(contentResolver, name);
        // Renaming a playlist to the name it already has returns before any write.
        if (existingId == playlistId) return;
        if (existingId != -1) {
            // Another playlist that already holds the target name is deleted first, so the name
            // ends up on one playlist only. That playlist's membership is lost with it.
            deletePlaylist(contentResolver, existingId);
        }

        final ContentValues values = new ContentValues(1);
        values.put(MediaStore.Audio.Playlists.NAME, name);
        // The playlist id is concatenated into the selection.
        String selectionClause = MediaStore.Audio.Playlists._ID + "=" + playlistId;

        contentResolver.update(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, values,
                selectionClause, null);
    }


    /**
     * Returns the id of the named playlist, emptied of all members if it already existed, or
     * creates a new empty one. addTracksToPlaylist avoids this call when Favorites exists so that
     * its contents survive.
     */
    public static long getOrCreatePlaylist(final ContentResolver contentResolver, final String name) {
        long playlistId = getPlaylistIdByName(contentResolver, name);

        if (playlistId == -1) {
            final ContentValues values = new ContentValues(1);
            values.put(MediaStore.Audio.Playlists.NAME, name);

            final Uri uri = contentResolver.insert(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, values);

            // The new playlist's id is the last path segment of the URI that insert returns.
            playlistId = Long.parseLong(uri.getLastPathSegment());
        } else {
            final Uri membersUri = MediaStore.Audio.Playlists.Members.getContentUri("external", playlistId);

            // Deleting through the members URI with no selection removes every track from the
            // existing playlist.
            contentResolver.delete(membersUri, null, null);
        }


        return playlistId;
    }






/************************************* Helpers */



    public static String formatDuration(long duration) {


        //Convert milliseconds to hours, minutes and seconds
        int hour = (int) (duration / (1000 * 60 * 60));
        // rest is the part below one hour, under 3,600,000 ms.
        long rest = duration % (1000 * 60 * 60);
        // The cast applies to rest before the division. That is safe because rest is always below
        // one hour, so it fits in an int.
        int minute = (int) rest / (1000 * 60);
        int second = (int) (rest % (1000 * 60) / 1000);





        String formattedDuration;
        // With an hour part, minutes get a leading zero. For example, 3,605,000 ms gives hour 1,
        // minute 0 and second 5, which builds "1:0" here and then "0:05", returning "1:00:05".
        if (hour > 0){
            formattedDuration = hour + ":" + (minute < 10 ? "0" : "");
        }else{
            // Below one hour the text starts with unpadded minutes, so 600000 ms gives "10:00".
            formattedDuration = "";

        }
        // Seconds always get a leading zero, minutes only after an hour. 65000 ms gives "1:05",
        // 3665000 ms gives "1:01:05".
        if (second < 10){
            formattedDuration += minute + ":0" + second;
        }else{
            formattedDuration += minute + ":" + second;
        }

        return formattedDuration;
    }

    /**
     * Reads every playlist's id and name into NameInfo objects, in provider order. No rows gives
     * an empty list.
     */
    public static List<NameInfo> getPlaylists(ContentResolver contentResolver) {
        List<NameInfo> result = new ArrayList<>();


        String[] projection = {
                MediaStore.Audio.Playlists._ID,
                MediaStore.Audio.Playlists.NAME,
        };

        Uri uri = MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI;
        Cursor cursor = contentResolver.query(uri, projection, null, null, null);

        int playlistIdIndex = cursor.getColumnIndex(MediaStore.Audio.Playlists._ID);
        int playlistNameIndex = cursor.getColumnIndex(MediaStore.Audio.Playlists.NAME);

        if (cursor != null && cursor.moveToFirst()) {

            do {
                long playlistId = cursor.getLong(playlistIdIndex);
                String playlistName = cursor.getString(playlistNameIndex);

                result.add(new NameInfo(playlistId, playlistName));
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }






        return result;
    }

    /**
     * The class is matched by its fully qualified name against the services the ActivityManager
     * reports as running.
     */
    public static boolean isServiceRunning(Class<?> serviceClass, Context context) {

        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for the full list, so no running service is cut off by a count
        // limit.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }

        return false;
    }


    /**
     * Maps each row of a caller-supplied artists cursor to an AlbumInfo holding the id, name,
     * album count and track count. The cursor must carry the Artists columns read here, and it is
     * left open and positioned past its last row. A null or empty cursor gives an empty list.
     */
    public static List<AlbumInfo> readArtists(final Context context, final Cursor cursor) {
        final List<AlbumInfo> list = new ArrayList<AlbumInfo>();

        if (cursor != null && cursor.moveToFirst()) {
            final int idColumn = cursor.getColumnIndex(MediaStore.Audio.Artists._ID);
            final int artistColumn = cursor.getColumnIndex(MediaStore.Audio.Artists.ARTIST);
            final int numAlbumsColumn = cursor.getColumnIndex(MediaStore.Audio.Artists.NUMBER_OF_ALBUMS);
            final int numTracksColumn = cursor.getColumnIndex(MediaStore.Audio.Artists.NUMBER_OF_TRACKS);

            do {
                final long thisId = cursor.getLong(idColumn);
                String thisArtist = cursor.getString(artistColumn);

                // A null artist, or MediaStore's placeholder for an unknown value, is replaced
                // with the app's localized unknown-artist text.
                if (thisArtist == null || thisArtist.equals(MediaStore.UNKNOWN_STRING)) {
                    thisArtist = context.getString(R.string.unknown_artist);
                }

                final int thisAlbumCount = cursor.getInt(numAlbumsColumn);
                final int thisTrackCount = cursor.getInt(numTracksColumn);

                list.add(new AlbumInfo(thisId, thisArtist, thisAlbumCount, thisTrackCount));
            } while (cursor.moveToNext());
        }

        return list;
    }






}

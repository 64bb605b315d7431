// Stand-in for the device's MediaStore provider (authority "media"): audio media, albums, artists,
// playlists and playlist members in an SQLite database, filled from a plain listing of songs.
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MediaProvider extends ContentProvider {

    private static final int MEDIA = 1, MEDIA_ID = 2, ALBUMS = 3, ALBUMS_ID = 4, ARTISTS = 5, ARTISTS_ID = 6,
            ARTIST_ALBUMS = 7, PLAYLISTS = 8, PLAYLISTS_ID = 9, MEMBERS = 10, MEMBERS_ID = 11;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
    static {
        MATCHER.addURI("media", "*/audio/media", MEDIA);
        MATCHER.addURI("media", "*/audio/media/#", MEDIA_ID);
        MATCHER.addURI("media", "*/audio/albums", ALBUMS);
        MATCHER.addURI("media", "*/audio/albums/#", ALBUMS_ID);
        MATCHER.addURI("media", "*/audio/artists", ARTISTS);
        MATCHER.addURI("media", "*/audio/artists/#", ARTISTS_ID);
        MATCHER.addURI("media", "*/audio/artists/#/albums", ARTIST_ALBUMS);
        MATCHER.addURI("media", "*/audio/playlists", PLAYLISTS);
        MATCHER.addURI("media", "*/audio/playlists/#", PLAYLISTS_ID);
        MATCHER.addURI("media", "*/audio/playlists/#/members", MEMBERS);
        MATCHER.addURI("media", "*/audio/playlists/#/members/#", MEMBERS_ID);
    }

    /**
     * album_art is always NULL in the albums view, whereas the device store fills it with a cover
     * path when art exists.
     */
    private static final String[] SCHEMA = {
            "CREATE TABLE audio_t (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, artist TEXT, album TEXT,"
                    + " artist_id INTEGER, album_id INTEGER, track INTEGER, year INTEGER, duration INTEGER, _data TEXT,"
                    + " is_music INTEGER DEFAULT 1, mime_type TEXT DEFAULT 'audio/mpeg', date_added INTEGER, date_modified INTEGER)",
            "CREATE TABLE album_names (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT UNIQUE)",
            "CREATE TABLE artist_names (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT UNIQUE)",
            "CREATE TABLE playlists (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, _data TEXT,"
                    + " date_added INTEGER, date_modified INTEGER)",
            "CREATE TABLE members_t (_id INTEGER PRIMARY KEY AUTOINCREMENT, playlist_id INTEGER, audio_id INTEGER,"
                    + " play_order INTEGER)",
            "CREATE VIEW audio AS SELECT *, lower(title) AS title_key, lower(artist) AS artist_key,"
                    + " lower(album) AS album_key FROM audio_t",
            "CREATE VIEW albums AS SELECT album_id AS _id, album_id, album, lower(album) AS album_key, artist, artist_id,"
                    + " count(*) AS numsongs, min(year) AS minyear, max(year) AS maxyear, NULL AS album_art"
                    + " FROM audio_t WHERE is_music=1 GROUP BY album_id",
            "CREATE VIEW artists AS SELECT artist_id AS _id, artist, lower(artist) AS artist_key,"
                    + " count(DISTINCT album_id) AS number_of_albums, count(*) AS number_of_tracks"
                    + " FROM audio_t WHERE is_music=1 GROUP BY artist_id",
            "CREATE VIEW members AS SELECT m._id AS _id, m.playlist_id, m.audio_id, m.play_order, a.title, a.artist,"
                    + " a.album, a.artist_id, a.album_id, a.track, a.year, a.duration, a._data, a.is_music, a.mime_type"
                    + " FROM members_t m JOIN audio_t a ON a._id = m.audio_id",
            "CREATE TRIGGER audio_cleanup AFTER DELETE ON audio_t BEGIN"
                    + " DELETE FROM members_t WHERE audio_id = old._id; END",
            "CREATE TRIGGER playlists_cleanup AFTER DELETE ON playlists BEGIN"
                    + " DELETE FROM members_t WHERE playlist_id = old._id; END",
    };

    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        // A null database name keeps the tables in memory only, so loaded songs are gone with the
        // provider, unlike the device store, which keeps its media database in files.
        helper = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                for (String sql : SCHEMA) db.execSQL(sql);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    /** Adds the songs of a listing, one a line: title|artist|album|track|year|duration ms|path ('#' starts a comment). */
    public int load(File listing) throws IOException {
        List<ContentValues> rows = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new FileReader(listing))) {
            for (String line; (line = reader.readLine()) != null; ) {
                if (line.trim().isEmpty() || line.trim().startsWith("#")) continue;
                String[] f = line.split("\\s*\\|\\s*", 7);
                ContentValues v = new ContentValues();
                v.put("title", f[0].trim());
                v.put("artist", f[1]);
                v.put("album", f[2]);
                v.put("track", Integer.parseInt(f[3]));
                v.put("year", Integer.parseInt(f[4]));
                v.put("duration", Long.parseLong(f[5]));
                v.put("_data", f[6].trim());
                rows.add(v);
            }
        }
        return bulkInsert(Uri.parse("content://media/external/audio/media"), rows.toArray(new ContentValues[0]));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        int match = MATCHER.match(uri);
        builder.setTables(view(match));
        String id = idFilter(uri, match);
        if (id != null) builder.appendWhere(id);
        if (sortOrder == null && (match == MEMBERS || match == MEMBERS_ID)) sortOrder = "play_order";
        Cursor cursor = builder.query(helper.getReadableDatabase(), projection, selection, selectionArgs, null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), Uri.parse("content://media/" + uri.getPathSegments().get(0)));
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Uri result = insertRow(helper.getWritableDatabase(), uri, values);
        if (result != null) notifyChange(uri);
        return result;
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        SQLiteDatabase db = helper.getWritableDatabase();
        int count = 0;
        db.beginTransaction();
        try {
            for (ContentValues v : values) {
                if (insertRow(db, uri, v) != null) count++;
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        if (count > 0) notifyChange(uri);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        SQLiteDatabase db = helper.getWritableDatabase();
        int match = MATCHER.match(uri);
        values = new ContentValues(values);
        if (match == MEDIA || match == MEDIA_ID) {
            values.put("date_modified", System.currentTimeMillis() / 1000);
            nameIds(db, values);
        }
        int count = db.update(table(match), values, where(uri, match, selection), selectionArgs);
        if (count > 0) notifyChange(uri);
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int match = MATCHER.match(uri);
        int count = helper.getWritableDatabase().delete(table(match), where(uri, match, selection), selectionArgs);
        if (count > 0) notifyChange(uri);
        return count;
    }

    @Override
    public String getType(Uri uri) {
        // Gives null for every uri, unlike the device provider, which answers with the cursor MIME
        // types of its media, album, artist and playlist uris.
        return null;
    }

    private Uri insertRow(SQLiteDatabase db, Uri uri, ContentValues values) {
        int match = MATCHER.match(uri);
        values = new ContentValues(values);
        long now = System.currentTimeMillis() / 1000;
        if (match == MEDIA || match == PLAYLISTS) {
            if (!values.containsKey("date_added")) values.put("date_added", now);
            values.put("date_modified", now);
        }
        if (match == MEDIA) nameIds(db, values);
        else if (match == MEMBERS) values.put("playlist_id", Long.parseLong(uri.getPathSegments().get(3)));
        else if (match != PLAYLISTS) throw new UnsupportedOperationException("Insert not supported on " + uri);
        long id = db.insert(table(match), null, values);
        return id < 0 ? null : ContentUris.withAppendedId(uri, id);
    }

    /** Album and artist ids follow the names, as the real store derives them. */
    private static void nameIds(SQLiteDatabase db, ContentValues values) {
        if (values.containsKey("album")) values.put("album_id", nameId(db, "album_names", values.getAsString("album")));
        if (values.containsKey("artist")) values.put("artist_id", nameId(db, "artist_names", values.getAsString("artist")));
    }

    private static long nameId(SQLiteDatabase db, String table, String name) {
        if (name == null) name = "<unknown>";
        try (Cursor c = db.query(table, new String[]{"_id"}, "name=?", new String[]{name}, null, null, null)) {
            if (c.moveToFirst()) return c.getLong(0);
        }
        ContentValues v = new ContentValues();
        v.put("name", name);
        return db.insert(table, null, v);
    }

    private static String view(int match) {
        switch (match) {
            case ALBUMS: case ALBUMS_ID: case ARTIST_ALBUMS: return "albums";
            case ARTISTS: case ARTISTS_ID: return "artists";
            case MEMBERS: case MEMBERS_ID: return "members";
            case MEDIA: case MEDIA_ID: return "audio";
            default: return table(match);
        }
    }

    private static String table(int match) {
        switch (match) {
            case MEDIA: case MEDIA_ID: return "audio_t";
            case PLAYLISTS: case PLAYLISTS_ID: return "playlists";
            case MEMBERS: case MEMBERS_ID: return "members_t";
            default: throw new UnsupportedOperationException("Unknown or read-only media uri, code " + match);
        }
    }

    private static String idFilter(Uri uri, int match) {
        List<String> s = uri.getPathSegments();
        switch (match) {
            case MEDIA_ID: case ALBUMS_ID: case ARTISTS_ID: case PLAYLISTS_ID: return "_id=" + Long.parseLong(s.get(3));
            case ARTIST_ALBUMS: return "artist_id=" + Long.parseLong(s.get(3));
            case MEMBERS: return "playlist_id=" + Long.parseLong(s.get(3));
            case MEMBERS_ID: return "playlist_id=" + Long.parseLong(s.get(3)) + " AND _id=" + Long.parseLong(s.get(5));
            default: return null;
        }
    }

    private static String where(Uri uri, int match, String selection) {
        String id = idFilter(uri, match);
        if (id == null) return selection;
        return selection == null || selection.isEmpty() ? id : id + " AND (" + selection + ")";
    }

    private void notifyChange(Uri uri) {
        getContext().getContentResolver().notifyChange(uri, null);
    }
}

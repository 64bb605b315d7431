/*
 * Stores the current track, its seek position and the songs queue as text in the app's default
 * SharedPreferences, behind one process-wide instance. getInstance builds that instance on first
 * use from the context it receives and ignores later contexts, while init always replaces it.
 */
package com.telnorex.visualizermusicplayer.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PlaybackPreferences {
    private static PlaybackPreferences instance;
    private final SharedPreferences preferences;

    private PlaybackPreferences(final Context context) {
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static void init(final Context context) {
        instance = new PlaybackPreferences(context);
    }

    /**
     * apply() updates the in-memory values at once and writes to disk in the background, so a read
     * right after a set already sees the new value.
     */
    private void putLong(final String key, final long value) {

        final SharedPreferences.Editor editor = this.preferences.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    private void putString(final String key, final String value) {

        final SharedPreferences.Editor editor = this.preferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static PlaybackPreferences getInstance(Context context) {
        if (PlaybackPreferences.instance == null) {
            init(context);
        }
        return PlaybackPreferences.instance;
    }

    /**
     * Both long values read as 0 when nothing has been stored.
     */
    public long getCurrentSongTrack() {
        return this.preferences.getLong("CURRENT_SONG_TRACK", 0);
    }

    public void setCurrentSongTrack(long track) {
        putLong("CURRENT_SONG_TRACK", track);
    }

    public long getCurrentSongSeekPosition() {
        return this.preferences.getLong("CURRENT_SONG_SEEK_POSITION", 0);
    }

    public void setCurrentSongSeekPosition(long seekPosition) {
        putLong("CURRENT_SONG_SEEK_POSITION", seekPosition);
    }

    public String getSongsQueue() {
        // When no queue was stored this returns the four-letter text "null", not a null reference,
        // so callers have to compare against that text.
        return this.preferences.getString("SONGS_QUEUE", "null");
    }

    public void setSongsQueue(String songsQueue) {
        putString("SONGS_QUEUE", songsQueue);
    }
}

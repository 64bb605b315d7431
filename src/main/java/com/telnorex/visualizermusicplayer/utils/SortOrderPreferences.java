/*
 * Reads the artist sort order from the default SharedPreferences through one shared instance.
 */
package com.telnorex.visualizermusicplayer.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SortOrderPreferences {
    private static SortOrderPreferences instance;
    private final SharedPreferences preferences;

    private SortOrderPreferences(final Context context) {
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Returns null until init has run. Unlike PlaybackPreferences, it never creates the instance
     * itself.
     */
    public static SortOrderPreferences getInstance () {
        return instance;
    }

    public static void init(final Context context) {
        instance = new SortOrderPreferences(context);
    }

    public String getArtistSortOrder() {
        // Falls back to "artist_key" when no order has been saved.
        return this.preferences.getString("artist_sort_order", "artist_key");
    }
}

/*
 * Registers each song in the audio media store with Robolectric's shadow media player, keyed by
 * the song's content URI and carrying its stored duration. Players given that URI then report the
 * song's length and complete when it runs out.
 */
package com.telnorex.visualizermusicplayer.service;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Tells the host's media player each library song's duration, as a device's decoder would. */
public final class PlayerMedia {

    private PlayerMedia() {
    }

    public static void install(Context context) {
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DURATION}, null, null, null)) {
            while (cursor.moveToNext()) {
                // MediaInfo takes the duration in ms and a preparation delay, here 0, so prepare
                // finishes at once.
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context,
                        ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0))),
                        new ShadowMediaPlayer.MediaInfo(cursor.getInt(1), 0));
            }
        }
    }
}

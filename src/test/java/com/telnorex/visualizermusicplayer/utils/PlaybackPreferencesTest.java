/*
 * Checks under Robolectric that the playback preferences give the text "null" as the queue and 0
 * as the track before anything is saved, and that they read back a queue and track once these are
 * saved.
 */
package com.telnorex.visualizermusicplayer.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlaybackPreferencesTest {

    @Test
    public void queueDefaultsToTheTextNullAndKeepsWhatIsSaved() {
        PlaybackPreferences.init(RuntimeEnvironment.getApplication());
        PlaybackPreferences preferences = PlaybackPreferences.getInstance(null);
        assertEquals("null", preferences.getSongsQueue());
        assertEquals(0, preferences.getCurrentSongTrack());

        preferences.setSongsQueue("[]");
        preferences.setCurrentSongTrack(3);
        // Running init again before reading checks that the saved values outlast a second
        // initialisation.
        PlaybackPreferences.init(RuntimeEnvironment.getApplication());
        assertEquals("[]", PlaybackPreferences.getInstance(null).getSongsQueue());
        assertEquals(3, PlaybackPreferences.getInstance(null).getCurrentSongTrack());
    }
}

package com.telnorex.visualizermusicplayer.testing;

import android.content.pm.ProviderInfo;

import com.android.providers.media.MediaProvider;
import com.telnorex.visualizermusicplayer.service.MusicPlaybackService;
import com.telnorex.visualizermusicplayer.utils.PlaybackPreferences;

import de.greenrobot.event.EventBus;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Registers the MediaProvider stand-in for authority "media", filled from a song listing. Each
 * test gets a new application, as a new process would: what an earlier test's app left in static
 * fields (the service instance, the preferences, the bus and its subscribers)
 * is let go first.
 */
public final class MediaLibrary {

    public static final File SAMPLE = new File("stubs/com/android/providers/media/songs.txt");

    private MediaLibrary() {
    }

    public static MediaProvider install() {
        return install(SAMPLE);
    }

    public static MediaProvider install(File listing) {
        ReflectionHelpers.setStaticField(MusicPlaybackService.class, "mInstance", null);
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        PlaybackPreferences.init(RuntimeEnvironment.getApplication());
        ProviderInfo info = new ProviderInfo();
        info.authority = "media";
        MediaProvider provider = Robolectric.buildContentProvider(MediaProvider.class).create(info).get();
        try {
            provider.load(listing);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return provider;
    }
}

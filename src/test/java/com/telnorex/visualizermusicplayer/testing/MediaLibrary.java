package com.telnorex.visualizermusicplayer.testing;

import android.content.pm.ProviderInfo;

import com.android.providers.media.MediaProvider;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

/** Registers the MediaProvider stand-in for authority "media", filled from a song listing. */
public final class MediaLibrary {

    public static final File SAMPLE = new File("stubs/com/android/providers/media/songs.txt");

    private MediaLibrary() {
    }

    public static MediaProvider install() {
        return install(SAMPLE);
    }

    public static MediaProvider install(File listing) {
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

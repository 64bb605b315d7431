package com.telnorex.visualizermusicplayer.model;

import android.net.Uri;

/**
 * An album of the media library: title, artist, artwork Uri and MediaStore id.
 */
public class Album {

    private final String title;
    private final String artist;
    private final Uri artworkUri;
    private final int id;

    public Album(String title, String artist, Uri artworkUri, int id) {
        this.title = title;
        this.artist = artist;
        this.artworkUri = artworkUri;
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    /** The album name, which is its title. */
    public String getName() {
        return title;
    }

    public String getArtist() {
        return artist;
    }

    public int getId() {
        return id;
    }
}

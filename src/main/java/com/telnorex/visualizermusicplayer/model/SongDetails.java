/*
 * Holds one track's metadata as a thirteen-argument constructor sets it; the getters return it
 * unchanged, with no null handling. Three fields are each read under two names: trackNumber by
 * getTrackNumber and getAlbumId, year by getYear and getTrack, and artUri by getArtUri and getUri.
 */
package com.telnorex.visualizermusicplayer.model;

import android.net.Uri;

public class SongDetails {

    private long id;
    private Uri artUri;
    private String title;
    private String artist;
    private String album;
    private long size;
    private String composer;
    private String genre;
    private String folder;
    private int trackNumber;
    private String path;
    private int year;

	private int discNumber;

	/**
	 * Parameters run disc number, id, title, album, art Uri, track number, artist, year, genre,
	 * composer, folder, size, path, which is not field order. Several neighbouring parameters
	 * share a type, so swapped arguments still compile.
	 */
	public SongDetails(int discNumber, long id, String title, String album, Uri artUri, int trackNumber, String artist,
			int year, String genre, String composer, String folder, long size, String path) {
        this.id = id;
        this.title = title;
        this.album = album;
        this.artUri = artUri;
        this.trackNumber = trackNumber;
        this.discNumber = discNumber;
        this.artist = artist;
        this.year = year;
        this.genre = genre;
        this.composer = composer;
        this.folder = folder;
        this.size = size;
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getArtist() {
        return artist;
    }

    public Uri getArtUri() {
        return artUri;
    }

    public int getTrackNumber() {
        return trackNumber;
    }

	public int getDiscNumber() {
		return discNumber;
	}

	public String getAlbum() {
        return album;
    }

    public int getYear() {
        return year;
    }

    public String getGenre() {
        return genre;
    }

    public String getComposer() {
        return composer;
    }

    public String getFolder() {
        return folder;
    }

    public long getSize() {
        return size;
    }

    /** Every caller passes the album id in the trackNumber slot. */
    public int getAlbumId() {
        return trackNumber;
    }

    /** Every caller passes the track number in the year slot. */
    public int getTrack() {
        return year;
    }

    /** Every caller passes the track's content Uri in the artUri slot. */
    public Uri getUri() {
        return artUri;
    }
}

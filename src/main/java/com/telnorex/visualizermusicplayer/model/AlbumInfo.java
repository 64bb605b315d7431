/*
 * Holds an album's id, name, song count and year, plus a replaceable list of song ids. Artists
 * reuse the same slots, and two extra getters read them under artist names.
 */
package com.telnorex.visualizermusicplayer.model;

import java.util.ArrayList;
import java.util.List;

public class AlbumInfo {

	private final long id;
	private final String name;
	private final int songCount;
	private final int year;
	private List<Long> songIds;

	public AlbumInfo(long id, String albumName, int songCount, int year) {
		this.id = id;
		// A null album name is stored as "<unknown>", so getName never returns null.
		this.name = albumName != null ? albumName : "<unknown>";
		this.songCount = songCount;
		this.year = year;
		// Starts with an empty list, so getSongIds returns a list before setSongIds runs;
		// setSongIds stores the caller's reference as is.
		this.songIds = new ArrayList<>();
	}

	public long getId() {
		return id;
	}

	public void setSongIds(List<Long> songIds) {
		this.songIds = songIds;
	}

	public String getName() {
		return name;
	}

	public int getSongCount() {
		return songCount;
	}

	public int getYear() {
		return year;
	}

	/** For an artist, readArtists fills songCount with the album count and year with the track count. */
	public int getAlbumCount() {
		return songCount;
	}

	public int getTrackCount() {
		return year;
	}

	public List<Long> getSongIds() {
		return songIds;
	}
}

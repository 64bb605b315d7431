/*
 * Pairs a long id with a name; the constructor sets both and only getters expose them.
 */
package com.telnorex.visualizermusicplayer.model;

public class NameInfo {

	private long id;
	private String name;

	public NameInfo(long id, String name) {
		this.id = id;
		this.name = name;
	}

	public long getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}

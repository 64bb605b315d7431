package com.telnorex.visualizermusicplayer.model;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * One visualizer generator slot: the effect id, the picker position (rank) and the band.
 */
public class PlaylistEntry extends RealmObject {
    public PlaylistEntry() {
        // Defaults are ten empty strings for tags and twenty zeros for scores.
        tags = new RealmList("", "", "", "", "", "", "", "", "", "");
        scores = new RealmList(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
    }

    private int songId;
    private int playCount;
    /**
     * rank is public, so it can change without setRank.
     */
    public int rank;
    private RealmList<String> tags;
    private RealmList<Integer> scores;

    public int getSongId() {
        return songId;
    }

    public void setSongId(int songId) {
        this.songId = songId;
    }

    public int getPlayCount() {
        return playCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    /** The effect id under the names the store, the screens and the default builders use. */
    public int getBandValue() {
        return songId;
    }

    public void setBandValue(int bandValue) {
        this.songId = bandValue;
    }

    public int getImageId() {
        return songId;
    }

    public void setX(int x) {
        this.songId = x;
    }

    public void setPositionX(int x) {
        this.songId = x;
    }

    /** The picker position (rank) under the names the store and the default builders use. */
    public int getValue() {
        return rank;
    }

    public void setValue(int value) {
        this.rank = value;
    }

    public void setIndex(int index) {
        this.rank = index;
    }

    public void setY(int y) {
        this.rank = y;
    }

    public void setPositionY(int y) {
        this.rank = y;
    }

    public int getBand() {
        return playCount;
    }

    public void setBand(int band) {
        this.playCount = band;
    }
}

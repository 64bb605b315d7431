package com.telnorex.visualizermusicplayer.model;

/**
 * One titled text of the licence, change log and premium lists.
 */
public class ChangeLogItem {

    private final String title;
    private final String text;

    public ChangeLogItem(String title, String text) {
        this.title = title;
        this.text = text;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }
}

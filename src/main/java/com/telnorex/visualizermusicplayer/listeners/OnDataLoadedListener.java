package com.telnorex.visualizermusicplayer.listeners;

import com.telnorex.visualizermusicplayer.model.SongEntry;

import java.util.ArrayList;

/**
 * title is an int and icon a String; onListLoaded receives the whole list.
 */
public interface OnDataLoadedListener {
    void onDataLoaded(int title, String icon);
    void onRefresh();
    void onListLoaded(ArrayList<SongEntry> data);
}

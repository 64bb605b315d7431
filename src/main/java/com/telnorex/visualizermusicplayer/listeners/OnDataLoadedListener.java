package com.telnorex.visualizermusicplayer.listeners;

import com.telnorex.visualizermusicplayer.model.SongEntry;

import java.util.ArrayList;

/**
 * onDataLoaded receives a saved painting's id and name; onListLoaded receives its cells.
 */
public interface OnDataLoadedListener {
    void onDataLoaded(int id, String name);
    void onRefresh();
    void onListLoaded(ArrayList<SongEntry> data);
}

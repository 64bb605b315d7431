package com.telnorex.visualizermusicplayer.listeners;

import com.telnorex.visualizermusicplayer.model.SongEntry;

import java.util.ArrayList;

/**
 * Actions on a saved painting: onRenamePainting receives its id and name, onSetAsWallpaper its
 * cells, and onClose asks for the gallery to be closed.
 */
public interface OnPaintingActionListener {
    void onRenamePainting(int id, String name);
    void onClose();
    void onSetAsWallpaper(ArrayList<SongEntry> cells);
}

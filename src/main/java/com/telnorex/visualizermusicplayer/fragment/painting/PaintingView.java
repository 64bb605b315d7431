/*
 * Operations the painting presenter and the gallery dialog can call on the painting screen:
 * switching paint mode, filling, clearing, undoing and redoing the grid, showing the palette, menu
 * and gallery list, and closing, while getWallpaperScreen reports which screen kind is being
 * edited.
 */
package com.telnorex.visualizermusicplayer.fragment.painting;

import android.view.View;

import com.telnorex.visualizermusicplayer.layouts.paintingGrid.PaintModes;
import com.telnorex.visualizermusicplayer.model.MatrixConfig;
import com.telnorex.visualizermusicplayer.model.SongEntry;

import java.util.ArrayList;

public interface PaintingView {

    void renamePainting(int id, String name);
    void setPaintMode(PaintModes.PaintMode mode);

    void setGridTiles(ArrayList<SongEntry> songEntries);

    void resetGrid();

    void undo();

    void redo();

    void showPallete();

    long getWallpaperScreen();

    void deletePainting(int id);

    void closeScreen();

    void showOptionsMenu(View view);

    void showList(ArrayList<MatrixConfig> list);

    void setPaintedTiles(ArrayList<SongEntry> songEntries);

}

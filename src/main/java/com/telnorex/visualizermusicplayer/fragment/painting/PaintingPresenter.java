/*
 * Actions the painting fragment asks of its presenter: click dispatch, gallery display, saving or
 * replacing tiles, renaming or deleting paintings by id, and read access to the settings the
 * fragment sizes its grid from.
 */
package com.telnorex.visualizermusicplayer.fragment.painting;

import android.view.View;

import com.telnorex.visualizermusicplayer.ui.base.mvp.BasePresenter;
import com.telnorex.visualizermusicplayer.model.SettingsEntry;
import com.telnorex.visualizermusicplayer.model.SongEntry;

import java.util.ArrayList;

public interface PaintingPresenter extends BasePresenter {


    void showGallery();

    void deletePainting(int id);

    void onClick(View view);

    void renamePainting(int id, String name);

    void setTiles(ArrayList<SongEntry> songEntries);

    void saveTiles(int paintingId, ArrayList<SongEntry> songEntries);

    SettingsEntry getPaintingSettings();
}

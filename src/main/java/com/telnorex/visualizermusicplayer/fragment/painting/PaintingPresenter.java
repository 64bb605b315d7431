package com.telnorex.visualizermusicplayer.fragment.painting;

import android.view.View;

import com.telnorex.visualizermusicplayer.ui.base.mvp.BasePresenter;
import com.telnorex.visualizermusicplayer.model.SettingsEntry;
import com.telnorex.visualizermusicplayer.model.SongEntry;

import java.util.ArrayList;

/**
 * Presenter contract for the painting screen.
 */
public interface PaintingPresenter extends BasePresenter {


    void clearAll();

    void setToolMode(int id);

    void onClick(View view);

    void onPickerResult(int resultCode, String path);

    void setTiles(ArrayList<SongEntry> songEntries);

    /**
     * PaintingFragment passes the current screen's painting id as the first argument.
     */
    void saveTiles(int screen, ArrayList<SongEntry> songEntries);

    SettingsEntry getPaintingSettings();
}

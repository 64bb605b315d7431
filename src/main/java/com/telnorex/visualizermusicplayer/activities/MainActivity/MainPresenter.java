package com.telnorex.visualizermusicplayer.activities.MainActivity;

import com.telnorex.visualizermusicplayer.ui.base.mvp.BasePresenter;
import com.telnorex.visualizermusicplayer.model.SettingsEntry;

/**
 * Operations the main screen asks of its presenter. MainPresenterImpl implements them.
 */
public interface MainPresenter extends BasePresenter {

    void setPanelExpanded(boolean expanded);

    void setGridSize(int columns, int rows, boolean clear);

    void setVisualizerEnabled(boolean enabled);

    SettingsEntry getSettings();

}

/*
 * Contract the styling screen uses for its settings: getters return stored indices and colours to
 * preselect dialogs, setters store a choice, and onViewClicked maps a tapped row id to an action.
 */
package com.telnorex.visualizermusicplayer.fragment.settings.styling;

import com.telnorex.visualizermusicplayer.model.SettingsEntry;
import com.telnorex.visualizermusicplayer.ui.base.mvp.BasePresenter;

public interface StylingPresenter extends BasePresenter {

  /**
   * tag 0 is the main font colour, 1 the secondary.
   */
  void setFontColor(int tag, int color);

  int getMatrixSizeIndex();

  void onViewClicked(int id);

  int getGridDividerIndex();

  int getWallpaperIndex();

  void setWallpaperIndex(int index);

  void setActionBarColor(int color);

  int getActionBarColor();

  void setColorItemsColor(int color);

  void setStatusbarColor(int color);

  void loadSettings();

  void setNavigationbarColor(int color);

  void setGridDividerIndex(int index);

  void setMatrixSizeIndex(int index);

  SettingsEntry getSettings();
}

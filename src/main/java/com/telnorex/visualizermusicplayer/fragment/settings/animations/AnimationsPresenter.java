/*
 * Operations the animations screen calls to route clicks, store animation and scrolling-text
 * choices, and read settings.
 */
package com.telnorex.visualizermusicplayer.fragment.settings.animations;

import com.telnorex.visualizermusicplayer.model.SettingsEntry;
import com.telnorex.visualizermusicplayer.ui.base.mvp.BasePresenter;

public interface AnimationsPresenter extends BasePresenter {

  void onClick(int id);

  void setAnimation(int index, int visualEffect, int position);

  SettingsEntry getSettings();

  void setScrollingText(String text);
}

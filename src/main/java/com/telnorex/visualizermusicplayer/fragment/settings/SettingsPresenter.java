/*
 * Settings presenter contract: handle a row tap by view id and post the premium event.
 */
package com.telnorex.visualizermusicplayer.fragment.settings;

import com.telnorex.visualizermusicplayer.ui.base.mvp.BasePresenter;

public interface SettingsPresenter extends BasePresenter {

    void sendPremiumEvent();

    void onSettingClicked(int id);
}

/*
 * Presenter for the about screen; onClick receives a clicked row's view id.
 */
package com.telnorex.visualizermusicplayer.fragment.about;

import com.telnorex.visualizermusicplayer.ui.base.mvp.BasePresenter;

public interface AboutPresenter extends BasePresenter {

    public void onClick(int id);
}

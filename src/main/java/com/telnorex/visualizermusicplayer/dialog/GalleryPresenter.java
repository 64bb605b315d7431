package com.telnorex.visualizermusicplayer.dialog;

import com.telnorex.visualizermusicplayer.ui.base.mvp.BasePresenter;

/**
 * Declares nothing beyond BasePresenter; GalleryDialogFragment holds its presenter through this
 * type.
 */
public interface GalleryPresenter extends BasePresenter{
}

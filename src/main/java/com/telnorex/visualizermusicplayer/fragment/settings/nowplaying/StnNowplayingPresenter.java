package com.telnorex.visualizermusicplayer.fragment.settings.nowplaying;

import com.telnorex.visualizermusicplayer.ui.base.mvp.BasePresenter;

/**
 * Getters read stored settings, and setters store and broadcast them. The index getters return
 * positions in the matching string arrays.
 */
public interface StnNowplayingPresenter extends BasePresenter {

    void setAlbumCoverScale(float val);

    void onViewClicked(int viewId);

    void setWallpaperType(int type);

    void setGridDividerIndex(int val);

    void setMatrixSizeIndex(int val);

    int getGridDividerIndex();

    void setInfoBarColor(int index);

    int getWallpaperTypeIndex();

    int getInfoBarColor();

    float getAlbumCoverScale();

    void refresh();

    int getMatrixSizeIndex();
}

/*
 * Lists what the now-playing settings fragment calls on its presenter: reading and storing each
 * setting, routing row clicks by view id, and refreshing the shown values. BasePresenter supplies
 * the attach, start, stop and detach calls.
 */
package com.telnorex.visualizermusicplayer.fragment.settings.nowplaying;

import com.telnorex.visualizermusicplayer.ui.base.mvp.BasePresenter;

public interface StnNowplayingPresenter extends BasePresenter {

    void setAlbumCoverScale(float scale);

    void onViewClicked(int viewId);

    void setWallpaperType(int type);

    void setGridDividerIndex(int index);

    void setMatrixSizeIndex(int index);

    int getGridDividerIndex();

    void setInfoBarColor(int color);

    int getWallpaperTypeIndex();

    int getInfoBarColor();

    float getAlbumCoverScale();

    void refresh();

    int getMatrixSizeIndex();
}

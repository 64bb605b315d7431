/*
 * Declares what the now playing screen asks of its presenter: control clicks by view id,
 * visualizer on and off, grid sizing, stored settings, album art lookup, and pausing or seeking
 * progress.
 */
package com.telnorex.visualizermusicplayer.fragment.nowplaying;

import android.net.Uri;

import com.telnorex.visualizermusicplayer.model.SettingsEntry;
import com.telnorex.visualizermusicplayer.ui.base.mvp.BasePresenter;

public interface NowPlayingPresenter extends BasePresenter {
    void handleControlClick(int id);
    boolean isEnabled();
    void toggleEnabled();
    /**
     * The fragment passes the column count as width and the row count as height.
     */
    void updateGrid(int width, int height, boolean keepTiles);
    SettingsEntry loadSettings();
    Uri getAlbumArtUri(int id);
    void stopUpdates();
    void seekTo(int progress);
}

/*
 * Declares the calls a presenter uses to update the now playing screen: track details and
 * progress; the play, repeat and shuffle icons; control visibility; and the background grid's
 * items, cells, spacing, size, wallpaper, scrolling text and top panel colour. NowPlayingFragment
 * implements each of them by writing to its bound views or its background layout.
 */
package com.telnorex.visualizermusicplayer.fragment.nowplaying;

import com.telnorex.visualizermusicplayer.model.SongEntry;

import java.util.ArrayList;

public interface NowPlayingView {
    void setCoverAlpha(float alpha);
    void updateProgress(int progress, String currentPosition, String total);
    void showTrack(int id, String song, String artist, boolean isPlaying, String currentPosition, String total);
    void setBackgroundItems(ArrayList<SongEntry> items);
    void updateSettingsButton();
    void updateGridCell(int gridSquare, int imageId);
    void setScrollingText(String text);
    void setPlayPauseIcon(boolean isPlaying);
    void setGridDividerSize(int size);
    void applyGridSize(int columns);
    void setTopPanelColor(int color);
    void setRepeatIcon(int repeatMode);
    void setShuffleIcon(int shuffleMode);
    void setWallpaperType(int type);
    void setBigPlayIcon(boolean isPlaying);
    void setControlsVisibility(boolean expanded);
}

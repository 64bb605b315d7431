package com.telnorex.visualizermusicplayer.fragment.settings.nowplaying;

/**
 * The screen operations the presenter drives. In the shown fragment the setters only change
 * displayed text or colour and persist nothing.
 */
public interface StnNowplayingView {

    void updateSubtitles(boolean isPremium);

    // implemented by the fragment's base class; when false the premium toast is shown
    boolean isInactive();

    void showWallpaperTypeDialog(CharSequence[] items);

    void fadeOutContent();
    void showAnimationDialog();
    void showPaletteDialog();

    void setMatrixSizeText(String text);

    void setWallpaperTypeText(String text);

    void setInfoBarColor(int color);

    void showGridDividerDialog(CharSequence[] items);

    void showMatrixSizeDialog(CharSequence[] items);

    void setGridDividerText(String text);
}

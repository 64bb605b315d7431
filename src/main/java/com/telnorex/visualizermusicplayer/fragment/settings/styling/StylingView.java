/*
 * Operations the presenter calls on the styling screen: set methods show stored values,
 * show…Dialog methods open a picker, and fadeOutContent hides the content before an overlay opens.
 */
package com.telnorex.visualizermusicplayer.fragment.settings.styling;

public interface StylingView {

  /**
   * tag 0 marks the main font colour and 1 the secondary; StylingFragment changes nothing for
   * other values.
   */
  void setFontColor(int tag, int color);

  void showMatrixSizeDialog(CharSequence[] items);

  void setActionBarColor(int color);

  void showWallpaperTypeDialog(CharSequence[] items);

  void setWallpaperType(String wallpaper);

  void showGridDividerDialog(CharSequence[] items);

  void setGridDividerSize(String size);

  void setMatrixSize(String size);

  void showActionBarColorDialog();

  void setColorItemsColor(int color);

  void setStatusbarColor(int color);

  void setNavigationbarColor(int color);

  void showColorItemsDialog();

  void showMainFontColorDialog();

  void showSecondaryFontColorDialog();

  void showNavigationbarColorDialog();

  void showStatusbarColorDialog();

  void fadeOutContent();

  void setPremiumSubtitles(boolean premium);
}

/*
 * Holds the styling screen's logic over a RealmDataStore and an EventBus. Every setter writes the
 * new value to the store and then posts an event carrying it; the getters read the current
 * SettingsEntry, and loadSettings pushes all stored values into the view at once. onViewClicked
 * maps a row id to one of the view's dialogs or, for the two premium rows, to an OpenOverlay
 * event. The injected fields stay null until attach injects them from the hosting activity's
 * application, and detach clears the bus and closes the store, so every other call must fall
 * between attach and detach.
 */
package com.telnorex.visualizermusicplayer.fragment.settings.styling;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import de.greenrobot.event.EventBus;
import javax.inject.Inject;

import com.telnorex.visualizermusicplayer.R;
import com.telnorex.visualizermusicplayer.app.App;
import com.telnorex.visualizermusicplayer.events.ModelContainer.WallpaperType;
import com.telnorex.visualizermusicplayer.events.ModelContainer.StatusBarColor;
import com.telnorex.visualizermusicplayer.events.ModelContainer.OpenOverlay;
import com.telnorex.visualizermusicplayer.events.ModelContainer.DividerSize;
import com.telnorex.visualizermusicplayer.events.ModelContainer.NavigationBarColor;
import com.telnorex.visualizermusicplayer.events.ModelContainer.FontColor;
import com.telnorex.visualizermusicplayer.events.ModelContainer.ItemColor;
import com.telnorex.visualizermusicplayer.events.ModelContainer.TabColor;
import com.telnorex.visualizermusicplayer.events.ModelContainer.GridColumns;
import com.telnorex.visualizermusicplayer.model.SettingsEntry;
import com.telnorex.visualizermusicplayer.service.RealmDataStore;

public class StylingPresenterImpl implements StylingPresenter {
  private final StylingView view;

  public StylingPresenterImpl(StylingView view) {
    this.view = view;
  }

  @Override public void onViewClicked(int id) {
    switch (id) {
      case R.id.frg_styling_palette:
        // The palette and animation rows are premium only; without premium checkPremium shows a
        // toast and the click ends here.
        if (!checkPremium()) {
          return;
        }
        view.fadeOutContent();
        // The content fades out before the overlay request; this row sends 3 and the animation row
        // 6, and the events are otherwise equal.
        eventBus.post(new OpenOverlay(3, null, 0L));
        break;
      case R.id.frg_styling_wallpaper_type:
        // The dialogs get the display arrays; when labelling a wallpaper pick, the fragment reads
        // this same array by the same index.
        view.showWallpaperTypeDialog(context.getResources().getStringArray(R.array.preference_wallpaper_type));
        break;
      case R.id.frg_styling_gridspace:
        view.showGridDividerDialog(context.getResources().getStringArray(R.array.preference_grid_divider_size));

        break;
      case R.id.frg_styling_matrix_size:
        view.showMatrixSizeDialog(context.getResources().getStringArray(R.array.preference_matrix_size));

        break;
      case R.id.frg_styling_actionbarcolor:
        view.showActionBarColorDialog();
        break;
      case R.id.frg_styling_font_color:
        view.showMainFontColorDialog();
        break;
      case R.id.frg_styling_secondary_font_color:
        view.showSecondaryFontColorDialog();
        break;
      case R.id.frg_styling_color_items:
        view.showColorItemsDialog();
        break;
      case R.id.frg_styling_animation_type:
        if (!checkPremium()) {
          return;
        }
        view.fadeOutContent();
        eventBus.post(new OpenOverlay(6, null, 0L));
        break;
      case R.id.frg_styling_statusbar_color:
        view.showStatusbarColorDialog();
        break;
      case R.id.frg_styling_navigationbar_color:
        view.showNavigationbarColorDialog();
        break;
    }
  }

  @Override public void setFontColor(int tag, int color) {
    dataStore.setFontColor(tag, color);
    eventBus.post(new FontColor(tag, color));
  }

  @Override public void attach(Activity activity) {
    inject(activity);
  }

  /**
   * After this eventBus is null and the store is closed, so no setter may run until attach injects
   * again.
   */
  @Override public void detach() {
    eventBus = null;
    dataStore.close();
  }

  @Override public void onResume() {}

  @Override public void setWallpaperIndex(int index) {
    dataStore.setWallpaperIndex(index);
    eventBus.post(new WallpaperType(index));
  }

  @Override public int getActionBarColor() {
    return dataStore.getSettings().getActionBarColor();
  }

  void inject(Activity activity) {
    ((App) activity.getApplication()).getAppComponent().inject(this);
  }

  @Override public void onPause() {}

  @Override public int getMatrixSizeIndex() {
    return dataStore.getSettings().getMatrixSizeIndex();
  }

  @Override public void setMatrixSizeIndex(int index) {
    dataStore.setMatrixSizeIndex(index);
    // The index chosen from preference_matrix_size reads the entry at the same position in
    // preference_matrix_size2, which Integer.valueOf parses into the column count for GridColumns;
    // index 2, for example, reads the third entry. The two arrays must keep the same order and
    // length, and an entry that is not a whole number throws NumberFormatException.
    eventBus.post(new GridColumns(Integer.valueOf(context.getResources().getStringArray(R.array.preference_matrix_size2)[index])));
  }

  @Override public int getGridDividerIndex() {
    return dataStore.getSettings().getGridDividerIndex();
  }

  @Override public void setGridDividerIndex(int index) {
    dataStore.setGridDividerIndex(index);
    // Here one array is both the shown labels and the numbers posted in DividerSize, so each of
    // its entries must parse as an integer.
    eventBus.post(new DividerSize(Integer.valueOf(context.getResources().getStringArray(R.array.preference_grid_divider_size)[index])));
  }

  @Inject EventBus eventBus;
  @Inject Context context;
  @Inject RealmDataStore dataStore;

  @Override public void setActionBarColor(int color) {
    dataStore.setActionBarColor(color);
    eventBus.post(new TabColor(color));
  }

  @Override public int getWallpaperIndex() {
    return dataStore.getSettings().getWallpaperIndex();
  }

  @Override public void setColorItemsColor(int color) {
    dataStore.setColorItemsColor(color);
    eventBus.post(new ItemColor(color));
  }

  @Override public void setStatusbarColor(int color) {
    dataStore.setStatusbarColor(color);
    eventBus.post(new StatusBarColor(color));
  }

  @Override public void setNavigationbarColor(int color) {
    dataStore.setNavigationbarColor(color);
    eventBus.post(new NavigationBarColor(color));
  }

  @Override public void loadSettings() {
    // A stored index is used directly as the array position, so an index past the end of a
    // resource array throws ArrayIndexOutOfBoundsException; each line asks getSettings again
    // instead of keeping one SettingsEntry.
    view.setWallpaperType(context.getResources().getStringArray(R.array.preference_wallpaper_type)[dataStore.getSettings().getWallpaperIndex()]);
    view.setGridDividerSize(context.getResources().getStringArray(R.array.preference_grid_divider_size)[dataStore.getSettings().getGridDividerIndex()]);
    view.setMatrixSize(context.getResources().getStringArray(R.array.preference_matrix_size)[dataStore.getSettings().getMatrixSizeIndex()]);
    view.setActionBarColor(dataStore.getSettings().getActionBarColor());
    view.setColorItemsColor(dataStore.getSettings().getColorItemsColor());
    view.setStatusbarColor(dataStore.getSettings().getStatusbarColor());
    view.setFontColor(0, dataStore.getSettings().getMainFontColor());
    view.setFontColor(1, dataStore.getSettings().getSecondaryFontColor());
    view.setStatusbarColor(dataStore.getSettings().getStatusbarColor());
    view.setNavigationbarColor(dataStore.getSettings().getNavigationbarColor());
    view.setPremiumSubtitles(dataStore.getSettings().isPremium());
  }

  @Override public SettingsEntry getSettings() {
    return dataStore.getSettings();
  }

  /**
   * Returns the premium state and, when it is false, also shows the premium_package toast, so
   * callers only need to stop.
   */
  public boolean checkPremium() {
    if (!dataStore.getSettings().isPremium()) {
      Toast.makeText(context, context.getString(R.string.premium_package), Toast.LENGTH_SHORT).show();
      return false;
    }
    return true;
  }
}

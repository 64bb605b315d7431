/*
 * Shows the styling settings screen and passes every row tap to a StylingPresenter, which picks
 * the action. The fragment then hosts the choice dialogs and colour palettes and keeps its labels
 * and swatches current. onCreateView inflates frg_styling, binds the fields with ButterKnife and
 * calls loadSettings, which answers through the set methods to fill the screen. A pick in a dialog
 * goes two ways: the listener hands it to the presenter, which stores and broadcasts it, and also
 * writes the matching label or swatch directly. The presenter is built in a field initialiser with
 * this fragment as its view and registered with BaseFragment in the constructor.
 */
package com.telnorex.visualizermusicplayer.fragment.settings.styling;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnorex.visualizermusicplayer.R;
import com.telnorex.visualizermusicplayer.animation.ScaleFadeInRunnable;
import com.telnorex.visualizermusicplayer.animation.ScaleFadeOutRunnable;
import com.telnorex.visualizermusicplayer.dialog.CustomDialogFragment.CustomDialogFragment;
import com.telnorex.visualizermusicplayer.dialog.CustomDialogFragment.CustomPaletteDialogFragment;
import com.telnorex.visualizermusicplayer.listeners.OnColorSelectedListener;
import com.telnorex.visualizermusicplayer.listeners.OnIntChangedListener;
import com.telnorex.visualizermusicplayer.ui.base.mvp.BaseFragment;
import com.telnorex.visualizermusicplayer.widgets.SqureImageView;

public class StylingFragment extends BaseFragment implements StylingView {
  /**
   * Initialised before the constructor body runs, so setPresenter in the constructor receives a
   * ready instance; it keeps this fragment as its StylingView for every callback.
   */
  private final StylingPresenter presenter = new StylingPresenterImpl(this);

  /**
   * Sets no arguments Bundle; everything the screen shows is read later by loadSettings from the
   * data store.
   */
  public static StylingFragment newInstance() {
    return new StylingFragment();
  }

  /**
   * A Handler made with no Looper argument binds to the thread that builds the fragment. reset and
   * fadeOutContent post their animation runnables here, so they run on a later pass of that
   * thread's loop rather than inside the caller.
   */
  private Handler handler = new Handler();

  public StylingFragment() {
    setPresenter(presenter);
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.frg_styling, container, false);
    // Binding has to happen before loadSettings, because the presenter at once calls the setters
    // that write into these bound TextViews and swatches; with the order reversed those fields
    // would still be null.
    ButterKnife.bind(this, rootView);
    presenter.loadSettings();
    return rootView;
  }

  @Override public void onAttach(Activity activity) {
    super.onAttach(activity);
  }

  /**
   * The scrolling root of the screen, animated as a whole by reset and fadeOutContent.
   */
  @BindView(R.id.frg_styling_container) ScrollView stylingContainer;

  /**
   * Both subtitles are replaced by setPremiumSubtitles; the value rows below are filled by
   * loadSettings and updated by the dialogs.
   */
  @BindView(R.id.frg_styling_animation_type_value) TextView animationSubtitle;
  @BindView(R.id.frg_styling_palette_subtitle) TextView paletteSubtitle;
  @BindView(R.id.frg_styling_gridspace_value) TextView gridDividerSize;
  @BindView(R.id.frg_styling_matrix_size_value) TextView matrixSize;
  @BindView(R.id.frg_styling_wallpaper_type_value) TextView wallpaperType;
  @BindView(R.id.frg_styling_actionbarcolor_image) SqureImageView actionBarColorImage;
  @BindView(R.id.frg_styling_color_items_image) SqureImageView colorItemsImage;
  @BindView(R.id.frg_styling_font_color_image) SqureImageView mainFontColorImage;
  @BindView(R.id.frg_styling_secondary_font_color_image) SqureImageView secondaryFontColorImage;
  @BindView(R.id.frg_styling_statusbar_color_image) SqureImageView statusbarImage;
  @BindView(R.id.frg_styling_navigationbar_color_image) SqureImageView navigationbarImage;

  /**
   * Without premium, the palette and animation rows both show the premium_package text instead of
   * their summaries; checkPremium in the presenter also keeps those two rows from opening anything
   * then.
   */
  @Override public void setPremiumSubtitles(boolean premium) {
    paletteSubtitle.setText(getString(premium ? R.string.palette_title_summary : R.string.premium_package));
    animationSubtitle.setText(getString(premium ? R.string.animation_type_title_summary : R.string.premium_package));
  }

  /**
   * Each of these handlers sends only the clicked view's id, so the presenter's switch on R.id
   * values chooses the action; a handler's name does not matter as long as the binding still calls
   * it.
   */
  @OnClick(R.id.frg_styling_wallpaper_type) public void onClickWallpaperType(View v) {
    presenter.onViewClicked(v.getId());
  }

  @OnClick(R.id.frg_styling_gridspace) public void onClickGridSpace(View v) {
    presenter.onViewClicked(v.getId());
  }

  @OnClick(R.id.frg_styling_matrix_size) public void onClickMatrixSize(View v) {
    presenter.onViewClicked(v.getId());
  }

  @OnClick(R.id.frg_styling_palette) public void onClickPalette(View v) {
    presenter.onViewClicked(v.getId());
  }

  @OnClick(R.id.frg_styling_actionbarcolor) public void onClickActionbarColor(View v) {
    presenter.onViewClicked(v.getId());
  }

  @OnClick(R.id.frg_styling_color_items) public void onClickColorItems(View v) {
    presenter.onViewClicked(v.getId());
  }

  @OnClick(R.id.frg_styling_font_color) public void onClickFontColor(View v) {
    presenter.onViewClicked(v.getId());
  }

  @OnClick(R.id.frg_styling_secondary_font_color) public void onClickSecondaryFontColor(View v) {
    presenter.onViewClicked(v.getId());
  }

  @OnClick(R.id.frg_styling_statusbar_color) public void onClickStatusbarColor(View v) {
    presenter.onViewClicked(v.getId());
  }

  @OnClick(R.id.frg_styling_navigationbar_color) public void onClickNavigationbarColor(View v) {
    presenter.onViewClicked(v.getId());
  }

  @OnClick(R.id.frg_styling_animation_type) public void onClickAnimationType(View v) {
    presenter.onViewClicked(v.getId());
  }

  /**
   * Opens a single-choice dialog with the stored wallpaper index checked; a pick updates the
   * label, stores the index through the presenter and dismisses the dialog.
   */
  @Override public void showWallpaperTypeDialog(final CharSequence[] items) {
    final CustomDialogFragment dialog = new CustomDialogFragment();
    dialog.setListener(new OnIntChangedListener() {

      @Override public void onIntChanged(int index) {
        // The label is read from preference_wallpaper_type by position rather than from items; the
        // presenter passes that same array as items, so both give the same text for one index.
        wallpaperType.setText(getActivity().getResources().getStringArray(R.array.preference_wallpaper_type)[index]);
        presenter.setWallpaperIndex(index);
        dialog.dismiss();
      }
    });

    dialog.setTitle(getContext().getString(R.string.wallpaper_type_title));
    dialog.setItems(items);
    dialog.setCheckedIndex(presenter.getWallpaperIndex());
    dialog.setCancelable(true);
    // Every dialog in this fragment is shown under the tag fragment_name, so the tag alone does
    // not tell them apart in the fragment manager.
    dialog.show(getActivity().getSupportFragmentManager(), "fragment_name");
  }

  @Override public void showGridDividerDialog(final CharSequence[] items) {
    final CustomDialogFragment dialog = new CustomDialogFragment();
    dialog.setListener(new OnIntChangedListener() {

      @Override public void onIntChanged(int index) {
        presenter.setGridDividerIndex(index);
        // items is captured by the listener, so the label shows exactly the string the user
        // tapped, while the presenter turns the same index into the divider size it broadcasts.
        gridDividerSize.setText(items[index]);
        dialog.dismiss();
      }
    });

    dialog.setTitle(getContext().getString(R.string.grid_divider_title));
    dialog.setItems(items);
    dialog.setCheckedIndex(presenter.getGridDividerIndex());
    dialog.setCancelable(true);
    dialog.show(getActivity().getSupportFragmentManager(), "fragment_name");
  }

  @Override public void showMatrixSizeDialog(final CharSequence[] items) {
    final CustomDialogFragment dialog = new CustomDialogFragment();
    dialog.setListener(new OnIntChangedListener() {

      @Override public void onIntChanged(int index) {
        presenter.setMatrixSizeIndex(index);
        // The label comes from the displayed array, but the presenter broadcasts the entry at the
        // same index of a second array, preference_matrix_size2, so the text here and the value
        // sent can differ in form.
        matrixSize.setText(items[index]);
        dialog.dismiss();
      }
    });

    dialog.setTitle(getContext().getString(R.string.matrix_size_title));
    dialog.setItems(items);
    dialog.setCheckedIndex(presenter.getMatrixSizeIndex());
    dialog.setCancelable(true);
    dialog.show(getActivity().getSupportFragmentManager(), "fragment_name");
  }

  /**
   * In the palette dialogs the OnColorSelectedListener value is a color. It is stored unchanged
   * and applied directly as the swatch background.
   */
  @Override public void showActionBarColorDialog() {
    final CustomPaletteDialogFragment dialog = new CustomPaletteDialogFragment();
    dialog.setColorListener(new OnColorSelectedListener() {
      @Override public void onColorSelected(int color) {
        presenter.setActionBarColor(color);
        actionBarColorImage.setBackgroundColor(color);
        dialog.dismiss();
      }
    });

    dialog.setTitle(getContext().getString(R.string.action_bar_color_title));
    // The palette opens on the stored colour; this dialog reads it through getActionBarColor, the
    // others through the SettingsEntry from getSettings, both backed by the same data store.
    dialog.setColor(presenter.getActionBarColor());
    dialog.setCancelable(true);
    dialog.show(getActivity().getSupportFragmentManager(), "fragment_name");
  }

  @Override public void showColorItemsDialog() {
    final CustomPaletteDialogFragment dialog = new CustomPaletteDialogFragment();
    dialog.setColorListener(new OnColorSelectedListener() {
      @Override public void onColorSelected(int color) {
        presenter.setColorItemsColor(color);
        colorItemsImage.setBackgroundColor(color);
        dialog.dismiss();
      }
    });

    dialog.setTitle(getContext().getString(R.string.color_items_title));
    dialog.setColor(presenter.getSettings().getColorItemsColor());
    dialog.setCancelable(true);
    dialog.show(getActivity().getSupportFragmentManager(), "fragment_name");
  }

  @Override public void showMainFontColorDialog() {
    final CustomPaletteDialogFragment dialog = new CustomPaletteDialogFragment();
    dialog.setColorListener(new OnColorSelectedListener() {
      @Override public void onColorSelected(int color) {
        // Type 0 means the main font colour here, in setFontColor below and in the FontColor event
        // the presenter posts; the secondary dialog uses 1.
        presenter.setFontColor(0, color);
        mainFontColorImage.setBackgroundColor(color);
        dialog.dismiss();
      }
    });

    dialog.setTitle(getContext().getString(R.string.main_font_color_title));
    dialog.setColor(presenter.getSettings().getMainFontColor());
    dialog.setCancelable(true);
    dialog.show(getActivity().getSupportFragmentManager(), "fragment_name");
  }

  @Override public void showSecondaryFontColorDialog() {
    final CustomPaletteDialogFragment dialog = new CustomPaletteDialogFragment();
    dialog.setColorListener(new OnColorSelectedListener() {
      @Override public void onColorSelected(int color) {
        presenter.setFontColor(1, color);
        secondaryFontColorImage.setBackgroundColor(color);
        dialog.dismiss();
      }
    });

    dialog.setTitle(getContext().getString(R.string.secondary_font_color_title));
    dialog.setColor(presenter.getSettings().getSecondaryFontColor());
    dialog.setCancelable(true);
    dialog.show(getActivity().getSupportFragmentManager(), "fragment_name");
  }

  @Override public void showStatusbarColorDialog() {
    final CustomPaletteDialogFragment dialog = new CustomPaletteDialogFragment();
    dialog.setColorListener(new OnColorSelectedListener() {
      @Override public void onColorSelected(int color) {
        presenter.setStatusbarColor(color);
        statusbarImage.setBackgroundColor(color);
        dialog.dismiss();
      }
    });

    dialog.setTitle(getContext().getString(R.string.statusbar_color_title));
    dialog.setColor(presenter.getSettings().getStatusbarColor());
    dialog.setCancelable(true);
    dialog.show(getActivity().getSupportFragmentManager(), "fragment_name");
  }

  @Override public void showNavigationbarColorDialog() {
    final CustomPaletteDialogFragment dialog = new CustomPaletteDialogFragment();
    dialog.setColorListener(new OnColorSelectedListener() {
      @Override public void onColorSelected(int color) {
        presenter.setNavigationbarColor(color);
        navigationbarImage.setBackgroundColor(color);
        dialog.dismiss();
      }
    });

    dialog.setTitle(getContext().getString(R.string.navigationbar_color_title));
    dialog.setColor(presenter.getSettings().getNavigationbarColor());
    dialog.setCancelable(true);
    dialog.show(getActivity().getSupportFragmentManager(), "fragment_name");
  }

  /**
   * Only types 0 and 1 paint a swatch; any other value matches no case and leaves the screen
   * unchanged.
   */
  @Override public void setFontColor(int type, int color) {
    switch (type) {
      case 0:
        mainFontColorImage.setBackgroundColor(color);
        break;
      case 1:
        secondaryFontColorImage.setBackgroundColor(color);
        break;

    }
  }

  /**
   * These setters are called by loadSettings with text already looked up by stored index; they
   * store nothing themselves.
   */
  @Override public void setWallpaperType(String name) {
    wallpaperType.setText(name);
  }

  @Override public void setGridDividerSize(String size) {
    gridDividerSize.setText(size);
  }

  @Override public void setMatrixSize(String size) {
    matrixSize.setText(size);
  }

  /**
   * Colour setters only paint a swatch; storing a colour is done by the presenter's own setters
   * when a palette returns.
   */
  @Override public void setActionBarColor(int color) {
    actionBarColorImage.setBackgroundColor(color);
  }

  @Override public void setColorItemsColor(int color) {
    colorItemsImage.setBackgroundColor(color);
  }

  @Override public void setStatusbarColor(int color) {
    statusbarImage.setBackgroundColor(color);
  }

  @Override public void setNavigationbarColor(int color) {
    navigationbarImage.setBackgroundColor(color);
  }

  /**
   * Posts a ScaleFadeInRunnable for the whole container; fadeOutContent posts the matching
   * ScaleFadeOutRunnable, which the presenter requests before opening a palette or animation
   * overlay.
   */
  @Override public void reset() {
    handler.post(new ScaleFadeInRunnable(stylingContainer));
  }

  @Override public void fadeOutContent() {
    handler.post(new ScaleFadeOutRunnable(stylingContainer));
  }

  @Override public void onResume() {
    super.onResume();
    // The presenter resumes after the fragment and, in onPause, pauses before super.onPause, so
    // its active period sits inside the fragment's.
    presenter.onResume();
  }

  @Override public void onPause() {
    presenter.onPause();
    super.onPause();
  }

  @Override public void onDestroy() {
    super.onDestroy();
  }
}

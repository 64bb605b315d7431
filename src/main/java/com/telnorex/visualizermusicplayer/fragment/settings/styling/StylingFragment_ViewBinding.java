/*
 * Connects StylingFragment to its inflated layout. The constructor looks up each view by id, casts
 * it into the fragment's annotated fields, and gives the eleven clickable rows listeners that call
 * the matching onClick method with the tapped view. Each clickable row is also kept in a field
 * here so unbind can detach its listener. unbind undoes this work: it clears the fragment's view
 * fields, removes the listeners, and refuses to run a second time.
 */
package com.telnorex.visualizermusicplayer.fragment.settings.styling;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnorex.visualizermusicplayer.R;
import com.telnorex.visualizermusicplayer.widgets.SqureImageView;

public class StylingFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind; null means the bindings are already
   * released.
   */
  private StylingFragment target;

  /**
   * The clickable rows are held only so that unbind can remove their listeners.
   */
  private View paletteView;

  private View gridSpaceView;

  private View matrixSizeView;

  private View wallpaperTypeView;

  private View actionbarColorView;

  private View colorItemsView;

  private View fontColorView;

  private View secondaryFontColorView;

  private View statusbarColorView;

  private View navigationbarColorView;

  private View animationTypeView;

  public StylingFragment_ViewBinding(final StylingFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is not in the inflated tree, putting the quoted
    // field description in the message, so a layout that drops one of these views fails at bind
    // time instead of leaving a null field.
    target.stylingContainer = Utils.findRequiredViewAsType(source, R.id.frg_styling_container, "field 'stylingContainer'", ScrollView.class);
    target.animationSubtitle = Utils.findRequiredViewAsType(source, R.id.frg_styling_animation_type_value, "field 'animationSubtitle'", TextView.class);
    target.paletteSubtitle = Utils.findRequiredViewAsType(source, R.id.frg_styling_palette_subtitle, "field 'paletteSubtitle'", TextView.class);
    target.gridDividerSize = Utils.findRequiredViewAsType(source, R.id.frg_styling_gridspace_value, "field 'gridDividerSize'", TextView.class);
    target.matrixSize = Utils.findRequiredViewAsType(source, R.id.frg_styling_matrix_size_value, "field 'matrixSize'", TextView.class);
    target.wallpaperType = Utils.findRequiredViewAsType(source, R.id.frg_styling_wallpaper_type_value, "field 'wallpaperType'", TextView.class);
    target.actionBarColorImage = Utils.findRequiredViewAsType(source, R.id.frg_styling_actionbarcolor_image, "field 'actionBarColorImage'", SqureImageView.class);
    target.colorItemsImage = Utils.findRequiredViewAsType(source, R.id.frg_styling_color_items_image, "field 'colorItemsImage'", SqureImageView.class);
    target.mainFontColorImage = Utils.findRequiredViewAsType(source, R.id.frg_styling_font_color_image, "field 'mainFontColorImage'", SqureImageView.class);
    target.secondaryFontColorImage = Utils.findRequiredViewAsType(source, R.id.frg_styling_secondary_font_color_image, "field 'secondaryFontColorImage'", SqureImageView.class);
    target.statusbarImage = Utils.findRequiredViewAsType(source, R.id.frg_styling_statusbar_color_image, "field 'statusbarImage'", SqureImageView.class);
    target.navigationbarImage = Utils.findRequiredViewAsType(source, R.id.frg_styling_navigationbar_color_image, "field 'navigationbarImage'", SqureImageView.class);
    // One local is reused per row: look it up, keep it in its field, then attach the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.frg_styling_palette, "method 'onClickPalette'");
    paletteView = view;
    // DebouncingOnClickListener ignores further clicks on any such listener until the main thread
    // has run once after an accepted click, so a quick double tap does not open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // p0 is the tapped view; the fragment forwards its id to the presenter.
        target.onClickPalette(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frg_styling_gridspace, "method 'onClickGridSpace'");
    gridSpaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickGridSpace(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frg_styling_matrix_size, "method 'onClickMatrixSize'");
    matrixSizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickMatrixSize(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frg_styling_wallpaper_type, "method 'onClickWallpaperType'");
    wallpaperTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickWallpaperType(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frg_styling_actionbarcolor, "method 'onClickActionbarColor'");
    actionbarColorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickActionbarColor(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frg_styling_color_items, "method 'onClickColorItems'");
    colorItemsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickColorItems(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frg_styling_font_color, "method 'onClickFontColor'");
    fontColorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickFontColor(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frg_styling_secondary_font_color, "method 'onClickSecondaryFontColor'");
    secondaryFontColorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickSecondaryFontColor(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frg_styling_statusbar_color, "method 'onClickStatusbarColor'");
    statusbarColorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickStatusbarColor(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frg_styling_navigationbar_color, "method 'onClickNavigationbarColor'");
    navigationbarColorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickNavigationbarColor(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frg_styling_animation_type, "method 'onClickAnimationType'");
    animationTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickAnimationType(p0);
      }
    });
  }

  @Override public void unbind() {
    StylingFragment target = this.target;
    // The field is read into a local and cleared before anything else, so a second call meets null
    // and throws instead of touching views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields drops its references to the released view tree.
    target.stylingContainer = null;
    target.animationSubtitle = null;
    target.paletteSubtitle = null;
    target.gridDividerSize = null;
    target.matrixSize = null;
    target.wallpaperType = null;
    target.actionBarColorImage = null;
    target.colorItemsImage = null;
    target.mainFontColorImage = null;
    target.secondaryFontColorImage = null;
    target.statusbarImage = null;
    target.navigationbarImage = null;

    // Each listener captures target, so removing them ensures the row views no longer reach the
    // fragment through a click handler.
    paletteView.setOnClickListener(null);
    paletteView = null;
    gridSpaceView.setOnClickListener(null);
    gridSpaceView = null;
    matrixSizeView.setOnClickListener(null);
    matrixSizeView = null;
    wallpaperTypeView.setOnClickListener(null);
    wallpaperTypeView = null;
    actionbarColorView.setOnClickListener(null);
    actionbarColorView = null;
    colorItemsView.setOnClickListener(null);
    colorItemsView = null;
    fontColorView.setOnClickListener(null);
    fontColorView = null;
    secondaryFontColorView.setOnClickListener(null);
    secondaryFontColorView = null;
    statusbarColorView.setOnClickListener(null);
    statusbarColorView = null;
    navigationbarColorView.setOnClickListener(null);
    navigationbarColorView = null;
    animationTypeView.setOnClickListener(null);
    animationTypeView = null;
  }
}

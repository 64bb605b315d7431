/*
 * Connects PaintingFragment to its layout: the constructor looks up each view by id in source,
 * casts it and stores it in the fragment's field, and gives eight buttons a
 * DebouncingOnClickListener that calls the fragment's matching click method. Those eight views are
 * also kept here so unbind can remove their listeners. unbind clears the fragment fields and
 * listeners and may run only once.
 */
package com.telnorex.visualizermusicplayer.fragment.painting;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnorex.visualizermusicplayer.R;
import com.telnorex.visualizermusicplayer.layouts.paintingGrid.PaintBackgroundGrid;
import com.telnorex.visualizermusicplayer.view.PalleteView;

public class PaintingFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private PaintingFragment target;

  /**
   * Kept so unbind can clear the listener after the fragment's own fields are nulled.
   */
  private View backView;

  private View settingsView;

  private View drawView;

  private View eraseView;

  private View clearView;

  private View editColorView;

  private View undoView;

  private View redoView;

  public PaintingFragment_ViewBinding(final PaintingFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw when the id is missing from source or the
    // view has the wrong type, naming the field in the message.
    target.paintingGrid = Utils.findRequiredViewAsType(source, R.id.frg_painting_painting_grid, "field 'paintingGrid'", PaintBackgroundGrid.class);
    // The description names both the field and the click method, since this one view serves both.
    view = Utils.findRequiredView(source, R.id.frg_painting_back, "field 'btnBack' and method 'onClickBack'");
    target.btnBack = Utils.castView(view, R.id.frg_painting_back, "field 'btnBack'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // rapid double tap reaches onClickBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frg_painting_settings, "field 'btnSettings' and method 'onClickOpenSettings'");
    target.btnSettings = Utils.castView(view, R.id.frg_painting_settings, "field 'btnSettings'", ImageView.class);
    settingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOpenSettings(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frg_painting_draw, "field 'btnDraw' and method 'onClickDraw'");
    target.btnDraw = Utils.castView(view, R.id.frg_painting_draw, "field 'btnDraw'", ImageView.class);
    drawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDraw(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frg_painting_erase, "field 'btnErase' and method 'onClickErase'");
    target.btnErase = Utils.castView(view, R.id.frg_painting_erase, "field 'btnErase'", ImageView.class);
    eraseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickErase(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frg_painting_clear, "field 'btnClear' and method 'onClickClear'");
    target.btnClear = Utils.castView(view, R.id.frg_painting_clear, "field 'btnClear'", ImageView.class);
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickClear(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frg_painting_edit_color, "field 'btnEditColor' and method 'onClickEditPallete'");
    target.btnEditColor = Utils.castView(view, R.id.frg_painting_edit_color, "field 'btnEditColor'", ImageView.class);
    editColorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEditPallete(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frg_painting_undo, "field 'btnUndo' and method 'onClickUndo'");
    target.btnUndo = Utils.castView(view, R.id.frg_painting_undo, "field 'btnUndo'", ImageView.class);
    undoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUndo(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frg_painting_redo, "field 'btnRedo' and method 'onClickRedo'");
    target.btnRedo = Utils.castView(view, R.id.frg_painting_redo, "field 'btnRedo'", ImageView.class);
    redoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRedo(p0);
      }
    });
    // palleteView gets no listener here; the fragment sets its color listener itself in
    // onCreateView.
    target.palleteView = Utils.findRequiredViewAsType(source, R.id.frg_painting_palleteView, "field 'palleteView'", PalleteView.class);
  }

  @Override
  public void unbind() {
    PaintingFragment target = this.target;
    // A second unbind fails here instead of calling setOnClickListener on views already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paintingGrid = null;
    target.btnBack = null;
    target.btnSettings = null;
    target.btnDraw = null;
    target.btnErase = null;
    target.btnClear = null;
    target.btnEditColor = null;
    target.btnUndo = null;
    target.btnRedo = null;
    target.palleteView = null;

    // Listeners are removed through the saved views, which are still held here even though the
    // fragment's fields are already null.
    backView.setOnClickListener(null);
    backView = null;
    settingsView.setOnClickListener(null);
    settingsView = null;
    drawView.setOnClickListener(null);
    drawView = null;
    eraseView.setOnClickListener(null);
    eraseView = null;
    clearView.setOnClickListener(null);
    clearView = null;
    editColorView.setOnClickListener(null);
    editColorView = null;
    undoView.setOnClickListener(null);
    undoView = null;
    redoView.setOnClickListener(null);
    redoView = null;
  }
}

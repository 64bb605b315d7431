/*
 * Connects a CustomDialogBarFragment to its inflated views: the constructor fills titleText and
 * seekBar and routes the negative and positive buttons to onNegativeButtonClick and
 * onPositiveButtonClick. unbind clears both fields and both click listeners. It may be called only
 * once; a second call throws.
 */
package com.telnorex.visualizermusicplayer.dialog.CustomDialogFragment;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnorex.visualizermusicplayer.R;

public class CustomDialogBarFragment_ViewBinding implements Unbinder {
  private CustomDialogBarFragment target;

  private View negativeButtonView;

  private View positiveButtonView;

  public CustomDialogBarFragment_ViewBinding(final CustomDialogBarFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is absent or of the wrong type, so the layout must
    // hold the title, the seek bar and both buttons.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.custom_dialog_titleText, "field 'titleText'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.custom_dialog_negativeButton, "method 'onNegativeButtonClick'");
    negativeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNegativeButtonClick(v);
      }
    });
    // The local view is reused; positiveButtonView keeps its own reference so unbind can detach
    // it.
    view = Utils.findRequiredView(source, R.id.custom_palette_positiveButton, "method 'onPositiveButtonClick'");
    positiveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPositiveButtonClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CustomDialogBarFragment target = this.target;
    // Clearing target first makes a repeated unbind fail here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.seekBar = null;

    // Detaching both listeners drops their references to the fragment.
    negativeButtonView.setOnClickListener(null);
    negativeButtonView = null;
    positiveButtonView.setOnClickListener(null);
    positiveButtonView = null;
  }
}

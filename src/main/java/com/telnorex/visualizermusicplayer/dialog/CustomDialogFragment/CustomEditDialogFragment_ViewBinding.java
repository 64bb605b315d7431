/*
 * Connects a CustomEditDialogFragment to its inflated views: the constructor fills titleText,
 * name, positiveButton and tv_custom_palette_positiveButton and routes both buttons to their click
 * handlers. The positive button's view serves both as a field and as a click target. unbind nulls
 * all four fields and removes both listeners, and throws if called a second time.
 */
package com.telnorex.visualizermusicplayer.dialog.CustomDialogFragment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnorex.visualizermusicplayer.R;

public class CustomEditDialogFragment_ViewBinding implements Unbinder {
  private CustomEditDialogFragment target;

  private View positiveButtonView;

  private View negativeButtonView;

  public CustomEditDialogFragment_ViewBinding(final CustomEditDialogFragment target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.custom_edit_titleText, "field 'titleText'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.custom_edit_text, "field 'name'", EditText.class);
    // One lookup serves both the field and the click handler, so a missing id fails here with a
    // message naming both.
    view = Utils.findRequiredView(source, R.id.custom_palette_positiveButton, "field 'positiveButton' and method 'onPositiveButtonClick'");
    // castView throws unless the view is a FrameLayout, which the fragment's setEnabled call
    // relies on.
    target.positiveButton = Utils.castView(view, R.id.custom_palette_positiveButton, "field 'positiveButton'", FrameLayout.class);
    // Kept separately so unbind can detach the listener after the field itself is nulled.
    positiveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPositiveButtonClick(v);
      }
    });
    target.tv_custom_palette_positiveButton = Utils.findRequiredViewAsType(source, R.id.tv_custom_palette_positiveButton, "field 'tv_custom_palette_positiveButton'", TextView.class);
    // The local view is reused for the negative button; negativeButtonView holds it for unbind.
    view = Utils.findRequiredView(source, R.id.custom_dialog_negativeButton, "method 'onNegativeButtonClick'");
    negativeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNegativeButtonClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CustomEditDialogFragment target = this.target;
    // Fails fast on a repeated unbind, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.name = null;
    target.positiveButton = null;
    target.tv_custom_palette_positiveButton = null;

    // Removing both listeners leaves the buttons without references to the fragment.
    positiveButtonView.setOnClickListener(null);
    positiveButtonView = null;
    negativeButtonView.setOnClickListener(null);
    negativeButtonView = null;
  }
}

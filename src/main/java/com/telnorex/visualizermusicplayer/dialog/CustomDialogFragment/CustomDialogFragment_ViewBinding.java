/*
 * Connects a CustomDialogFragment to its inflated views: the constructor fills radioGroup and
 * titleText and routes negative-button clicks to onNegativeButtonClick, and unbind undoes all
 * three. unbind may run only once; a second call throws.
 */
package com.telnorex.visualizermusicplayer.dialog.CustomDialogFragment;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnorex.visualizermusicplayer.R;

public class CustomDialogFragment_ViewBinding implements Unbinder {
  private CustomDialogFragment target;

  private View negativeButtonView;

  public CustomDialogFragment_ViewBinding(final CustomDialogFragment target, View source) {
    this.target = target;

    View view;
    // Whichever layout variant was inflated must contain both ids, or these lookups throw.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.custom_dialog_radios, "field 'radioGroup'", RadioGroup.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.custom_dialog_titleText, "field 'titleText'", TextView.class);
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
    CustomDialogFragment target = this.target;
    // A cleared target means unbind already ran, so it fails fast here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroup = null;
    target.titleText = null;

    // Detaching the click listener drops its reference to the fragment.
    negativeButtonView.setOnClickListener(null);
    negativeButtonView = null;
  }
}

/*
 * Connects a CustomEditArtistDialogFragment to its inflated views: the constructor fills titleText
 * and artistName and routes the negative and positive buttons to their click handlers. unbind
 * nulls both fields and detaches both listeners. unbind may run only once; a second call throws.
 */
package com.telnorex.visualizermusicplayer.dialog.CustomDialogFragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnorex.visualizermusicplayer.R;

public class CustomEditArtistDialogFragment_ViewBinding implements Unbinder {
  private CustomEditArtistDialogFragment target;

  private View negativeButtonView;

  private View positiveButtonView;

  public CustomEditArtistDialogFragment_ViewBinding(final CustomEditArtistDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.custom_edit_titleText, "field 'titleText'", TextView.class);
    // The name field uses the edit_title id; the lookup throws if the layout lacks it or it is not
    // an EditText.
    target.artistName = Utils.findRequiredViewAsType(source, R.id.edit_title, "field 'artistName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.custom_dialog_negativeButton, "method 'onNegativeButtonClick'");
    negativeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNegativeButtonClick(v);
      }
    });
    // The shared local view is reassigned; positiveButtonView keeps this button for unbind.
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
    CustomEditArtistDialogFragment target = this.target;
    // A cleared target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.artistName = null;

    // Detaching both listeners drops their references to the fragment.
    negativeButtonView.setOnClickListener(null);
    negativeButtonView = null;
    positiveButtonView.setOnClickListener(null);
    positiveButtonView = null;
  }
}

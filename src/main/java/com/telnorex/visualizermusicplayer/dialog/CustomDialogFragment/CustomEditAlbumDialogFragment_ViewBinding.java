/*
 * Connects a CustomEditAlbumDialogFragment to its inflated views: the constructor fills titleText,
 * albumTitle and artist, then routes the negative and positive buttons to onNegativeButtonClick
 * and onPositiveButtonClick. unbind clears the three fields and both listeners. A second unbind
 * throws because target is already null.
 */
package com.telnorex.visualizermusicplayer.dialog.CustomDialogFragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnorex.visualizermusicplayer.R;

public class CustomEditAlbumDialogFragment_ViewBinding implements Unbinder {
  private CustomEditAlbumDialogFragment target;

  private View negativeButtonView;

  private View positiveButtonView;

  public CustomEditAlbumDialogFragment_ViewBinding(final CustomEditAlbumDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws with the field name if custom_edit_album_dialog lacks the id or has the
    // wrong view type.
    target.titleText = Utils.findRequiredViewAsType(source, R.id.custom_edit_titleText, "field 'titleText'", TextView.class);
    target.albumTitle = Utils.findRequiredViewAsType(source, R.id.edit_title, "field 'albumTitle'", EditText.class);
    target.artist = Utils.findRequiredViewAsType(source, R.id.edit_artist, "field 'artist'", EditText.class);
    view = Utils.findRequiredView(source, R.id.custom_dialog_negativeButton, "method 'onNegativeButtonClick'");
    negativeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNegativeButtonClick(v);
      }
    });
    // The local view is reused; positiveButtonView keeps its own reference so unbind can detach it
    // later.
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
    CustomEditAlbumDialogFragment target = this.target;
    // Fails fast on a repeated unbind rather than nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.albumTitle = null;
    target.artist = null;

    // Both listeners are removed so the buttons no longer reference the fragment.
    negativeButtonView.setOnClickListener(null);
    negativeButtonView = null;
    positiveButtonView.setOnClickListener(null);
    positiveButtonView = null;
  }
}

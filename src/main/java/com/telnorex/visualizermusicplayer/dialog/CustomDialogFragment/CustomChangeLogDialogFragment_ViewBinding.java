/*
 * Connects a CustomChangeLogDialogFragment to its inflated views: the constructor fills
 * mRecyclerView and routes negative-button clicks to onNegativeButtonClick, and unbind undoes
 * both. Unbind works once; a second call throws because target is already cleared.
 */
package com.telnorex.visualizermusicplayer.dialog.CustomDialogFragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnorex.visualizermusicplayer.R;

public class CustomChangeLogDialogFragment_ViewBinding implements Unbinder {
  private CustomChangeLogDialogFragment target;

  private View negativeButtonView;

  public CustomChangeLogDialogFragment_ViewBinding(final CustomChangeLogDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id or the view is not a RecyclerView, naming the field in
    // the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.licence_recycle_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.custom_dialog_negativeButton, "method 'onNegativeButtonClick'");
    negativeButtonView = view;
    // The debouncing listener drops a click that arrives before its reset is posted, so a quick
    // double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNegativeButtonClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CustomChangeLogDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    // Removing the listener drops the anonymous class's hold on the fragment.
    negativeButtonView.setOnClickListener(null);
    negativeButtonView = null;
  }
}

/*
 * Binds the RecyclerView and title TextView of CustomTextDialogFragment from the inflated layout
 * and routes the single negative button to onNegativeButtonClick. unbind clears all three
 * references and may run only once.
 */
package com.telnorex.visualizermusicplayer.dialog.CustomDialogFragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnorex.visualizermusicplayer.R;

public class CustomTextDialogFragment_ViewBinding implements Unbinder {
    private CustomTextDialogFragment target;

    private View negativeButton;

    public CustomTextDialogFragment_ViewBinding(final CustomTextDialogFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws when the ID is absent or the view has another type, naming
        // the field in the error.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.licence_recycle_view, "field 'mRecyclerView'", RecyclerView.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.custom_dialog_titleText, "field 'txtTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.custom_dialog_negativeButton, "method 'onNegativeButtonClick'");
        negativeButton = view;
        // The debouncing listener ignores repeat taps until its posted reset runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNegativeButtonClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        CustomTextDialogFragment target = this.target;
        // A second unbind call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.txtTitle = null;

        negativeButton.setOnClickListener(null);
        negativeButton = null;
    }
}

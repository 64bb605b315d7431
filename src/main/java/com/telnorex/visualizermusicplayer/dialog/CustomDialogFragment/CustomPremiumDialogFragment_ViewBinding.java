/*
 * Connects CustomPremiumDialogFragment to its inflated layout. ButterKnife.bind in the fragment's
 * onCreateView finds this class by name and runs its constructor, which assigns mRecyclerView and
 * routes both buttons to the fragment's click methods. unbind reverses all of that and may run
 * only once.
 */
package com.telnorex.visualizermusicplayer.dialog.CustomDialogFragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnorex.visualizermusicplayer.R;

public class CustomPremiumDialogFragment_ViewBinding implements Unbinder {
    private CustomPremiumDialogFragment target;

    private View negativeButton;
    private View positiveButton;

    public CustomPremiumDialogFragment_ViewBinding(final CustomPremiumDialogFragment target, View source) {
        this.target = target;

        View view;
        // Throws if the ID is absent from the layout or the view is not a RecyclerView; the quoted
        // text names the field in that error.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.licence_recycle_view, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.custom_dialog_negativeButton, "method 'onNegativeButtonClick'");
        negativeButton = view;
        // The debouncing listener ignores further taps until the main thread runs the reset it
        // posts, so one double tap does not dismiss twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNegativeButtonClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.custom_palette_positiveButton, "method 'onPositiveButtonClick'");
        positiveButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPositiveButtonClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        CustomPremiumDialogFragment target = this.target;
        // A second unbind call fails here; target is copied to a local first so the field can be
        // cleared before the views are released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;

        // Removing the listeners stops the buttons from holding references to this binding and,
        // through it, to the fragment.
        negativeButton.setOnClickListener(null);
        negativeButton = null;
        positiveButton.setOnClickListener(null);
        positiveButton = null;
    }
}

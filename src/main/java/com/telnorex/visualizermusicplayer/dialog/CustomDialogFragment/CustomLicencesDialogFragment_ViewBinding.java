/*
 * Binds the licence dialog's RecyclerView by id and routes its close button to
 * onNegativeButtonClick through a debouncing listener that drops rapid repeated clicks. Both
 * lookups are required and throw, naming the field or method, if the id is missing or the view has
 * the wrong type.
 */
package com.telnorex.visualizermusicplayer.dialog.CustomDialogFragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnorex.visualizermusicplayer.R;

public class CustomLicencesDialogFragment_ViewBinding implements Unbinder {
    private CustomLicencesDialogFragment target;

    private View negativeButtonView;

    public CustomLicencesDialogFragment_ViewBinding(final CustomLicencesDialogFragment target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.licence_recycle_view, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.custom_dialog_negativeButton, "method 'onNegativeButtonClick'");
        negativeButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onNegativeButtonClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
    }
}

package com.telnorex.visualizermusicplayer.dialog.CustomDialogFragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;

import com.telnorex.visualizermusicplayer.R;

/**
 * Binds the recycler view and wires the negative button to onNegativeButtonClick. unbind is empty,
 * so nothing is released.
 */
public class CustomLicencesDialogFragment_ViewBinding implements Unbinder {
    private CustomLicencesDialogFragment target;

    private View negativeButtonView;

    public CustomLicencesDialogFragment_ViewBinding(final CustomLicencesDialogFragment target, View source) {
        this.target = target;

        View view;
        target.mRecyclerView = b_2.a(source, R.id.licence_recycle_view, "field 'mRecyclerView'", RecyclerView.class);
        view = b_2.a(source, R.id.custom_dialog_negativeButton, "method 'onNegativeButtonClick'");
        negativeButtonView = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void a(View clickedView) {
                target.onNegativeButtonClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
    }
}

/*
 * Assigns the permission dialog's heading TextView from the inflated layout and routes its two
 * buttons to onNegativeButtonClick and onPositiveButtonClick. Each lookup throws, naming the field
 * or method, when the id is missing or the view has another type, and clicks pass through
 * DebouncingOnClickListener, which drops rapid repeated clicks.
 */
package com.telnorex.visualizermusicplayer.dialog.CustomDialogFragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnorex.visualizermusicplayer.R;

public class CustomPermissionFragment_ViewBinding implements Unbinder {
    private CustomPermissionFragment target;

    private View negativeButtonView;
    private View positiveButtonView;

    /**
     * The target is final so the anonymous click listeners below can call it.
     */
    public CustomPermissionFragment_ViewBinding(final CustomPermissionFragment target, View source) {
        this.target = target;

        View view;
        target.titleText = Utils.findRequiredViewAsType(source, R.id.custom_permission_titleText, "field 'titleText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.custom_dialog_negativeButton, "method 'onNegativeButtonClick'");
        negativeButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onNegativeButtonClick(clickedView);
            }
        });
        // Reuses the local view variable for the positive button, which is also kept in its own
        // field.
        view = Utils.findRequiredView(source, R.id.custom_palette_positiveButton, "method 'onPositiveButtonClick'");
        positiveButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onPositiveButtonClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
    }
}

/*
 * Assigns the palette dialog's colour picker, its three bars, the heading and the transparency
 * checkbox from views found by id, and routes the negative and positive buttons to the fragment's
 * click handlers. Each lookup checks both that the id exists and that the view has the expected
 * type, and throws naming the field or method when either fails. Clicks pass through
 * DebouncingOnClickListener, which drops rapid repeated clicks.
 */
package com.telnorex.visualizermusicplayer.dialog.CustomDialogFragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnorex.visualizermusicplayer.R;
import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.OpacityBar;
import com.larswerkman.holocolorpicker.SaturationBar;
import com.larswerkman.holocolorpicker.ValueBar;

public class CustomPaletteDialogFragment_ViewBinding implements Unbinder {
    private CustomPaletteDialogFragment target;

    private View negativeButtonView;
    private View positiveButtonView;

    /**
     * The target is final so the anonymous click listeners below can call it.
     */
    public CustomPaletteDialogFragment_ViewBinding(final CustomPaletteDialogFragment target, View source) {
        this.target = target;

        View view;
        // The bars are assigned here but linked to the picker only in the fragment's onCreateView.
        target.mPicker = Utils.findRequiredViewAsType(source, R.id.custom_palette_picker, "field 'mPicker'", ColorPicker.class);
        target.mSaturationbar = Utils.findRequiredViewAsType(source, R.id.custom_palette_saturationbar, "field 'mSaturationbar'", SaturationBar.class);
        target.mValuebar = Utils.findRequiredViewAsType(source, R.id.custom_palette_valuebar, "field 'mValuebar'", ValueBar.class);
        target.mOpacityBar = Utils.findRequiredViewAsType(source, R.id.custom_palette_opacitybar, "field 'mOpacityBar'", OpacityBar.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.custom_palette_titleText, "field 'titleText'", TextView.class);
        target.fullyTransparentCheckbox = Utils.findRequiredViewAsType(source, R.id.custom_palette_transparent_chb, "field 'fullyTransparentCheckbox'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.custom_dialog_negativeButton, "method 'onNegativeButtonClick'");
        negativeButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onNegativeButtonClick(clickedView);
            }
        });
        // The same local view variable now holds the positive button, which is also kept in its
        // own field.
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

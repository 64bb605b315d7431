/*
 * Lets the user pick a colour on a wheel linked to opacity, saturation and value bars, or tick a
 * box for a fully transparent choice, and reports the result to a listener. The caller sets the
 * starting colour, heading and listener first; onCreateView seeds the picker and checkbox from
 * that colour. The positive button reports either the transparency marker or the picker's colour,
 * and the negative button only closes the dialog.
 */
package com.telnorex.visualizermusicplayer.dialog.CustomDialogFragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnorex.visualizermusicplayer.R;
import com.telnorex.visualizermusicplayer.listeners.OnColorSelectedListener;
import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.OpacityBar;
import com.larswerkman.holocolorpicker.SaturationBar;
import com.larswerkman.holocolorpicker.ValueBar;

public class CustomPaletteDialogFragment extends DialogFragment {

    @BindView(R.id.custom_palette_picker)
    ColorPicker mPicker;
    @BindView(R.id.custom_palette_saturationbar)
    SaturationBar mSaturationbar;
    @BindView(R.id.custom_palette_valuebar)
    ValueBar mValuebar;
    @BindView(R.id.custom_palette_opacitybar)
    OpacityBar mOpacityBar;
    @BindView(R.id.custom_palette_titleText)
    TextView titleText;
    @BindView(R.id.custom_palette_transparent_chb)
    CheckBox fullyTransparentCheckbox;

    private OnColorSelectedListener colorListener;
    private String title;
    /**
     * Starting colour from setColor, read only in onCreateView; it stays 0 if setColor is never
     * called.
     */
    private int color;
    private static int unsetColor = -1;
    // Marker value reported when the "fully transparent" box is checked
    private static int transparentColor = 0xffffff;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View rootView = inflater.inflate(R.layout.custom_palette_dialog, container);
        ButterKnife.bind(this, rootView);

        // The picker shows only the current colour in its centre, not the one it started with.
        mPicker.setShowOldCenterColor(false);
        // The bars are linked before setColor, so the starting colour is applied while they are
        // already attached to the picker.
        mPicker.addOpacityBar(mOpacityBar);
        mPicker.addSaturationBar(mSaturationbar);
        mPicker.addValueBar(mValuebar);
        // With the marker stored, the wheel starts at the app's primary colour and the box is
        // ticked; any other value, say 0xff3366cc, is shown on the wheel and leaves the box clear.
        mPicker.setColor(color == transparentColor ? ContextCompat.getColor(getActivity(), R.color.colorPrimary) : color);
        fullyTransparentCheckbox.setChecked(color == transparentColor);
        // The listener ignores changes; the box is only read when the positive button is pressed.
        fullyTransparentCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                //do nothing
            }
        });
        titleText.setText(title);
        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    public void setColorListener(OnColorSelectedListener colorListener) {
        this.colorListener = colorListener;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setColor(int color) {
        this.color = color;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.custom_dialog_negativeButton)
    public void onNegativeButtonClick(View view) {
        dismiss();
    }

    /**
     * Throws NullPointerException if setColorListener was never called.
     */
    @OnClick(R.id.custom_palette_positiveButton)
    public void onPositiveButtonClick(View view) {
        Log.e("colory", "actual: " + color + " mPicker color: " + mPicker.getColor());
        // A ticked checkbox overrides whatever colour the picker shows. dismiss() is not called here.
        colorListener.onColorSelected(fullyTransparentCheckbox.isChecked() ? transparentColor : mPicker.getColor());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}

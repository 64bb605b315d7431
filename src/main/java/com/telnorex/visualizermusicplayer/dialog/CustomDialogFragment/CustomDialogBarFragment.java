/*
 * Shows a title-less dialog with a seek bar for picking a fraction; the caller sets title,
 * starting fraction and listener before showing it. onCreateView puts the fraction times 100 on
 * the bar, each bar change stores the raw position in progress and sets the bar's alpha from it,
 * and the positive button reports progress divided by 100 to the listener. The negative button
 * dismisses; the positive button leaves the dialog open.
 */
package com.telnorex.visualizermusicplayer.dialog.CustomDialogFragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnorex.visualizermusicplayer.R;
import com.telnorex.visualizermusicplayer.listeners.OnFloatChangedListener;

public class CustomDialogBarFragment extends DialogFragment implements SeekBar.OnSeekBarChangeListener {
    private OnFloatChangedListener listener;
    private String title;
    /**
     * Holds a fraction from setProgress until the bar first changes, then the bar's raw position.
     */
    private float progress;

    @BindView(R.id.custom_dialog_titleText)
    TextView titleText;
    @BindView(R.id.seekBar)
    SeekBar seekBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View rootView = inflater.inflate(R.layout.custom_dialog3, container);
        ButterKnife.bind(this, rootView);

        titleText.setText(title);
        // The listener is attached before the bar is set so the initial position also runs through
        // onProgressChanged: setProgress(0.5f) puts the bar at 50, which stores progress 50 and
        // alpha 0.5.
        seekBar.setOnSeekBarChangeListener(this);
        seekBar.setProgress((int) (progress * 100f));
        return rootView;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick(R.id.custom_dialog_negativeButton)
    public void onNegativeButtonClick(View v) {
        dismiss();
    }

    public void setListener(OnFloatChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Overwrites the fraction with the raw position; the positive button relies on this scale.
        this.progress = (float)progress;
        // Alpha is position over 100, so position 25 draws the bar at quarter opacity.
        seekBar.setAlpha(this.progress/100);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @OnClick(R.id.custom_palette_positiveButton)
    public void onPositiveButtonClick(View v) {
        // Divides the position back into a fraction, e.g. 50 becomes 0.5; the listener must be set
        // before this click.
        listener.onFloatChanged(progress/100);
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

/*
 * Shows a title-less yes/no dialog with a title and subtitle supplied by the caller, and reports
 * the answer through an OnSwipeListener. After dismissing, the negative button calls onSwipeEnd
 * and the positive one calls onSwipeStart. Title, subtitle and callback are plain fields set
 * before the dialog is shown. onCreateView copies the text into the bound TextViews once, so
 * calling the setters later does not change a dialog already on screen.
 */
package com.telnorex.visualizermusicplayer.dialog.CustomDialogFragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnorex.visualizermusicplayer.R;
import com.telnorex.visualizermusicplayer.listeners.OnSwipeListener;

public class CustomQuestionFragment extends DialogFragment {

    @BindView(R.id.custom_permission_titleText)
    TextView titleText;
    @BindView(R.id.custom_question_subtitle)
    TextView subTitleText;
    /**
     * Both buttons use this without a null check, so it must be set before either is tapped.
     */
    private OnSwipeListener callback;
    private String title;
    private String subTitle;

    public CustomQuestionFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    public void setCallback(OnSwipeListener callback) {

        this.callback = callback;
    }

    public void setSubTitle(String subTitle) {

        this.subTitle = subTitle;
    }

    public void setTitle(String title) {

        this.title = title;
    }

    /**
     * Same as setSubTitle; the title is left as it is.
     */
    public void setText(String subTitle) {
        setSubTitle(subTitle);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.custom_question_dialog, container);
        ButterKnife.bind(this, view);
        // The fields are read once here; a title never set is passed as null, which a TextView
        // shows as empty text.
        titleText.setText(title);
        subTitleText.setText(subTitle);
        return view;
    }


    @SuppressWarnings("unused")
    @OnClick(R.id.custom_dialog_negativeButton)
    public void onNegativeButtonClick(View view) {
        dismiss();
        // Unlike the premium dialog, a negative answer here also notifies the callback.
        callback.onSwipeEnd();

    }
    @SuppressWarnings("unused")
    @OnClick(R.id.custom_palette_positiveButton)
    public void onPositiveButtonClick(View view) {
        dismiss();
        callback.onSwipeStart();
    }
}

/*
 * Shows a title-less dialog with one text field, pre-filled from text, and passes the field's
 * contents to the listener when the positive button is clicked, without dismissing. A TextWatcher
 * keeps the positive button enabled with a white label only while the field is non-empty, and
 * disables it with a grey label otherwise. Title and text are read in onCreateView, so their
 * setters must run first; the negative button only dismisses.
 */
package com.telnorex.visualizermusicplayer.dialog.CustomDialogFragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnorex.visualizermusicplayer.R;
import com.telnorex.visualizermusicplayer.listeners.OnNameSelectedListener;

public class CustomEditDialogFragment extends DialogFragment {

    private OnNameSelectedListener listener;
    private String title;
    private String text;

    @BindView(R.id.custom_edit_text)
    EditText name;
    @BindView(R.id.custom_edit_titleText)
    TextView titleText;
    @BindView(R.id.custom_palette_positiveButton)
    FrameLayout positiveButton;
    @BindView(R.id.tv_custom_palette_positiveButton)
    TextView tv_custom_palette_positiveButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View rootView = inflater.inflate(R.layout.custom_edit_dialog, container);
        ButterKnife.bind(this, rootView);
        // The watcher is added before the field is pre-filled, so that fill sets the button state:
        // a null or empty text leaves the button disabled and grey.
        name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // the positive button is only usable while a name is entered
                positiveButton.setEnabled(!name.getText().toString().isEmpty());
                // The colour follows the same emptiness test as the enabled state: wintergray3
                // when empty, white otherwise.
                tv_custom_palette_positiveButton.setTextColor(getResources().getColor(name.getText().toString().isEmpty() ?
                R.color.eh_wintergray3:R.color.white));
            }
        });
        // Setting the text fires afterTextChanged, so the button state matches the starting text.
        name.setText(text);
        // Puts the cursor after the pre-filled text.
        name.setSelection(name.getText().length());
        titleText.setText(title);
        return rootView;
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

    @OnClick(R.id.custom_palette_positiveButton)
    public void onPositiveButtonClick(View v) {
        // Sends the text as typed, with no trimming; a field of only spaces counts as non-empty
        // above and can be sent.
        listener.onNameSelected(name.getText().toString());
    }

    public void setListener(OnNameSelectedListener listener) {
        this.listener = listener;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

/*
 * Shows a title-less single-choice dialog built on a fixed set of radio buttons in the layout: the
 * first items.length of them are made visible and labelled from items, and the child at
 * checkedIndex starts checked. Title, items, checkedIndex and layoutVariant are read only in
 * onCreateView, so their setters must run before the view is created. Each later selection change
 * reports the chosen child's index to the listener at once, with no confirm step; the negative
 * button only dismisses.
 */
package com.telnorex.visualizermusicplayer.dialog.CustomDialogFragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnorex.visualizermusicplayer.R;
import com.telnorex.visualizermusicplayer.listeners.OnIntChangedListener;

public class CustomDialogFragment extends DialogFragment implements RadioGroup.OnCheckedChangeListener {
    private OnIntChangedListener listener;
    private String title;
    /**
     * Must be non-null before onCreateView and no longer than the layout's radio buttons, since
     * each index is looked up as a child of the group.
     */
    private CharSequence[] items;
    private int checkedIndex = 0;
    /**
     * 0 selects custom_dialog; any other value selects custom_dialog2.
     */
    private int layoutVariant = 0;

    @BindView(R.id.custom_dialog_radios)
    RadioGroup radioGroup;
    @BindView(R.id.custom_dialog_titleText)
    TextView titleText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        int layoutRes;
        if (layoutVariant == 0) {
            layoutRes = R.layout.custom_dialog;
        }else{
            layoutRes = R.layout.custom_dialog2;
        }
        View rootView = inflater.inflate(layoutRes, container);
        ButterKnife.bind(this, rootView);
        titleText.setText(title);

        // Buttons past items.length keep the visibility the layout gives them.
        for (int i = 0; i < items.length; i++) {
            radioGroup.getChildAt(i).setVisibility(View.VISIBLE);
            RadioButton rb = (RadioButton)radioGroup.getChildAt(i);
            rb.setText(items[i]);
        }

        // checkedIndex is a child position, so it has to lie inside the group's children.
        RadioButton rb = (RadioButton)radioGroup.getChildAt(checkedIndex);
        rb.setChecked(true);

        // Attaching the listener after the initial check keeps that setChecked call from reporting
        // to the listener.
        radioGroup.setOnCheckedChangeListener(this);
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

    public void setListener(OnIntChangedListener listener) {
        this.listener = listener;
    }

    public void setItems(CharSequence[] items) {
        this.items = items;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLayoutVariant(int layoutVariant) {
        this.layoutVariant = layoutVariant;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // checkedId is a view id, not a position, so the view is looked up and turned into its
        // child index: with the second button checked, indexOfChild returns 1, the same index it
        // has in items.
        View checkedRadioButton = group.findViewById(checkedId);
        int idx = radioGroup.indexOfChild(checkedRadioButton);
        // The listener must be set before the user changes the selection.
        listener.onIntChanged(idx);
    }

    @OnClick(R.id.custom_dialog_negativeButton)
    public void onNegativeButtonClick(View v) {
        dismiss();
    }

    public void setCheckedIndex(int checkedIndex) {
        this.checkedIndex = checkedIndex;
    }
}

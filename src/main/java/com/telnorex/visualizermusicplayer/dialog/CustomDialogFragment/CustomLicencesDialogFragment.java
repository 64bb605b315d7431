/*
 * Shows a fixed list of open-source licences in a dialog with a vertical RecyclerView and a close
 * button. onCreateView builds twelve title and text pairs from string resources, wraps each in a
 * ChangeLogItem and hands the list to a LicenceAdapter before attaching it. Nothing is passed in
 * from outside, so the content depends only on the resources.
 */
package com.telnorex.visualizermusicplayer.dialog.CustomDialogFragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnorex.visualizermusicplayer.R;
import com.telnorex.visualizermusicplayer.adapters.LicenceAdapter;
import com.telnorex.visualizermusicplayer.model.ChangeLogItem;

import java.util.ArrayList;

public class CustomLicencesDialogFragment extends DialogFragment {

    @BindView(R.id.licence_recycle_view)
    RecyclerView mRecyclerView;

    private RecyclerView.LayoutManager layoutManager;
    private LicenceAdapter adapter;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title bar is removed before inflation, as a window feature can only be requested
        // before the dialog's content is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View rootView = inflater.inflate(R.layout.custom_licences_dialog, container);
        // Assigns mRecyclerView and the close-button handler through
        // CustomLicencesDialogFragment_ViewBinding, so it must run before the recycler view is
        // used below.
        ButterKnife.bind(this, rootView);

        // A RecyclerView lays out nothing without a layout manager, so one is set before the
        // adapter.
        layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new LicenceAdapter(getActivity());
        // Each item takes the title string first and the licence text second; getActivity() is
        // non-null here because onCreateView runs while the fragment is attached.
        ArrayList<ChangeLogItem> items = new ArrayList<>();
        items.add(new ChangeLogItem(getActivity().getString(R.string.license_dagger_title), getActivity().getString(R.string.license_dagger)));
        items.add(new ChangeLogItem(getActivity().getString(R.string.license_dialogplus_title), getActivity().getString(R.string.license_dialogplus)));
        items.add(new ChangeLogItem(getActivity().getString(R.string.license_gson_title), getActivity().getString(R.string.license_gson)));
        items.add(new ChangeLogItem(getActivity().getString(R.string.license_image_loader_title), getActivity().getString(R.string.license_image_loader)));
        items.add(new ChangeLogItem(getActivity().getString(R.string.license_androidslidinguppanel_title), getActivity().getString(R.string.license_androidslidinguppanel)));
        items.add(new ChangeLogItem(getActivity().getString(R.string.license_butterknife_title), getActivity().getString(R.string.license_butterknife)));
        items.add(new ChangeLogItem(getActivity().getString(R.string.license_holocolorpicker_title), getActivity().getString(R.string.license_holocolorpicker)));
        items.add(new ChangeLogItem(getActivity().getString(R.string.license_leakcanary_title), getActivity().getString(R.string.license_leakcanary)));
        items.add(new ChangeLogItem(getActivity().getString(R.string.license_glide_title), getActivity().getString(R.string.license_glide)));
        items.add(new ChangeLogItem(getActivity().getString(R.string.license_pagerslidingtabstrip_title), getActivity().getString(R.string.license_pagerslidingtabstrip)));
        items.add(new ChangeLogItem(getActivity().getString(R.string.license_crashlytics_title), getActivity().getString(R.string.license_crashlytics)));
        items.add(new ChangeLogItem(getActivity().getString(R.string.license_realm_title), getActivity().getString(R.string.license_realm)));

        // The list is given to the adapter before setAdapter, so the first layout already has all
        // twelve entries.
        adapter.setItems(items);
        mRecyclerView.setAdapter(adapter);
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

    /**
     * The close button only dismisses; no result is reported.
     */
    @OnClick(R.id.custom_dialog_negativeButton)
    public void onNegativeButtonClick(View view) {
        dismiss();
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

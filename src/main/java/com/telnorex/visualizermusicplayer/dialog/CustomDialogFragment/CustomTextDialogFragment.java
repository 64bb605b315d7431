/*
 * Shows a title-less dialog with a title and a scrolling list of ChangeLogItem rows, which its one
 * button closes. The caller passes the title and rows through setContent, usually on an instance
 * from newInstance, before the view is created. onCreateView then binds the views, sets the title
 * and hands the list to a LicenceAdapter on a vertical LinearLayoutManager.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnorex.visualizermusicplayer.R;
import com.telnorex.visualizermusicplayer.adapters.LicenceAdapter;
import com.telnorex.visualizermusicplayer.model.ChangeLogItem;

import java.util.ArrayList;

public class CustomTextDialogFragment extends DialogFragment {

    @BindView(R.id.licence_recycle_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.custom_dialog_titleText)
    TextView txtTitle;
    private String title;
    /**
     * Held by reference as passed to setContent, not copied, and the adapter receives this same
     * list.
     */
    private ArrayList<ChangeLogItem> items;
    private LicenceAdapter adapter;

    private RecyclerView.LayoutManager layoutManager;

    public CustomTextDialogFragment() {
    }

    /**
     * Takes no arguments; the content is supplied afterwards through setContent.
     */
    public static CustomTextDialogFragment newInstance() {

        return new CustomTextDialogFragment();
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

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.custom_licences_dialog, container);
        ButterKnife.bind(this, view);
        // The title is read once here, so a later setContent call does not change the text shown.
        txtTitle.setText(title);

        layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new LicenceAdapter(getActivity());
        // Unlike the premium dialog, the adapter gets its rows and is attached right away, so
        // setContent must be called before this runs.
        adapter.setItems(items);

        mRecyclerView.setAdapter(adapter);

        return view;
    }

    /**
     * Both values are only stored; calling this after the view exists refreshes neither the title
     * nor the list.
     */
    public void setContent(String title, ArrayList<ChangeLogItem> items) {

        this.title = title;
        this.items = items;
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.custom_dialog_negativeButton)
    public void onNegativeButtonClick(View view) {
        // Only dismisses; no listener is told.
        dismiss();

    }
}

/*
 * Shows a title-less dialog whose RecyclerView lists exactly one change-log entry, built from two
 * string resources and handed to a LicenceAdapter under a vertical LinearLayoutManager. The
 * negative button is the only interaction and dismisses the dialog. The remaining lifecycle
 * overrides only forward to the superclass.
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

public class CustomChangeLogDialogFragment extends DialogFragment {
    /**
     * Set by ButterKnife.bind in onCreateView and null again once the binding is unbound, so it is
     * usable only while the view exists.
     */
    @BindView(R.id.licence_recycle_view)
    RecyclerView mRecyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private LicenceAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Window features must be requested before the dialog's content is set, which is why this
        // comes ahead of inflating the layout.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View rootView = inflater.inflate(R.layout.custom_changelog_dialog2, container);
        // Binding has to run before mRecyclerView is touched below; it also hooks the negative
        // button to onNegativeButtonClick.
        ButterKnife.bind(this, rootView);

        layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new LicenceAdapter(getActivity());
        // The list gets a single item; more entries need more ChangeLogItem objects added before
        // setItems.
        ArrayList<ChangeLogItem> changeLogItems = new ArrayList<>();

        changeLogItems.add(new ChangeLogItem(getActivity().getString(R.string.license_change_log_1_title), getActivity().getString(R.string.license_change_log_1_text)));
        adapter.setItems(changeLogItems);

        // The adapter is attached only after its items are set, so the first layout pass already
        // sees the entry.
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
}

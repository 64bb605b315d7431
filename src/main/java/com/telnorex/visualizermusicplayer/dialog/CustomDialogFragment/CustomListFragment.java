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

import com.telnorex.visualizermusicplayer.R;
import com.telnorex.visualizermusicplayer.adapters.AddToPlaylistAdapter;
import com.telnorex.visualizermusicplayer.listeners.OnSwipeListener;
import com.telnorex.visualizermusicplayer.model.NameInfo;

import java.util.List;

/**
 * List dialog that closes when the adapter reports onSwipeEnd after a tap; onSwipeStart does
 * nothing.
 * setItems, setSelectedIds and setTitle must be called before the view is built, because their
 * values are read only there.
 */
public class CustomListFragment extends DialogFragment implements OnSwipeListener {

    @BindView(R.id.custom_list_dialog_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.custom_permission_titleText)
    TextView titleText;

    private String title;
    private List<NameInfo> items;
    private List<Long> selectedIds;
    AddToPlaylistAdapter adapter;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View rootView = inflater.inflate(R.layout.custom_list_dialog, container);
        ButterKnife.bind(this, rootView);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter gets the item list itself and this fragment as its listener. The
        // selected ids are handed over after it is attached, and then adapter.notifyDataSetChanged() is called.
        adapter = new AddToPlaylistAdapter(items, getActivity(), this);
        mRecyclerView.setAdapter(adapter);
        adapter.setTrackIds(selectedIds);
        adapter.notifyDataSetChanged();
        titleText.setText(title);
        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    public void setSelectedIds(List<Long> selectedIds) {
        this.selectedIds = selectedIds;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setItems(List<NameInfo> items) {
        this.items = items;
    }

    public void setPlaylists(List<NameInfo> items) {
        setItems(items);
    }

    public void setTrackIds(List<Long> selectedIds) {
        setSelectedIds(selectedIds);
    }

    public void setText(String title) {
        setTitle(title);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSwipeStart() {
        //do nothing
    }

    @Override
    public void onSwipeEnd() {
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

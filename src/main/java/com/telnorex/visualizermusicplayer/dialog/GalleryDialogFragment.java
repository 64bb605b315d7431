/*
 * Dialog that lists MatrixConfig items in a vertical RecyclerView and passes painting actions from
 * GalleryAdapter on to a PaintingView. The caller sets the items and the painting view before the
 * dialog is created, and onCreateView gives both to the adapter along with this fragment as its
 * action listener. The presenter follows the lifecycle: attach in onAttach, start in onResume,
 * stop in onPause and detach in onDetach.
 */
package com.telnorex.visualizermusicplayer.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnorex.visualizermusicplayer.R;
import com.telnorex.visualizermusicplayer.adapters.GalleryAdapter;
import com.telnorex.visualizermusicplayer.dialog.CustomDialogFragment.CustomEditDialogFragment;
import com.telnorex.visualizermusicplayer.fragment.painting.PaintingView;
import com.telnorex.visualizermusicplayer.listeners.OnPaintingActionListener;
import com.telnorex.visualizermusicplayer.listeners.OnNameSelectedListener;
import com.telnorex.visualizermusicplayer.model.MatrixConfig;
import com.telnorex.visualizermusicplayer.model.SongEntry;

import java.util.ArrayList;

public class GalleryDialogFragment extends DialogFragment implements GalleryView, OnPaintingActionListener {

    private RecyclerView recyclerView;
    private GalleryAdapter adapter;
    /**
     * Starts empty; setItems replaces this reference with the caller's list rather than copying
     * it.
     */
    private ArrayList<MatrixConfig> items = new ArrayList<>();
    /**
     * Created with this fragment as its view before any lifecycle call; it gets the activity
     * later, in onAttach.
     */
    private GalleryPresenter presenter = new GalleryPresenterImpl(this);
    private PaintingView paintingView;
    public GalleryDialogFragment() {}

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The presenter receives the activity here, before onResume starts it.
        presenter.attach(activity);
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter is started after the superclass call here and stopped before it in
        // onPause(), so the two mirror each other.
        presenter.start();
    }

    @Override
    public void onPause() {
        presenter.stop();
        super.onPause();
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title can be set here because a DialogFragment already has its dialog when
        // onCreateView runs.
        getDialog().setTitle("Gallery");
        TextView title = getDialog().findViewById(android.R.id.title);

        final View root = inflater.inflate(R.layout.dialog_gallery, container);
        recyclerView = root.findViewById(R.id.gallery_recycler_view);

        // setItems and setPaintingView must be called before this runs; the adapter receives
        // their values here.
        adapter = new GalleryAdapter(this.getActivity(), this, paintingView);

        adapter.setItems(this.items);

        recyclerView.setAdapter(adapter);
        // LinearLayoutManager defaults to vertical, giving one row after another.
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity()));

        return root;
    }

    /**
     * A call after onCreateView changes only this field; the adapter keeps the list it was handed
     * earlier.
     */
    public void setItems(ArrayList<MatrixConfig> items) {this.items = items;}

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        presenter.detach();
        super.onDetach();
    }

    /**
     * The adapter reads this only once, in onCreateView, while onSetAsWallpaper and the rename
     * callback read the field each time they run.
     */
    public void setPaintingView(PaintingView paintingView) {
        this.paintingView = paintingView;
    }

    @Override
    public void onSetAsWallpaper(ArrayList<SongEntry> list) {
        // Requires setPaintingView to have been called, or this throws.
        paintingView.setPaintedTiles(list);
    }

    //closes the dialog
    @Override
    public void onClose() {
        this.dismiss();
    }

    @Override
    public void onRenamePainting(final int paintingId, String currentName) {

        // A new edit dialog is built for each rename, and the final id and dialog let the callback
        // refer back to them.
        final CustomEditDialogFragment dialog = new CustomEditDialogFragment();
        dialog.setListener(new OnNameSelectedListener() {
            @Override
            public void onNameSelected(String newName) {
                // Forwards the new name for the same painting id, closes the edit dialog, then
                // refreshes the adapter.
                paintingView.renamePainting(paintingId, newName);
                dialog.dismiss();
                adapter.notifyDataSetChanged();
            }
        });
        dialog.setTitle(getResources().getString(R.string.wallpaper_name_title));
        dialog.setText(currentName);
        // Cancelable, so the back button can close the edit dialog.
        dialog.setCancelable(true);

        // Shown through the activity's fragment manager with the tag fragment_name2, so
        // getActivity() must not be null when this is called.
        dialog.show(getActivity().getSupportFragmentManager(), "fragment_name2");
    }
}

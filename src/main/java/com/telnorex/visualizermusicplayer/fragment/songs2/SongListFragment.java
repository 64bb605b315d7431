/*
 * Acts as the view side of the song list. It owns the RecyclerView and adapter, forwards taps and
 * menu choices to the presenter it creates for itself, and shows the dialogs the presenter asks
 * for. Each loader result goes to the presenter first, so the track list is rebuilt before the
 * adapter is created or given the new cursor. The color setters go straight to the adapter, so
 * they work only after setupAdapter has run.
 */
package com.telnorex.visualizermusicplayer.fragment.songs2;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.telnorex.visualizermusicplayer.R;
import com.telnorex.visualizermusicplayer.adapters.SongListAdapter;
import com.telnorex.visualizermusicplayer.dialog.CustomDialogFragment.CustomEditTrackDialogFragment;
import com.telnorex.visualizermusicplayer.dialog.CustomDialogFragment.CustomListFragment;
import com.telnorex.visualizermusicplayer.dialog.CustomDialogFragment.CustomQuestionFragment;
import com.telnorex.visualizermusicplayer.ui.base.mvp.BaseFragment;
import com.telnorex.visualizermusicplayer.listeners.OnSongMenuChosenListener;
import com.telnorex.visualizermusicplayer.listeners.OnTrackEditedListener;
import com.telnorex.visualizermusicplayer.listeners.OnSwipeListener;
import com.telnorex.visualizermusicplayer.model.SongDetails;
import com.telnorex.visualizermusicplayer.utils.MediaStoreUtils;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Song list screen. A cursor loader queries device audio, the presenter turns each cursor into a
 * track list, and SongListAdapter shows the rows.
 */
public class SongListFragment extends BaseFragment implements
        LoaderManager.LoaderCallbacks<Cursor>,
        SongListAdapter.SongListener, SongListView, OnSongMenuChosenListener{
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private SongListAdapter adapter;
    /**
     * Built at field initialisation with this fragment as its view, then handed to the base class
     * in the constructor.
     */
    private final SongListPresenter presenter = new SongListPresenterImpl(this);

    public SongListFragment() {
        setPresenter(presenter);
    }

    public static SongListFragment newInstance() {
        return new SongListFragment();
    }

    /* LoaderManager.LoaderCallbacks<Cursor> */

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // The presenter reads each of these columns by name. Without DATA, loadTracksFromCursor
        // throws from getColumnIndexOrThrow; without any other column, getColumnIndex yields -1.
        String columns[] = new String[]{
                MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.ALBUM_ID,
                MediaStore.Audio.Media.DURATION,
                MediaStore.Audio.Media.ALBUM,
                MediaStore.Audio.Media.YEAR,
                MediaStore.Audio.Media.TRACK,
                MediaStore.Audio.Media.DATA,
        };
        // The duration test is strict: a track of exactly 20000 ms is excluded, while one of 20001
        // ms is kept. With the default sort order, row positions follow the provider's order, and
        // these positions index both the cursor and the track list.
        return new CursorLoader(getActivity(),      // Parent activity context
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,        // Table to query
                columns,     // Projection to return
                MediaStore.Audio.Media.IS_MUSIC + "=1 AND " + MediaStore.Audio.Media.DURATION + " > 20000",            // Music longer than 20 seconds
                null,           // No selection arguments
                null            // Default sort order
        );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frg_songs, container, false);

        recyclerView = v.findViewById(R.id.my_recycler_view);

        // use a linear layout manager
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        // This is a one-shot listener. The ready event goes out once, after the first layout, and
        // removing the listener keeps it from firing on every later layout pass.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Posts SongListReady on the bus. This can happen before the loader has delivered
                // any rows.
                presenter.notifyListReady();
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // Loader id 3 must match the id destroyed in onDestroy().
        getLoaderManager().initLoader(3, null, this);

        return v;
    }

    @Override
    public void onRowClicked() {

    }

    @Override
    public void onSongClicked(int position) {
        // The adapter position serves as both the cursor row and the index into the track list,
        // and the two line up because the list is built from the same cursor in row order.
        presenter.playFromPosition(position);
    }

    @Override
    public void onSongMenuChosen(int action, int position) {
        // The action codes 0 to 5 are interpreted by the presenter's switch; any other value does
        // nothing.
        presenter.onTrackAction(action, position);
    }

    @Override
    public void showPlaylistChooser(long trackId) {
        // Offers every MediaStore playlist as a target for a one-element list holding this track
        // id.
        CustomListFragment dialogFragment = new CustomListFragment();
        dialogFragment.setPlaylists(MediaStoreUtils.getPlaylists(getContext().getContentResolver()));
        dialogFragment.setTrackIds(Arrays.asList(trackId));
        dialogFragment.setTitle(getResources().getString(R.string.select_playlist_title));
        dialogFragment.setCancelable(true);
        dialogFragment.show(getActivity().getSupportFragmentManager(), "fragment_name2");
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Detaches the cursor from the adapter when the loader's data is reset, so rows stop
        // reading from it.
        adapter.swapCursor(null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        Log.e("skuska", "" + new Date().toString());
        // The first result creates the adapter; later results keep it and only swap the cursor. In
        // both branches setCursor runs first, so the presenter's tracks already match the new
        // cursor.
        if (adapter == null) {
            presenter.setCursor(data);
            setupAdapter();
        } else {
            presenter.setCursor(data);
            adapter.swapCursor(data);
        }
        Log.e("skuska2", "" + new Date().toString());

    }

    public void setupAdapter() {
        // The adapter is handed the presenter's list reference, the same list object that
        // setCursor clears and refills.
        adapter = new SongListAdapter(getActivity(), presenter.getCursor(), presenter.getTracks(), this);
        recyclerView.setAdapter(adapter);
        // Colors come from the stored settings. Index 0 is the primary text color and 1 the
        // secondary, the same indices that FontColor events carry.
        setBackgroundColor(presenter.getSettings().getBackgroundColor());
        setTextColor(0, presenter.getSettings().getPrimaryTextColor());
        setTextColor(1, presenter.getSettings().getSecondaryTextColor());
    }

    @Override
    public void setBackgroundColor(int color) {
        adapter.setBackgroundColor(color);
    }

    @Override
    public void showEditTrackDialog(SongDetails trackEntry) {
        final CustomEditTrackDialogFragment dialog = new CustomEditTrackDialogFragment();
        dialog.setTrack(trackEntry);
        dialog.setEditListener(new OnTrackEditedListener() {
            @Override
            public void onTrackEdited(String item, SongDetails track) {
                // updateTrackTags returns the number of rows it changed, and only a positive count
                // posts the reload event. The dialog closes either way.
                if (MediaStoreUtils.updateTrackTags(getActivity().getContentResolver(), track) > 0) {
                    presenter.requestReload();
                }

                dialog.dismiss();
            }
        });
        dialog.setTitle(getResources().getString(R.string.edit_track));
        dialog.setCancelable(true);
        dialog.show(getActivity().getSupportFragmentManager(), "fragment_name2");
    }

    @Override
    public void setTextColor(int index, int color) {
        adapter.setTextColor(index, color);
    }

    @Override
    public void showDeleteDialog(final List<SongDetails> tracks) {
        final CustomQuestionFragment question = new CustomQuestionFragment();
        // The OnSwipeListener callbacks serve as the answers here: onSwipeStart performs the
        // delete and onSwipeEnd closes the dialog.
        question.setCallback(new OnSwipeListener() {
            @Override
            public void onSwipeStart() {
                presenter.deleteTracks(tracks);
            }

            @Override
            public void onSwipeEnd() {
                question.dismiss();
            }
        });
        question.setTitle(getResources().getString(R.string.delete_title));
        // The subtitle names only the first track, so the list must not be empty; the presenter
        // always passes exactly one track.
        question.setSubTitle(getResources().getString(R.string.delete_track, tracks.get(0).getTitle()));
        question.setCancelable(true);
        question.show(getActivity().getSupportFragmentManager(), "fragment_name");
    }

    @Override
    public void onDestroy() {
        // Destroys the loader before the base class tears the fragment down.
        getLoaderManager().destroyLoader(3);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Subscribing last here and unsubscribing first in onPause() keeps bus events paired with these
        // two callbacks.
        presenter.subscribe();
    }

    @Override
    public void onPause() {
        presenter.unsubscribe();
        super.onPause();
    }
}

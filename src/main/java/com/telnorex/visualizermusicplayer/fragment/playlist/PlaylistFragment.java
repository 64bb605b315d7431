/*
 * Shows the device's audio playlists in a RecyclerView. A CursorLoader queries MediaStore, and
 * each result goes first to the presenter, which rebuilds its playlist list from the cursor. It
 * then goes to the adapter, which is created on the first result and has its cursor swapped on
 * later ones. Row taps and menu actions are handed to the presenter, which picks a dialog or
 * action and calls back through PlaylistView; the edit dialogs write to MediaStore through
 * MediaStoreUtils. The colour setters reach the adapter, so they work only once a load has
 * finished.
 */
package com.telnorex.visualizermusicplayer.fragment.playlist;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnorex.visualizermusicplayer.R;
import com.telnorex.visualizermusicplayer.adapters.PlaylistAdapter;
import com.telnorex.visualizermusicplayer.animation.ScaleFadeInRunnable;
import com.telnorex.visualizermusicplayer.animation.ScaleFadeOutRunnable;
import com.telnorex.visualizermusicplayer.dialog.CustomDialogFragment.CustomEditDialogFragment;
import com.telnorex.visualizermusicplayer.dialog.CustomDialogFragment.CustomQuestionFragment;
import com.telnorex.visualizermusicplayer.listeners.OnNameSelectedListener;
import com.telnorex.visualizermusicplayer.listeners.OnSwipeListener;
import com.telnorex.visualizermusicplayer.ui.base.mvp.BaseFragment;
import com.telnorex.visualizermusicplayer.utils.MediaStoreUtils;

public class PlaylistFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<Cursor>, PlaylistAdapter.PlaylistListener, PlaylistView {

    /**
     * Created in the constructor and registered with the base fragment, so it exists before any
     * lifecycle callback.
     */
    PlaylistPresenter presenter;
    @BindView(R.id.frg_playlist_recycler_view) RecyclerView mRecyclerView;
    @BindView(R.id.frg_playlist_container) RelativeLayout mContainer;
    @BindView(R.id.frg_playlist_create_playlist) RelativeLayout mbtnCreatePlaylist;

    /**
     * A Handler made with no arguments runs posted work on the looper of the thread that creates
     * the fragment; the fade animations are queued here.
     */
    private Handler handler = new Handler();

    /**
     * Null until the first load result arrives.
     */
    PlaylistAdapter adapter;
    private RecyclerView.LayoutManager layoutManager;


    public PlaylistFragment() {
        presenter = new PlaylistPresenterImpl(this);
        setPresenter(presenter);
    }

    public static PlaylistFragment newInstance() {
        return new PlaylistFragment();
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // No projection, selection or sort order is given, so the cursor holds every column of
        // every row the playlists content URI returns.
        return new CursorLoader(getActivity(), MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, null, null, null, null);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // setCursor must come first, because initAdapter builds the adapter from
        // presenter.getCursor().
        if(adapter == null) {
            presenter.setCursor(cursor);
            initAdapter();
            return;
        }

        // The presenter's list is rebuilt from the same cursor the adapter receives, so the
        // position lookups in onPlaylistClicked and showDeleteDialog read the current data.
        presenter.setCursor(cursor);
        adapter.swapCursor(cursor);
    }

    public void initAdapter() {
        adapter = new PlaylistAdapter(getActivity(), presenter.getCursor(), this);
        mRecyclerView.setAdapter(adapter);
        // These calls need the adapter, so they must follow its creation. The colours come from the
        // stored settings.
        setBackgroundColor(presenter.getSettings().getCheckedPlaylist());

        setTextColor(0, presenter.getSettings().getFirstScreenPlaylist());
        setTextColor(1, presenter.getSettings().getSecondScreenPlaylist());
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_playlist, container, false);
        ButterKnife.bind(this, view);

        layoutManager = new LinearLayoutManager(getActivity());
        // The RecyclerView gets its layout manager before the loader starts, which is before any
        // adapter exists.
        mRecyclerView.setLayoutManager(layoutManager);

        // Loader id 10 is the same value passed in onDestroy(); keep both equal.
        getLoaderManager().initLoader(10, null, this);

        return view;

    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onPause() {
        // The presenter pauses before the fragment does, which takes it off the event bus first.
        presenter.onPause();
        super.onPause();
    }

    @Override
    public void onPlaylistClicked(int position) {
        ScaleFadeOutRunnable animate = new ScaleFadeOutRunnable(mContainer);
        // post only queues the fade-out, so openPlaylist below posts its event before the
        // animation starts running.
        handler.post(animate);
        // position indexes the presenter's playlist list; a position outside it throws
        // IndexOutOfBoundsException.
        presenter.openPlaylist(presenter.getPlaylists().get(position).getName(), (int) presenter.getPlaylists().get(position).getId());
    }

    @Override
    public void onMenuAction(int action, int position) {
       presenter.onItemClick(action, position);
    }

    @Override
    public void reset() {
        // Fades the container back in after the fade-out started in onPlaylistClicked.
        ScaleFadeInRunnable animate = new ScaleFadeInRunnable(mContainer);
        handler.post(animate);
    }


    /**
     * No ids are given here; the view binding attaches this method to the create-playlist button.
     */
    @OnClick
    public void onClick(View view) {
        presenter.onCreateClick(view.getId());
    }


    @Override
    public void showEditDialog(final int playlistId, String title) {

        final CustomEditDialogFragment dialog = new CustomEditDialogFragment();
        dialog.setListener(new OnNameSelectedListener() {
            @Override
            public void onNameSelected(String name) {
                // Uses the typed name to get or create a playlist, then closes the dialog. This
                // dialog shares its fragment tag with the rename dialog.
                MediaStoreUtils.getOrCreatePlaylist(getActivity().getContentResolver(), name);
                dialog.dismiss();
            }
        });
        dialog.setTitle(title);
        dialog.setCancelable(true);
        dialog.show(getActivity().getSupportFragmentManager(), "fragment_name2");
    }

    @Override
    public void setTextColor(int type, int color) {
        // Requires the adapter, which exists only after the first load result.
        adapter.setTextColor(type, color);
    }

    @Override
    public void showRenameDialog(final int playlistId, final String currentName) {
        final CustomEditDialogFragment dialog = new CustomEditDialogFragment();
        dialog.setListener(new OnNameSelectedListener() {
            @Override
            public void onNameSelected(String name) {
                // playlistId is captured when the dialog opens, so the rename goes to that
                // playlist even if the list reloads in the meantime.
                MediaStoreUtils.renamePlaylist(getActivity().getContentResolver(), playlistId, name);
                dialog.dismiss();
            }
        });
        dialog.setTitle(getResources().getString(R.string.playlist_rename_title));
        // The edit field starts out holding the current name.
        dialog.setText(currentName);
        dialog.setCancelable(true);
        dialog.show(getActivity().getSupportFragmentManager(), "fragment_name2");

    }

    @Override
    public void setBackgroundColor(int color) {
        adapter.setBackgroundColor(color);
    }

    @Override
    public void onDestroy() {
        // Destroying the loader resets it, which closes the cursor it delivered.
        getLoaderManager().destroyLoader(10);
        super.onDestroy();
    }

    @Override
    public void showDeleteDialog(final int position) {
        final CustomQuestionFragment dialog = new CustomQuestionFragment();
        dialog.setCallback(new OnSwipeListener() {
            @Override
            public void onSwipeStart() {
                // Deletion runs from onSwipeStart and dismissal from onSwipeEnd; position is
                // captured when the dialog opens.
                presenter.deletePlaylist(position);
            }

            @Override
            public void onSwipeEnd() {
                dialog.dismiss();
            }
        });
        dialog.setTitle(getString(R.string.delete_playlist));
        // String.valueOf turns a null name into the text "null" instead of throwing.
        String name = String.valueOf(presenter.getPlaylists().get(position).getName());
        dialog.setSubTitle(getString(R.string.delete_playlist_subtitle, name));
        dialog.setCancelable(true);
        dialog.show(getActivity().getSupportFragmentManager(), "fragment_name");
    }
}

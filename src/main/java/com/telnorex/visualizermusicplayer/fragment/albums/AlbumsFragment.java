/*
 * Shows albums from the device media store in a two-column grid, either all of them or only those
 * of the artist passed in the "artist" argument. A CursorLoader queries the store, and each result
 * goes first to the presenter, which rebuilds its album list, and then to the adapter, so list
 * positions match grid rows. Menu choices and taps are forwarded to the presenter. The presenter
 * calls back through AlbumsView to show dialogs, recolour the grid or reload. The presenter
 * listens for events only between onResume and onPause.
 */
package com.telnorex.visualizermusicplayer.fragment.albums;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.telnorex.visualizermusicplayer.R;
import com.telnorex.visualizermusicplayer.adapters.AlbumsAdapter;
import com.telnorex.visualizermusicplayer.animation.ScaleFadeInRunnable;
import com.telnorex.visualizermusicplayer.animation.ScaleFadeOutRunnable;
import com.telnorex.visualizermusicplayer.dialog.CustomDialogFragment.CustomEditAlbumDialogFragment;
import com.telnorex.visualizermusicplayer.dialog.CustomDialogFragment.CustomListFragment;
import com.telnorex.visualizermusicplayer.dialog.CustomDialogFragment.CustomQuestionFragment;
import com.telnorex.visualizermusicplayer.listeners.OnAlbumEditedListener;
import com.telnorex.visualizermusicplayer.listeners.OnSongMenuChosenListener;
import com.telnorex.visualizermusicplayer.listeners.OnSwipeListener;
import com.telnorex.visualizermusicplayer.model.Album;
import com.telnorex.visualizermusicplayer.ui.base.mvp.BaseFragment;
import com.telnorex.visualizermusicplayer.utils.MediaStoreUtils;

public class AlbumsFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<Cursor>, AlbumItemListener, AlbumsView, OnSongMenuChosenListener {

    /**
     * Stays empty unless set from the arguments in onCreateView; onCreateLoader reads it to choose
     * between all albums and one artist's albums.
     */
    private String artistName = "";
    private RecyclerView recyclerView;
    private AlbumsAdapter adapter;
    private Handler handler;
    private ImageView backgroundView;

    private final AlbumsPresenter presenter;

    /**
     * The presenter is built here with this fragment as its view, so it exists before any
     * lifecycle callback. Handler() binds to the looper of the thread that constructs the
     * fragment, and the fade runnables posted to it run on that thread.
     */
    public AlbumsFragment(){
        handler = new Handler();
        presenter = new AlbumsPresenterImpl(this);
        setPresenter(presenter);
    }

    public static AlbumsFragment newInstance() {
        return new AlbumsFragment();
    }

    /**
     * Builds the album query. If artistName is empty it returns every album, sorted by name.
     * Otherwise it returns only rows whose ARTIST exactly equals artistName, with a null sort
     * order, so the provider's default ordering applies.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {

        // Uri
        Uri uri = MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI;

        // Projection
        String[] projection;

        // Selection
        String selection;

        // Selection arguments
        String[] selectionArgs;

        // Sort order
        String sortOrder;

        // Without an artist name, result is all known albums
        if (artistName.isEmpty()) {

            // Projection
            projection = new String[]{
                    MediaStore.Audio.Albums._ID,
                    MediaStore.Audio.Artists.Albums.ALBUM,
                    MediaStore.Audio.Artists.Albums.NUMBER_OF_SONGS,
                    MediaStore.Audio.Artists.Albums.ARTIST
            };

            // Selection (no filter, appends a GROUP BY clause)
            selection = "1) GROUP BY (2";

            // Selection arguments (none)
            selectionArgs = null;
            // Sort order
            sortOrder = MediaStore.Audio.Albums.ALBUM;

            // sortOrder was set to ALBUM just above, so the else branch applies, giving the album
            // column followed by " COLLATE NOCASE;".
            if (sortOrder.equals(MediaStore.Audio.Artists.Albums.NUMBER_OF_SONGS)) {
                sortOrder = MediaStore.Audio.Artists.Albums.NUMBER_OF_SONGS;
                sortOrder += " COLLATE NOCASE DESC";
            } else {
                sortOrder += " COLLATE NOCASE;";
            }
        } else {

            // Projection
            projection = new String[]{
                    MediaStore.Audio.Albums._ID,
                    MediaStore.Audio.Albums.ALBUM,
                    MediaStore.Audio.Albums.ARTIST,
                    MediaStore.Audio.Artists.Albums.NUMBER_OF_SONGS
            };

            // Selection (select by artist name)
            selection = MediaStore.Audio.Albums.ARTIST + "=?";

            // Selection arguments
            selectionArgs = new String[]{artistName};

            // Sort order
            sortOrder = null;
        }


        // The loader runs the query and delivers the cursor to onLoadFinished; the same builder
        // also serves restartLoader.
        return new CursorLoader(getActivity(), uri, projection, selection, selectionArgs, sortOrder);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frg_albums, container, false);

        Bundle bundle = getArguments();

        if(bundle != null){
            // Read before initLoader below, so the first query already sees the artist filter. A
            // missing bundle or key leaves the empty string, meaning all albums.
            artistName = bundle.getString("artist", "");
        }

        recyclerView = rootView.findViewById(R.id.my_recycler_view);
        backgroundView = rootView.findViewById(R.id.nextBackground);

        // Loader id 4 is also used by restartLoader and in onDestroy(); all three must match.
        getLoaderManager().initLoader(4, null, this);
        // The grid has two columns, whatever the screen width.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        return rootView;
    }

    @Override
    public void onSongMenuChosen(int action, int position) {
        // Adapter menu choices are passed on unchanged; AlbumsPresenterImpl maps codes 0 to 4 to
        // play, favorites, playlist, edit and delete.
        presenter.onItemAction(action, position);
    }

    /**
     * albumId is forwarded to deleteAlbum when the user confirms.
     */
    @Override
    public void confirmDeleteAlbum(final int albumId, String title) {
        final CustomQuestionFragment dialog = new CustomQuestionFragment();

        // The start of a swipe performs the deletion and the end dismisses the dialog. Nothing
        // here reloads the list after deleting.
        dialog.setCallback(new OnSwipeListener() {
            @Override
            public void onSwipeStart() {
                presenter.deleteAlbum(albumId);
            }

            @Override
            public void onSwipeEnd() {
                dialog.dismiss();
            }
        });


        dialog.setTitle(getResources().getString(R.string.delete_title));
        dialog.setSubTitle(getResources().getString(R.string.delete_track, title));
        dialog.setCancelable(true);
        dialog.show(getActivity().getSupportFragmentManager(), "fragment_name");
    }

    @Override
    public void restartLoader() {
        // Re-runs the query for the current artistName. The presenter calls this on a TagsUpdated
        // event, and the new cursor arrives in onLoadFinished's second branch.
        getLoaderManager().restartLoader(4, null, this);
    }

    @Override
    public void reset() {
        // Fades the grid back in, undoing the fade-out started in onNamedItemAction.
        ScaleFadeInRunnable fadeInRunnable = new ScaleFadeInRunnable(recyclerView);
        handler.post(fadeInRunnable);
    }

    @Override
    public void setBackgroundColor(int color) {
        // Relies on adapter, which is only created once the first load has finished.
        adapter.setBackgroundColor(color);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {

        // The presenter must take the cursor first, because setupAdapter reads it back through
        // presenter.getCursor(). Both sides then index the same rows, so an adapter position picks
        // the right Album in onItemAction.
        if (adapter == null) {
            presenter.swapCursor(data);
            setupAdapter();
        } else {
            // On later loads both the presenter's list and the adapter switch to the new cursor,
            // keeping positions aligned.
            presenter.swapCursor(data);
            adapter.swapCursor(data);
        }
    }

    @Override
    public void showEditAlbumDialog(Album album) {
        final CustomEditAlbumDialogFragment dialog = new CustomEditAlbumDialogFragment();
        dialog.setAlbum(album);
        dialog.setListener(new OnAlbumEditedListener() {
            @Override
            public void onAlbumEdited(String title, Album album) {
                // result counts the updated rows. Only a positive count shows the toast and
                // requests a refresh, and the toast is skipped while inactive.
                int result = MediaStoreUtils.updateAlbumTags(getActivity().getContentResolver(), album);

                if (result > 0) {
                    if (!isInactive()) {
                        Toast.makeText(getActivity(), getResources().getString(R.string.success_edit_file, album.getTitle()), Toast.LENGTH_SHORT).show();
                    }

                    // Posts TagsUpdated. While this fragment is resumed, the presenter receives it
                    // and calls restartLoader, so the grid shows the new tags.
                    presenter.requestRefresh();
                }

                dialog.dismiss();
            }
        });

        dialog.setTitle(getResources().getString(R.string.edit_album_title));
        dialog.setCancelable(true);
        dialog.show(getActivity().getSupportFragmentManager(), "fragment_name2");
    }

    @Override
    public void onNamedItemAction(String name, long id) {
        // The fade-out is queued on the handler, while openAlbum posts its event at once. Because
        // of that, the overlay request is sent before the fade starts.
        ScaleFadeOutRunnable scaleFadeOutRunnable = new ScaleFadeOutRunnable(recyclerView);
        handler.post(scaleFadeOutRunnable);
        presenter.openAlbum(name, id);
    }

    /**
     * Called once, on the first load; the adapter keeps this fragment as its item listener. Text
     * colour index 0 is the primary colour and 1 the secondary, both taken from the stored
     * settings.
     */
    public void setupAdapter() {
        adapter = new AlbumsAdapter(getActivity(), presenter.getCursor(), this);
        recyclerView.setAdapter(adapter);
        setBackgroundColor(presenter.getSettings().getBackgroundColor());
        setTextColor(0, presenter.getSettings().getPrimaryTextColor());
        setTextColor(1, presenter.getSettings().getSecondaryTextColor());
    }

    @Override
    public void setTextColor(int index, int color) {
        adapter.setTextColor(index, color);
    }

    @Override
    public void showAddToPlaylistDialog(Album album) {
        CustomListFragment customListFragment = new CustomListFragment();
        // The dialog lists every playlist, with the album's track ids preselected.
        customListFragment.setItems(MediaStoreUtils.getPlaylists(getContext().getContentResolver()));
        customListFragment.setSelectedIds(MediaStoreUtils.getAlbumTrackIds(getActivity().getContentResolver(), String.valueOf(album.getId())));
        customListFragment.setTitle(getResources().getString(R.string.select_playlist_title));
        customListFragment.setCancelable(true);
        customListFragment.show(getActivity().getSupportFragmentManager(), "fragment_name2");
    }

    @Override
    public void onDestroy() {
        // Uses the same loader id 4 as initLoader and restartLoader, so the loader is dropped
        // before the fragment itself is destroyed.
        getLoaderManager().destroyLoader(4);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registers the presenter for events only while the fragment is resumed.
        presenter.onStart();
    }

    @Override
    public void onPause() {
        // Unregisters before super.onPause, so no event reaches the view once it is paused.
        presenter.onStop();
        super.onPause();
    }
}

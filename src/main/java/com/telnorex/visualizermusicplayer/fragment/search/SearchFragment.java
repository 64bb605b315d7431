/*
 * Shows a search screen over the device's media library, keeping the track, album and artist lists
 * in memory and filtering them as the user types. Three cursor loaders (ids 5, 6 and 7) query the
 * media store for tracks, albums and artists. Each finished load hands its cursor to the presenter
 * and then rebuilds the results adapter from the presenter's three lists. List clicks and menu
 * choices go to the presenter, which calls back into the dialog methods here. Each edit dialog
 * writes new tags, shows a toast and asks the presenter to refresh. Album opens fade the container
 * out, and reset fades it back in.
 */
package com.telnorex.visualizermusicplayer.fragment.search;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnorex.visualizermusicplayer.R;
import com.telnorex.visualizermusicplayer.adapters.LibraryAdapter;
import com.telnorex.visualizermusicplayer.animation.ScaleFadeInRunnable;
import com.telnorex.visualizermusicplayer.animation.ScaleFadeOutRunnable;
import com.telnorex.visualizermusicplayer.dialog.CustomDialogFragment.CustomEditAlbumDialogFragment;
import com.telnorex.visualizermusicplayer.dialog.CustomDialogFragment.CustomEditArtistDialogFragment;
import com.telnorex.visualizermusicplayer.dialog.CustomDialogFragment.CustomEditTrackDialogFragment;
import com.telnorex.visualizermusicplayer.dialog.CustomDialogFragment.CustomListFragment;
import com.telnorex.visualizermusicplayer.dialog.CustomDialogFragment.CustomQuestionFragment;
import com.telnorex.visualizermusicplayer.listeners.OnAlbumEditedListener;
import com.telnorex.visualizermusicplayer.listeners.OnArtistEditedListener;
import com.telnorex.visualizermusicplayer.listeners.OnTrackEditedListener;
import com.telnorex.visualizermusicplayer.listeners.OnSwipeListener;
import com.telnorex.visualizermusicplayer.model.Album;
import com.telnorex.visualizermusicplayer.model.AlbumInfo;
import com.telnorex.visualizermusicplayer.model.SongDetails;
import com.telnorex.visualizermusicplayer.ui.base.mvp.BaseFragment;
import com.telnorex.visualizermusicplayer.utils.MediaStoreUtils;
import com.telnorex.visualizermusicplayer.utils.SortOrderPreferences;

import java.util.Arrays;
import java.util.List;

public class SearchFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<Cursor>,
                                                            SearchView.OnQueryTextListener,
                                                            LibraryAdapter.ActionListener,
                                                            SearchResultsView
{
    @BindView(R.id.frg_search_searchview)
    SearchView                  searchView;
    @BindView(R.id.frg_search_recycler_view)
    RecyclerView                mRecyclerView;
    @BindView(R.id.frg_search_container)
    RelativeLayout              mContainer;
    @BindView(R.id.frg_search_no_results)
    TextView                    noResults;

    /**
     * Stays null until the first loader delivers a cursor. onQueryTextChange checks for null, but
     * setAdapterBackgroundColor and setAdapterTextColor do not, so they must only run after
     * setupResults.
     */
    private LibraryAdapter resultsAdapter = null;
    /**
     * Created without a Looper argument, so it posts to the looper of the thread that builds the
     * fragment; both fade runnables run there.
     */
    private Handler             handler = new Handler();
    /**
     * Built with this fragment as its view. The instance initializer below registers it with
     * BaseFragment, which happens before onCreateView or any loader callback can use it.
     */
    private final SearchPresenter presenter = new SearchResultsPresenter(this);

    {
        setPresenter(presenter);
    }

    public static SearchFragment newInstance()
    {
        return new SearchFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.frg_search, container, false);
        // Must run before any bound field is touched. It creates SearchFragment_ViewBinding, which
        // fills searchView, mRecyclerView, mContainer and noResults from the inflated layout.
        ButterKnife.bind(this, view);

        // initialize search view
        searchView.setOnQueryTextListener(this);
        // A tap anywhere on the collapsed search view expands it, not only a tap on the search
        // icon.
        searchView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                searchView.setIconified(false);
            }
        });
        searchView.setQueryHint(getString(R.string.search_hint));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Every scroll state change, including the start of a drag, hides the keyboard, so the
        // results are not covered while the user scrolls them.
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState)
            {
                super.onScrollStateChanged(recyclerView, newState);
                onMenuOpened();
            }
        });

        // The results stay hidden until onQueryTextChange receives non-empty text.
        mRecyclerView.setVisibility(View.INVISIBLE);

        // hide recycler view when search view is closed
        searchView.setOnCloseListener(new SearchView.OnCloseListener()
        {
            @Override
            public boolean onClose()
            {
                // Clears the adapter's filter so the next search starts from the full lists. The
                // null check covers a close that happens before the first load has built the
                // adapter.
                mRecyclerView.setVisibility(View.INVISIBLE);
                if (resultsAdapter != null)
                    resultsAdapter.resetFilter();
                // Returning false lets the SearchView run its default close behaviour of clearing
                // the query and collapsing.
                return false;
            }
        });

        // loaders for tracks, albums and artists
        getLoaderManager().initLoader(5, null, this);
        // These ids must match the cases in onCreateLoader and the destroyLoader calls in
        // onDestroy. An id with no case gets a null loader. If a loader with the same id already
        // exists, initLoader reuses it, for example when the view is recreated.
        getLoaderManager().initLoader(6, null, this);
        getLoaderManager().initLoader(7, null, this);

        return view;
    }

    @Override
    public void onMenuOpened()
    {
        // Hides the keyboard of the window, whichever view holds focus.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS leaves the keyboard up if the user opened it explicitly. Using the
        // recycler's window token works whichever view has focus.
        imm.hideSoftInputFromWindow(mRecyclerView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void onSongClicked(int selectedSong)
    {
        presenter.playTrack(selectedSong);
    }

    @Override
    public void onSongMenuChosen(int action, int position)
    {
        presenter.onTrackMenuChosen(action, position);

    }

    @Override
    public void showDeleteItemTracksDialog(int id, String name)
    {
        // The deletion runs when the swipe starts, and the dialog is only dismissed when the swipe
        // ends.
        final CustomQuestionFragment dialog = new CustomQuestionFragment();

        dialog.setCallback(new OnSwipeListener()
        {
            @Override
            public void onSwipeStart()
            {
                presenter.deleteItemTracks(id);
            }

            @Override
            public void onSwipeEnd()
            {
                dialog.dismiss();
            }
        });
        dialog.setTitle(getResources().getString(R.string.delete_title));
        dialog.setText(getResources().getString(R.string.delete_track, name));
        dialog.setCancelable(true);
        // Shares its tag with showDeleteTracksDialog; only one delete dialog is expected at a
        // time.
        dialog.show(getActivity().getSupportFragmentManager(), "fragment_name");
    }

    @Override
    public void onAlbumClicked(int source, String albumName, long albumId)
    {
        // Fades out the whole container; reset() posts the matching fade-in on the same handler.
        ScaleFadeOutRunnable scaleFadeOutRunnable = new ScaleFadeOutRunnable(mContainer);
        // The post runs on a later pass of the handler's thread, so openItem below is called
        // before the fade-out starts.
        handler.post(scaleFadeOutRunnable);
        presenter.openItem(source, albumName, albumId);
    }

    @Override
    public void showAddToPlaylistDialog(long id)
    {
        final CustomListFragment dialog = new CustomListFragment();
        // The playlists are read from the content resolver on the calling thread before the dialog
        // is shown. Only the one track id is offered for adding.
        dialog.setPlaylists(MediaStoreUtils.getPlaylists(getContext().getContentResolver()));
        dialog.setTrackIds(Arrays.asList(id));
        dialog.setText(getResources().getString(R.string.select_playlist_title));
        dialog.setCancelable(true);
        dialog.show(getActivity().getSupportFragmentManager(), "fragment_name2");
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader)
    {
    }

    @Override
    public Loader<Cursor> onCreateLoader(int loaderId, Bundle args)
    {
        // Stays null for any id other than 5, 6 or 7.
        Loader<Cursor> loader = null;

        switch (loaderId)
        {
            case 5:
                // Reads every external audio row, with no selection and no sort order. The column
                // order here is what the presenter reads from in swapCursor.
                String[] tracksProjection = { MediaStore.Audio.Media._ID,
                                              MediaStore.Audio.Media.TITLE,
                                              MediaStore.Audio.Media.ARTIST,
                                              MediaStore.Audio.Media.ALBUM_ID,
                                              MediaStore.Audio.Media.DURATION,
                                              MediaStore.Audio.Media.ALBUM,
                                              MediaStore.Audio.Media.YEAR,
                                              MediaStore.Audio.Media.TRACK,
                                              MediaStore.Audio.Media.DATA };
                loader = new CursorLoader(getActivity(),
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, tracksProjection, null, null, null);
                break;

            case 6:
                String[] albumsProjection = { BaseColumns._ID,
                                              MediaStore.Audio.Albums.ALBUM,
                                              MediaStore.Audio.Albums.NUMBER_OF_SONGS,
                                              MediaStore.Audio.Albums.ARTIST };

                // closes the selection early so that a GROUP BY clause ends up in the query
                String selection = "1) GROUP BY (2";
                // The sort clause built below compares album names case-insensitively, so "abba"
                // and "ABBA" sort next to each other.
                String order = MediaStore.Audio.Albums.ALBUM;

                // default sort order must be case insensitive
                if (!order.equals(MediaStore.Audio.Albums.NUMBER_OF_SONGS))
                    order = new StringBuilder().append(MediaStore.Audio.Albums.ALBUM).append(" COLLATE NOCASE;").toString();
                else
                   order =  MediaStore.Audio.Albums.NUMBER_OF_SONGS + " COLLATE NOCASE DESC";

                // Passes no selection arguments, so the selection string goes into the WHERE
                // clause as written.
                loader = new CursorLoader(getActivity(), MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI,
                        albumsProjection, selection, null, order);
                break;

            case 7:
                String[] artistProjection = { BaseColumns._ID,
                                              MediaStore.Audio.Artists.ARTIST,
                                              MediaStore.Audio.Artists.NUMBER_OF_ALBUMS,
                                              MediaStore.Audio.Artists.NUMBER_OF_TRACKS };
                // The artist sort comes from the shared sort preferences each time this loader is
                // created, not from a fixed column.
                String sort = SortOrderPreferences.getInstance().getArtistSortOrder();

                loader = new CursorLoader(getContext(),
                        MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI, artistProjection, null, null, sort);
                break;
        }

        return loader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor)
    {
        // Runs for each of the three loaders on its first load and on each later reload. The
        // adapter is rebuilt every time, so results appear once any one list arrives. The other
        // two lists are whatever the presenter holds at that moment.
        presenter.swapCursor(loader.getId(), cursor);
        setupResults();
    }

    @Override
    public void showEditAlbumDialog(final Album album)
    {
        final CustomEditAlbumDialogFragment dialog = new CustomEditAlbumDialogFragment();
        dialog.setAlbum(album);
        dialog.setListener(new OnAlbumEditedListener()
        {
            @SuppressWarnings ("ConstantConditions")
            @Override
            public void onAlbumEdited(String name, Album newAlbum)
            {
                // Writes the edited tags and returns how many rows changed. A toast and a refresh
                // happen only when at least one row changed, and the dialog is dismissed either
                // way.
                int num = MediaStoreUtils.updateAlbumTags(getActivity().getContentResolver(), newAlbum);

                if (num > 0)
                {
                    // The toast is skipped while isInactive reports the view inactive, but the
                    // refresh below still runs.
                    if (!isInactive())
                    {
                        String message = getResources().getString(R.string.success_edit_file,
                                newAlbum.getName());
                        Toast.makeText(getActivity(), message,
                                Toast.LENGTH_SHORT).show();
                    }

                    presenter.refresh();
                }
                dialog.dismiss();
            }
        });

        dialog.setText(getResources().getString(R.string.edit_album_title));
        dialog.setCancelable(true);
        dialog.show(getActivity().getSupportFragmentManager(), "fragment_name2");
    }

    @Override
    public void showEditArtistDialog(final AlbumInfo artist)
    {
        final CustomEditArtistDialogFragment dialog = new CustomEditArtistDialogFragment();
        dialog.setArtist(artist);
        dialog.setListener(new OnArtistEditedListener()
        {
            @SuppressWarnings ("ConstantConditions")
            @Override
            public void onArtistEdited(String name, AlbumInfo newArtist)
            {
                // Same flow as the album edit: write the tags, show a toast and refresh only when
                // rows changed, then always dismiss.
                int num = MediaStoreUtils.updateArtistTags(getActivity().getContentResolver(), newArtist);

                if (num > 0)
                {
                    if (!isInactive())
                    {
                        String message = getResources().getString(R.string.success_edit_file,
                                newArtist.getName());
                        Toast.makeText(getActivity(), message,
                                Toast.LENGTH_SHORT).show();
                    }

                    presenter.refresh();
                }
                dialog.dismiss();
            }
        });

        dialog.setText(getResources().getString(R.string.edit_artist_title));
        dialog.setCancelable(true);
        dialog.show(getActivity().getSupportFragmentManager(), "fragment_name2");
    }

    @Override
    public void showEditTrackDialog(final SongDetails track)
    {
        final CustomEditTrackDialogFragment dialog = new CustomEditTrackDialogFragment();
        dialog.setTrack(track);
        dialog.setEditListener(new OnTrackEditedListener()
        {
            @SuppressWarnings ("ConstantConditions")
            @Override
            public void onTrackEdited(String name, SongDetails newTrack)
            {
                // Same flow as the album and artist edits, except the toast names the track title.
                int num = MediaStoreUtils.updateTrackTags(getActivity().getContentResolver(), newTrack);

                if (num > 0)
                {
                    if (!isInactive())
                    {
                        String message = getResources().getString(R.string.success_edit_file,
                                newTrack.getTitle());
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    }

                    presenter.refresh();
                }
                dialog.dismiss();
            }
        });
        dialog.setText(getResources().getString(R.string.edit_track));
        dialog.setCancelable(true);
        dialog.show(getActivity().getSupportFragmentManager(), "fragment_name2");
    }

    @Override
    public void showDeleteTracksDialog(final List<SongDetails> tracks)
    {
        final CustomQuestionFragment dialog = new CustomQuestionFragment();
        dialog.setCallback(new OnSwipeListener()
        {
            @Override
            public void onSwipeStart()
            {
                // Gets the whole list, although the dialog text below names only the first track.
                presenter.deleteTracks(tracks);
            }

            @Override
            public void onSwipeEnd()
            {
                dialog.dismiss();
            }
        });

        dialog.setTitle(getResources().getString(R.string.delete_title));
        // The list must not be empty, because get(0) would throw before the dialog is shown.
        dialog.setText(getResources().getString(R.string.delete_track, tracks.get(0).getTitle()));
        dialog.setCancelable(true);
        dialog.show(getActivity().getSupportFragmentManager(), "fragment_name");
    }

    @Override
    public boolean onQueryTextSubmit(String s)
    {
        // Submitting does nothing extra, because filtering already happens on every keystroke in
        // onQueryTextChange. Returning false lets the SearchView run its default submit action.
        return false;
    }

    public void setupResults()
    {
        // The adapter receives the presenter's own list objects, so onQueryTextChange and the
        // adapter look at the same lists.
        resultsAdapter = new LibraryAdapter(getActivity(), presenter.getTracks(),
                presenter.getAlbums(), presenter.getArtists(), this);
        mRecyclerView.setAdapter(resultsAdapter);

        // Colors are applied after the new adapter is set, since the color setters act on
        // resultsAdapter. Text color type 0 takes the primary color and type 1 the secondary.
        setAdapterBackgroundColor(presenter.getSettings().getBackgroundColor());
        setAdapterTextColor(0, presenter.getSettings().getPrimaryTextColor());
        setAdapterTextColor(1, presenter.getSettings().getSecondaryTextColor());
    }

    @Override
    public void reset()
    {
        // Undoes the fade-out that onAlbumClicked posts on the same handler.
        ScaleFadeInRunnable scaleFadeInRunnable = new ScaleFadeInRunnable(mContainer);
        handler.post(scaleFadeInRunnable);
    }

    @Override
    public void onAlbumMenuChosen(int action, int position)
    {
        presenter.onAlbumMenuChosen(action, position);
    }

    @Override
    public void showAlbumTracksPlaylistDialog(Album item)
    {
        final CustomListFragment dialog = new CustomListFragment();
        dialog.setPlaylists(MediaStoreUtils.getPlaylists(getContext().getContentResolver()));
        // The album id is passed as a string. Every track id of that album is offered for the
        // chosen playlist.
        dialog.setTrackIds(MediaStoreUtils.getAlbumTrackIds(getActivity().getContentResolver(),
                String.valueOf(item.getId())));
        dialog.setText(getResources().getString(R.string.select_playlist_title));
        dialog.setCancelable(true);
        dialog.show(getActivity().getSupportFragmentManager(), "fragment_name2");
    }

    @Override
    public void showArtistTracksPlaylistDialog(AlbumInfo item)
    {
        final CustomListFragment dialog = new CustomListFragment();
        dialog.setPlaylists(MediaStoreUtils.getPlaylists(getContext().getContentResolver()));
        // Same as the album case, but gathers every track id of the artist.
        dialog.setTrackIds(MediaStoreUtils.getArtistTrackIds(getActivity().getContentResolver(),
                String.valueOf(item.getId())));
        dialog.setText(getResources().getString(R.string.select_playlist_title));
        dialog.setCancelable(true);
        dialog.show(getActivity().getSupportFragmentManager(), "fragment_name2");
    }

    @Override
    public boolean onQueryTextChange(String newText)
    {
        if (resultsAdapter != null)
        {
            // Each list is filtered separately by the same text, so a query can match tracks while
            // matching no albums.
            resultsAdapter.filterSongs(newText);
            resultsAdapter.filterAlbums(newText);
            resultsAdapter.filterArtists(newText);
        }

        // When all three lists are empty, the no-results label shows and the method returns early.
        // The recycler then keeps whatever visibility it had before.
        if (presenter.getTracks().isEmpty() && presenter.getAlbums().isEmpty() &&
                presenter.getArtists().isEmpty())
        {
            noResults.setVisibility(View.VISIBLE);
            return false;
        }
        else
            noResults.setVisibility(View.INVISIBLE);

        // For example, typing "ab" shows the recycler, and deleting back to "" hides it again.
        if (newText.isEmpty())
            mRecyclerView.setVisibility(View.INVISIBLE);
        else
            mRecyclerView.setVisibility(View.VISIBLE);

        // Returning false lets the SearchView keep its default handling of the text change.
        return false;
    }

    @Override
    public void onArtistMenuChosen(int action, int position)
    {
        presenter.onArtistMenuChosen(action, position);
    }

    public void setAdapterBackgroundColor(int color)
    {
        resultsAdapter.setBackgroundColor(color);
    }

    public void setAdapterTextColor(int type, int color)
    {
        resultsAdapter.setTextColor(type, color);
    }

    @Override
    public void onDestroy()
    {
        // Destroys the same three ids that onCreateView started, which releases their cursors.
        getLoaderManager().destroyLoader(5);
        getLoaderManager().destroyLoader(6);
        getLoaderManager().destroyLoader(7);

        super.onDestroy();
    }
}

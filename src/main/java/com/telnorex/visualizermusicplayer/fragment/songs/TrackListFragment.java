/*
 * Lists the tracks of one album or one playlist. onCreateView reads the album id, name and
 * playlist flag from the arguments, then starts loader 2, whose query depends on whether a
 * playlist id was set. Each finished cursor goes to the presenter first and then to the adapter,
 * which is built on the first result from the presenter's cursor and track list. Row taps and menu
 * actions go to the presenter, which calls back through TrackListView to show add-to-playlist,
 * edit and delete dialogs. Presenter start and stop follow onResume and onPause.
 */
package com.telnorex.visualizermusicplayer.fragment.songs;

import android.app.Activity;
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
import android.widget.Toast;

import com.telnorex.visualizermusicplayer.R;
import com.telnorex.visualizermusicplayer.adapters.SongsAdapter;
import com.telnorex.visualizermusicplayer.ui.base.mvp.BaseFragment;
import com.telnorex.visualizermusicplayer.dialog.CustomDialogFragment.CustomEditTrackDialogFragment;
import com.telnorex.visualizermusicplayer.dialog.CustomDialogFragment.CustomListFragment;
import com.telnorex.visualizermusicplayer.dialog.CustomDialogFragment.CustomQuestionFragment;
import com.telnorex.visualizermusicplayer.listeners.OnTrackEditedListener;
import com.telnorex.visualizermusicplayer.listeners.OnSwipeListener;
import com.telnorex.visualizermusicplayer.model.SongDetails;
import com.telnorex.visualizermusicplayer.utils.MediaStoreUtils;

import java.util.Arrays;
import java.util.List;

public class TrackListFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<Cursor>, SongsAdapter.SongListener, TrackListView {

    private RecyclerView recyclerView;

    private RecyclerView.LayoutManager layoutManager;

    /**
     * Set only from the "playlist" argument; when true, the album_id argument is taken as the
     * playlist id.
     */
    private boolean isPlaylist = false;

    /**
     * -1 means album mode. It selects the loader query, and the adapter is told it shows a
     * playlist only when this differs from -1.
     */
    private long playlistId = -1;

    private String albumName;

    /**
     * Album id from the arguments, 0 when missing; in playlist mode the same value also becomes
     * playlistId.
     */
    private long albumId;

    /**
     * Stays null until the first load finishes, so setTextColor and setBackgroundColor must not
     * run before setupAdapter.
     */
    private SongsAdapter adapter;

    private Handler handler = new Handler();

    /**
     * Built with this fragment as its TrackListView and handed to the base class in the
     * constructor.
     */
    private final TrackListPresenter presenter = new SongsPresenter(this);

    public TrackListFragment() {
        setPresenter(presenter);
    }


    public static TrackListFragment newInstance() {
        return new TrackListFragment();
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {

        // In album mode the query returns rows from external audio media with the given album id
        // that are flagged as music, ordered by track number.
        if (playlistId == -1) {

            String[] projection = {
                    MediaStore.Audio.AudioColumns._ID, MediaStore.Audio.AudioColumns.TITLE, MediaStore.Audio.AudioColumns.ARTIST,
                    MediaStore.Audio.AudioColumns.ALBUM_ID, MediaStore.Audio.AudioColumns.DURATION, MediaStore.Audio.AudioColumns.ALBUM, MediaStore.Audio.AudioColumns.YEAR, MediaStore.Audio.AudioColumns.TRACK, MediaStore.Audio.AudioColumns.DATA
            };

            // The album id is bound as the single ? argument of baseSelection rather than being
            // pasted into the SQL text.
            String[] selectionArgs = {
                    String.valueOf(albumId)
            };

            // album sort order; the query below sorts by track number instead
            String sortOrder = MediaStore.Audio.AlbumColumns.ALBUM;
            if (!sortOrder.equals(MediaStore.Audio.AlbumColumns.NUMBER_OF_SONGS)) {
                sortOrder = sortOrder + " COLLATE NOCASE;";
            }

            // For albumId 7 this matches rows where album_id is 7 and is_music is 1.
            String baseSelection = MediaStore.Audio.AlbumColumns.ALBUM_ID + "=? AND " + MediaStore.Audio.AudioColumns.IS_MUSIC + "=1";

            return new CursorLoader(getContext(), MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    projection, baseSelection, selectionArgs, MediaStore.Audio.AudioColumns.TRACK);
        }

        // In playlist mode the query returns the members of playlistId in play order. The two
        // projections list their columns in different orders, so the two cursor shapes only agree
        // when read by column name.
        String[] projection = new String[]{
                MediaStore.Audio.Playlists.Members.AUDIO_ID, MediaStore.Audio.AudioColumns.ARTIST,
                MediaStore.Audio.AudioColumns.TITLE, MediaStore.Audio.Playlists.Members._ID,
                MediaStore.Audio.AudioColumns.ALBUM, MediaStore.Audio.AudioColumns.ALBUM_ID,
                MediaStore.Audio.AudioColumns.YEAR, MediaStore.Audio.AudioColumns.TRACK,
                MediaStore.Audio.AudioColumns.DURATION, MediaStore.Audio.AudioColumns.DATA
        };

        // No selection is needed because the content URI already names the playlist.
        return new CursorLoader(getContext(), MediaStore.Audio.Playlists.Members.getContentUri("external", playlistId), projection, null, null, MediaStore.Audio.Playlists.Members.PLAY_ORDER);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frg_open_album, container, false);
        // Without arguments the fragment stays in album mode with albumId 0 and a null albumName.
        Bundle args = getArguments();
        if (args != null) {
            // A missing "album" key falls back to the value of MediaStore's TRACK column constant.
            albumName = args.getString("album", MediaStore.Audio.AudioColumns.TRACK);
            albumId = args.getLong("album_id", 0);
            isPlaylist = args.getBoolean("playlist", false);
            // For example, playlist=true with album_id=12 makes playlistId 12, so the loader reads
            // that playlist's members.
            if (isPlaylist) {
                playlistId = albumId;
            }
        }
        // The arguments are read before the loader starts below, because onCreateLoader branches
        // on playlistId and uses albumId.
        recyclerView = rootView.findViewById(R.id.my_recycler_view);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // Loader id 2 must match the id used in onDestroy().
        getLoaderManager().initLoader(2, null, this);
        return rootView;
    }

    @Override
    public void onMenuAction(int action, int position) {
        // The adapter's menu action and row position are forwarded unchanged; the presenter turns
        // them into the dialog calls below.
        presenter.onTrackAction(action, position);
    }

    @Override
    public void showAddToPlaylist(long trackId) {
        CustomListFragment dialog = new CustomListFragment();
        dialog.setItems(MediaStoreUtils.getPlaylists(getContext().getContentResolver()));
        // The one-element list carries the single track the chosen playlist should receive.
        dialog.setSelectedIds(Arrays.asList(trackId));
        dialog.setTitle(getResources().getString(R.string.select_playlist_title));
        dialog.setCancelable(true);
        dialog.show(getActivity().getSupportFragmentManager(), "fragment_name2");
    }

    @Override
    public void confirmDeleteTrack(final long playlistId, final long trackId, String trackTitle) {
        final CustomQuestionFragment questionDialog =
                new CustomQuestionFragment();
        questionDialog.setCallback(new OnSwipeListener() {
            @Override
            public void onSwipeStart() {
                // Deletion happens as soon as the user confirms, before onSwipeEnd.
                presenter.deleteTrack(playlistId, trackId);
            }

            @Override
            public void onSwipeEnd() {
                // Dismissal waits for onSwipeEnd, which comes after the delete has been requested.
                questionDialog.dismiss();
            }
        });
        questionDialog.setTitle(getResources().getString(R.string.delete_title));
        // The track title is formatted into the delete_playlist_track string.
        questionDialog.setSubTitle(getResources().getString(R.string.delete_playlist_track, trackTitle));
        questionDialog.setCancelable(true);
        questionDialog.show(getActivity().getSupportFragmentManager(), "fragment_name");
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        //Do Nothing
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        if (adapter == null) {
            // The presenter always receives the cursor before the adapter is built or swapped,
            // because setupAdapter reads presenter.getCursor() and getTracks().
            presenter.swapCursor(cursor, playlistId);
            setupAdapter();
        } else {
            presenter.swapCursor(cursor, playlistId);
            // Later deliveries, such as a reload after the content changes, swap the new cursor
            // into the existing adapter instead of rebuilding it.
            adapter.swapCursor(cursor);
        }
    }


    @Override
    public void showEditTrackDialog(SongDetails track) {
        final CustomEditTrackDialogFragment dialog = new CustomEditTrackDialogFragment();
        dialog.setTrack(track);
        dialog.setEditListener(new OnTrackEditedListener() {
            @Override
            public void onTrackEdited(String text, SongDetails result) {
                // updateTrackTags returns a count. Only a count above 0 shows the toast and
                // refreshes the presenter, while the dialog is dismissed either way.
                if (MediaStoreUtils.updateTrackTags(getActivity().getContentResolver(), result) > 0) {
                    // The toast is skipped when the view reports itself inactive, but the refresh
                    // below still runs.
                    if (!isInactive()) {
                        Toast.makeText(getActivity(), getResources().getString(R.string.success_edit_file, result.getTitle()), Toast.LENGTH_SHORT).show();
                    }
                    presenter.refresh();
                }
                dialog.dismiss();
            }
        });
        dialog.setTitle(getResources().getString(R.string.edit_track));
        dialog.setCancelable(true);
        dialog.show(getActivity().getSupportFragmentManager(), "fragment_name2");
    }

    @Override
    public void confirmDeleteTracks(final List<SongDetails> tracks) {
        final CustomQuestionFragment dialog = new CustomQuestionFragment();
        dialog.setCallback(new OnSwipeListener() {
            @Override
            public void onSwipeStart() {
                // When the user confirms, the whole list is removed in one presenter call.
                presenter.deleteTracks(tracks);
            }

            @Override
            public void onSwipeEnd() {
                dialog.dismiss();
            }
        });
        dialog.setTitle(getResources().getString(R.string.delete_title));
        // Only the first track's title is shown, so tracks must hold at least one entry or get(0)
        // throws.
        dialog.setSubTitle(getResources().getString(R.string.delete_track, tracks.get(0).getTitle()));
        dialog.setCancelable(true);
        dialog.show(getActivity().getSupportFragmentManager(), "fragment_name");
    }


    @Override
    public void onPlaySong(int position) {
        presenter.playFromPosition(position);
    }

    public void setupAdapter() {
        // Playlist mode reaches the adapter as playlistId != -1, together with the presenter's
        // current cursor and track list.
        adapter = new SongsAdapter(getActivity(), presenter.getCursor(), presenter.getTracks(), this, playlistId != -1);
        adapter.setAlbumInfo(albumName, albumId);
        // These calls only forward to the adapter: index 0 gets the primary text color and index 1
        // the secondary.
        setBackgroundColor(presenter.getSettings().getBackgroundColor());
        setTextColor(0, presenter.getSettings().getPrimaryTextColor());
        setTextColor(1, presenter.getSettings().getSecondaryTextColor());

        // The adapter is attached last, so its album info and colors are already set when the list
        // first binds rows.
        recyclerView.setAdapter(adapter);
    }

    @Override
    public long getPlaylistId() {
        return this.playlistId;
    }

    public void setTextColor(int index, int color) {
        // The index picks the adapter's text color slot, and the adapter must already exist.
        adapter.setTextColor(index, color);
    }

    public void setBackgroundColor(int color) {
        adapter.setBackgroundColor(color);
    }

    @Override
    public void onDestroy() {
        getLoaderManager().destroyLoader(2);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onStart();
    }

    @Override
    public void onPause() {
        presenter.onStop();
        super.onPause();
    }
}

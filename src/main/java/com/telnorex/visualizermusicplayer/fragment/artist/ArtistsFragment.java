/*
 * Shows the device's artists from the MediaStore in a two-column grid and acts as the view half of
 * a presenter pair. The constructor builds an ArtistsPresenterImpl bound to this fragment. A
 * CursorLoader feeds each result to onLoadFinished, which gives the cursor to the presenter and
 * then builds or updates the adapter. Item menu choices and taps go to the presenter, which calls
 * back through the ArtistsView methods to show delete, edit or playlist dialogs, reload the
 * loader, or recolour the adapter. The presenter is registered in onResume and unregistered in
 * onPause.
 */
package com.telnorex.visualizermusicplayer.fragment.artist;

import android.app.Activity;
import android.database.Cursor;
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
import android.widget.Toast;

import com.telnorex.visualizermusicplayer.R;
import com.telnorex.visualizermusicplayer.adapters.ArtistAdapter;
import com.telnorex.visualizermusicplayer.animation.ScaleFadeInRunnable;
import com.telnorex.visualizermusicplayer.animation.ScaleFadeOutRunnable;
import com.telnorex.visualizermusicplayer.ui.base.mvp.BaseFragment;
import com.telnorex.visualizermusicplayer.dialog.CustomDialogFragment.CustomEditArtistDialogFragment;
import com.telnorex.visualizermusicplayer.dialog.CustomDialogFragment.CustomListFragment;
import com.telnorex.visualizermusicplayer.dialog.CustomDialogFragment.CustomQuestionFragment;
import com.telnorex.visualizermusicplayer.fragment.albums.AlbumItemListener;
import com.telnorex.visualizermusicplayer.listeners.OnArtistEditedListener;
import com.telnorex.visualizermusicplayer.listeners.OnSwipeListener;
import com.telnorex.visualizermusicplayer.model.AlbumInfo;
import com.telnorex.visualizermusicplayer.utils.MediaStoreUtils;

public class ArtistsFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<Cursor>, AlbumItemListener, ArtistsView {

	/**
	 * These four columns are the only ones the loader's cursor carries for each artist row.
	 */
	private static final String[] PROJECTION = new String[] {
		MediaStore.Audio.Artists._ID,
		MediaStore.Audio.Artists.ARTIST,
		MediaStore.Audio.Artists.NUMBER_OF_ALBUMS,
		MediaStore.Audio.Artists.NUMBER_OF_TRACKS
	};

	/**
	 * A no-argument Handler posts to the looper of the thread that constructs the fragment, so the
	 * fade runnables run there.
	 */
	private Handler handler = new Handler();

	private RecyclerView recyclerView;

	private ArtistAdapter adapter;

	private final ArtistsPresenter presenter;

	public ArtistsFragment() {
		handler = new Handler();
		// The presenter gets this fragment as its view and is final, so each fragment keeps one
		// presenter for its whole life.
		presenter = new ArtistsPresenterImpl(this);
		setPresenter(presenter);
	}

	public static ArtistsFragment newInstance() {
		return new ArtistsFragment();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
		// Null selection and arguments return every artist row, sorted by artist key; the id
		// argument is not checked because only loader 3 is used.
		return new CursorLoader(getContext(), MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI, PROJECTION, null, null, MediaStore.Audio.Artists.ARTIST_KEY);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.frg_artists, container, false);

		recyclerView = rootView.findViewById(R.id.my_recycler_view);

		recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));

		// loader id 3 delivers the artists cursor
		getLoaderManager().initLoader(3, null, this);

		return rootView;
	}

	@Override
	public void onSongMenuChosen(int menuAction, int position) {
		// The menu action and adapter position are passed on unchanged, and the presenter decides
		// which dialog or action follows.
		presenter.onItemAction(menuAction, position);
	}

	@Override
	public void showDeleteConfirm(int artistId, String itemName) {
		final CustomQuestionFragment dialogFrag = new CustomQuestionFragment();
		dialogFrag.setCallback(new OnSwipeListener() {
			@Override
			public void onSwipeStart() {
				// Deletion starts as soon as the swipe begins; the dialog stays open until
				// onSwipeEnd dismisses it.
				presenter.deleteArtist(artistId);
			}

			@Override
			public void onSwipeEnd() {
				dialogFrag.dismiss();
			}
		});
		dialogFrag.setTitle(getResources().getString(R.string.delete_title));
		dialogFrag.setSubTitle(getResources().getString(R.string.delete_track, itemName));
		dialogFrag.setCancelable(true);
		dialogFrag.show(getActivity().getSupportFragmentManager(), "fragment_name");
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {

	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
		// On the first result the presenter must hold the cursor before setUpAdapter runs, because
		// the adapter is built from presenter.getCursor(). Later results refresh the presenter
		// first, so the adapter receives the rebuilt artist list and then the new cursor.
		if (adapter == null) {
			presenter.setCursor(cursor);
			setUpAdapter();
		}
		else {
			presenter.setCursor(cursor);
			adapter.setArtists(presenter.getArtists());
			adapter.swapCursor(cursor);
		}
	}

	@Override
	public void showEditDialog(final AlbumInfo artist) {
		final CustomEditArtistDialogFragment dialogFrag = new CustomEditArtistDialogFragment();
		dialogFrag.setArtist(artist);
		dialogFrag.setListener(new OnArtistEditedListener() {
			@Override
			public void onArtistEdited(String name, AlbumInfo selectedArtist) {
				// Only when at least one row is updated are the toast and presenter refresh shown;
				// with zero rows the dialog is still dismissed, but nothing reloads.
				if (MediaStoreUtils.updateArtistTags(getActivity().getContentResolver(), selectedArtist) > 0) {
					Toast.makeText(getActivity() , getResources().getString(R.string.success_edit_file, selectedArtist.getName()), Toast.LENGTH_SHORT).show();
					presenter.refresh();
				}
				dialogFrag.dismiss();
			}
		});
		dialogFrag.setTitle(getResources().getString(R.string.edit_artist_title));
		dialogFrag.setCancelable(true);
		dialogFrag.show(getActivity().getSupportFragmentManager(), "fragment_name2");
	}

	@Override
	public void onNamedItemAction(String name, long id) {

		// The grid fades out before the presenter opens the artist; reset() posts the matching
		// fade-in.
		ScaleFadeOutRunnable fadeOut = new ScaleFadeOutRunnable(recyclerView);
		handler.post(fadeOut);

		presenter.openArtist(name, id);
	}

	/**
	 * This must run after adapter is assigned, because the colour setters below dereference it.
	 * Index 0 takes the primary text colour and index 1 the secondary.
	 */
	public void setUpAdapter() {

		// The adapter wraps the cursor that onLoadFinished already passed to the presenter.
		adapter = new ArtistAdapter(getActivity(), presenter.getCursor(), this);

		recyclerView.setAdapter(adapter);

		setCardColor(presenter.getSettings().getCardColor());
		setTextColor(0, presenter.getSettings().getPrimaryTextColor());
		setTextColor(1, presenter.getSettings().getSecondaryTextColor());
	}

	@Override
	public void reloadData() {
		// Restarts the same loader id 3 as onCreate-time loading, so fresh results arrive in the same
		// cursor callback.
		getLoaderManager().restartLoader(3, null, this);
	}

	@Override
	public void reset() {
		// Reverses the scale-fade-out posted when an artist was opened.
		ScaleFadeInRunnable fadeIn = new ScaleFadeInRunnable(recyclerView);
		handler.post(fadeIn);
	}

	@Override
	public void setTextColor(int index, int color) {
		// Only valid once onLoadFinished has created the adapter.
		adapter.setTextColor(index, color);
	}

	@Override
	public void showPlaylistPicker(AlbumInfo artist) {
		final CustomListFragment dialogFrag = new CustomListFragment();
		dialogFrag.setItems(MediaStoreUtils.getPlaylists(getContext().getContentResolver()));
		// The artist id is passed as a string, and the returned track ids become the dialog's
		// preselected items.
		dialogFrag.setSelectedIds(MediaStoreUtils.getArtistTrackIds(getActivity().getContentResolver(), String.valueOf(artist.getId())));
		dialogFrag.setTitle(getResources().getString(R.string.select_playlist_title));
		dialogFrag.setCancelable(true);
		dialogFrag.show(getActivity().getSupportFragmentManager(), "fragment_name2");
	}

	@Override
	public void setCardColor(int color) {
		adapter.setCardColor(color);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Registering on resume and unregistering before super.onPause keeps the presenter active
		// only while the fragment is in the foreground.
		presenter.register();
	}

	@Override
	public void onPause() {
		presenter.unregister();
		super.onPause();
	}
}

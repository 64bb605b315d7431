/*
 * Shows the current track, playback controls, a seek bar and a tiled spectrum background, and
 * passes user actions on to a presenter created together with this view. The presenter pushes
 * state back through the NowPlayingView methods: track details, progress text, icons, grid cells
 * and background settings. setupBackground reads the presenter's stored settings to size and fill
 * the background grid. It runs from onCreateView, again on every onResume, and after
 * applyGridSize, so the background is rebuilt each time. onResume starts the presenter and onPause
 * stops it, and the seek bar listener pauses progress updates while the user drags.
 */
package com.telnorex.visualizermusicplayer.fragment.nowplaying;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnorex.visualizermusicplayer.R;
import com.telnorex.visualizermusicplayer.activities.MainActivity.MainActivity;
import com.telnorex.visualizermusicplayer.effects2.DisplayMode;
import com.telnorex.visualizermusicplayer.layouts.SpectrumBackgroundLayout;
import com.telnorex.visualizermusicplayer.listeners.OnPopupItemSelectedListener;
import com.telnorex.visualizermusicplayer.listeners.OnSizeChangedListener;
import com.telnorex.visualizermusicplayer.model.PlaylistEntry;
import com.telnorex.visualizermusicplayer.model.SongEntry;
import com.telnorex.visualizermusicplayer.ui.base.mvp.BaseFragment;
import com.telnorex.visualizermusicplayer.utils.VisualizerPopup;

import io.realm.RealmList;

import java.util.ArrayList;

public class NowPlayingFragment extends BaseFragment implements NowPlayingView, OnPopupItemSelectedListener {

    /**
     * Created when the field is initialised, with this fragment as its view, then registered with
     * the base class in the constructor; every click, seek and popup toggle goes through this one
     * instance.
     */
    private final NowPlayingPresenter presenter = new NowPlayingPresenterImpl(this);

    @BindView(R.id.btn_play_pause) ImageView btnPlayPause;
    @BindView(R.id.btn_settings) ImageView btnSettings;
    @BindView(R.id.item_song) TextView tvSong;
    @BindView(R.id.item_image) ImageView btmAlbumImage;
    @BindView(R.id.item_artist) TextView tvArtist;
    @BindView(R.id.btn_repeat) ImageView btnRepeat;
    @BindView(R.id.btn_rewind) ImageView btnRewind;
    @BindView(R.id.btn_big_play) ImageView btnBigPlay;
    @BindView(R.id.btn_forward) ImageView btnForward;
    @BindView(R.id.btn_suffle) ImageView btnShuffle;
    @BindView(R.id.tv_current_time) TextView tvCurrentTime;
    @BindView(R.id.tv_duration) TextView tvDuration;
    @BindView(R.id.seek_bar) SeekBar mSeekBar;
    @BindView(R.id.frg_nowplaying_album_case) ImageView albumCover;
    @BindView(R.id.frg_nowplaying_background) SpectrumBackgroundLayout backgroundLayout;
    @BindView(R.id.top_panel) RelativeLayout topPanel;

    /**
     * Replaced on each setupBackground call; updateSettingsButton uses it, so setupBackground must
     * have run before that method is called.
     */
    private VisualizerPopup visualizerPopup;
    private SeekBar.OnSeekBarChangeListener seekListener;

    public NowPlayingFragment() {
        setPresenter(presenter);
        seekListener = new SeekListener();
    }

    public static NowPlayingFragment newInstance() {
        return new NowPlayingFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frg_nowplaying, container, false);
        ButterKnife.bind(this, v);
        // Must follow ButterKnife.bind, because setupBackground writes to albumCover,
        // backgroundLayout and topPanel, which are null until bound.
        setupBackground(true);
        mSeekBar.setOnSeekBarChangeListener(seekListener);
        // The seek bar runs from 0 to 100, so updateProgress values and the positions passed to
        // presenter.seekTo are on this scale.
        mSeekBar.setMax(100);
        return v;
    }

    @Override
    public void setCoverAlpha(float alpha) {
        albumCover.setAlpha(alpha);
    }

    @Override
    public void updateProgress(int progress, String currentPosition, String total) {
        // A negative progress skips the whole update, leaving the seek bar and both time labels as
        // they were.
        if (progress >=0) {
            mSeekBar.setProgress(progress);
            tvCurrentTime.setText(currentPosition);
            tvDuration.setText(total);
        }
    }

    @Override
    public void showTrack(int id, String song, String artist, boolean isPlaying, String currentPosition, String total) {
        tvSong.setText(song);
        // The URI is applied first and the drawable checked afterwards; when no drawable results,
        // the next lines put in the default small and grid images.
        btmAlbumImage.setImageURI(presenter.getAlbumArtUri(id));
        albumCover.setImageURI(presenter.getAlbumArtUri(id));
        if (btmAlbumImage.getDrawable()==null) btmAlbumImage.setImageResource(R.drawable.default_songs_small);
        if (albumCover.getDrawable()==null) albumCover.setImageResource(R.drawable.default_album_grid);
        tvArtist.setText(artist);
        tvCurrentTime.setText(currentPosition);
        tvDuration.setText(total);
        setPlayPauseIcon(isPlaying);
        setBigPlayIcon(isPlaying);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void setBackgroundItems(ArrayList<SongEntry> items) {
        backgroundLayout.setItems(DisplayMode.STATIC, items);
    }

    /**
     * Needs bound views and an attached activity: it reads the display metrics, builds a new popup
     * and pushes every stored background setting into the layout.
     */
    public void setupBackground(boolean keepTiles) {
        DisplayMetrics dm = new DisplayMetrics();
        // Width is the full display width; height has the status bar subtracted.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        visualizerPopup = new VisualizerPopup(getActivity(), null, this);
        int width = dm.widthPixels;
        int height = dm.heightPixels - MainActivity.getStatusBarHeight(getActivity());
        int columns = presenter.loadSettings().getColumns();
        int rows = presenter.loadSettings().getRows();
        // keepTiles is passed through to the presenter: true from onCreateView and onResume, false
        // from applyGridSize, which has just cleared the grid.
        presenter.updateGrid(columns, rows, keepTiles);
        albumCover.setAlpha(presenter.loadSettings().getCoverAlpha());
        // Arguments go height first, then width.
        backgroundLayout.setScreenSize(height, width);
        // Sizes reported later by the layout always keep the tiles, whatever this call's flag was.
        backgroundLayout.setCallback(new OnSizeChangedListener() {
            @Override
            public void onSizeChanged(int columns, int rows) {
                presenter.updateGrid(columns, rows, true);
            }
        });
        backgroundLayout.setGridSize(columns, rows);
        backgroundLayout.populateGrids(presenter.loadSettings().getBackgroundMode());
        backgroundLayout.setScrollingText(presenter.loadSettings().getNowPlayingScrollingText());
        backgroundLayout.setGridDividerSize(presenter.loadSettings().getGridSpacing());
        backgroundLayout.setWallpaperType(presenter.loadSettings().getNowPlayingWallpaperType());
        // The stored index picks an entry of the preference_matrix_size2 string array, which is
        // parsed as an integer; an index outside the array throws ArrayIndexOutOfBoundsException
        // and a non-numeric entry throws NumberFormatException.
        backgroundLayout.setMatrixSize(
                Integer.valueOf(getResources().getStringArray(R.array.preference_matrix_size2)[presenter.loadSettings().getNowPlayingMatrixSizeIndex()]));
        backgroundLayout.setVisualizerEnabled(presenter.isEnabled());
        topPanel.setBackgroundColor(presenter.loadSettings().getTopPanelColor());
        // Cells are applied by position, so entry i of the stored list sets grid square i to that
        // entry's image.
        RealmList<PlaylistEntry> playlistEntries = presenter.loadSettings().getGridCells();
        for(int i = 0; i < playlistEntries.size(); i++) {
            backgroundLayout.setGridCell(i, playlistEntries.get(i).getImageId());
        }
    }

    @Override
    public void updateSettingsButton() {
        // The popup is given the inverse of isEnabled; its item 0 comes back through
        // onPopupItemSelected.
        visualizerPopup.showVisualizerPopup(btnSettings, !presenter.isEnabled());
    }

    public void releaseBackground() {
        backgroundLayout.releaseAnimation();
    }

    public void stopBackground() {
        // Unlike releaseBackground, this does nothing when the layout field is null, as it is
        // before binding and after unbinding.
        if (backgroundLayout!=null) backgroundLayout.stopAnimation();
    }

    @Override
    public void updateGridCell(int gridSquare, int imageId) {
        backgroundLayout.setGridCell(gridSquare, imageId);
    }

    @Override
    public void setScrollingText(String text) {
        backgroundLayout.setScrollingText(text);
    }

    @Override
    public void setPlayPauseIcon(boolean isPlaying) {
        btnPlayPause.setImageResource(isPlaying ? R.drawable.ic_fab_pause : R.drawable.ic_fab_play);
    }

    @Override
    public void onPopupItemSelected(int item) {
        // item 0 of the popup toggles the visualizer
        switch (item) {
            case 0:
                presenter.toggleEnabled();
                // isEnabled is read after the toggle, so the layout follows the presenter's new
                // state.
                backgroundLayout.setVisualizerEnabled(presenter.isEnabled());
                break;
        }
    }

    @Override
    public void onDestroy() {
        getLoaderManager().destroyLoader(1);
        super.onDestroy();
    }

    @Override
    public void setGridDividerSize(int size) {
        backgroundLayout.setGridDividerSize(size);
    }

    @Override
    public void applyGridSize(int columns) {
        // Rows are derived from the stored grid spacing, the chosen column count and the activity,
        // and stored with keepTiles false before the grid is cleared and rebuilt from settings.
        int rows = MainActivity.calculateGridRows(presenter.loadSettings().getGridSpacing(), columns, getActivity());
        presenter.updateGrid(columns, rows, false);
        backgroundLayout.clearGrid();
        setupBackground(false);
    }

    @Override
    public void setTopPanelColor(int color) {
        topPanel.setBackgroundColor(color);
    }

    @Override
    public void setRepeatIcon(int repeatMode) {
        // Any value other than 0, 1 or 2 leaves the repeat icon unchanged.
        switch (repeatMode) {
            case 0: //0 - Repeat Mode none
                btnRepeat.setImageResource(R.drawable.ic_repeat_dark);
                break;
            case 2: //2 - Repeat Mode all
                btnRepeat.setImageResource(R.drawable.ic_repeat_white_selected);
                break;
            case 1: //1 - Repeat Mode current song
                btnRepeat.setImageResource(R.drawable.ic_repeat_one_song_white);
                break;
        }
    }

    @Override
    public void setShuffleIcon(int shuffleMode) {
        // Any value other than 0 or 1 leaves the shuffle icon unchanged.
        switch (shuffleMode) {
            case 1: //Shuffle mode on or off
                btnShuffle.setImageResource(R.drawable.ic_shuffle_white);
                break;
            case 0:
                btnShuffle.setImageResource(R.drawable.ic_shuffle_dark);
                break;
        }
    }

    @Override
    public void setWallpaperType(int type) {
        backgroundLayout.setWallpaperType(type);
    }

    @Override
    public void setBigPlayIcon(boolean isPlaying) {
        btnBigPlay.setImageResource(isPlaying ? R.drawable.ic_fab_pause : R.drawable.ic_fab_play);
    }

    @Override
    public void setControlsVisibility(boolean expanded) {
        // The two buttons swap: expanded shows settings and hides play/pause, collapsed does the
        // reverse; INVISIBLE keeps their layout space.
        btnPlayPause.setVisibility(expanded ? View.INVISIBLE : View.VISIBLE);
        btnSettings.setVisibility(expanded ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Each click handler forwards only the view id, so the presenter alone decides what a button
     * does.
     */
    @OnClick public void onClick(View v) {
        presenter.handleControlClick(v.getId());
    }

    @OnClick public void onClickBigPlay(View v) {
        presenter.handleControlClick(v.getId());
    }

    @OnClick public void onClickForward(View v) {
        presenter.handleControlClick(v.getId());
    }

    @OnClick public void onClickRepeat(View v) {
        presenter.handleControlClick(v.getId());
    }

    @OnClick public void onClickRewind(View v) {
        presenter.handleControlClick(v.getId());
    }

    @OnClick public void onClickSettings(View v) {
        presenter.handleControlClick(v.getId());
    }

    @OnClick public void onClickSuffle(View v) {
        presenter.handleControlClick(v.getId());
    }


    @Override
    public void onResume() {
        super.onResume();
        // The presenter is started before the background is rebuilt with keepTiles true, and both
        // happen on every resume, not just the first.
        presenter.onStart();
        setupBackground(true);
    }

    @Override
    public void onPause() {
        // The presenter is stopped before the base class pause runs.
        presenter.onStop();
        super.onPause();
    }

    /**
     * Keeps the seek bar and playback position in step. For example, a tap at 40 without a drag
     * calls seekTo(40), then onStopTrackingTouch calls stopUpdates and seekTo(40) again; a drag
     * stops updates at the start, seeks on each move and seeks once more on release.
     */
    class SeekListener implements SeekBar.OnSeekBarChangeListener {

        private int progress;
        /**
         * True between onStartTrackingTouch and onStopTrackingTouch; while false, a user change
         * completes itself at once.
         */
        private boolean tracking = false;

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // While the seek bar has an animation, its parent is invalidated as well, so the
            // redraw covers the parent's area.
            if (seekBar.getAnimation()!=null) ((View) seekBar.getParent()).postInvalidate();
            if (fromUser) {
                this.progress = progress;
                // Each user change seeks right away, so a drag sends one seekTo per progress step.
                presenter.seekTo(progress);
                // a user change outside of a drag is finished right away
                if (!tracking) {
                    onStopTrackingTouch(seekBar);
                }
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Updates stop before the drag, so pushed progress does not move the thumb while the
            // user holds it.
            presenter.stopUpdates();
            tracking = true;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

            // Cleared first, so later user changes made outside a drag complete themselves again.
            tracking = false;
            // The final position is sent as the seek target; seekTo restarts the updates.
            presenter.stopUpdates();
            presenter.seekTo(seekBar.getProgress());


        }
    }
}

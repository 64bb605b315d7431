/*
 * Connects NowPlayingFragment's annotated fields to views in an inflated layout and routes button
 * clicks to its handlers. The constructor looks up each required id in the source view and casts
 * it to the field's type. For seven buttons it also keeps the view and sets a debounced click
 * listener that calls the matching fragment method. unbind reverses this: it nulls every bound
 * field of the fragment, removes each stored click listener and drops the target, so a second call
 * throws.
 */
package com.telnorex.visualizermusicplayer.fragment.nowplaying;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnorex.visualizermusicplayer.R;
import com.telnorex.visualizermusicplayer.layouts.SpectrumBackgroundLayout;

public class NowPlayingFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, and that null is the check that marks the bindings as cleared.
   */
  private NowPlayingFragment target;

  /**
   * The button views are kept here so that unbind can still remove their listeners after the
   * fragment's fields are nulled.
   */
  private View playPauseView;

  private View settingsView;

  private View repeatView;

  private View rewindView;

  private View bigPlayView;

  private View forwardView;

  private View shuffleView;

  public NowPlayingFragment_ViewBinding(final NowPlayingFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.btn_play_pause, "field 'btnPlayPause' and method 'onClick'");
    // castView throws when the found view is not an ImageView.
    target.btnPlayPause = Utils.castView(view, R.id.btn_play_pause, "field 'btnPlayPause'", ImageView.class);
    playPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The play/pause button calls onClick; each other button calls its own method, and all of
        // them pass the view id to the presenter.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_settings, "field 'btnSettings' and method 'onClickSettings'");
    target.btnSettings = Utils.castView(view, R.id.btn_settings, "field 'btnSettings'", ImageView.class);
    settingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSettings(v);
      }
    });
    // Views without click handlers are found and cast in one step, and nothing is stored for them
    // here.
    target.tvSong = Utils.findRequiredViewAsType(source, R.id.item_song, "field 'tvSong'", TextView.class);
    target.btmAlbumImage = Utils.findRequiredViewAsType(source, R.id.item_image, "field 'btmAlbumImage'", ImageView.class);
    target.tvArtist = Utils.findRequiredViewAsType(source, R.id.item_artist, "field 'tvArtist'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_repeat, "field 'btnRepeat' and method 'onClickRepeat'");
    target.btnRepeat = Utils.castView(view, R.id.btn_repeat, "field 'btnRepeat'", ImageView.class);
    repeatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRepeat(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rewind, "field 'btnRewind' and method 'onClickRewind'");
    target.btnRewind = Utils.castView(view, R.id.btn_rewind, "field 'btnRewind'", ImageView.class);
    rewindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickRewind(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_big_play, "field 'btnBigPlay' and method 'onClickBigPlay'");
    target.btnBigPlay = Utils.castView(view, R.id.btn_big_play, "field 'btnBigPlay'", ImageView.class);
    bigPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBigPlay(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_forward, "field 'btnForward' and method 'onClickForward'");
    target.btnForward = Utils.castView(view, R.id.btn_forward, "field 'btnForward'", ImageView.class);
    forwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickForward(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_suffle, "field 'btnShuffle' and method 'onClickSuffle'");
    target.btnShuffle = Utils.castView(view, R.id.btn_suffle, "field 'btnShuffle'", ImageView.class);
    shuffleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSuffle(v);
      }
    });
    target.tvCurrentTime = Utils.findRequiredViewAsType(source, R.id.tv_current_time, "field 'tvCurrentTime'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'mSeekBar'", SeekBar.class);
    target.albumCover = Utils.findRequiredViewAsType(source, R.id.frg_nowplaying_album_case, "field 'albumCover'", ImageView.class);
    target.backgroundLayout = Utils.findRequiredViewAsType(source, R.id.frg_nowplaying_background, "field 'backgroundLayout'", SpectrumBackgroundLayout.class);
    target.topPanel = Utils.findRequiredViewAsType(source, R.id.top_panel, "field 'topPanel'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    NowPlayingFragment target = this.target;
    // A second unbind finds the target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnPlayPause = null;
    target.btnSettings = null;
    target.tvSong = null;
    target.btmAlbumImage = null;
    target.tvArtist = null;
    target.btnRepeat = null;
    target.btnRewind = null;
    target.btnBigPlay = null;
    target.btnForward = null;
    target.btnShuffle = null;
    target.tvCurrentTime = null;
    target.tvDuration = null;
    target.mSeekBar = null;
    target.albumCover = null;
    target.backgroundLayout = null;
    target.topPanel = null;

    // Listeners are removed through the stored views, because the fragment fields holding the same
    // views were nulled above.
    playPauseView.setOnClickListener(null);
    playPauseView = null;
    settingsView.setOnClickListener(null);
    settingsView = null;
    repeatView.setOnClickListener(null);
    repeatView = null;
    rewindView.setOnClickListener(null);
    rewindView = null;
    bigPlayView.setOnClickListener(null);
    bigPlayView = null;
    forwardView.setOnClickListener(null);
    forwardView = null;
    shuffleView.setOnClickListener(null);
    shuffleView = null;
  }
}

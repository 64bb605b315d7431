/*
 * Connects PlaylistFragment's ButterKnife fields and click method to views. The constructor looks
 * up the three views inside source and attaches a click listener to the create-playlist button,
 * and unbind clears those fields and that listener.
 */
package com.telnorex.visualizermusicplayer.fragment.playlist;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnorex.visualizermusicplayer.R;

public class PlaylistFragment_ViewBinding implements Unbinder {
  private PlaylistFragment target;

  private View viewCreatePlaylist;

  public PlaylistFragment_ViewBinding(final PlaylistFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.frg_playlist_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.frg_playlist_container, "field 'mContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.frg_playlist_create_playlist, "field 'mbtnCreatePlaylist' and method 'onClick'");
    target.mbtnCreatePlaylist = Utils.castView(view, R.id.frg_playlist_create_playlist, "field 'mbtnCreatePlaylist'", RelativeLayout.class);
    // Kept so that unbind can remove the listener later.
    viewCreatePlaylist = view;
    // The debouncing listener filters out rapid repeat clicks before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PlaylistFragment target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mContainer = null;
    target.mbtnCreatePlaylist = null;

    viewCreatePlaylist.setOnClickListener(null);
    viewCreatePlaylist = null;
  }
}

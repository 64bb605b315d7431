/*
 * Connects the settings layout to SettingsFragment: the constructor finds each required view by
 * id, stores typed references in the fragment's fields and installs debouncing click listeners
 * that call the matching click method. The premium row only gets a listener, with no field in the
 * fragment. Views that carry listeners are also kept here so unbind can detach them. unbind clears
 * the fragment's fields, removes each listener and drops the kept views, and a second call throws
 * IllegalStateException.
 */
package com.telnorex.visualizermusicplayer.fragment.settings;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnorex.visualizermusicplayer.R;

public class SettingsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null value marks the bindings as already cleared.
   */
  private SettingsFragment target;

  private View stylingView;
  private View nowPlayingView;
  private View likeAppView;
  private View aboutView;
  private View changelogView;
  private View premiumView;

  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    this.target = target;

    View stylingView;
    // findRequiredView throws if the id is absent from the layout, using the description string in
    // the message.
    stylingView = Utils.findRequiredView(source, R.id.frg_settings_styling, "field 'btnStyling' and method 'onClickStyling'");
    // castView checks the type, so a layout using another view class for this id fails here.
    target.btnStyling = Utils.castView(stylingView, R.id.frg_settings_styling, "field 'btnStyling'", RelativeLayout.class);
    this.stylingView = stylingView;
    // DebouncingOnClickListener drops rapid repeated clicks, so a double tap reaches
    // onClickStyling once.
    stylingView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick( View p0) {
        target.onClickStyling(p0);
      }
    });
    View nowPlayingView;
    nowPlayingView = Utils.findRequiredView(source, R.id.frg_settings_nowplaying, "field 'btnNowPlaying' and method 'onClickNowplaying'");
    target.btnNowPlaying = Utils.castView(nowPlayingView, R.id.frg_settings_nowplaying, "field 'btnNowPlaying'", RelativeLayout.class);
    this.nowPlayingView = nowPlayingView;
    nowPlayingView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick( View p0) {
        target.onClickNowplaying(p0);
      }
    });
    View likeAppView;
    likeAppView = Utils.findRequiredView(source, R.id.frg_settings_like_title, "field 'btnLikeApp' and method 'onClickLikeApp'");
    target.btnLikeApp = Utils.castView(likeAppView, R.id.frg_settings_like_title, "field 'btnLikeApp'", RelativeLayout.class);
    this.likeAppView = likeAppView;
    likeAppView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick( View p0) {
        target.onClickLikeApp(p0);
      }
    });
    View aboutView;
    aboutView = Utils.findRequiredView(source, R.id.frg_settings_about_title, "field 'btnAbout' and method 'onClickAbout'");
    target.btnAbout = Utils.castView(aboutView, R.id.frg_settings_about_title, "field 'btnAbout'", RelativeLayout.class);
    this.aboutView = aboutView;
    aboutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick( View p0) {
        target.onClickAbout(p0);
      }
    });
    View changelogView;
    changelogView = Utils.findRequiredView(source, R.id.frg_settings_changelog, "field 'btnChangelog' and method 'onClickChangelog'");
    target.btnChangelog = Utils.castView(changelogView, R.id.frg_settings_changelog, "field 'btnChangelog'", RelativeLayout.class);
    this.changelogView = changelogView;
    changelogView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick( View p0) {
        target.onClickChangelog(p0);
      }
    });
    // These two take no clicks, so one call finds and casts each and no reference is kept here.
    target.settingContainer = Utils.findRequiredViewAsType(source, R.id.frg_settings_container, "field 'settingContainer'", ScrollView.class);
    target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
    View premiumView;
    // The message names only a method, since the fragment has no field for this row.
    premiumView = Utils.findRequiredView(source, R.id.frg_settings_premium_title, "method 'onClickPremium'");
    this.premiumView = premiumView;
    premiumView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick( View p0) {
        target.onClickPremium(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingsFragment target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnStyling = null;
    target.btnNowPlaying = null;
    target.btnLikeApp = null;
    target.btnAbout = null;
    target.btnChangelog = null;
    target.settingContainer = null;
    target.version = null;

    // Removing listeners stops the views from calling into a fragment whose fields are now null.
    stylingView.setOnClickListener(null);
    stylingView = null;
    nowPlayingView.setOnClickListener(null);
    nowPlayingView = null;
    likeAppView.setOnClickListener(null);
    likeAppView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    changelogView.setOnClickListener(null);
    changelogView = null;
    premiumView.setOnClickListener(null);
    premiumView = null;
  }
}

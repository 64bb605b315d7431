/*
 * Settings screen for two animation generator types and a scrolling text, editing either the
 * now-playing set or the regular set depending on a boolean argument. Clicks on the three rows are
 * forwarded by view id to the presenter, which calls back into showTypePicker or
 * showScrollingTextEditor. A dialog choice updates the matching label at once and hands the value
 * to the presenter to store and broadcast. Labels are read from the presenter's settings: each
 * entry's rank is an index into the preference_animation_type string array.
 */
package com.telnorex.visualizermusicplayer.fragment.settings.animations;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnorex.visualizermusicplayer.R;
import com.telnorex.visualizermusicplayer.animation.ScaleFadeInRunnable;
import com.telnorex.visualizermusicplayer.dialog.CustomDialogFragment.CustomDialogFragment;
import com.telnorex.visualizermusicplayer.dialog.CustomDialogFragment.CustomEditDialogFragment;
import com.telnorex.visualizermusicplayer.effects2.VisualEffect;
import com.telnorex.visualizermusicplayer.listeners.OnIntChangedListener;
import com.telnorex.visualizermusicplayer.listeners.OnNameSelectedListener;
import com.telnorex.visualizermusicplayer.model.PlaylistEntry;
import com.telnorex.visualizermusicplayer.ui.base.mvp.BaseFragment;

import io.realm.RealmList;

public class AnimationsFragment extends BaseFragment implements AnimationsView {


  @BindView(R.id.frg_animations_generator1_value)
  TextView tvGenerator1;
  @BindView(R.id.frg_animations_generator2_value)
  TextView tvGenerator2;
  @BindView(R.id.frg_animations_generator1)
  RelativeLayout btnGenerator1;
  @BindView(R.id.frg_animations_generator2)
  RelativeLayout btnGenerator2;
  @BindView(R.id.frg_animations_scrolling_text)
  RelativeLayout btnScrollingText;
  @BindView(R.id.frg_animations_scrolling_text_value)
  TextView scrollingText;
  @BindView(R.id.frg_animations_container)
  ScrollView animationsContainer;





  private boolean nowPlaying = false;
  private Handler handler = new Handler();
  /**
   * Built with this fragment as its view; the constructor then registers it with the base class
   * through setPresenter.
   */
  private final AnimationsPresenter presenter = new AnimationsPresenterImpl(this);

  public AnimationsFragment() {
    setPresenter(presenter);
  }

  /**
   * The flag is stored under "IS_NOW_PLAYING" and read back in onCreateView, so it survives the
   * fragment being recreated from its arguments.
   */
  public static AnimationsFragment newInstance(boolean isNowPlaying) {

    Bundle args = new Bundle();
    args.putBoolean("IS_NOW_PLAYING", isNowPlaying);
    AnimationsFragment fragment = new AnimationsFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
  }

  @Override
  public void onResume() {
    super.onResume();
    // The presenter resumes after the fragment and, in onPause, pauses before it.
    presenter.onResume();
  }

  @Override
  public void onPause() {
    presenter.onPause();
    super.onPause();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.frg_animations, container, false);
    ButterKnife.bind(this, view);

    // Requires the fragment to be created through newInstance; with no arguments set, getArguments
    // returns null.
    nowPlaying = getArguments().getBoolean("IS_NOW_PLAYING", false);

    // Must run after ButterKnife.bind, because it writes into the bound TextViews.
    updateLabels();
    return view;
  }

  /**
   * Picks the now-playing or regular entry list by the flag and shows each entry's rank as a
   * label; for example rank 2 shows the third string of preference_animation_type. Expects at
   * least two entries and ranks within the array's range.
   */
  public void updateLabels() {
    final RealmList<PlaylistEntry> entries = nowPlaying ? presenter
        .getSettings()
        .getNowPlayingEntries() : presenter
        .getSettings()
        .getEntries();
    tvGenerator1.setText(getResources().getStringArray(
        R.array.preference_animation_type)[entries.get(0)
        .getRank()]);
    tvGenerator2.setText(getResources().getStringArray(
        R.array.preference_animation_type)[entries.get(1)
        .getRank()]);
    scrollingText.setText(nowPlaying ? presenter.getSettings().getNowPlayingScrollingText()
        : presenter.getSettings().getScrollingText());
  }

  @Override
  public void showTypePicker(final int index, CharSequence[] entries) {
    final CustomDialogFragment dialog = new CustomDialogFragment();
    dialog.setLayoutVariant(1);
    dialog.setListener(new OnIntChangedListener() {
      @Override
      public void onIntChanged(int position) {
        switch (index) {
          case 0:
            tvGenerator1.setText(
                getResources().getStringArray(R.array.preference_animation_type)[position]);
            break;
          case 1:
            tvGenerator2.setText(
                getResources().getStringArray(R.array.preference_animation_type)[position]);
            break;
        }
        // Passes both the picked position and the VisualEffect value derived from it, so the
        // presenter can store the rank alongside the effect.
        presenter.setAnimation(index, VisualEffect.ordinalOf(position), position);
        dialog.dismiss();
      }
    });

    final RealmList<PlaylistEntry> list = nowPlaying ? presenter.getSettings()
        .getNowPlayingEntries()
        : presenter.getSettings().getEntries();
    // Preselects the rank currently stored for this generator in the list chosen by the flag.
    dialog.setCheckedIndex(list.get(index).getRank());
    dialog.setTitle(getResources().getString(R.string.animation_type_title));
    dialog.setItems(entries);
    dialog.show(getActivity().getSupportFragmentManager(), "fragment_name3");
  }

  @Override
  public boolean isNowPlaying() {
    return nowPlaying;
  }

  @Override
  public void showScrollingTextEditor(String text) {
    final CustomEditDialogFragment dialog = new CustomEditDialogFragment();
    dialog.setListener(new OnNameSelectedListener() {
      @Override
      public void onNameSelected(String name) {
        // The presenter stores and broadcasts the text; the label is updated here directly rather
        // than reloaded from settings.
        presenter.setScrollingText(name);
        scrollingText.setText(name);
        dialog.dismiss();
      }
    });
    dialog.setTitle(getResources().getString(R.string.scrolling_text_title));
    dialog.setText(text);
    dialog.setCancelable(true);
    dialog.show(getActivity().getSupportFragmentManager(), "fragment_name2");
  }

  @Override
  public void reset() {
    // Posts the fade-in to the handler's queue, so it runs after the current message rather than
    // inside this call.
    handler.post(new ScaleFadeInRunnable(animationsContainer));
  }

  /**
   * All three handlers forward only the clicked id; the presenter tells the rows apart by that id.
   */
  @OnClick
  public void onClickGenerator1(View clicked) {
    presenter.onClick(clicked.getId());
  }

  @OnClick
  public void onClickGenerator2(View clicked) {
    presenter.onClick(clicked.getId());
  }

  @OnClick
  public void onClickScrollingText(View clicked) {
    presenter.onClick(clicked.getId());
  }


}

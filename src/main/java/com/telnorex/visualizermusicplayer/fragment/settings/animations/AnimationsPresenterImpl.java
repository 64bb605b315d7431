/*
 * Logic for the animations screen. Clicked view ids are mapped to dialogs on the view, and each
 * saved choice is written to RealmDataStore and then announced as an event on EventBus.
 * view.isNowPlaying() picks the now-playing or regular variant every time. The three injected
 * fields are empty until attach runs injection, so attach must come before getSettings, onClick or
 * the setters.
 */
package com.telnorex.visualizermusicplayer.fragment.settings.animations;

import android.app.Activity;
import android.content.Context;

import com.telnorex.visualizermusicplayer.R;
import com.telnorex.visualizermusicplayer.app.App;
import com.telnorex.visualizermusicplayer.events.ModelContainer;
import com.telnorex.visualizermusicplayer.model.SettingsEntry;
import com.telnorex.visualizermusicplayer.service.RealmDataStore;

import de.greenrobot.event.EventBus;

public class AnimationsPresenterImpl implements AnimationsPresenter {

  /**
   * Package-private so the members injector can assign them.
   */
  EventBus eventBus;
  Context context;
  RealmDataStore dataStore;
  private final AnimationsView view;

  public AnimationsPresenterImpl(final AnimationsView view) {
    this.view = view;

  }

  @Override
  public SettingsEntry getSettings() {
    return dataStore.getSettings();
  }

  @Override
  public void onClick(int id) {
    // Ids not listed here are ignored.
    switch (id) {
      case R.id.frg_animations_generator1:
        view.showTypePicker(0,
            context.getResources().getStringArray(R.array.preference_animation_type));
        break;

      case R.id.frg_animations_generator2:
        view.showTypePicker(1,
            context.getResources().getStringArray(R.array.preference_animation_type));
        break;

      case R.id.frg_animations_scrolling_text:
        view.showScrollingTextEditor(
            view.isNowPlaying() ? dataStore.getSettings().getNowPlayingScrollingText()
                : dataStore.getSettings().getScrollingText());
        break;
    }
  }

  @Override
  public void setAnimation(int index, int visualEffect, int position) {
    if (view.isNowPlaying()) {
      dataStore.setNowPlayingAnimation(index, visualEffect, position);
      // The event carries the generator index and effect but not the list position, which is only
      // stored.
      eventBus.post(new ModelContainer.NowPlayingAnimationEffect(index, visualEffect));
    } else {
      dataStore.setAnimation(index, visualEffect, position);
      eventBus.post(new ModelContainer.AnimationEffect(index, visualEffect));
    }
  }

  @Override
  public void attach(Activity activity) {
    injectDependencies(activity);
  }

  @Override
  public void setScrollingText(String text) {

    if (view.isNowPlaying()) {
      dataStore.setNowPlayingScrollingText(text);
      eventBus.post(new ModelContainer.NowPlayingScrollingText(text));
    } else {
      dataStore.setScrollingText(text);
      eventBus.post(new ModelContainer.ScrollingText(text));
    }
  }

  @Override
  public void onResume() {
  }

  @Override
  public void onPause() {
  }

  @Override
  public void detach() {
    // Only the event bus is dropped; context and dataStore keep their references.
    eventBus = null;
  }

  void injectDependencies(Activity activity) {
    ((App) activity.getApplication()).getAppComponent().inject(this);
  }
}

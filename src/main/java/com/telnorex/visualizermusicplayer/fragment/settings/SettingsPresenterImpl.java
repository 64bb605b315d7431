/*
 * Turns settings row taps, identified by view id, into actions: the overlay rows post OpenOverlay
 * events on the bus, the changelog and premium rows call back into SettingsView, and the like row
 * opens the play_link URL with ACTION_VIEW. eventBus and context come from injection in attach.
 * detach nulls only eventBus, so overlay rows and sendPremiumEvent throw NullPointerException
 * after detach while the like row still uses the kept context.
 */
package com.telnorex.visualizermusicplayer.fragment.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.telnorex.visualizermusicplayer.R;
import com.telnorex.visualizermusicplayer.app.App;
import com.telnorex.visualizermusicplayer.events.ModelContainer;

import de.greenrobot.event.EventBus;

public class SettingsPresenterImpl implements SettingsPresenter {

    EventBus eventBus;
    Context context;

    private final SettingsView view;

    public SettingsPresenterImpl(SettingsView view) {
        this.view = view;
    }

    @Override public void onStart() {

    }

    @Override public void onStop() {

    }

    @Override
    public void sendPremiumEvent() {
        // Empty carries no data; SettingsFragment triggers this from the premium dialog's
        // swipe-start callback.
        eventBus.post(new ModelContainer.Empty());
    }

    @Override
    public void onSettingClicked(int id) {
        // Ids not listed here do nothing.
        switch (id) {
            case R.id.frg_settings_styling:
                // Styling, now playing and about each post an OpenOverlay with no name and value 0,
                // differing only in the overlay id.
                eventBus.post(new ModelContainer.OpenOverlay(4, null, 0L));
                break;
            case R.id.frg_settings_like_title:
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.play_link)));
                // NEW_TASK lets startActivity work even when the injected context is not an
                // Activity.
                browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(browserIntent);
                break;
            case R.id.frg_settings_nowplaying:
                eventBus.post(new ModelContainer.OpenOverlay(5, null, 0L));
                break;
            case R.id.frg_settings_changelog:
                view.showChangelog();
                break;
            case R.id.frg_settings_about_title:
                eventBus.post(new ModelContainer.OpenOverlay(8, null, 0L));
                break;
            case R.id.frg_settings_premium_title:
                view.showPremiumDialog();
                break;
        }
    }

    void injectDependencies(Activity activity) {
        ((App) activity.getApplication()).getAppComponent().inject(this);
    }

    @Override public void attach(Activity activity) {
        injectDependencies(activity);
    }

    @Override public void detach() {
        eventBus = null;
    }

}

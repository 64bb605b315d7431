/*
 * Handles about-screen clicks by view id. Some ids call back to the view to show dialogs, one
 * starts a mail chooser, two post overlay events on the event bus, and one opens a link in a
 * browser. The event bus and context are filled from the application's component when onAttach
 * runs, so the branches that use them depend on that call having happened. onStart and onStop do
 * nothing.
 */
package com.telnorex.visualizermusicplayer.fragment.about;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.telnorex.visualizermusicplayer.R;
import com.telnorex.visualizermusicplayer.app.App;
import com.telnorex.visualizermusicplayer.events.ModelContainer;

import de.greenrobot.event.EventBus;

public class AboutPresenterImpl implements AboutPresenter {

    EventBus eventBus;

    Context context;

    private final AboutView view;

    public AboutPresenterImpl(AboutView view) {
        this.view = view;
    }

    public void sendTranslationMail()
    {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("plain/text");
        emailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { "translations@app.example"});
        // The subject is a localized string read through the injected context, so injection must
        // have run before this.
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.help_translate));
        emailIntent.putExtra(Intent.EXTRA_TEXT, "");
        // the chooser is what starts from the application context, so it carries NEW_TASK too
        context.startActivity(Intent.createChooser(emailIntent, "Send mail...").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    public void onClick(int id) {
        // Any id not listed here matches no case and the click does nothing.
        switch (id) {
            case R.id.frg_about_credits:
                view.showCredits();
                break;
            case R.id.frg_settings_changelog:
                sendTranslationMail();
                break;
            case R.id.frg_about_licences:
                view.showLicences();
                break;
            case R.id.frg_settings_styling:
                // Posts an OpenOverlay event for any bus subscriber to handle; eventBus is only
                // set between onAttach and onDetach.
                eventBus.post(new ModelContainer.OpenOverlay(4, null, 0L));
                break;
            case R.id.frg_settings_nowplaying:
                eventBus.post(new ModelContainer.OpenOverlay(5, null, 0L));
                break;
            case R.id.frg_settings_like_title: {
                // The URL comes from a string resource, and NEW_TASK is set because the start goes
                // through the injected context rather than through the view.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.play_link)));
                browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(browserIntent);
                break;
            }
        }
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onAttach(Activity activity) {
        injectDependencies(activity);
    }

    @Override
    public void onDetach() {
        // Only eventBus is cleared; context keeps its injected value.
        eventBus = null;
    }

    void injectDependencies(Activity activity) {
        // Casts to App, so the host activity's application must be App; the component's inject
        // then sets eventBus and context on this presenter.
        App app = (App) activity.getApplication();
        app.getAppComponent().inject(this);
    }
}

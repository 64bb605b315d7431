/*
 * Settings screen that binds six tappable rows and shows the app version, forwarding every tap to
 * its presenter by view id. For styling, now playing and about it first posts a fade-out of the
 * scroll container, and reset posts the matching fade-in. The presenter calls back through
 * SettingsView to show the changelog or premium dialog, and the premium dialog's swipe-start
 * callback asks the presenter to post its event. The presenter is created with the fragment and
 * registered with setPresenter in the constructor; onResume starts it and onPause stops it.
 */
package com.telnorex.visualizermusicplayer.fragment.settings;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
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
import com.telnorex.visualizermusicplayer.activities.MainActivity.MainActivity;
import com.telnorex.visualizermusicplayer.animation.ScaleFadeInRunnable;
import com.telnorex.visualizermusicplayer.animation.ScaleFadeOutRunnable;
import com.telnorex.visualizermusicplayer.dialog.CustomDialogFragment.CustomChangeLogDialogFragment;
import com.telnorex.visualizermusicplayer.dialog.CustomDialogFragment.CustomPremiumDialogFragment;
import com.telnorex.visualizermusicplayer.ui.base.mvp.BaseFragment;
import com.telnorex.visualizermusicplayer.billing.DialogListener;
import com.telnorex.visualizermusicplayer.listeners.OnSwipeListener;

public class SettingsFragment extends BaseFragment implements SettingsView {

    @BindView(R.id.frg_settings_styling)        RelativeLayout btnStyling;
    @BindView(R.id.frg_settings_nowplaying)     RelativeLayout btnNowPlaying;
    @BindView(R.id.frg_settings_like_title)     RelativeLayout btnLikeApp;
    @BindView(R.id.frg_settings_about_title)    RelativeLayout btnAbout;
    @BindView(R.id.frg_settings_changelog)      RelativeLayout btnChangelog;
    @BindView(R.id.frg_settings_container)      ScrollView settingContainer;
    @BindView(R.id.version)                     TextView version;

    private DialogListener listener = null;
    /**
     * Tied to the looper of the thread that constructs the fragment; runnables posted to it run
     * after the current click handler returns.
     */
    private Handler handler = new Handler();
    /**
     * Exists before any view is created, so the constructor can pass it to BaseFragment through
     * setPresenter.
     */
    private final SettingsPresenter presenter = new SettingsPresenterImpl(this);

    public SettingsFragment() { setPresenter(presenter); }

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    /**
     * Reads versionName from the package manager and formats it into about_category_summary. If
     * the lookup fails, the exception is only printed and the version view keeps its layout text.
     */
    private void showVersion() {

        PackageInfo pInfo  = null;
        try {
            pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            version.setText(getResources().getString(R.string.about_category_summary, pInfo.versionName));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                                    Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.frg_settings, container, false);

        // Fills the bound fields and click handlers from the inflated layout.
        ButterKnife.bind(this, view);

        // Must follow ButterKnife.bind, because showVersion writes to the bound version view.
        showVersion();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        // super runs before presenter.onStart here, while onPause stops the presenter before calling
        // super, so the presenter starts after the base class and stops before it.
        super.onResume();
        presenter.onStart();
    }

    @Override
    public void onPause() {
        presenter.onStop();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    @OnClick(R.id.frg_settings_styling)
    public void onClickStyling(View view) {
        // The fade-out is posted, so it runs after onSettingClicked returns even though it is
        // queued first.
        handler.post(new ScaleFadeOutRunnable(settingContainer));
        presenter.onSettingClicked(view.getId());
    }

    @OnClick(R.id.frg_settings_nowplaying)
    public void onClickNowplaying(View view) {
        handler.post(new ScaleFadeOutRunnable(settingContainer));
        presenter.onSettingClicked(view.getId());
    }

    @OnClick(R.id.frg_settings_like_title)
    public void onClickLikeApp(View view) {
        // No fade-out here or for changelog and premium, so the list stays visible under what they
        // open.
        presenter.onSettingClicked(view.getId());
    }

    @OnClick(R.id.frg_settings_about_title)
    public void onClickAbout(View view) {
        handler.post(new ScaleFadeOutRunnable(settingContainer));
        presenter.onSettingClicked(view.getId());
    }

    @OnClick(R.id.frg_settings_changelog)
    public void onClickChangelog(View view) {
        presenter.onSettingClicked(view.getId());
    }

    @OnClick(R.id.frg_settings_premium_title)
    public void onClickPremium(View view) {
        presenter.onSettingClicked(view.getId());
    }

    @Override
    public void showPremiumDialog() {
        // Reads purchase state from the host activity; the cast requires the fragment to be hosted
        // by MainActivity.
        if (((MainActivity) getActivity()).isPremiumPurchased())
            MainActivity.showAlreadyPurchasedToast(getActivity());
        else {
            CustomPremiumDialogFragment myFragment = new CustomPremiumDialogFragment();
            myFragment.setCallback(new OnSwipeListener() {
                @Override
                public void onSwipeStart() {
                    // Only swipe start sends the event; swipe end does nothing.
                    presenter.sendPremiumEvent();
                }
                @Override
                public void onSwipeEnd() {

                }
            });
            myFragment.setCancelable(true);
            // The dialog gets the activity's billing host before it is shown.
            myFragment.setBillingClient(((MainActivity)getActivity()).asFragmentHost());
            myFragment.show(getActivity().getSupportFragmentManager(), "fragment_name");
        }
    }

    @Override public void showChangelog() {
        CustomChangeLogDialogFragment dialog = new CustomChangeLogDialogFragment();
        dialog.setCancelable(true);
        // Tags fragment_name and fragment_name2 keep the two dialogs distinct in the fragment
        // manager.
        dialog.show(getActivity().getSupportFragmentManager(), "fragment_name2");
    }

    @Override
    public void reset()
    {
        // Reverses the fade-out posted by the styling, now playing and about clicks.
        handler.post(new ScaleFadeInRunnable(settingContainer));
    }


}

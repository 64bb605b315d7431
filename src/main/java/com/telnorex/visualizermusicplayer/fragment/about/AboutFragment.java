/*
 * Shows the about screen. It inflates the layout, binds its views through ButterKnife, fills in
 * the installed package's version name and routes each row click to the presenter by view id. The
 * presenter then either calls back showCredits or showLicences to open a dialog, or handles the
 * row itself. The presenter is created with the fragment and handed to the base class in the
 * constructor, and onResume and onPause bracket its start and stop calls.
 */
package com.telnorex.visualizermusicplayer.fragment.about;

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
import com.telnorex.visualizermusicplayer.animation.ScaleFadeInRunnable;
import com.telnorex.visualizermusicplayer.ui.base.mvp.BaseFragment;
import com.telnorex.visualizermusicplayer.dialog.CustomDialogFragment.CustomLicencesDialogFragment;
import com.telnorex.visualizermusicplayer.dialog.CustomDialogFragment.CustomTextDialogFragment;
import com.telnorex.visualizermusicplayer.model.ChangeLogItem;

import java.util.ArrayList;

public class AboutFragment extends BaseFragment implements AboutView {

    /**
     * This is the container that reset() animates; it stays null until ButterKnife.bind runs in
     * onCreateView.
     */
    @BindView(R.id.frg_settings_container)
    ScrollView settingContainer;

    @BindView(R.id.version)
    TextView version;

    @BindView(R.id.frg_about_credits)
    RelativeLayout btnCredits;

    @BindView(R.id.frg_about_licences)
    RelativeLayout btnLicences;

    /**
     * Bound to the changelog row id; a click on it leads the presenter to send the translation
     * mail.
     */
    @BindView(R.id.frg_settings_changelog)
    RelativeLayout btnTranslate;

    /**
     * The no-argument Handler is tied to the looper of the thread that builds the fragment, and
     * reset() posts through it.
     */
    private Handler handler = new Handler();

    /**
     * Built with this fragment as its AboutView so the presenter can call back; it is the same
     * instance passed to setPresenter.
     */
    private final AboutPresenter presenter = new AboutPresenterImpl(this);

    public AboutFragment() {
        setPresenter(presenter);
    }

    private void showVersion() {
        try {
            // Asks for this app's own package with flags 0, so no extra package details are
            // fetched. It is only called from onCreateView after binding, so the version field is
            // set.
            PackageInfo pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            version.setText(pInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup fails, only the stack trace is printed and the text view keeps
            // whatever the layout gave it.
            e.printStackTrace();
        }
    }

    public static AboutFragment newInstance() {
        return new AboutFragment();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_about, container, false);
        // Binding must come before showVersion, which writes into the bound version field.
        ButterKnife.bind(this, view);
        showVersion();
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void showLicences() {
        CustomLicencesDialogFragment dialog = new CustomLicencesDialogFragment();
        dialog.setCancelable(true);
        // Goes through the activity's support fragment manager, so the fragment must be attached
        // when the presenter calls this.
        dialog.show(getActivity().getSupportFragmentManager(), "fragment_name2");
    }

    @Override
    public void showCredits() {
        CustomTextDialogFragment customDialogFragment = CustomTextDialogFragment.newInstance();
        ArrayList<ChangeLogItem> items = new ArrayList<>();
        items.add(new ChangeLogItem(getActivity().getString(R.string.design_development_title), getActivity().getString(R.string.design_development)));
        // The translation entry is given an empty text, so it carries only its title string.
        items.add(new ChangeLogItem(getActivity().getString(R.string.translation_title), ""));
        customDialogFragment.setContent(getString(R.string.credits_category), items);

        customDialogFragment.setCancelable(true);
        customDialogFragment.show(getActivity().getSupportFragmentManager(), "fragment_name2");
    }

    @Override
    public void reset() {
        // The animation is posted, not run inline, so it starts on a later pass of the handler's
        // looper; settingContainer must already be bound.
        handler.post(new ScaleFadeInRunnable(settingContainer));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.frg_about_credits})
    public void onClickCredits(View view) {
        // Only the clicked view's id is passed on, so these ids must match the cases in the
        // presenter's switch.
        presenter.onClick(view.getId());
    }

    @OnClick({ R.id.frg_settings_changelog})
    public void onClickTranslate(View view) {
        presenter.onClick(view.getId());
    }

    @OnClick({R.id.frg_about_licences})
    public void onClickLicences(View view) {
        presenter.onClick(view.getId());
    }

    @Override
    public void onResume() {
        super.onResume();
        // presenter.onStart runs after super.onResume(); presenter.onStop below runs before super.onPause(),
        // mirroring that order.
        presenter.onStart();
    }

    @Override
    public void onPause() {
        presenter.onStop();
        super.onPause();
    }
}

package com.telnorex.visualizermusicplayer.ui.base.mvp;

import android.app.Activity;
import android.support.v4.app.Fragment;

/**
 * The one fragment type of every screen: it hands its presenter the activity on attach (where the
 * presenter injects itself) and lets it go on detach.
 */
public class BaseFragment extends Fragment {
    private BasePresenter presenter;

    protected void setPresenter(BasePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (presenter != null) {
            presenter.attach(activity);
        }
    }

    @Override
    public void onDetach() {
        if (presenter != null) {
            presenter.detach();
        }
        super.onDetach();
    }

    /** Runs when the fragment is on top again after the overlay above it was closed. */
    public void reset() {}

    /** True while the fragment is not shown in an activity: its toasts are suppressed then. */
    public boolean isInactive() {
        return !isAdded() || getActivity() == null;
    }
}

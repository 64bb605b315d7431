/*
 * Asks a yes/no question under a caller-set heading and reports the answer through an
 * OnSwipeListener: the positive button calls onSwipeStart and the negative button onSwipeEnd, each
 * after closing the dialog. The title and listener must be set before the dialog is shown and
 * before a button is pressed.
 */
package com.telnorex.visualizermusicplayer.dialog.CustomDialogFragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnorex.visualizermusicplayer.R;
import com.telnorex.visualizermusicplayer.listeners.OnSwipeListener;

public class CustomPermissionFragment extends DialogFragment {

    @BindView(R.id.custom_permission_titleText)
    TextView titleText;

    private OnSwipeListener permissionListener;
    private String title;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View rootView = inflater.inflate(R.layout.custom_permission_dialog, container);
        ButterKnife.bind(this, rootView);
        // Shows the title given to setTitle, which must therefore be called before the view is
        // built.
        titleText.setText(title);
        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * A listener passed here receives onSwipeStart for the positive answer and onSwipeEnd for the
     * negative one, not swipe events.
     */
    public void setPermissionListener(OnSwipeListener permissionListener) {
        this.permissionListener = permissionListener;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.custom_dialog_negativeButton)
    public void onNegativeButtonClick(View view) {
        // Both handlers call dismiss() first and the listener second, and the listener is not
        // null-checked.
        dismiss();
        permissionListener.onSwipeEnd();
    }

    @OnClick(R.id.custom_palette_positiveButton)
    public void onPositiveButtonClick(View view) {
        dismiss();
        permissionListener.onSwipeStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}

package com.telnorex.visualizermusicplayer.dialog.CustomDialogFragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.h;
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

/**
 * Permission prompt that uses OnSwipeListener as its callback: the positive button maps to
 * onSwipeStart and the negative to onSwipeEnd. setPermissionListener must be called before either
 * button is pressed.
 */
public class CustomPermissionFragment extends h {

    @BindView(R.id.custom_permission_titleText)
    TextView titleText;

    private OnSwipeListener permissionListener;
    private String title;

    @Override
    public void A() {
        super.A();
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        c().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View convertView = inflater.inflate(R.layout.custom_permission_dialog, container);
        ButterKnife.a(this, convertView);
        titleText.setText(title);
        return convertView;
    }

    @Override
    public void a(Activity activity) {
        super.a(activity);
    }

    public void setPermissionListener(OnSwipeListener permissionListener) {
        this.permissionListener = permissionListener;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void e() {
        super.e();
    }

    @OnClick(R.id.custom_dialog_negativeButton)
    public void onNegativeButtonClick(View view) {
        // Both handlers call b() first and the listener second, and the listener is not
        // null-checked.
        b();
        permissionListener.onSwipeEnd();
    }

    @OnClick(R.id.custom_palette_positiveButton)
    public void onPositiveButtonClick(View view) {
        b();
        permissionListener.onSwipeStart();
    }

    @Override
    public void y() {
        super.y();
    }

    @Override
    public void z() {
        super.z();
    }
}

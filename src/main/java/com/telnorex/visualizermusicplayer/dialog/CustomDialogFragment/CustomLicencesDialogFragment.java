package com.telnorex.visualizermusicplayer.dialog.CustomDialogFragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.h;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnorex.visualizermusicplayer.R;
import com.telnorex.visualizermusicplayer.adapters.LicenceAdapter;
import com.telnorex.visualizermusicplayer.model.ChangeLogItem;

import java.util.ArrayList;

/**
 * Dialog that shows licence notices in a vertical list. Its only button is the negative one.
 */
public class CustomLicencesDialogFragment extends h {

    @BindView(R.id.licence_recycle_view)
    RecyclerView mRecyclerView;

    private RecyclerView.i layoutManager;
    private LicenceAdapter adapter;

    @Override
    public void A() {
        super.A();
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requestWindowFeature has to run before any content is set, so it comes ahead of
        // inflating.
        c().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View convertView = inflater.inflate(R.layout.custom_licences_dialog, container);
        ButterKnife.a(this, convertView);

        // The layout manager is set before the adapter, and the items reach the adapter before it
        // is attached, so the first layout already has all twelve entries.
        layoutManager = new LinearLayoutManager(o());
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new LicenceAdapter(o());
        // Each entry pairs a title string with a notice string, both from resources. The order of
        // the adds below is the display order.
        ArrayList<ChangeLogItem> items = new ArrayList<>();
        items.add(new ChangeLogItem(o().getString(R.string.license_dagger_title), o().getString(R.string.license_dagger)));
        items.add(new ChangeLogItem(o().getString(R.string.license_dialogplus_title), o().getString(R.string.license_dialogplus)));
        items.add(new ChangeLogItem(o().getString(R.string.license_gson_title), o().getString(R.string.license_gson)));
        items.add(new ChangeLogItem(o().getString(R.string.license_image_loader_title), o().getString(R.string.license_image_loader)));
        items.add(new ChangeLogItem(o().getString(R.string.license_androidslidinguppanel_title), o().getString(R.string.license_androidslidinguppanel)));
        items.add(new ChangeLogItem(o().getString(R.string.license_butterknife_title), o().getString(R.string.license_butterknife)));
        items.add(new ChangeLogItem(o().getString(R.string.license_holocolorpicker_title), o().getString(R.string.license_holocolorpicker)));
        items.add(new ChangeLogItem(o().getString(R.string.license_leakcanary_title), o().getString(R.string.license_leakcanary)));
        items.add(new ChangeLogItem(o().getString(R.string.license_glide_title), o().getString(R.string.license_image_loader)));
        items.add(new ChangeLogItem(o().getString(R.string.license_pagerslidingtabstrip_title), o().getString(R.string.license_pagerslidingtabstrip)));
        items.add(new ChangeLogItem(o().getString(R.string.license_crashlytics_title), o().getString(R.string.license_crashlytics)));
        items.add(new ChangeLogItem(o().getString(R.string.license_realm_title), o().getString(R.string.license_realm)));

        adapter.setItems(items);
        mRecyclerView.setAdapter(adapter);
        return convertView;
    }

    @Override
    public void a(Activity activity) {
        super.a(activity);
    }

    @Override
    public void e() {
        super.e();
    }

    @OnClick(R.id.custom_dialog_negativeButton)
    public void onNegativeButtonClick(View view) {
        b();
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

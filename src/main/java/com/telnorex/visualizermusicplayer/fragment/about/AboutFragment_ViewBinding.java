/*
 * Wires AboutFragment's annotated fields and click methods to views in an inflated layout. The
 * constructor looks up each required view by id, casts it into the fragment's field and, for the
 * three rows, attaches a listener that calls the matching fragment method. Those clickable views
 * are also kept here so unbind() can detach their listeners and clear every field it set on the
 * fragment.
 */
package com.telnorex.visualizermusicplayer.fragment.about;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnorex.visualizermusicplayer.R;

public class AboutFragment_ViewBinding implements Unbinder {
    private AboutFragment target;

    private View view2131361976;
    private View view2131361982;
    private View view2131361992;

    /**
     * Credits goes to onClickCredits, licences to onClickLicences and the translation row to
     * onClickTranslate; all three end in presenter.onClick with the row id.
     */
    public AboutFragment_ViewBinding(final AboutFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent, and the message string names the field
        // and method for that error. The view is stored so unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.frg_about_credits, "field 'btnCredits' and method 'onClickCredits'");
        target.btnCredits = Utils.castView(view, R.id.frg_about_credits, "field 'btnCredits'", RelativeLayout.class);
        view2131361976 = view;
        // DebouncingOnClickListener ignores further clicks until its posted re-enable has run, so
        // a quick double tap reaches the fragment once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCredits(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.frg_about_licences, "field 'btnLicences' and method 'onClickLicences'");
        target.btnLicences = Utils.castView(view, R.id.frg_about_licences, "field 'btnLicences'", RelativeLayout.class);
        view2131361982 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickLicences(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.frg_settings_changelog, "field 'btnTranslate' and method 'onClickTranslate'");
        target.btnTranslate = Utils.castView(view, R.id.frg_settings_changelog, "field 'btnTranslate'", RelativeLayout.class);
        view2131361992 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickTranslate(p0);
            }
        });
        // These two views take no clicks, so they are found and cast in one step and nothing is
        // kept for unbinding.
        target.settingContainer = Utils.findRequiredViewAsType(source, R.id.frg_settings_container, "field 'settingContainer'", ScrollView.class);
        target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
    }

    @Override
    public void unbind() {
        AboutFragment target = this.target;
        // The target is cleared before anything else, so a second unbind throws instead of working
        // on nulled fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnCredits = null;
        target.btnLicences = null;
        target.btnTranslate = null;
        target.settingContainer = null;
        target.version = null;

        // The anonymous listeners capture the fragment, so removing them stops the views from
        // keeping it reachable.
        view2131361976.setOnClickListener(null);
        view2131361976 = null;
        view2131361982.setOnClickListener(null);
        view2131361982 = null;
        view2131361992.setOnClickListener(null);
        view2131361992 = null;
    }

}

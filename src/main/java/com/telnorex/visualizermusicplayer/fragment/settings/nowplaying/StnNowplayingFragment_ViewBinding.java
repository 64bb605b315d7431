/*
 * Connects the now-playing settings fragment to its layout. The constructor looks up seven display
 * views by id and assigns them to the fragment's fields. It then looks up seven clickable rows and
 * gives each one a debouncing click listener that calls the matching onClick method on the
 * fragment. Each row view is also kept in a field here so that unbind can remove its listener.
 * unbind clears both the fragment's fields and these references, and a binding can be unbound only
 * once.
 */
package com.telnorex.visualizermusicplayer.fragment.settings.nowplaying;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnorex.visualizermusicplayer.R;
import com.telnorex.visualizermusicplayer.widgets.SqureImageView;

public class StnNowplayingFragment_ViewBinding implements Unbinder {
    /**
     * unbind clears this field, and a null target marks the binding as already released.
     */
    private StnNowplayingFragment target;

    /**
     * These row views are held only so that unbind can later detach their click listeners.
     */
    private View paletteView;
    private View wallpaperTypeView;
    private View matrixSizeView;
    private View albumCoverView;
    private View animationTypeView;
    private View gridSpaceView;
    private View infoBarColorView;

    /**
     * source is the inflated root view, and every id looked up below has to exist inside it.
     */
    public StnNowplayingFragment_ViewBinding(final StnNowplayingFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup raises an error that carries the given description when the id is
        // absent from source, and the AsType variant also checks the view's class.
        target.stylingContainer = Utils.findRequiredViewAsType(source, R.id.frg_styling_container, "field 'stylingContainer'", ScrollView.class);
        target.animationSubtitle = Utils.findRequiredViewAsType(source, R.id.frg_styling_animation_type_value, "field 'animationSubtitle'", TextView.class);
        target.paletteSubtitle = Utils.findRequiredViewAsType(source, R.id.frg_styling_palette_subtitle, "field 'paletteSubtitle'", TextView.class);
        target.gridDividerSize = Utils.findRequiredViewAsType(source, R.id.frg_styling_gridspace_value, "field 'gridDividerSize'", TextView.class);
        target.wallpaperType = Utils.findRequiredViewAsType(source, R.id.frg_styling_wallpaper_type_value, "field 'wallpaperType'", TextView.class);
        target.matrixSize = Utils.findRequiredViewAsType(source, R.id.frg_styling_matrix_size_value, "field 'matrixSize'", TextView.class);
        target.colorImage = Utils.findRequiredViewAsType(source, R.id.frg_styling_infobarcolor_image, "field 'colorImage'", SqureImageView.class);
        view = Utils.findRequiredView(source, R.id.frg_styling_palette, "method 'onClickPalette'");
        paletteView = view;
        // DebouncingOnClickListener drops a click that follows another one too quickly, so a quick
        // double tap does not run the fragment handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickPalette(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.frg_styling_gridspace, "method 'onClickGridSpace'");
        gridSpaceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickGridSpace(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.frg_styling_matrix_size, "method 'onClickMatrixSize'");
        matrixSizeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickMatrixSize(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.frg_styling_wallpaper_type, "method 'onClickWallpaperType'");
        wallpaperTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickWallpaperType(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.frg_styling_animation_type, "method 'onClickAnimationType'");
        animationTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAnimationType(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.frg_styling_album_cover, "method 'onClickAlbumCover'");
        albumCoverView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickAlbumCover(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.frg_styling_infobarcolor, "method 'onClickInfoBarColor'");
        infoBarColorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickInfoBarColor(v);
            }
        });
    }

    @Override
    public void unbind() {
        StnNowplayingFragment target = this.target;
        // A second unbind throws here, because the first one set target to null on the next line.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the fragment's references into the released layout.
        target.stylingContainer = null;
        target.animationSubtitle = null;
        target.paletteSubtitle = null;
        target.gridDividerSize = null;
        target.wallpaperType = null;
        target.matrixSize = null;
        target.colorImage = null;

        // The listener is removed before the reference is dropped, so a late click can no longer
        // call into the fragment after release.
        paletteView.setOnClickListener(null);
        paletteView = null;
        gridSpaceView.setOnClickListener(null);
        gridSpaceView = null;
        matrixSizeView.setOnClickListener(null);
        matrixSizeView = null;
        wallpaperTypeView.setOnClickListener(null);
        wallpaperTypeView = null;
        animationTypeView.setOnClickListener(null);
        animationTypeView = null;
        albumCoverView.setOnClickListener(null);
        albumCoverView = null;
        infoBarColorView.setOnClickListener(null);
        infoBarColorView = null;
    }
}

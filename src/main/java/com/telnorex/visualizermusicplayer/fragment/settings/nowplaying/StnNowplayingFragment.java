/*
 * Shows the now-playing settings screen and hands every user action to a presenter it creates in
 * its constructor. ButterKnife binds the label views and routes seven row clicks to handlers that
 * pass the clicked view id to presenter.onViewClicked. The presenter then calls back into the
 * StnNowplayingView methods here to open a choice, slider or colour dialog, or to fade the content
 * out. Each dialog listener stores the choice through the presenter, updates the matching label or
 * swatch, and dismisses the dialog. onCreateView must bind the views before calling
 * presenter.refresh, because refresh writes the current settings straight into these views.
 */
package com.telnorex.visualizermusicplayer.fragment.settings.nowplaying;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnorex.visualizermusicplayer.R;
import com.telnorex.visualizermusicplayer.animation.ScaleFadeInRunnable;
import com.telnorex.visualizermusicplayer.animation.ScaleFadeOutRunnable;
import com.telnorex.visualizermusicplayer.dialog.CustomDialogFragment.CustomDialogBarFragment;
import com.telnorex.visualizermusicplayer.dialog.CustomDialogFragment.CustomDialogFragment;
import com.telnorex.visualizermusicplayer.dialog.CustomDialogFragment.CustomPaletteDialogFragment;
import com.telnorex.visualizermusicplayer.listeners.OnFloatChangedListener;
import com.telnorex.visualizermusicplayer.listeners.OnColorSelectedListener;
import com.telnorex.visualizermusicplayer.listeners.OnIntChangedListener;
import com.telnorex.visualizermusicplayer.ui.base.mvp.BaseFragment;
import com.telnorex.visualizermusicplayer.widgets.SqureImageView;

public class StnNowplayingFragment extends BaseFragment implements StnNowplayingView {

    @BindView(R.id.frg_styling_container)
    ScrollView stylingContainer;
    /**
     * Created when the fragment is constructed, so it uses that thread's Looper; fadeOutContent
     * and reset post their animation runnables through it instead of running them inline.
     */
    private Handler handler = new Handler();

    @BindView(R.id.frg_styling_animation_type_value)
    TextView animationSubtitle;

    @BindView(R.id.frg_styling_palette_subtitle)
    TextView paletteSubtitle;

    @BindView(R.id.frg_styling_gridspace_value)
    TextView gridDividerSize;

    @BindView(R.id.frg_styling_wallpaper_type_value)
    TextView wallpaperType;

    @BindView(R.id.frg_styling_matrix_size_value)
    TextView matrixSize;

    @BindView(R.id.frg_styling_infobarcolor_image)
    SqureImageView colorImage;

    /**
     * Final and built in the constructor, so one presenter serves every view created by this
     * fragment instance, and it calls back only through the StnNowplayingView interface.
     */
    private final StnNowplayingPresenter presenter;

    public StnNowplayingFragment(){
        presenter = new StnNowplayingPresenterImpl(this);
        setPresenter(presenter);
    }

    public static StnNowplayingFragment newInstance() {
        return new StnNowplayingFragment();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frg_stn_nowplaying, viewGroup, false);
        // Binding must come before refresh, which calls setWallpaperTypeText, setGridDividerText
        // and the other setters that write into these fields; unbound fields are null and would
        // throw.
        ButterKnife.bind(this, rootView);
        presenter.refresh();
        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void updateSubtitles(boolean isPremium ) {
        // Non-premium users see the premium_package string in both subtitles in place of the
        // option summaries.
        paletteSubtitle.setText(getString(isPremium ? R.string.palette_title_summary : R.string.premium_package));
        animationSubtitle.setText(getString(isPremium ? R.string.animation_type_title_summary : R.string.premium_package));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // start runs after super.onResume and stop runs before super.onPause, so the presenter is
        // started only while the fragment is resumed.
        presenter.start();
    }

    @Override
    public void onPause() {
        presenter.stop();
        super.onPause();
    }

    @Override
    public void showWallpaperTypeDialog(CharSequence[] items) {
        final CustomDialogFragment dialog = new CustomDialogFragment();
        dialog.setListener(new OnIntChangedListener() {
            @Override
            public void onIntChanged(int type) {
                // The label is looked up in preference_wallpaper_type, the same array
                // onViewClicked passes in as items, so choosing index 1 shows its second entry.
                wallpaperType.setText(getActivity().getResources().getStringArray(R.array.preference_wallpaper_type)[type]);
                // Each listener hands the choice to the presenter before calling dialog.dismiss().
                presenter.setWallpaperType(type);
                dialog.dismiss();
            }
        });
        dialog.setTitle(getResources().getString(R.string.wallpaper_type_title));
        dialog.setItems(items);
        // Pre-selects the stored wallpaper type, which therefore has to be a valid index into
        // items.
        dialog.setCheckedIndex(presenter.getWallpaperTypeIndex());
        dialog.setCancelable(true);
        dialog.show(getActivity().getSupportFragmentManager(), "fragment_name");
    }

    @Override
    public void fadeOutContent() {
        // The presenter calls this just before it posts an OpenOverlay event for a premium option;
        // reset posts the matching fade-in runnable on the same container.
        handler.post(new ScaleFadeOutRunnable(stylingContainer));
    }

    @Override
    public void showAnimationDialog() {
        // This bar dialog edits the album cover scale: it opens at the stored scale, and the
        // chosen float is saved through the presenter.
        final CustomDialogBarFragment dialog = new CustomDialogBarFragment();
        dialog.setListener(new OnFloatChangedListener() {
            @Override
            public void onFloatChanged(float val) {
                presenter.setAlbumCoverScale(val);
                dialog.dismiss();
            }
        });
        dialog.setTitle(getResources().getString(R.string.animation_album_cover_title));
        dialog.setProgress(presenter.getAlbumCoverScale());
        dialog.setCancelable(true);
        dialog.show(getActivity().getSupportFragmentManager(), "fragment_name");
    }

    @Override
    public void showPaletteDialog() {
        final CustomPaletteDialogFragment dialog = new CustomPaletteDialogFragment();
        dialog.setColorListener(new OnColorSelectedListener() {
            @Override
            public void onColorSelected(int color) {
                // The presenter stores and broadcasts the colour first, and then the swatch is
                // repainted so that it matches what was saved.
                presenter.setInfoBarColor(color);
                colorImage.setBackgroundColor(color);
                dialog.dismiss();
            }
        });
        dialog.setTitle(getResources().getString(R.string.info_bar_color_title));
        dialog.setColor(presenter.getInfoBarColor());
        dialog.setCancelable(true);
        dialog.show(getActivity().getSupportFragmentManager(), "fragment_name");
    }

    @Override
    public void reset() {
        handler.post(new ScaleFadeInRunnable(stylingContainer));
    }

    @Override
    public void setMatrixSizeText(String text) {
        matrixSize.setText(text);
    }

    /**
     * items is final because the listener captures it to look up the label for the chosen index;
     * for example, val 2 shows items[2].
     */
    @Override
    public void showGridDividerDialog(final CharSequence[] items) {
        final CustomDialogFragment dialog = new CustomDialogFragment();
        dialog.setListener(new OnIntChangedListener() {
            @Override
            public void onIntChanged(int val) {
                presenter.setGridDividerIndex(val);
                gridDividerSize.setText(items[val]);
                dialog.dismiss();
            }
        });
        dialog.setTitle(getResources().getString(R.string.grid_divider_title));
        dialog.setItems(items);
        dialog.setCheckedIndex(presenter.getGridDividerIndex());
        dialog.setCancelable(true);
        dialog.show(getActivity().getSupportFragmentManager(), "fragment_name");
    }

    @Override
    public void setWallpaperTypeText(String text) {
        wallpaperType.setText(text);
    }

    /**
     * Follows the grid divider dialog's pattern: the presenter saves and broadcasts the chosen
     * index, and items[val] becomes the matrix size label.
     */
    @Override
    public void showMatrixSizeDialog(final CharSequence[] items) {
        final CustomDialogFragment dialog = new CustomDialogFragment();
        dialog.setListener(new OnIntChangedListener() {
            @Override
            public void onIntChanged(int val) {
                presenter.setMatrixSizeIndex(val);
                matrixSize.setText(items[val]);
                dialog.dismiss();
            }
        });
        dialog.setTitle(getResources().getString(R.string.matrix_size_title));
        dialog.setItems(items);
        dialog.setCheckedIndex(presenter.getMatrixSizeIndex());
        dialog.setCancelable(true);
        dialog.show(getActivity().getSupportFragmentManager(), "fragment_name");
    }

    @Override
    public void setInfoBarColor(int color) {
        // refresh uses this to show the stored colour, while the palette listener sets the same
        // background directly after a pick.
        colorImage.setBackgroundColor(color);
    }

    @Override
    public void setGridDividerText(String text) {
        gridDividerSize.setText(text);
    }

    @OnClick(R.id.frg_styling_wallpaper_type)
    public void onClickWallpaperType(View view) {
        // Every click handler forwards only the view id; the switch in the presenter's
        // onViewClicked decides which dialog or overlay follows.
        presenter.onViewClicked(view.getId());
    }

    @OnClick(R.id.frg_styling_palette)
    public void onClickPalette(View view) {
        presenter.onViewClicked(view.getId());
    }

    @OnClick(R.id.frg_styling_album_cover)
    public void onClickAlbumCover(View view) {
        presenter.onViewClicked(view.getId());
    }

    @OnClick(R.id.frg_styling_animation_type)
    public void onClickAnimationType(View view) {
        presenter.onViewClicked(view.getId());
    }

    @OnClick(R.id.frg_styling_gridspace)
    public void onClickGridSpace(View view) {
        presenter.onViewClicked(view.getId());
    }

    @OnClick(R.id.frg_styling_infobarcolor)
    public void onClickInfoBarColor(View view) {
        presenter.onViewClicked(view.getId());
    }

    @OnClick(R.id.frg_styling_matrix_size)
    public void onClickMatrixSize(View view) {
        presenter.onViewClicked(view.getId());
    }
}

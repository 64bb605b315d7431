/*
 * Fragment for painting on a tile grid: it binds its views, sizes the PaintBackgroundGrid from the
 * presenter's settings and passes every button click to PaintingPresenterImpl. That presenter is
 * built with this fragment as its PaintingView, so it can reach the view methods that change paint
 * mode, clear, undo, redo, show the palette or gallery and close the screen. The long argument
 * WALLPAPER_SCREEN chooses between the main and the wallpaper grid size and painting id, with 0
 * meaning the main one. The options popup saves the grid tiles or opens the gallery.
 */
package com.telnorex.visualizermusicplayer.fragment.painting;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnorex.visualizermusicplayer.R;
import com.telnorex.visualizermusicplayer.dialog.GalleryDialogFragment;
import com.telnorex.visualizermusicplayer.dialog.ItemSelectedListener;
import com.telnorex.visualizermusicplayer.dialog.ListPopup;
import com.telnorex.visualizermusicplayer.ui.base.mvp.BaseFragment;
import com.telnorex.visualizermusicplayer.listeners.OnColorPickedListener;
import com.telnorex.visualizermusicplayer.layouts.paintingGrid.PaintBackgroundGrid;
import com.telnorex.visualizermusicplayer.layouts.paintingGrid.PaintModes;
import com.telnorex.visualizermusicplayer.model.MatrixConfig;
import com.telnorex.visualizermusicplayer.model.SongEntry;
import com.telnorex.visualizermusicplayer.view.PalleteView;

import java.util.ArrayList;

public class PaintingFragment extends BaseFragment implements ItemSelectedListener, PaintingView, OnColorPickedListener {


    private ListPopup optionsDialog;
    /**
     * 0 when no argument is given, meaning the main painting; any other value selects the
     * wallpaper size and id.
     */
    private long wallpaperScreen;
    private Handler handler = new Handler();

    @BindView(R.id.frg_painting_painting_grid)
    PaintBackgroundGrid paintingGrid;
    @BindView(R.id.frg_painting_settings)
    ImageView btnSettings;
    @BindView(R.id.frg_painting_back)
    ImageView btnBack;
    @BindView(R.id.frg_painting_clear)
    ImageView btnClear;
    @BindView(R.id.frg_painting_redo)
    ImageView btnRedo;
    @BindView(R.id.frg_painting_undo)
    ImageView btnUndo;
    @BindView(R.id.frg_painting_erase)
    ImageView btnErase;
    @BindView(R.id.frg_painting_draw)
    ImageView btnDraw;
    @BindView(R.id.frg_painting_edit_color)
    ImageView btnEditColor;
    @BindView(R.id.frg_painting_palleteView)
    PalleteView palleteView;
    /**
     * Built during field initialization with this fragment, before the constructor hands it to
     * BaseFragment through setPresenter.
     */
    private final PaintingPresenter presenter = new PaintingPresenterImpl(this);

    public PaintingFragment() {
        setPresenter(presenter);
    }


    public static PaintingFragment newInstance() {
        return new PaintingFragment();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.frg_painting, container, false);
        // Binding must come before any use of paintingGrid, palleteView or btnEditColor below,
        // since those fields are null until bound.
        ButterKnife.bind(this, view);

        Bundle bundle = getArguments();
        if (bundle != null) {
            wallpaperScreen = bundle.getLong("WALLPAPER_SCREEN", 0L);
        }

        // The label order matters: onItemSelected treats position 0 as Save and 1 as Gallery.
        optionsDialog = new ListPopup(getActivity(), null, new String[]{"Save", "Gallery"});
        optionsDialog.setListener(this);

        palleteView.setColorListener(this);

        // Starts with the palette's middle color, so the grid's draw color and the color button
        // agree before the user picks one.
        onColorPicked(palleteView.getMiddleColor());
        setGridBackgroundColor(Color.RED);

        // Both dimensions come from the same branch of the wallpaperScreen test, so the grid never
        // mixes main and wallpaper sizes.
        paintingGrid.setGridDimensions(wallpaperScreen == 0 ? presenter.getPaintingSettings().getGridWidth() : presenter.getPaintingSettings().getWallpaperGridWidth(), wallpaperScreen == 0 ? presenter.getPaintingSettings().getGridHeight() : presenter.getPaintingSettings().getWallpaperGridHeight());

        return view;

    }

    @Override
    public void onItemSelected(int position) {
        switch (position) {
            case 0:
                // Saves the grid's current tiles under the painting id for the active screen kind;
                // positions other than 0 and 1 do nothing.
                presenter.saveTiles(wallpaperScreen == 0 ? presenter.getPaintingSettings().getPaintingId() : presenter.getPaintingSettings().getWallpaperPaintingId(), getTiles());
                break;
            case 1:
                presenter.showGallery();
                break;
        }
    }


    @Override
    public void renamePainting(int id, String name) {
        presenter.renamePainting(id, name);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }


    @Override
    public void setPaintMode(PaintModes.PaintMode mode) {
        paintingGrid.setPaintMode(mode);
    }

    @Override
    public void setGridTiles(ArrayList<SongEntry> songEntries) {
        paintingGrid.setBackgroundGrid(songEntries);
    }

    @Override
    public void resetGrid() {
        paintingGrid.clearGrid();
    }

    @Override
    public void undo() {
        paintingGrid.undo();
    }

    @Override
    public void redo() {
        paintingGrid.redo();
    }

    @Override
    public void showPallete() {
        palleteView.setVisibility(View.VISIBLE);
    }

    @Override
    public long getWallpaperScreen() {
        return wallpaperScreen;
    }



    /**
     * Reads the grid's current matrix; the Save option passes it to the presenter.
     */
    public ArrayList<SongEntry> getTiles() {
        return paintingGrid.getMatrixTiles();
    }

    @Override
    public void closeScreen() {
        getActivity().onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onResume() {
        super.onResume();

        // Presenter start and stop are tied to resume and pause rather than to view creation.
        presenter.onStart();

    }


    @Override
    public void onPause() {
        // The presenter stops before the superclass pauses, the reverse of the order in onResume.
        presenter.onStop();
        super.onPause();
    }


    @Override
    public void showOptionsMenu(View view) {
        optionsDialog.show(view);
    }

    @Override
    public void showList(ArrayList<MatrixConfig> list) {
        // The dialog gets this fragment as its PaintingView, so choices made in the gallery can
        // come back through renamePainting, deletePainting and setPaintedTiles.
        GalleryDialogFragment dialogFragment = new GalleryDialogFragment();

        dialogFragment.setItems(list);
        dialogFragment.setPaintingView(this);
        dialogFragment.setCancelable(true);
        dialogFragment.show(getActivity().getSupportFragmentManager(), "fragment_name");
    }

    @Override
    public void setPaintedTiles(ArrayList<SongEntry> tiles) {
        // Tiles chosen in the gallery go to the presenter rather than straight to the grid;
        // setGridTiles is the method that fills the grid.
        presenter.setTiles(tiles);
    }

    @Override
    public void onColorPicked(int color) {

        paintingGrid.setDrawColor(color);
        btnEditColor.setBackgroundColor(color);
    }

    public void setGridBackgroundColor(int color) {
        paintingGrid.setBackgroundColor(color);
    }

    @Override
    public void deletePainting(int id) {
        presenter.deletePainting(id);
    }



    /**
     * Every click handler passes the clicked view itself to presenter.onClick, so the presenter
     * decides what each button does.
     */
    @OnClick({R.id.frg_painting_back})
    public void onClickBack(View view) {

        presenter.onClick(view);
    }

    @OnClick({R.id.frg_painting_clear})
    public void onClickClear(View view) {
        presenter.onClick(view);
    }

    @OnClick({R.id.frg_painting_draw})
    public void onClickDraw(View view) {
        presenter.onClick(view);
    }

    @OnClick({R.id.frg_painting_edit_color})
    public void onClickEditPallete(View view) {
        presenter.onClick(view);
    }

    @OnClick({R.id.frg_painting_erase})
    public void onClickErase(View view) {
        presenter.onClick(view);
    }

    @OnClick({R.id.frg_painting_settings})
    public void onClickOpenSettings(View view) {
        presenter.onClick(view);
    }

    @OnClick({R.id.frg_painting_redo})
    public void onClickRedo(View view) {
        presenter.onClick(view);
    }

    @OnClick({R.id.frg_painting_undo})
    public void onClickUndo(View view) {
        presenter.onClick(view);
    }


}

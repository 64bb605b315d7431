/*
 * Connects the now-playing settings view to the stored settings. Getters read from
 * playbackController.getSettings(), and each setter writes the new value to the RealmDataStore and
 * then posts a ModelContainer event on the EventBus so that subscribers can apply it. refresh
 * copies the stored values into the view, mapping indices to labels through string arrays.
 * onViewClicked opens a dialog, or for premium-gated rows it fades the view out and posts an
 * overlay event. inject fills eventBus, context and playbackController during attach, so every
 * method except the constructor, start and stop needs attach to have run first.
 */
package com.telnorex.visualizermusicplayer.fragment.settings.nowplaying;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import de.greenrobot.event.EventBus;

import com.telnorex.visualizermusicplayer.R;
import com.telnorex.visualizermusicplayer.app.App;
import com.telnorex.visualizermusicplayer.events.ModelContainer;
import com.telnorex.visualizermusicplayer.service.RealmDataStore;

public class StnNowplayingPresenterImpl implements StnNowplayingPresenter {

    private final StnNowplayingView view;

    /**
     * This field is package-private and left unset by the constructor; inject fills it along with
     * the next two fields.
     */
    EventBus eventBus;

    Context context;

    RealmDataStore playbackController;

    public StnNowplayingPresenterImpl(StnNowplayingView view){
        this.view = view;
    }

    @Override
    public void setAlbumCoverScale(float scale) {
        // The value is stored before the event is posted, so a subscriber that rereads the
        // settings in response sees the new scale.
        playbackController.setAlbumCoverScale(scale);
        eventBus.post(new ModelContainer.AlbumCoverScale(scale));
    }

    @Override
    public int getMatrixSizeIndex() {
        return playbackController.getSettings().getNowPlayingMatrixSizeIndex();
    }

    @Override
    public void setWallpaperType(int type) {
        playbackController.setNowPlayingWallpaperType(type);
        eventBus.post(new ModelContainer.NowPlayingWallpaperType(type));
    }

    @Override
    public void setGridDividerIndex(int index) {
        playbackController.setNowPlayingGridDividerIndex(index);
        String[] dividerValues = context.getResources().getStringArray(R.array.preference_grid_divider_size);
        // Each entry of preference_grid_divider_size must be a decimal integer, or Integer.valueOf
        // throws. An entry "4" broadcasts NowPlayingDividerSize(4).
        eventBus.post(new ModelContainer.NowPlayingDividerSize(Integer.valueOf(dividerValues[index])));
    }

    @Override
    public void setMatrixSizeIndex(int index) {
        playbackController.setNowPlayingMatrixSizeIndex(index);
        // The index is stored as is, but the posted column count is parsed from
        // preference_matrix_size2, while the labels come from preference_matrix_size, so both
        // arrays must list their entries in the same order. An entry "3" posts
        // NowPlayingGridColumns(3).
        String[] matrixSizeValues = context.getResources().getStringArray(R.array.preference_matrix_size2);
        eventBus.post(new ModelContainer.NowPlayingGridColumns(Integer.valueOf(matrixSizeValues[index])));
    }

    @Override
    public int getGridDividerIndex() {
        return playbackController.getSettings().getNowPlayingGridDividerIndex();
    }

    @Override
    public void setInfoBarColor(int color) {
        playbackController.setInfoBarColor(color);
        eventBus.post(new ModelContainer.InfoBarColor(color));
    }

    @Override
    public int getWallpaperTypeIndex() {
        return playbackController.getSettings().getNowPlayingWallpaperType();
    }

    @Override
    public int getInfoBarColor() {
        return playbackController.getSettings().getInfoBarColor();
    }

    @Override
    public float getAlbumCoverScale() {
        return playbackController.getSettings().getAlbumCoverScale();
    }

    @Override
    public void refresh() {
        String[] wpValues = context.getResources().getStringArray(R.array.preference_wallpaper_type);
        // Each stored value is used directly as an array index, so it must lie within its array or
        // this throws ArrayIndexOutOfBoundsException.
        view.setWallpaperTypeText(wpValues[playbackController.getSettings().getNowPlayingWallpaperType()]);

        String[] gdValues = context.getResources().getStringArray(R.array.preference_grid_divider_size);
        view.setGridDividerText(gdValues[playbackController.getSettings().getNowPlayingGridDividerIndex()]);

        String[] msValues = context.getResources().getStringArray(R.array.preference_matrix_size);
        view.setMatrixSizeText(msValues[playbackController.getSettings().getNowPlayingMatrixSizeIndex()]);

        view.setInfoBarColor(playbackController.getSettings().getInfoBarColor());

        // Tells the view whether to show the option summaries or the premium notice.
        view.updateSubtitles(playbackController.getSettings().isPremium());
    }

    @Override
    public void onViewClicked(int viewId) {
        // Ids not listed in the cases fall through the switch with no effect.
        switch (viewId) {
            case R.id.frg_styling_animation_type:
                // Premium-gated entries return before any event is sent. The overlay id
                // differs per option: 6 here and 3 for the palette.
                if(!checkPremium()) return;
                view.fadeOutContent();
                eventBus.post(new ModelContainer.OpenOverlay(6, null,1L));
                break;
            case R.id.frg_styling_album_cover:
                // Album cover, info bar colour and the three list settings open their dialogs
                // without a premium check.
                view.showAnimationDialog();
                break;
            case R.id.frg_styling_palette:
                if(!checkPremium()) return;
                view.fadeOutContent();
                eventBus.post(new ModelContainer.OpenOverlay(3, null, 1L));
                break;
            case R.id.frg_styling_infobarcolor:
                view.showPaletteDialog();
                break;
            case R.id.frg_styling_wallpaper_type:
                // The fragment's wallpaper listener later indexes this same array to set its
                // label, which keeps the dialog items and the label in step.
                view.showWallpaperTypeDialog(context.getResources().getStringArray(R.array.preference_wallpaper_type));
                break;
            case R.id.frg_styling_matrix_size:
                view.showMatrixSizeDialog(context.getResources().getStringArray(R.array.preference_matrix_size));
                break;
            case R.id.frg_styling_gridspace:
                view.showGridDividerDialog(context.getResources().getStringArray(R.array.preference_grid_divider_size));
                break;

        }
    }

    @Override
    public void attach(Activity activity) {
        inject(activity);
    }

    void inject(Activity activity) {
        ((App) activity.getApplication())
                .getAppComponent().inject(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void detach() {
        eventBus = null;
        playbackController.close();
    }

    /**
     * Returns true only when the stored settings mark the user as premium; the non-premium branch
     * returns false whether or not the toast appears.
     */
    public boolean checkPremium(){
        if(playbackController.getSettings().isPremium()){
            return true;
        }else{
            if(!view.isInactive()){
                Toast.makeText(context, context.getString(R.string.premium_package), Toast.LENGTH_SHORT).show();
            }
            return false;
        }
    }

}

/*
 * The constructor sets up a modal ListPopupWindow with a plain label. Each showVisualizerPopup
 * call then re-anchors it, sets a new layered background, swaps in a one-entry adapter whose text
 * reflects the enabled flag, sets the width and shows it. The window is shown only there, so the
 * constructor's adapter is always replaced before anything is displayed.
 */
package com.telnorex.visualizermusicplayer.utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;

import android.support.v4.content.ContextCompat;

import com.telnorex.visualizermusicplayer.R;
import com.telnorex.visualizermusicplayer.listeners.OnPopupItemSelectedListener;

/**
 * A one-item popup that shows the visualizer state and reports taps through onPopupItemSelected.
 */
public class VisualizerPopup implements AdapterView.OnItemClickListener {

    private Context context;
    private ListPopupWindow popupWindow;
    private OnPopupItemSelectedListener listener;

    public VisualizerPopup(Context context, View anchorView, OnPopupItemSelectedListener listener) {
        this.listener = listener;
        this.context = context;

        popupWindow = new ListPopupWindow(this.context);
        popupWindow.setAnchorView(anchorView);
        popupWindow.setAdapter(new ArrayAdapter<>(this.context, R.layout.list_item, new String[]{this.context.getString(R.string.visualizer)}));
        popupWindow.setOnItemClickListener(this);
        popupWindow.setModal(true);
    }

    /**
     * Draws a black fill, inset by the four popup_inset dimensions, beneath popup_background,
     * which spans the full bounds.
     */
    private Drawable createPopupBackground(int index) {
        final Drawable background = context.getResources().getDrawable(R.drawable.popup_background);
        final Drawable[] layers = { new ColorDrawable(ContextCompat.getColor(context, R.color.black)), background};
        final LayerDrawable layerDrawable = new LayerDrawable(layers);
        layerDrawable.setLayerInset(0
                , context.getResources().getDimensionPixelSize(R.dimen.popup_inset_left)
                , context.getResources().getDimensionPixelSize(R.dimen.popup_inset_top)
                , context.getResources().getDimensionPixelSize(R.dimen.popup_inset_right)
                , context.getResources().getDimensionPixelSize(R.dimen.popup_inset_bottom));
        return layerDrawable;
    }


    public void showVisualizerPopup(View anchor, boolean enabled) {
        popupWindow.setAnchorView(anchor);
        popupWindow.setBackgroundDrawable(createPopupBackground(0));

        // Converts 140 dp to pixels for the screen's density. For example, at density 2.0 this
        // gives 280 px, which the int cast below truncates.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP
                , 140
                , context.getResources().getDisplayMetrics());

        // A new adapter on each call lets the label follow this call's flag. For example, enabled
        // true gives the visualizer string, a space, then the on string.
        popupWindow.setAdapter(new ArrayAdapter<>(context, R.layout.list_item, new String[]{this.context.getString(R.string.visualizer) + " " + ((enabled) ? context.getString(R.string.on) : context.getString(R.string.off))}));
        popupWindow.setWidth((int) px);
        popupWindow.show();

        // getListView() returns null until show() has run, so these list tweaks have to come after
        // show().
        popupWindow.getListView().setVerticalScrollBarEnabled(false);
        popupWindow.getListView().setDivider(new ColorDrawable(ContextCompat.getColor(context, R.color.white)));
        popupWindow.getListView().setDividerHeight(context.getResources().getDimensionPixelSize(R.dimen.divider_height));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        popupWindow.dismiss();
        // Position is always 0, since the list holds exactly one entry.
        listener.onPopupItemSelected(position);
    }
}

/*
 * Shows the given items in a modal list popup anchored to a view. On a tap it closes the popup and
 * reports the tapped position to the callback.
 */
package com.telnorex.visualizermusicplayer.utils;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;

import com.telnorex.visualizermusicplayer.R;
import com.telnorex.visualizermusicplayer.listeners.OnSongMenuChosenListener;

public class SongMenuPopup implements AdapterView.OnItemClickListener {

    private Context context;
    private ListPopupWindow popupWindow;
    private ArrayAdapter adapter;
    private OnSongMenuChosenListener callback;
    private int selectedPosition;
    String menuItems [] = {"Play next", "Add to queue", "Add to playlist", "Delete", "Details"};


    public SongMenuPopup(Context context, View anchorView, String[] items, OnSongMenuChosenListener callback) {

        this.callback = callback;
        this.context = context;

        popupWindow = new ListPopupWindow(this.context);
        popupWindow.setAnchorView(anchorView);

        // The position reported on a tap is an index into the items array passed here.
        adapter = new ArrayAdapter<>(this.context, R.layout.list_item, items);
        popupWindow.setAdapter(adapter);
        popupWindow.setModal(true);
        popupWindow.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The popup is already dismissed by the time the listener runs.
        popupWindow.dismiss();
        this.callback.onSongMenuChosen(position, selectedPosition);
    }
}

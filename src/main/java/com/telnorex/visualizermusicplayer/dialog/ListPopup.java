/*
 * Wraps a ListPopupWindow that shows an array of strings as a modal list. The constructor sets the
 * adapter and the first anchor, and show() re-anchors to the given view, fixes the width and then
 * opens the popup. A click dismisses the popup before passing the clicked position to the listener
 * given to setListener.
 */
package com.telnorex.visualizermusicplayer.dialog;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;

import com.telnorex.visualizermusicplayer.R;

/**
 * Popup list anchored to a view that reports the position of the clicked item.
 */
public class ListPopup implements AdapterView.OnItemClickListener {

    private ListPopupWindow popup;
    private Context context;
    int bottomOffset;
    int topOffset;
    ItemSelectedListener listener;
    
    public ListPopup(Context context, View anchor, String[] data) {
        this.context = context;
        popup = new ListPopupWindow(this.context);
        popup.setAnchorView(anchor);
        popup.setAdapter(new ArrayAdapter<String>(this.context, R.layout.list_item, data));
        bottomOffset = context.getResources().getDimensionPixelOffset(R.dimen.popup_correction_bottom);
        topOffset = context.getResources().getDimensionPixelOffset(R.dimen.popup_correction_top);
        // Modal, so the popup takes all touch and key input while it is shown.
        popup.setModal(true);
        popup.setOnItemClickListener(this);
    }

    public void show(View v) {
        popup.setAnchorView(v);

        // 140 dp is converted to pixels for the screen density, for example 420 px at density 3.
        float width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 140, context.getResources().getDisplayMetrics());
        popup.setWidth((int)width);

        popup.show();
        // The popup's list view exists only once show() has run, so its scrollbar can be turned
        // off only after that call.
        popup.getListView().setVerticalScrollBarEnabled(false);
    }
    
    public void setListener(ItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        popup.dismiss();
        listener.onItemSelected(position);
    }
}

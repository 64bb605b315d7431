/*
 * Assigns the list dialog's title TextView and RecyclerView from views found by id; a missing id
 * or wrong view type throws, and no click handlers are bound.
 */
package com.telnorex.visualizermusicplayer.dialog.CustomDialogFragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnorex.visualizermusicplayer.R;

public class CustomListFragment_ViewBinding implements Unbinder {
    private CustomListFragment target;

    public CustomListFragment_ViewBinding(CustomListFragment target, View source) {
        this.target = target;

        target.titleText = Utils.findRequiredViewAsType(source, R.id.custom_permission_titleText, "field 'titleText'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.custom_list_dialog_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // Only the reference to the fragment is cleared; views already assigned to its fields stay
        // set.
        target = null;
    }
}

/*
 * Connects SearchFragment's four view fields to views in its inflated layout, by resource id, and
 * clears them again. The constructor looks up each required view and casts it to the field's type.
 * unbind nulls the fields and can run only once per binding.
 */
package com.telnorex.visualizermusicplayer.fragment.search;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnorex.visualizermusicplayer.R;

public class SearchFragment_ViewBinding implements Unbinder
{
    private SearchFragment target;

    public SearchFragment_ViewBinding(SearchFragment target, View source)
    {
        this.target = target;

        // A required view that is missing or of the wrong type fails here, and the quoted field
        // name appears in the error.
        target.searchView = Utils.findRequiredViewAsType(source, R.id.frg_search_searchview,
                "field 'searchView'", SearchView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.frg_search_recycler_view,
                "field 'mRecyclerView'", RecyclerView.class);
        target.mContainer = Utils.findRequiredViewAsType(source, R.id.frg_search_container, "field " +
                "'mContainer'", RelativeLayout.class);
        target.noResults = Utils.findRequiredViewAsType(source, R.id.frg_search_no_results, "field " +
                "'noResults'", TextView.class);
    }

    @Override
    public void unbind()
    {
        SearchFragment target = this.target;
        // A second unbind throws, because the target was already set to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchView = null;
        target.mRecyclerView = null;
        target.mContainer = null;
        target.noResults = null;
    }
}

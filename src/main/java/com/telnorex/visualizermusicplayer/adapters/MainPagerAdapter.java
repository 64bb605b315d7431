/*
 * Supplies six pager pages, building a new fragment for each requested position and keeping a weak
 * reference to it. Other code can then reach the live page instance without stopping it from being
 * garbage-collected.
 */
package com.telnorex.visualizermusicplayer.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.telnorex.visualizermusicplayer.ui.base.mvp.BaseFragment;
import com.telnorex.visualizermusicplayer.fragment.albums.AlbumsFragment;
import com.telnorex.visualizermusicplayer.fragment.artist.ArtistsFragment;
import com.telnorex.visualizermusicplayer.fragment.playlist.PlaylistFragment;
import com.telnorex.visualizermusicplayer.fragment.search.SearchFragment;
import com.telnorex.visualizermusicplayer.fragment.settings.SettingsFragment;
import com.telnorex.visualizermusicplayer.fragment.songs2.SongListFragment;

import java.lang.ref.WeakReference;
import java.util.Hashtable;

public class MainPagerAdapter extends FragmentPagerAdapter
{
    /**
     * Keyed by page position; a later getItem for the same position replaces the entry.
     */
    protected Hashtable<Integer, WeakReference<Fragment>> fragmentCache =
            new Hashtable<Integer, WeakReference<Fragment>>();

    public MainPagerAdapter(FragmentManager fm)
    {
        super(fm);
    }

    @Override
    public Fragment getItem(int position)
    {
        BaseFragment fragment;

        switch (position) {

            case 0:
                fragment = SongListFragment.newInstance();
                break;
            case 1:
                fragment = AlbumsFragment.newInstance();
                break;
            case 2:
                fragment = ArtistsFragment.newInstance();
                break;
            case 3:
                fragment = PlaylistFragment.newInstance();
                break;
            case 4:
                fragment = SearchFragment.newInstance();
                break;
            case 5:
                fragment = SettingsFragment.newInstance();
                break;
            // Positions outside 0-5 yield null. The cache then holds a WeakReference to null,
            // which getCachedFragment reports as null.
            default:
                fragment = null;
                break;
        }

        fragmentCache.put(position, new WeakReference<Fragment>(fragment));

        return fragment;
    }

    @Override
    public int getCount() {
        return 6;
    }

    /**
     * Returns null both when this position was never built here and when its fragment has since
     * been collected.
     */
    public Fragment getCachedFragment(int position)
    {
        WeakReference<Fragment> weakFragment = fragmentCache.get(position);
        if(weakFragment == null) return null;
        else return weakFragment.get();
    }
}

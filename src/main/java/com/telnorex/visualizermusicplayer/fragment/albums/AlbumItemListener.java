/*
 * Callbacks that an album list's items use to report menu choices and taps.
 */
package com.telnorex.visualizermusicplayer.fragment.albums;

public interface AlbumItemListener {
    void onSongMenuChosen(int action, int position);
    void onNamedItemAction(String name, long id);
}

package com.telnorex.visualizermusicplayer.fragment.playlist;

public interface PlaylistView {
    void showEditDialog(int playlistId, String title);
    /**
     * type 0 sets the title colour and 1 the second text colour.
     */
    void setTextColor(int type, int color);
    void showRenameDialog(int playlistId, String currentName);
    void setBackgroundColor(int color);

    void showDeleteDialog(int position);
}

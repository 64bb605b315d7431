package com.telnorex.visualizermusicplayer.fragment.playlist;

public interface PlaylistView {
    void showEditDialog(int target, String title);
    /**
     * Callers pass end first, then start.
     */
    void playPlaylist(int end, int start);
    void showRenameDialog(int playlistId, String currentName);
    void setCheckedItem(int id);

    void showDeleteDialog(int position);
}

/*
 * Contract that the track-list fragment drives. swapCursor hands in each loaded cursor with the
 * playlist id, and getCursor and getTracks then feed the adapter. The remaining methods cover
 * playback, deletion, menu actions, refresh and the display settings used to color the list.
 */
package com.telnorex.visualizermusicplayer.fragment.songs;

import android.database.Cursor;

import com.telnorex.visualizermusicplayer.ui.base.mvp.BasePresenter;
import com.telnorex.visualizermusicplayer.model.SettingsEntry;
import com.telnorex.visualizermusicplayer.model.SongDetails;

import java.util.ArrayList;
import java.util.List;

public interface TrackListPresenter extends BasePresenter {

    public Cursor getCursor();

    public void playFromPosition(int position);

    public void onTrackAction(int action, int position);

    public void deleteTrack(long playlistId, long trackId);

    public void swapCursor(Cursor cursor, long playlistId);

    public void deleteTracks(List<SongDetails> tracks);

    public SettingsEntry getSettings();

    public ArrayList<SongDetails> getTracks();

    public void refresh();

}

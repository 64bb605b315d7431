/*
 * Declares what the song list view calls on its presenter: playback and per-row actions by list
 * position, cursor handoff that rebuilds the track list, settings lookup, bus notifications and
 * track deletion.
 */
package com.telnorex.visualizermusicplayer.fragment.songs2;

import android.database.Cursor;

import com.telnorex.visualizermusicplayer.model.SettingsEntry;
import com.telnorex.visualizermusicplayer.model.SongDetails;
import com.telnorex.visualizermusicplayer.ui.base.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public interface SongListPresenter extends BasePresenter {
    void playFromPosition(int position) ;
    void onTrackAction(int action, int position) ;
    Cursor getCursor() ;
    void setCursor(Cursor cursor) ;
    SettingsEntry getSettings() ;
    void notifyListReady() ;
    void requestReload() ;
    ArrayList<SongDetails> getTracks() ;
    void deleteTracks(List<SongDetails> tracks) ;
}

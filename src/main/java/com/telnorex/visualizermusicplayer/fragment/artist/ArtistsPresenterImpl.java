/*
 * Backs the artists list. setCursor stores a media cursor and reads it into a list of AlbumInfo,
 * and getArtists hands that list to the view; each position argument indexes into it. onItemAction
 * turns a menu choice into playback, an insert into the favorites playlist, or a dialog on the
 * view. Events on the bus go both ways: openArtist and refresh post events, and while the
 * presenter is registered the handlers below pass colour changes and tag updates to the view.
 */
package com.telnorex.visualizermusicplayer.fragment.artist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.widget.Toast;

import com.telnorex.visualizermusicplayer.R;
import com.telnorex.visualizermusicplayer.app.App;
import com.telnorex.visualizermusicplayer.events.ModelContainer;
import com.telnorex.visualizermusicplayer.model.AlbumInfo;
import com.telnorex.visualizermusicplayer.model.SettingsEntry;
import com.telnorex.visualizermusicplayer.model.SongDetails;
import com.telnorex.visualizermusicplayer.service.MusicPlaybackService;
import com.telnorex.visualizermusicplayer.service.RealmDataStore;
import com.telnorex.visualizermusicplayer.utils.MediaStoreUtils;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * eventBus, context and dataStore are package-private so ArtistsPresenterMembersInjector can set
 * them. They stay null until attach injects them.
 */
public class ArtistsPresenterImpl implements ArtistsPresenter {

    EventBus eventBus;

    Context context;

    RealmDataStore dataStore;

    private final ArtistsView view;

    /**
     * Set only through setCursor, which also rebuilds artists from it.
     */
    private Cursor cursor;

    /**
     * Starts empty, so getArtists and onItemAction see no artists until a non-null cursor is set;
     * loadArtists replaces the list rather than filling it, so a reference taken from getArtists
     * can go stale.
     */
    private List<AlbumInfo> artists = new ArrayList<>();

    public ArtistsPresenterImpl(ArtistsView view) {
        this.view = view;
    }

    @Override
    public Cursor getCursor() {
        return cursor;
    }

    @Override
    public void deleteArtist(int artistId) {
        MediaStoreUtils.deleteTracksByArtist(context.getContentResolver(),artistId);
    }

    @Override
    public void onItemAction(int action, int position){
        // The action picks what to do with the artist at position: 0 plays, 1 adds to favorites,
        // and 2 to 4 open the playlist picker, the edit dialog or the delete confirmation; any
        // other value does nothing.
        switch (action) {
            // play all tracks of the artist
            case 0:
                ArrayList<SongDetails> artistTracks = MediaStoreUtils.getArtistTracks(context.getContentResolver(), String.valueOf(artists.get(position).getId()));

                // The playlist goes to the service before the play broadcast, which asks for track
                // 0 at position 0.
                MusicPlaybackService.getInstance().setPlaylist(artistTracks);
                Intent playIntent = new Intent();
                playIntent.setAction("com.android.music.musicservicecommand.play");
                playIntent.putExtra("CURRENT_TRACK", 0);
                playIntent.putExtra("CURRENT_TRACK_POSITION", 0);
                context.sendBroadcast(playIntent);

                // The first track's id is cast from long to int for the Track event;
                // PlaybackStarted is then handled by MainPresenterImpl, which collapses the panel.
                eventBus.post(new ModelContainer.Track((int) artistTracks.get(0).getId(), artistTracks.get(0).getTitle(), artistTracks.get(0).getAlbum(), true, 0, artistTracks.get(0).getSize()));
                eventBus.post(new ModelContainer.PlaybackStarted());
                break;
            // add the artist's tracks to the favorites playlist
            case 1:
                // The favorites playlist is looked up by the localized favorites string, so its
                // name must match that resource.
                long favoriteId = MediaStoreUtils.getPlaylistIdByName(context.getContentResolver(), context.getString(R.string.favorites));
                List<Long> trackIds = MediaStoreUtils.getArtistTrackIds(context.getContentResolver(), String.valueOf(artists.get(position).getId()));
                int added = MediaStoreUtils.addTracksToPlaylist(context.getContentResolver(), favoriteId, trackIds);
                // The toast shows only when something was added; with added = 3 it reads the
                // plural text for 3, a space, then the favorites name.
                if (added > 0) {
                    Toast.makeText(context, context.getResources().getQuantityString(R.plurals.tracks_count, added, added) + " " +
                                    context.getString(R.string.favorites),
                            Toast.LENGTH_SHORT).show();
                }
                break;
            case 2:
                view.showPlaylistPicker(artists.get(position));
                break;
            case 3:
                view.showEditDialog(artists.get(position));
                break;
            case 4:
                // The artist id is cast from long to int to fit showDeleteConfirm.
                view.showDeleteConfirm((int) artists.get(position).getId(), artists.get(position).getName());
                break;
        }
    }

    @Override
    public void attach(Activity activity) {
        injectDependencies(activity);
    }

    @Override
    public void setCursor(Cursor cursor) {
        this.cursor = cursor;
        // Reloading on every set keeps artists in step with the cursor; a null cursor leaves the
        // old list in place.
        loadArtists();
    }

    @Override
    public void openArtist(String name, long artistId) {
        // Overlay id 2 reaches MainPresenterImpl's OpenOverlay handler, which passes it, the name
        // and the id to showFragment.
        eventBus.post(new ModelContainer.OpenOverlay(2, name, artistId));
    }

    @Override
    public void detach() {
        // After detach, register, unregister, refresh and openArtist have no bus. Unregister
        // has to happen before this.
        eventBus = null;
    }

    void injectDependencies(Activity activity) {
        ((App) activity.getApplication()).getAppComponent().inject(this);
    }

    @Override public void register() {
        eventBus.register(this);
    }
    @Override public void unregister() {
        eventBus.unregister(this);
    }

    @Override
    public SettingsEntry getSettings() {
        // Unlike MainPresenterImpl, this builds no defaults and returns whatever the store holds,
        // including null.
        return dataStore.getSettings();
    }

    @Override
    public void refresh() {
        // The TagsUpdated event is handled by this presenter's own handler below, which calls
        // reloadData.
        eventBus.post(new ModelContainer.TagsUpdated());
    }

    @Override
    public List<AlbumInfo> getArtists() {
        // Returns the list itself, not a copy.
        return artists;
    }

    public void loadArtists() {
        if (cursor != null) {
            // Reads with the injected context, so attach must have run first.
            artists = MediaStoreUtils.readArtists(context, cursor);
        }
    }

    public void onEventMainThread(ModelContainer.FontColor event) {
        // The event's tag becomes the text index.
        view.setTextColor(event.getTag(), event.getColor());
    }

    public void onEventMainThread(ModelContainer.ItemColor event) {
        // One colour for all cards; unlike FontColor, no tag is passed.
        view.setCardColor(event.getColor());
    }

    public void onEventMainThread(ModelContainer.TagsUpdated event) {
        view.reloadData();
    }
}

/*
 * Declares the Injector contract: one inject overload for each activity, presenter and service
 * that takes its dependencies from the object graph. A target passes itself, e.g. inject(this)
 * inside MainActivity. Java chooses the overload from the argument's compile-time type, so passing
 * an object typed only as an interface or supertype not listed here does not compile.
 */
package com.telnorex.visualizermusicplayer.injection;

import com.telnorex.visualizermusicplayer.activities.MainActivity.MainActivity;
import com.telnorex.visualizermusicplayer.activities.MainActivity.MainPresenterImpl;
import com.telnorex.visualizermusicplayer.dialog.GalleryPresenterImpl;
import com.telnorex.visualizermusicplayer.fragment.about.AboutPresenterImpl;
import com.telnorex.visualizermusicplayer.fragment.albums.AlbumsPresenterImpl;
import com.telnorex.visualizermusicplayer.fragment.artist.ArtistsPresenterImpl;
import com.telnorex.visualizermusicplayer.fragment.nowplaying.NowPlayingPresenterImpl;
import com.telnorex.visualizermusicplayer.fragment.painting.PaintingPresenterImpl;
import com.telnorex.visualizermusicplayer.fragment.playlist.PlaylistPresenterImpl;
import com.telnorex.visualizermusicplayer.fragment.search.SearchResultsPresenter;
import com.telnorex.visualizermusicplayer.fragment.settings.SettingsPresenterImpl;
import com.telnorex.visualizermusicplayer.fragment.settings.animations.AnimationsPresenterImpl;
import com.telnorex.visualizermusicplayer.fragment.settings.nowplaying.StnNowplayingPresenterImpl;
import com.telnorex.visualizermusicplayer.fragment.settings.styling.StylingPresenterImpl;
import com.telnorex.visualizermusicplayer.fragment.songs.SongsPresenter;
import com.telnorex.visualizermusicplayer.fragment.songs2.SongListPresenterImpl;
import com.telnorex.visualizermusicplayer.service.MusicPlaybackService;

public class InjectionTargets {
    /**
     * It has seventeen overloads, and making another class injectable means adding an overload for
     * its exact type.
     */
    public interface Injector {

        void inject(MainActivity target);
        void inject(MainPresenterImpl target);

        void inject(GalleryPresenterImpl target);

        void inject(AboutPresenterImpl target);
        void inject(SongsPresenter target);

        void inject(AlbumsPresenterImpl target);
        void inject(ArtistsPresenterImpl target);
        void inject(SongListPresenterImpl target);

        void inject(NowPlayingPresenterImpl target);

        void inject(PaintingPresenterImpl target);

        void inject(PlaylistPresenterImpl target);
        void inject(SearchResultsPresenter target);

        void inject(AnimationsPresenterImpl target);
        void inject(SettingsPresenterImpl target);
        void inject(StnNowplayingPresenterImpl target);
        void inject(StylingPresenterImpl target);
        void inject(MusicPlaybackService target);

    }
}

/*
 * Implements the app's injection graph on top of a core component. The Builder takes that core
 * component, and the constructor builds four providers, for Context, EventBus, Realm and
 * RealmDataStore, each calling the matching core method on every get(). It then hands these
 * providers to one members injector per injectable type. Each inject overload forwards to its
 * injector and the four accessors read straight through the providers, so nothing is cached here
 * and object lifetimes follow the core component.
 */
package com.telnorex.visualizermusicplayer.app;

import android.content.Context;

import com.telnorex.visualizermusicplayer.activities.MainActivity.MainActivity;
import com.telnorex.visualizermusicplayer.activities.MainActivity.MainActivityMembersInjector;
import com.telnorex.visualizermusicplayer.activities.MainActivity.MainPresenterImpl;
import com.telnorex.visualizermusicplayer.activities.MainActivity.MainPresenterMembersInjector;
import com.telnorex.visualizermusicplayer.injection.AppComponentHolder;
import com.telnorex.visualizermusicplayer.dialog.GalleryPresenterImpl;
import com.telnorex.visualizermusicplayer.dialog.GalleryPresenterMembersInjector;
import com.telnorex.visualizermusicplayer.fragment.about.AboutPresenterImpl;
import com.telnorex.visualizermusicplayer.fragment.about.AboutPresenterMembersInjector;
import com.telnorex.visualizermusicplayer.fragment.albums.AlbumsPresenterImpl;
import com.telnorex.visualizermusicplayer.fragment.albums.AlbumsPresenterMembersInjector;
import com.telnorex.visualizermusicplayer.fragment.artist.ArtistsPresenterImpl;
import com.telnorex.visualizermusicplayer.fragment.artist.ArtistsPresenterMembersInjector;
import com.telnorex.visualizermusicplayer.fragment.nowplaying.NowPlayingPresenterImpl;
import com.telnorex.visualizermusicplayer.fragment.nowplaying.NowPlayingPresenterMembersInjector;
import com.telnorex.visualizermusicplayer.fragment.painting.PaintingPresenterImpl;
import com.telnorex.visualizermusicplayer.fragment.painting.PaintingPresenterMembersInjector;
import com.telnorex.visualizermusicplayer.fragment.playlist.PlaylistPresenterImpl;
import com.telnorex.visualizermusicplayer.fragment.playlist.PlaylistPresenterImpl_MembersInjector;
import com.telnorex.visualizermusicplayer.fragment.search.SearchResultsPresenter;
import com.telnorex.visualizermusicplayer.fragment.search.SearchResultsPresenter_MembersInjector;
import com.telnorex.visualizermusicplayer.fragment.settings.SettingsPresenterImpl;
import com.telnorex.visualizermusicplayer.fragment.settings.SettingsPresenterImpl_MembersInjector;
import com.telnorex.visualizermusicplayer.fragment.settings.animations.AnimationsPresenterImpl;
import com.telnorex.visualizermusicplayer.fragment.settings.animations.AnimationsPresenterImpl_MembersInjector;
import com.telnorex.visualizermusicplayer.fragment.settings.nowplaying.StnNowplayingPresenterImpl;
import com.telnorex.visualizermusicplayer.fragment.settings.nowplaying.StnNowplayingPresenterImpl_MembersInjector;
import com.telnorex.visualizermusicplayer.fragment.settings.styling.StylingPresenterImpl;
import com.telnorex.visualizermusicplayer.fragment.settings.styling.StylingPresenterImpl_MembersInjector;
import com.telnorex.visualizermusicplayer.fragment.songs.SongsPresenter;
import com.telnorex.visualizermusicplayer.fragment.songs.SongsPresenterMembersInjector;
import com.telnorex.visualizermusicplayer.fragment.songs2.SongListPresenterImpl;
import com.telnorex.visualizermusicplayer.fragment.songs2.SongListPresenterImpl_MembersInjector;
import com.telnorex.visualizermusicplayer.service.MusicPlaybackService;
import com.telnorex.visualizermusicplayer.service.MusicPlaybackServiceMembersInjector;
import com.telnorex.visualizermusicplayer.service.RealmDataStore;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import de.greenrobot.event.EventBus;

import io.realm.Realm;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppGraph.AppInjector {
  /**
   * One injector per target type, all built once in initialize and never reassigned; each inject
   * overload only forwards to its field.
   */
  private MembersInjector<MainActivity> mainActivityInjector;

  private MembersInjector<SongListPresenterImpl> songListFragmentInjector;

  private MembersInjector<MainPresenterImpl> mainPresenterInjector;

  private MembersInjector<MusicPlaybackService> musicServiceInjector;

  private MembersInjector<NowPlayingPresenterImpl> nowPlayingFragmentInjector;

  private MembersInjector<AlbumsPresenterImpl> albumsFragmentInjector;

  private MembersInjector<SongsPresenter> songsFragmentInjector;

  private MembersInjector<ArtistsPresenterImpl> artistsPresenterInjector;

  private MembersInjector<SettingsPresenterImpl> settingsFragmentInjector;

  private MembersInjector<PaintingPresenterImpl> paintingFragmentInjector;

  private MembersInjector<GalleryPresenterImpl> galleryInjector;

  private MembersInjector<StylingPresenterImpl> stylingFragmentInjector;

  private MembersInjector<StnNowplayingPresenterImpl> settingsNowPlayingInjector;

  private MembersInjector<AnimationsPresenterImpl> animationsFragmentInjector;

  private MembersInjector<SearchResultsPresenter> searchFragmentInjector;

  private MembersInjector<PlaylistPresenterImpl> playlistFragmentInjector;

  private MembersInjector<AboutPresenterImpl> aboutFragmentInjector;

  /**
   * Shared by all injectors. Each get() goes back to the core component, so whatever it returns,
   * shared or fresh, is what every injected field receives.
   */
  private Provider<Context> contextProvider;

  private Provider<EventBus> eventBusProvider;

  private Provider<Realm> realmProvider;

  private Provider<RealmDataStore> dataStoreProvider;

  /**
   * Private, so instances come only from Builder.build, after it has checked that the core
   * component is set.
   */
  private DaggerAppComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers are assigned before the injectors because create captures the provider references at
   * that moment; reversing the order would pass null providers.
   */
  private void initialize(final Builder builder) {

    // The anonymous factory keeps a reference to builder and reads builder.coreComponent on each
    // get(). The builder therefore lives as long as this component, and a later setCoreComponent
    // on the same builder changes what it returns.
    this.contextProvider =
        new Factory<Context>() {
          public Context getContext() {
            Context provided = builder.coreComponent.context();
            // A null from the core component is rejected here, at injection or lookup time, rather
            // than stored in a field.
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }

          @Override
          public Context get() {
            return this.getContext();
          }
        };

    this.eventBusProvider =
        new Factory<EventBus>() {
          public EventBus getEventBus() {
            EventBus provided = builder.coreComponent.eventBus();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }

          @Override
          public EventBus get() {
            return this.getEventBus();
          }
        };

    // Only the painting injector takes the Realm provider; the other injectors that need storage
    // receive the data store provider.
    this.realmProvider =
        new Factory<Realm>() {
          public Realm getRealm() {
            Realm provided = builder.coreComponent.realm();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }

          @Override
          public Realm get() {
            return this.getRealm();
          }
        };

    this.dataStoreProvider =
        new Factory<RealmDataStore>() {
          public RealmDataStore getDataStore() {
            RealmDataStore provided = builder.coreComponent.dataStore();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }

          @Override
          public RealmDataStore get() {
            return this.getDataStore();
          }
        };

    // The AppCompatActivity base injector is a no-op, so injection only sets eventBus.
    this.mainActivityInjector =
        MainActivityMembersInjector.create(MembersInjectors.noOp(), eventBusProvider);

    this.songListFragmentInjector =
        SongListPresenterImpl_MembersInjector.create(
            eventBusProvider, contextProvider, dataStoreProvider);

    this.mainPresenterInjector =
        MainPresenterMembersInjector.create(eventBusProvider, contextProvider, dataStoreProvider);

    // The service also gets a no-op base injector and, unlike the presenters, no Context provider.
    this.musicServiceInjector =
        MusicPlaybackServiceMembersInjector.create(
            MembersInjectors.noOp(), eventBusProvider, dataStoreProvider);

    this.nowPlayingFragmentInjector =
        NowPlayingPresenterMembersInjector.create(eventBusProvider, contextProvider, dataStoreProvider);

    this.albumsFragmentInjector =
        AlbumsPresenterMembersInjector.create(eventBusProvider, contextProvider, dataStoreProvider);

    // Here the data store provider comes first; the three provider types differ, so this order
    // must match what create declares or the code would not compile.
    this.songsFragmentInjector =
        SongsPresenterMembersInjector.create(dataStoreProvider, eventBusProvider, contextProvider);

    this.artistsPresenterInjector =
        ArtistsPresenterMembersInjector.create(eventBusProvider, contextProvider, dataStoreProvider);

    // The Settings and About presenters receive only the event bus and context.
    this.settingsFragmentInjector =
        SettingsPresenterImpl_MembersInjector.create(eventBusProvider, contextProvider);

    this.paintingFragmentInjector =
        PaintingPresenterMembersInjector.create(eventBusProvider, contextProvider, realmProvider, dataStoreProvider);

    this.galleryInjector =
        GalleryPresenterMembersInjector.create(eventBusProvider, contextProvider, dataStoreProvider);

    this.stylingFragmentInjector =
        StylingPresenterImpl_MembersInjector.create(eventBusProvider, contextProvider, dataStoreProvider);

    this.settingsNowPlayingInjector =
        StnNowplayingPresenterImpl_MembersInjector.create(eventBusProvider, contextProvider, dataStoreProvider);

    this.animationsFragmentInjector =
        AnimationsPresenterImpl_MembersInjector.create(eventBusProvider, contextProvider, dataStoreProvider);

    this.searchFragmentInjector =
        SearchResultsPresenter_MembersInjector.create(eventBusProvider, contextProvider, dataStoreProvider);

    this.playlistFragmentInjector =
        PlaylistPresenterImpl_MembersInjector.create(eventBusProvider, contextProvider, dataStoreProvider);

    this.aboutFragmentInjector =
        AboutPresenterMembersInjector.create(eventBusProvider, contextProvider);
  }

  /**
   * The MainActivity and MainPresenterImpl injectors throw NullPointerException for a null target.
   */
  @Override
  public void inject(MainActivity mainActivity) {
    mainActivityInjector.injectMembers(mainActivity);
  }

  @Override
  public void inject(MainPresenterImpl presenter) {
    mainPresenterInjector.injectMembers(presenter);
  }

  /**
   * App.initComponent calls this, but with a no-op injector it changes nothing on app.
   */
  @Override
  public void inject(App app) {
    MembersInjectors.noOp().injectMembers(app);
  }

  @Override
  public void inject(GalleryPresenterImpl gallery) {
    galleryInjector.injectMembers(gallery);
  }

  @Override
  public void inject(AboutPresenterImpl aboutFragment) {
    aboutFragmentInjector.injectMembers(aboutFragment);
  }

  @Override
  public void inject(SongsPresenter songsFragment) {
    songsFragmentInjector.injectMembers(songsFragment);
  }

  @Override
  public void inject(AlbumsPresenterImpl albumsFragment) {
    albumsFragmentInjector.injectMembers(albumsFragment);
  }

  @Override
  public void inject(ArtistsPresenterImpl artistsPresenter) {
    artistsPresenterInjector.injectMembers(artistsPresenter);
  }

  @Override
  public void inject(SongListPresenterImpl songListFragment) {
    songListFragmentInjector.injectMembers(songListFragment);
  }

  @Override
  public void inject(NowPlayingPresenterImpl nowPlayingFragment) {
    nowPlayingFragmentInjector.injectMembers(nowPlayingFragment);
  }

  @Override
  public void inject(PaintingPresenterImpl paintingFragment) {
    paintingFragmentInjector.injectMembers(paintingFragment);
  }

  @Override
  public void inject(PlaylistPresenterImpl playlistFragment) {
    playlistFragmentInjector.injectMembers(playlistFragment);
  }

  @Override
  public void inject(SearchResultsPresenter searchFragment) {
    searchFragmentInjector.injectMembers(searchFragment);
  }

  @Override
  public void inject(AnimationsPresenterImpl animationsFragment) {
    animationsFragmentInjector.injectMembers(animationsFragment);
  }

  @Override
  public void inject(SettingsPresenterImpl settingsFragment) {
    settingsFragmentInjector.injectMembers(settingsFragment);
  }

  @Override
  public void inject(StnNowplayingPresenterImpl settingsNowPlaying) {
    settingsNowPlayingInjector.injectMembers(settingsNowPlaying);
  }

  @Override
  public void inject(StylingPresenterImpl stylingFragment) {
    stylingFragmentInjector.injectMembers(stylingFragment);
  }

  @Override
  public void inject(MusicPlaybackService service) {
    musicServiceInjector.injectMembers(service);
  }

  /**
   * The accessors use the same providers as injection, so they throw when the core component
   * returns null and give whatever object the core component returns on each call.
   */
  @Override
  public Context context() {
    return contextProvider.get();
  }

  @Override
  public EventBus eventBus() {
    return eventBusProvider.get();
  }

  @Override
  public Realm realm() {
    return realmProvider.get();
  }

  @Override
  public RealmDataStore dataStore() {
    return dataStoreProvider.get();
  }

  /**
   * Its only setting is the core component that all four providers delegate to.
   */
  public static final class Builder {
    private AppComponentHolder.AppComponent coreComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException if setCoreComponent was never called, so a component cannot
     * exist without its delegate.
     */
    public AppGraph.AppInjector build() {
      if (coreComponent == null) {
        throw new IllegalStateException("coreComponent must be set");
      }
      return new DaggerAppComponent(this);
    }

    /**
     * Rejects null immediately, so the failure points at the caller instead of surfacing later in
     * build.
     */
    public Builder setCoreComponent(AppComponentHolder.AppComponent coreComponent) {
      if (coreComponent == null) {
        throw new NullPointerException("coreComponent");
      }
      this.coreComponent = coreComponent;
      return this;
    }
  }
}

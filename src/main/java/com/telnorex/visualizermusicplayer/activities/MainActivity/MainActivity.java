/*
 * Runs the app's main screen: a six-tab ViewPager of library pages, an overlay container for
 * detail and settings fragments, a sliding now-playing panel, an animated visualizer background
 * grid and an ad banner. onCreate checks runtime permissions and builds views, reveal metrics and
 * billing only when all four are granted. onStart then pushes the presenter's grid and colour
 * settings into the background and starts the playback service or brings it to the foreground.
 * Overlays opened by showFragment are tracked by tag in fragmentBackStack, which onBackPressed
 * unwinds before it runs the exit animation and finishes. Entry and exit animations share the
 * transitionBusy flag, so a request made while one is running is ignored.
 */
package com.telnorex.visualizermusicplayer.activities.MainActivity;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.appbrain.AppBrainBanner;
import com.telnorex.visualizermusicplayer.R;
import com.telnorex.visualizermusicplayer.activities.MainViewController;
import com.telnorex.visualizermusicplayer.adapters.MainPagerAdapter;
import com.telnorex.visualizermusicplayer.animation.BannerSlideIn;
import com.telnorex.visualizermusicplayer.animation.BannerSlideOut;
import com.telnorex.visualizermusicplayer.animation.SlideInFromTopRunnable;
import com.telnorex.visualizermusicplayer.animation.SlideOutToTopRunnable;
import com.telnorex.visualizermusicplayer.app.App;
import com.telnorex.visualizermusicplayer.billing.BillingManager;
import com.telnorex.visualizermusicplayer.billing.DialogListener;
import com.telnorex.visualizermusicplayer.dialog.CustomDialogFragment.CustomPermissionFragment;
import com.telnorex.visualizermusicplayer.effects2.DisplayMode;
import com.telnorex.visualizermusicplayer.fragment.about.AboutFragment;
import com.telnorex.visualizermusicplayer.fragment.albums.AlbumsFragment;
import com.telnorex.visualizermusicplayer.fragment.artist.ArtistsFragment;
import com.telnorex.visualizermusicplayer.fragment.nowplaying.NowPlayingFragment;
import com.telnorex.visualizermusicplayer.fragment.painting.PaintingFragment;
import com.telnorex.visualizermusicplayer.fragment.playlist.PlaylistFragment;
import com.telnorex.visualizermusicplayer.fragment.search.SearchFragment;
import com.telnorex.visualizermusicplayer.fragment.settings.SettingsFragment;
import com.telnorex.visualizermusicplayer.fragment.settings.animations.AnimationsFragment;
import com.telnorex.visualizermusicplayer.fragment.settings.nowplaying.StnNowplayingFragment;
import com.telnorex.visualizermusicplayer.fragment.settings.styling.StylingFragment;
import com.telnorex.visualizermusicplayer.fragment.songs.TrackListFragment;
import com.telnorex.visualizermusicplayer.layouts.BackgroundLayout;
import com.telnorex.visualizermusicplayer.listeners.OnActionListener;
import com.telnorex.visualizermusicplayer.listeners.OnSizeChangedListener;
import com.telnorex.visualizermusicplayer.listeners.OnSwipeListener;
import com.telnorex.visualizermusicplayer.model.PlaylistEntry;
import com.telnorex.visualizermusicplayer.model.SongEntry;
import com.telnorex.visualizermusicplayer.service.MusicPlaybackService;
import com.telnorex.visualizermusicplayer.ui.base.mvp.BaseFragment;
import com.telnorex.visualizermusicplayer.utils.MediaStoreUtils;
import com.telnorex.visualizermusicplayer.utils.PlaybackPreferences;
import com.telnorex.visualizermusicplayer.utils.RandomColor;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.appbrain.AppBrain;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import de.greenrobot.event.EventBus;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements DialogListener by handing out its BillingManager, and is the view the presenter
 * drives through attach, register, unregister and detach.
 */
public class MainActivity extends AppCompatActivity implements DialogListener {
    /**
     * Selected-state icons for the first four tabs, in the same order as TAB_ICONS_BLACK.
     */
    private static final int[] TAB_ICONS = {
            R.drawable.songs,
            R.drawable.albums,
            R.drawable.mic,
            R.drawable.playlist
    };
    /**
     * Unselected counterparts of TAB_ICONS, one per tab position.
     */
    private static final int[] TAB_ICONS_BLACK = {
            R.drawable.songs_black,
            R.drawable.albums_black,
            R.drawable.mic_black,
            R.drawable.playlist_black
    };

    /**
     * Chooses which banner setupAds builds. FACEBOOK reaches the default branch, so it adds no
     * view but still re-runs setupAds every 25 seconds.
     */
    public enum AdProvider {
        APPBRAIN,
        FACEBOOK,
        ADMOB
    }

    /**
     * Content layer that fades to 0.2 alpha and scales to 1.2 while the circular reveal closes,
     * and animates back to normal while it opens.
     */
    private View contentView;
    protected View rootView;
    /**
     * Half of the real display width and height, set in onCreate; they feed the two reveal radii.
     */
    protected int centerX;
    protected int centerY;
    private int backgroundColor;
    /**
     * Half the fab's measured width; 0.9 of it is the small end radius of both reveal animations.
     */
    protected float halfWidth;
    protected float revealRadius;
    /**
     * Distance from the corner to a point 1.5 screen-heights down. Example on 1080x1920: centerX
     * 540, centerY 960, and 960 / 2 = 480 in integer math, so hypot(540, 1440) ≈ 1538, compared
     * with revealRadius hypot(540, 960) ≈ 1102.
     */
    protected float revealRadiusLong;
    private View fabView;
    /**
     * Requested together under code 1002. Their order matters because onRequestPermissionsResult
     * reads grantResults by index.
     */
    private String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.MODIFY_AUDIO_SETTINGS};
    /**
     * Starts true, so below API 23, where checkPermissions leaves it untouched, setup always
     * proceeds.
     */
    private boolean permissionsGranted = true;
    /**
     * Tags of the overlay fragments added by showFragment, oldest first. The last entry is the one
     * that back removes next.
     */
    private List<String> fragmentBackStack = new ArrayList<>();
    /**
     * True from the start of an entry or exit transition until its wrapping listener runs; while
     * true, new transition requests are dropped.
     */
    private boolean transitionBusy;
    /**
     * Built in onCreate and posted by postRevealAnimation; it runs the entry reveal with
     * transitionEndListener.
     */
    private Runnable startupRunnable;
    private ViewPager viewPager;
    private RelativeLayout fragmentContainer;
    private TabLayout tabLayout;
    private SlidingUpPanelLayout slidingPanel;
    private RelativeLayout bannerLayout;
    private Fragment nowPlayingFragment;
    private OnActionListener transitionEndListener;
    EventBus eventBus;
    /**
     * Last drawerId passed to showFragment that opened a fragment; 0 until then.
     */
    private int currentOverlayId = 0;
    public BillingManager billingManager;
    private boolean serviceStarted = false;
    private Intent serviceIntent;
    private BackgroundLayout backgroundLayout;
    private RelativeLayout secondaryFragmentContainer;
    private MainPagerAdapter pagerAdapter;
    /**
     * Created when the activity is constructed, so the slide runnables it posts run on the main
     * thread.
     */
    private Handler handler = new Handler();
    private MainPresenter presenter;
    /**
     * Fixed to ADMOB; adRunnable reads this field, not the argument setupAds received.
     */
    private AdProvider adType = AdProvider.ADMOB;
    private AdView adView;
    private RelativeLayout rootLayout;
    /**
     * Created lazily on the first setupAds call; onDestroy removes adRunnable from it so no banner
     * is rebuilt after teardown.
     */
    private Handler adHandler;
    private MainViewController activityHelper;
    private AppBrainBanner appBrainBanner;

    /**
     * The presenter is created at construction so it already exists when onCreate calls attach.
     */
    public MainActivity() {
        presenter = new MainPresenterImpl(this);
        fragmentBackStack.clear();
    }

    /**
     * From API 23 on, any one of the four permissions missing marks permissionsGranted false and
     * opens the dialog. onCreate reads the flag right after this call, so the rest of setup is
     * skipped until the app relaunches.
     */
    private void checkPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int resultExternalRead = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE);
            int resultExternalWrite = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int resultRecordAudio = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.RECORD_AUDIO);
            int resultModifyAudio = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.MODIFY_AUDIO_SETTINGS);

            if (resultExternalRead != PackageManager.PERMISSION_GRANTED
                    || resultExternalWrite != PackageManager.PERMISSION_GRANTED
                    || resultRecordAudio != PackageManager.PERMISSION_GRANTED
                    || resultModifyAudio != PackageManager.PERMISSION_GRANTED) {
                permissionsGranted = false;
                showPermissionDialog();
            } else {
                permissionsGranted = true;
            }
        }
    }

    /**
     * Swiping to accept starts the system request with code 1002, answered in
     * onRequestPermissionsResult. The other swipe shows a toast and closes the activity one second
     * later.
     */
    private void showPermissionDialog() {
        CustomPermissionFragment customDialogFragment = new CustomPermissionFragment();
        customDialogFragment.setPermissionListener(new OnSwipeListener() {
            @Override
            public void onSwipeStart() {

                ActivityCompat.requestPermissions(MainActivity.this, permissions, 1002);
            }

            @Override
            public void onSwipeEnd() {
                Toast.makeText(MainActivity.this, getResources().getText(R.string.grant_permission_toast), Toast.LENGTH_LONG).show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 1000);
            }
        });
        customDialogFragment.setTitle(getResources().getString(R.string.permissions_title));
        customDialogFragment.setCancelable(true);
        customDialogFragment.show(getSupportFragmentManager(), "fragment_name");
    }

    /**
     * Scales by densityDpi / 160 from the system resources. Example: 24 dp at 480 dpi gives 24 × 3
     * = 72 px.
     */
    public static int dpToPx(float dp) {
        return Math.round(dp * (Resources.getSystem().getDisplayMetrics().densityDpi / 160f));
    }

    /**
     * size is the column count. The tile side is the screen width minus the gaps between columns,
     * divided by size and rounded up. Rows are counted while height remains, so a partly visible
     * last row counts. Example: width 1080, 4 columns, divider 4 gives 1068 / 4 = 267; height 1920
     * − 72 = 1848 loses 271 per row, so 7 rows. context must be an Activity because of the cast.
     */
    public static int calculateGridRows(int dividerSize, int size, Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height;
        width -= (size - 1) * dividerSize;
        int tileSize = (int) Math.ceil(((double) width / (double) size));
        height = displayMetrics.heightPixels - getStatusBarHeight(context);
        int gridRows = 0;
        while (height > 0) {
            gridRows++;
            height = height - tileSize - dividerSize;
        }
        return gridRows;

    }

    /**
     * Returns the system status_bar_height dimension when it is at most 24 dp in pixels, and 0
     * when it is taller or not found. Example at 480 dpi: the limit is 72, so 72 is returned and
     * 84 gives 0.
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            if (MainActivity.dpToPx(24) < context.getResources().getDimensionPixelSize(resourceId))
                return result;
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    private void setFabTransform(float alpha, float scaleX, float scaleY) {
        fabView.setAlpha(alpha);
        fabView.setScaleX(scaleX);
        fabView.setScaleY(scaleY);
    }

    /**
     * Forwards straight to the background layout. The index and effect values are not checked
     * here.
     */
    public void setLayerEffect(int layerIndex, int effectId) {
        backgroundLayout.setLayerEffect(layerIndex, effectId);
    }

    /**
     * drawerId picks the overlay fragment. name and value carry an album, an artist or a flag,
     * depending on the case. Any id outside 1 to 8 adds nothing and leaves the stack and
     * currentOverlayId unchanged. Cases 3, 6 and 7 keep the tab strip and banner in place; the
     * others slide them out.
     */
    public void showFragment(int drawerId, String name, long value) {

        Fragment frg = null;

        switch (drawerId) {
            case 1:
                Bundle albumArgs = new Bundle();
                // Marks the track list as a playlist when the Playlists tab, position 3, is
                // selected.
                albumArgs.putBoolean("playlist", tabLayout.getSelectedTabPosition() == 3);
                albumArgs.putString("album", name);
                albumArgs.putLong("album_id", value);
                frg = TrackListFragment.newInstance();
                frg.setArguments(albumArgs);
                currentOverlayId = drawerId;
                animateTabsIn();
                break;
            case 2:
                frg = AlbumsFragment.newInstance();
                Bundle artistArgs = new Bundle();
                artistArgs.putString("artist", name);
                artistArgs.putLong("artist_id", value);
                frg.setArguments(artistArgs);
                currentOverlayId = drawerId;
                animateTabsIn();
                break;
            case 3:
                frg = PaintingFragment.newInstance();
                Bundle wallpaperArgs = new Bundle();
                wallpaperArgs.putLong("WALLPAPER_SCREEN", value);
                frg.setArguments(wallpaperArgs);
                currentOverlayId = drawerId;
                break;
            case 4:
                frg = StylingFragment.newInstance();
                currentOverlayId = drawerId;
                animateTabsIn();
                break;
            case 5:
                frg = StnNowplayingFragment.newInstance();
                currentOverlayId = drawerId;
                animateTabsIn();
                break;
            case 6:
                // Any non-zero value is passed as true.
                frg = AnimationsFragment.newInstance(value != 0);
                currentOverlayId = drawerId;
                break;
            case 7:
                frg = TrackListFragment.newInstance();
                Bundle trackListArgs = new Bundle();
                trackListArgs.putBoolean("playlist", tabLayout.getSelectedTabPosition() == 3);
                trackListArgs.putString("album", name);
                trackListArgs.putLong("album_id", value);
                frg.setArguments(trackListArgs);
                currentOverlayId = drawerId;
                break;
            case 8:
                frg = AboutFragment.newInstance();
                currentOverlayId = drawerId;
                animateTabsIn();
                break;
        }
        if (frg != null) {
            final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.dialog_enter, R.anim.dialog_exit);
            // The tag is the drawerId as text, the same string pushed onto fragmentBackStack, so
            // onBackPressed can find this fragment again.
            transaction.add(R.id.frg_container, frg, String.valueOf(drawerId));
            // The commit is deferred to a later pass of the main message loop and allows state
            // loss, so it can still run after state has been saved.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    transaction.commitAllowingStateLoss();
                }
            }, 0);
            // The tag is recorded now, before the deferred commit has added the fragment.
            fragmentBackStack.add(String.valueOf(drawerId));
            currentOverlayId = drawerId;
        }
    }

    /**
     * Closes the screen onto anchorView. rootView's reveal shrinks from startRadius to 0.9 of the
     * fab's half width over 800 ms and then hides. The content fades to 0.2 and grows to 1.2, and
     * the root colour goes from the default white to backgroundColor in 720 ms. If no reveal
     * animator is returned, none of the other animations start.
     */
    private void animateBackgroundReveal(View anchorView, float startRadius) {
        Animator reveal = com.telnorex.visualizermusicplayer.animation.CircularReveal.circularReveal(rootView, anchorView, startRadius, halfWidth * 0.9f, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                rootView.setVisibility(View.INVISIBLE);
            }
        }, 800);
        if (reveal == null) {
            return;
        }
        reveal.start();
        setContentTransform(1.0f, 1.0f, 1.0f);
        contentView.animate().
                alpha(0.2f).
                scaleX(1.2f).
                scaleY(1.2f).
                setDuration(800).
                start();
        ArgbEvaluator argbEvaluator = new ArgbEvaluator();
        Object[] colors = new Object[]{getDefaultColor(), backgroundColor};
        ObjectAnimator colorAnimator = ObjectAnimator.ofObject(rootView, "backgroundColor", argbEvaluator, colors).setDuration(720);
        colorAnimator.start();
    }

    /**
     * Needs the fab to be measured already, which is why it is reached through startupRunnable,
     * posted one second later. It computes the radii and then starts the style-2 entry.
     */
    protected void setupRevealMetrics(Bundle savedInstanceState, OnActionListener callback) {
        halfWidth = fabView.getMeasuredWidth() / 2f;
        revealRadius = (float) Math.hypot(centerX, centerY);
        revealRadiusLong = (float) Math.hypot(centerX, centerY + (centerY / 2));
        fabView.setVisibility(View.VISIBLE);
        startRevealTransition(callback, 2, shouldSkipAnimation());
    }

    /**
     * A call while busy is ignored. The callback is wrapped so that transitionBusy clears before
     * it runs. Only style 2 starts an animation.
     */
    private void startRevealTransition(OnActionListener callback, int transitionStyle, boolean skipAnim) {
        if (!transitionBusy) {
            OnActionListener inner = new BusyClearListener(callback);
            if (transitionStyle == 2) {
                animateFabEnter(inner, skipAnim);
            }
            transitionBusy = true;
        }
    }

    /**
     * Same gate as startRevealTransition, using BusyResetListener, for the closing sequence.
     */
    private void startExitTransition(OnActionListener callback, int transitionStyle, boolean skipAnim) {
        if (!transitionBusy) {
            OnActionListener wrapped = new BusyResetListener(callback);
            if (transitionStyle == 2) {
                animateFabExit(wrapped, skipAnim);
            }
            transitionBusy = true;
        }
    }

    /**
     * First phase of entry: the fab grows from 60% scale and zero alpha to full while spinning
     * 360° in 350 ms. DelayedRevealRunnable then opens the reveal. A ViewPropertyAnimator starts
     * by itself on the next frame, so no start call is needed.
     */
    private void animateFabEnter(OnActionListener callback, boolean skipAnimation) {
        setFabTransform(0f, 0.6f, 0.6f);
        fabView.animate()
                .setStartDelay(0)
                .setDuration(350)
                .alpha(1f)
                .rotationBy(360)
                .scaleX(1)
                .scaleY(1)
                .withEndAction(new DelayedRevealRunnable(callback));
    }

    /**
     * Opens the screen from the fab: the reveal grows from 0.9 of the fab's half width to
     * endRadius in 800 ms. The content returns from 0.2 alpha and 1.2 scale to normal, and the
     * root colour goes from backgroundColor to white. The callback fires when the content
     * animation ends, while the fab fades out at 1.4 scale in 200 ms.
     */
    private void animateRevealExit(OnActionListener callback, View anchorView, float endRadius) {
        fabView.animate()
                .setStartDelay(0)
                .setDuration(200)
                .alpha(0f)
                .rotationBy(90)
                .scaleX(1.4f)
                .scaleY(1.4f);

        Animator reveal = com.telnorex.visualizermusicplayer.animation.CircularReveal.circularReveal(rootView, anchorView, halfWidth * 0.9f, endRadius, null, 800);
        reveal.start();
        setContentTransform(0.2f, 1.2f, 1.2f);
        contentView.animate()
                .alpha(1f)
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(800)
                .withEndAction(new ListenerRunnable(callback))
                .start();
        ArgbEvaluator argbEvaluator = new ArgbEvaluator();
        Object[] colors = new Object[]{backgroundColor, getDefaultColor()};
        ObjectAnimator colorAnimator = ObjectAnimator.ofObject(rootView, "backgroundColor", argbEvaluator, colors).setDuration(800);
        colorAnimator.start();
    }

    protected void exitWithTransition(final OnActionListener callback) {
        startExitTransition(callback, 2, false);
    }

    /**
     * Closing sequence: the reveal shrinks onto the fab. The fab waits 600 ms, then spins 270° to
     * full opacity in 200 ms, and ExitAnimationRunnable fades and shrinks it before the callback
     * runs, about 1150 ms in all.
     */
    private void animateFabExit(final OnActionListener callback, boolean skipAnim) {
        animateBackgroundReveal(fabView, revealRadiusLong);
        fabView.animate()
                .setStartDelay(600)
                .setDuration(200)
                .alpha(1f)
                .rotationBy(270)
                .scaleX(1.0f)
                .scaleY(1.0f)
                .withEndAction(new ExitAnimationRunnable(callback)).start();
    }

    /**
     * Always false here; its value only reaches the skipAnim argument of startRevealTransition.
     */
    protected boolean shouldSkipAnimation() {
        return false;
    }

    /**
     * Back is handled in three steps. An expanded now-playing panel is collapsed first. Otherwise
     * the top overlay is popped. With no overlays left, the exit animation runs and the activity
     * finishes without a system transition.
     */
    @Override
    public void onBackPressed() {
        if (slidingPanel != null && slidingPanel.getPanelState() != null && slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
            slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            return;
        }

        if (fragmentBackStack.size() > 0) {
            final Fragment frg = getSupportFragmentManager().findFragmentByTag(fragmentBackStack.get(fragmentBackStack.size() - 1));
            final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.dialog_enter, R.anim.dialog_exit);
            // The tag is removed from the list only when its fragment is found. A tag whose
            // deferred commit has not run yet stays on the list.
            if (frg != null) {
                fragmentBackStack.remove(fragmentBackStack.size() - 1);
                transaction.remove(frg).commitAllowingStateLoss();
            }
            // If another overlay remains, it becomes visible again and is reset. The cast requires
            // every overlay fragment to extend BaseFragment.
            if (fragmentBackStack.size() > 0) {
                final Fragment frgBack = getSupportFragmentManager().findFragmentByTag(fragmentBackStack.get(fragmentBackStack.size() - 1));
                if (frgBack != null) {
                    ((BaseFragment) frgBack).reset();
                    return;
                }
            } else {
                // The stack is now empty, so the page under it is reset. Tab 0 has no case and is
                // left as is.
                switch (tabLayout.getSelectedTabPosition()) {
                    case 1:
                        AlbumsFragment albumsFragment = (AlbumsFragment) pagerAdapter.getCachedFragment(1);
                        albumsFragment.reset();
                        break;
                    case 2:
                        ArtistsFragment artistsFragment = (ArtistsFragment) pagerAdapter.getCachedFragment(2);
                        artistsFragment.reset();
                        break;
                    case 3:
                        PlaylistFragment playlistFragment = (PlaylistFragment) pagerAdapter.getCachedFragment(3);
                        playlistFragment.reset();
                        break;
                    case 4:
                        SearchFragment searchFragment = (SearchFragment) pagerAdapter.getCachedFragment(4);
                        searchFragment.reset();
                        break;
                    case 5:
                        SettingsFragment settingsFragment = (SettingsFragment) pagerAdapter.getCachedFragment(5);
                        settingsFragment.reset();
                        break;
                }
                // Reverses animateTabsIn now that no overlay covers the pager.
                SlideInFromTopRunnable slideIn = new SlideInFromTopRunnable(tabLayout);
                handler.post(slideIn);
                BannerSlideIn slideInBanner = new BannerSlideIn(bannerLayout);
                handler.post(slideInBanner);
            }

        } else {
            exitWithTransition(new OnActionListener() {
                @Override
                public void onAction() {
                    finish();
                    overridePendingTransition(0, 0);
                }
            });
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is locked before the layout is inflated, so screen metrics read later in
        // onCreate match the portrait orientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        presenter.attach(this);

        if (!isFinishing()) {
            Toast.makeText(this, "Loading, please wait...", Toast.LENGTH_LONG).show();
        }

        AppBrain.init(this);

        overridePendingTransition(0, 0);
        setContentView(R.layout.activity_main);

        // Must run after setContentView and before the permissionsGranted test below, which it
        // decides.
        checkPermissions();

        // Looked up even without permissions; every view used by the rest of setup is found in
        // initViews.
        rootLayout = findViewById(R.id.activity_main);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        if (permissionsGranted) {
            MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");
            initViews();
            // Passed into startupRunnable; it only clears transitionBusy. BusyClearListener has
            // already cleared it by the time this runs.
            transitionEndListener = new OnActionListener() {
                @Override
                public void onAction() {
                    transitionBusy = false;
                }
            };

            DisplayMetrics metrics = new DisplayMetrics();
            // Real metrics include the system bars, so the centre is the centre of the physical
            // screen.
            getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
            centerX = metrics.widthPixels / 2;
            centerY = metrics.heightPixels / 2;
            // RandomColor gives a colour resource id, which is resolved here into the colour that
            // the reveal animations fade to and from.
            backgroundColor = ContextCompat.getColor(getApplicationContext(), RandomColor.randomColor());
            rootView.setBackgroundColor(backgroundColor);

            startupRunnable = new StartupRunnable(savedInstanceState);
            if (!MediaStoreUtils.isServiceRunning(MusicPlaybackService.class, this)) {
                Log.e("MainActivity onCreate", "MainActivity: onCreate Exception: service is NOT running");
            }
            // Must be created before billingManager, which takes this controller's listener.
            activityHelper = new MainViewController(this);
            billingManager = new BillingManager(this, activityHelper.getListener());
        }
    }

    @Override
    public void onDestroy() {

        // All of these are null-checked because onCreate skips creating them when permissions are
        // missing.
        if (billingManager != null) {
            billingManager.dispose();
        }
        releaseBackgrounds();
        // The service is kept alive while it is playing. It is shut down and stopped when it is
        // not running, has no instance, or is idle, but only when an instance exists.
        if (!MediaStoreUtils.isServiceRunning(MusicPlaybackService.class, this) || MusicPlaybackService.getInstance() == null || !MusicPlaybackService.getInstance().isPlaying()) {
            Log.e("MainActivity onDestroy", "stop service");
            if (MusicPlaybackService.getInstance() != null) {
                MusicPlaybackService.getInstance().shutdown();
                serviceIntent = new Intent(this, MusicPlaybackService.class);
                stopService(serviceIntent);
            }
        }
        // Stops the 25-second banner refresh so it cannot rebuild views on a destroyed activity.
        if (adHandler != null) {
            adHandler.removeCallbacks(adRunnable);
        }
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Paired with presenter.register in onResume.
        presenter.unregister();
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1002: {
                // Success means the first two results, the two storage permissions in the order of
                // the permissions field, are granted. Any other outcome closes the activity.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    if (!isFinishing()) {
                        Toast.makeText(this, getResources().getText(R.string.restarting), Toast.LENGTH_LONG).show();
                    }
                    permissionsGranted = true;
                    // After one second, an alarm relaunches this intent 100 ms later and the
                    // process exits, so the next onCreate starts fresh and the permission check
                    // passes.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Schedule a relaunch of this activity, then exit the process.
                            PendingIntent relaunchIntent = PendingIntent.getActivity(MainActivity.this, 0,
                                    new Intent(getIntent()), PendingIntent.FLAG_CANCEL_CURRENT);
                            AlarmManager manager = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);
                            manager.set(AlarmManager.RTC, System.currentTimeMillis() + 100, relaunchIntent);
                            System.exit(2);
                        }
                    }, 1000);
                } else {
                    finish();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("MainActivity onResume", "MainActivity onResume");
        presenter.register();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.e("MainActivity onStart", "MainActivity onStart");
        // Without permissions none of the views exist, so settings and service start are skipped.
        // Any exception is only logged, which leaves serviceStarted false.
        if (permissionsGranted) {
            try {
                applySettings(true);
                // A running service is brought back to the foreground and asked to rebroadcast the
                // current track. Otherwise the service is started.
                if (MediaStoreUtils.isServiceRunning(MusicPlaybackService.class, this) && MusicPlaybackService.getInstance() != null) {
                    MusicPlaybackService.getInstance().startForegroundNotification();
                    MusicPlaybackService.getInstance().broadcastNowPlaying();
                    Log.e("MainActivity onStart", "MainActivity: onStart Exception: service is running");
                } else {
                    Log.e("MainActivity onStart", "MainActivity: onStart Exception: service is NOT running");
                    serviceIntent = new Intent(this, MusicPlaybackService.class);
                    startService(serviceIntent);
                }
                serviceStarted = true;
            } catch (Exception e) {
                Log.getStackTraceString(e);
                Log.e("MainActivity", "MainActivity: Exception: " + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onStop() {
        // Background animations stop here and are released in onDestroy.
        stopBackgrounds();
        Log.e("MainActivity onStop", "MainActivity onStop");
        presenter.detach();
        super.onStop();
    }

    private void clearPendingState() {
    }

    public boolean isPremiumPurchased() {
        return activityHelper.isPremium();
    }

    public static void showAlreadyPurchasedToast(Context context) {
        Toast.makeText(context, R.string.alert_already_purchased, Toast.LENGTH_LONG).show();
    }

    /**
     * Posts slide-out animations that move the tab strip and the banner away, used when an overlay
     * covers the pager. onBackPressed slides both back in once the overlay stack empties.
     */
    public void animateTabsIn() {

        SlideOutToTopRunnable slideOut = new SlideOutToTopRunnable(tabLayout);
        handler.post(slideOut);

        BannerSlideOut slideOutBanner = new BannerSlideOut(bannerLayout);
        handler.post(slideOutBanner);
    }

    public void setTickerText(String text) {
        backgroundLayout.setScrollingText(text);
    }

    public void setVisualizerItems(ArrayList<SongEntry> items) {
        // Always uses the STATIC display mode for these items.
        backgroundLayout.setBackgroundItems(DisplayMode.STATIC, items);
    }

    /**
     * Copies every grid and colour setting from the presenter into the background layout. The
     * height excludes the status bar as measured by getStatusBarHeight. The grid size goes to the
     * presenter before the grids are populated. invalidate only reaches the presenter's
     * setGridSize.
     */
    public void applySettings(boolean invalidate) {

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height;
        int tileSize;
        height = displayMetrics.heightPixels - getStatusBarHeight(this);
        int actualDividerSize = presenter.getSettings().getGridDividerSize();
        int gridColumns = presenter.getSettings().getGridColumns();
        tileSize = (int) Math.ceil(((double) (width - (gridColumns - 1) * actualDividerSize) / (double) gridColumns));
        int gridRows = presenter.getSettings().getGridRows();
        presenter.setGridSize(gridColumns, gridRows, invalidate);
        backgroundLayout.setLayoutSize(height, width);
        // The layout can report a new column and row count, which is written back to the presenter
        // with invalidation.
        backgroundLayout.setCallback(new OnSizeChangedListener() {
            @Override
            public void onSizeChanged(int columns, int rows) {
                presenter.setGridSize(columns, rows, true);
            }
        });
        backgroundLayout.setGridSize(gridColumns, gridRows);
        backgroundLayout.populateGrids(presenter.getSettings().getDisplayMode());
        backgroundLayout.setScrollingText(presenter.getSettings().getScrollingText());
        backgroundLayout.setGridDividerSize(presenter.getSettings().getGridDividerSize());
        backgroundLayout.setWallpaperType(presenter.getSettings().getWallpaperType());
        String[] size = getResources().getStringArray(R.array.preference_matrix_size2);
        // The stored index selects a text entry of preference_matrix_size2, which is parsed as an
        // int, so the index must lie within that array.
        backgroundLayout.setMatrixSize(Integer.valueOf(size[presenter.getSettings().getMatrixSizeIndex()]));
        RealmList<PlaylistEntry> playlist = presenter.getSettings().getPlaylistEntries();
        // Playlist entry i sets the song id of grid tile i, so tiles follow the playlist order.
        for (int i = 0; i < playlist.size(); i++) {
            backgroundLayout.setGridTile(i, playlist.get(i).getSongId());
        }
        tabLayout.setBackgroundColor(presenter.getSettings().getTabBackgroundColor());
        applyStatusBarColor(presenter.getSettings().getStatusBarColor());
        applyNavigationBarColor(presenter.getSettings().getNavigationBarColor());
    }

    /**
     * Passing false only updates the presenter; the banner's current visibility is left as it is.
     */
    public void setBannerVisible(boolean visible) {
        presenter.setVisualizerEnabled(visible);
        if (visible) {
            bannerLayout.setVisibility(View.VISIBLE);
        }
    }

    public void setDividerSize(int size) {
        backgroundLayout.setGridDividerSize(size);
    }

    /**
     * size is the new column count, and rows are derived from the screen height. Example: 4
     * columns on 1080x1920 with divider 4 gives 7 rows. applySettings then runs with invalidate
     * false because the presenter was already invalidated here.
     */
    public void changeGridSize(int size) {
        presenter.setGridSize(size, calculateGridRows(presenter.getSettings().getGridDividerSize(), size, this), true);
        backgroundLayout.invalidateGrid();
        applySettings(false);
    }

    public void setWallpaperType(int type) {
        backgroundLayout.setWallpaperType(type);
    }

    /**
     * Null-guarded so the reveal can run before the content view is found.
     */
    private void setContentTransform(float alpha, float scaleX, float scaleY) {
        if (contentView != null) {
            contentView.setAlpha(alpha);
            contentView.setScaleX(scaleX);
            contentView.setScaleY(scaleY);
        }
    }

    /**
     * Start colour of the closing reveal and end colour of the opening one.
     */
    protected int getDefaultColor() {
        return Color.WHITE;
    }

    public Context getContext() {
        return this;
    }

    public void refreshMain() {
        clearPendingState();
    }

    /**
     * Buys the in-app product "fullaccess" unless the controller already reports premium, in which
     * case only a toast is shown.
     */
    public void onPremiumPurchaseClicked() {
        Log.e("premiumPurchase", "premiumPurchase");
        if (isPremiumPurchased()) {
            Log.e("premiumPurchase", "isPremiumPurchased");
            showAlreadyPurchasedToast(this);
        } else {
            billingManager.purchase("fullaccess", "inapp");
        }
    }

    /**
     * On API 21 and above, the system-bar drawing flag must be set and translucent status cleared
     * for the colour to show. Below API 21 nothing changes.
     */
    public void applyStatusBarColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(color);
        }
    }

    /**
     * No effect below API 21.
     */
    public void applyNavigationBarColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setNavigationBarColor(color);
        }
    }

    public void setTabBackground(int color) {
        tabLayout.setBackgroundColor(color);
    }

    /**
     * Delayed one second so the fab is measured when setupRevealMetrics reads its width.
     * startupRunnable only exists if onCreate had permissions.
     */
    public void postRevealAnimation() {
        rootView.postDelayed(startupRunnable, 1000);
    }

    /**
     * Finds every view the activity uses, wires the pager, tabs, panel, now-playing fragment and
     * ads, then injects dependencies. It must run before applySettings, which uses
     * backgroundLayout and tabLayout.
     */
    public void initViews() {
        fabView = findViewById(R.id.fab_activity_animation);
        rootView = findViewById(R.id.root_layout_activity_animation);
        contentView = findViewById(R.id.content_activity_animation);
        viewPager = findViewById(R.id.pager);
        fragmentContainer = findViewById(R.id.frg_container);
        tabLayout = findViewById(R.id.main_activity_tabs);
        bannerLayout = findViewById(R.id.layout_banner2);
        if (presenter.getSettings().isBannerEnabled()) {
            bannerLayout.setVisibility(View.VISIBLE);
        }
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // With six pages and a limit of 6, every page stays attached once created, so the cached
        // tab fragments used by back handling and onManagerReady remain available.
        viewPager.setOffscreenPageLimit(6);
        tabLayout.setupWithViewPager(viewPager);

        // setupWithViewPager makes one tab per adapter page. All six tabs are assumed to exist,
        // and their icons are set directly.
        final TabLayout.Tab one = tabLayout.getTabAt(0);
        TabLayout.Tab two = tabLayout.getTabAt(1);
        TabLayout.Tab three = tabLayout.getTabAt(2);
        TabLayout.Tab four = tabLayout.getTabAt(3);
        TabLayout.Tab five = tabLayout.getTabAt(4);
        TabLayout.Tab six = tabLayout.getTabAt(5);

        one.setIcon(R.drawable.songs);
        two.setIcon(R.drawable.albums_black);
        three.setIcon(R.drawable.mic_black);
        four.setIcon(R.drawable.playlist_black);
        five.setIcon(R.drawable.magnifier_black);
        six.setIcon(R.drawable.settings_black);

        // The selected tab gets its plain icon and every other tab the _black variant. Example:
        // selecting position 2 shows mic and the rest black.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        one.setIcon(R.drawable.songs);
                        two.setIcon(R.drawable.albums_black);
                        three.setIcon(R.drawable.mic_black);
                        four.setIcon(R.drawable.playlist_black);
                        five.setIcon(R.drawable.magnifier_black);
                        six.setIcon(R.drawable.settings_black);
                        break;
                    case 1:
                        one.setIcon(R.drawable.songs_black);
                        two.setIcon(R.drawable.albums);
                        three.setIcon(R.drawable.mic_black);
                        four.setIcon(R.drawable.playlist_black);
                        five.setIcon(R.drawable.magnifier_black);
                        six.setIcon(R.drawable.settings_black);
                        break;
                    case 2:
                        one.setIcon(R.drawable.songs_black);
                        two.setIcon(R.drawable.albums_black);
                        three.setIcon(R.drawable.mic);
                        four.setIcon(R.drawable.playlist_black);
                        five.setIcon(R.drawable.magnifier_black);
                        six.setIcon(R.drawable.settings_black);
                        break;
                    case 3:
                        one.setIcon(R.drawable.songs_black);
                        two.setIcon(R.drawable.albums_black);
                        three.setIcon(R.drawable.mic_black);
                        four.setIcon(R.drawable.playlist);
                        five.setIcon(R.drawable.magnifier_black);
                        six.setIcon(R.drawable.settings_black);
                        break;
                    case 4:
                        one.setIcon(R.drawable.songs_black);
                        two.setIcon(R.drawable.albums_black);
                        three.setIcon(R.drawable.mic_black);
                        four.setIcon(R.drawable.playlist_black);
                        five.setIcon(R.drawable.magnifier);
                        six.setIcon(R.drawable.settings_black);
                        break;
                    case 5:
                        one.setIcon(R.drawable.songs_black);
                        two.setIcon(R.drawable.albums_black);
                        three.setIcon(R.drawable.mic_black);
                        four.setIcon(R.drawable.playlist_black);
                        five.setIcon(R.drawable.magnifier_black);
                        six.setIcon(R.drawable.settings);
                        break;
                }
            }
        });

        slidingPanel = findViewById(R.id.sliding_layout);
        slidingPanel.setVisibility(View.VISIBLE);
        // The panel is hidden when the saved queue is the text "null", meaning no stored queue,
        // and collapsed otherwise.
        slidingPanel.setPanelState(PlaybackPreferences.getInstance(this).getSongsQueue().equals("null") ? SlidingUpPanelLayout.PanelState.HIDDEN : SlidingUpPanelLayout.PanelState.COLLAPSED);
        // Kept invisible until the first layout gives the strip a height. It is then moved up by
        // that height and slides in after 300 ms. The listener removes itself, so this runs once.
        tabLayout.setVisibility(View.INVISIBLE);
        tabLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        tabLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                        tabLayout.setTranslationY(-tabLayout.getHeight());
                        tabLayout.setVisibility(View.VISIBLE);
                        SlideInFromTopRunnable slideIn = new SlideInFromTopRunnable(tabLayout);
                        handler.postDelayed(slideIn, 300);
                        BannerSlideIn slideInBanner = new BannerSlideIn(bannerLayout);
                        handler.post(slideInBanner);
                    }
                });
        backgroundLayout = findViewById(R.id.background);

        secondaryFragmentContainer = findViewById(R.id.frg_container2);
        nowPlayingFragment = NowPlayingFragment.newInstance();
        // The now-playing fragment is tagged "someTag1" in the second container. Its reference is
        // kept for stopBackgrounds and releaseBackgrounds.
        getSupportFragmentManager().beginTransaction().add(secondaryFragmentContainer.getId(), nowPlayingFragment, "someTag1").commit();
        setupAds(adType);
        // Only EXPANDED and COLLAPSED reach the presenter; dragging, anchored and hidden states
        // leave its panel flag unchanged.
        slidingPanel.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {

            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                if (newState == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    presenter.setPanelExpanded(true);
                } else if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    presenter.setPanelExpanded(false);
                }
            }
        });

        ((App) getApplication()).getAppComponent().inject(this);
    }

    /**
     * APPBRAIN replaces the previous banner with a new one. ADMOB adds a smart banner whose size
     * and unit id are set before loadAd, then returns without scheduling a refresh. Every other
     * provider re-runs this method after 25 seconds, which repeats indefinitely.
     */
    public void setupAds(AdProvider adType) {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        switch (adType) {
            case APPBRAIN:
                bannerLayout.removeView(appBrainBanner);
                appBrainBanner = new AppBrainBanner(this.getApplicationContext());
                bannerLayout.addView(appBrainBanner, lp);
                break;

            case ADMOB:
                adView = new AdView(this);
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                    }

                    @Override
                    public void onAdLeftApplication() {
                    }

                    @Override
                    public void onAdOpened() {
                    }

                    @Override
                    public void onAdLoaded() {
                    }

                    @Override
                    public void onAdClicked() {
                    }

                });

                bannerLayout.addView(adView, lp);
                adView.setAdSize(AdSize.SMART_BANNER);

                adView.setAdUnitId("YOUR_ADMOB_BANNER_UNIT_ID");

                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);

                break;

            default:

                break;
        }

        // One handler is kept across the repeated calls so onDestroy can cancel the pending
        // refresh.
        if (adHandler == null) adHandler = new Handler();
        if (adType == AdProvider.ADMOB) return;
        adHandler.postDelayed(adRunnable, 25000);
    }

    /**
     * Reads the adType field, so each refresh rebuilds the provider stored on the activity.
     */
    private Runnable adRunnable = new Runnable() {
        @Override
        public void run() {
            setupAds(adType);
        }
    };

    /**
     * Runs once billing is ready. It makes this activity the listener of the settings page at
     * position 5, but only if that page is already cached.
     */
    public void onManagerReady() {
        if (billingManager != null) {
            Log.d("onManagerReady", "onManagerReady");
            SettingsFragment frg = ((SettingsFragment) pagerAdapter.getCachedFragment(5));
            if (frg != null) {
                Log.d("onManagerReady", "frg != null");
                frg.setListener(this);
            }
        }
    }

    /**
     * Called from onDestroy. The null checks cover runs where initViews never happened.
     */
    public void releaseBackgrounds() {
        if (backgroundLayout != null) {
            backgroundLayout.releaseAnimation();
        }
        if (nowPlayingFragment != null) {
            ((NowPlayingFragment) nowPlayingFragment).releaseBackground();
        }
    }

    /**
     * Called from onStop; releaseBackgrounds does the final cleanup in onDestroy.
     */
    public void stopBackgrounds() {
        if (backgroundLayout != null) {
            backgroundLayout.stopAnimation();
        }
        if (nowPlayingFragment != null) {
            ((NowPlayingFragment) nowPlayingFragment).stopBackground();
        }
    }

    /**
     * Bridges the two entry phases: after the fab spin, the screen opens to revealRadiusLong.
     */
    class DelayedRevealRunnable implements Runnable {
        final OnActionListener listener;

        DelayedRevealRunnable(OnActionListener callback) {
            this.listener = callback;
        }

        @Override
        public void run() {
            animateRevealExit(listener, fabView, revealRadiusLong);
        }
    }

    /**
     * Invokes the callback at the end of the opening reveal; a null callback is allowed.
     */
    class ListenerRunnable implements Runnable {
        final OnActionListener listener;

        ListenerRunnable(OnActionListener callback) {
            this.listener = callback;
        }

        @Override
        public void run() {
            if (listener != null) {
                listener.onAction();
            }
        }
    }

    /**
     * Runs the entry transition with transitionEndListener, which clears transitionBusy when called.
     */
    class StartupRunnable implements Runnable {
        final Bundle startupBundle;

        StartupRunnable(Bundle savedInstanceState) {
            this.startupBundle = savedInstanceState;
        }

        @Override
        public void run() {
            setupRevealMetrics(startupBundle, transitionEndListener);
        }
    }

    /**
     * The flag is cleared before the callback runs, so the callback can start another transition.
     */
    class BusyClearListener implements OnActionListener {
        final OnActionListener listener;

        BusyClearListener(OnActionListener callback) {
            this.listener = callback;
        }

        @Override
        public void onAction() {
            transitionBusy = false;
            if (listener != null) {
                listener.onAction();
            }
        }
    }

    /**
     * Last phase of the closing sequence: the fab fades to zero and shrinks to 60% while spinning
     * 270° in 350 ms, then the callback runs.
     */
    class ExitAnimationRunnable implements Runnable {
        final OnActionListener listener;

        ExitAnimationRunnable(OnActionListener callback) {
            this.listener = callback;
        }

        @Override
        public void run() {
            fabView.animate()
                    .setStartDelay(0)
                    .setDuration(350)
                    .alpha(0f)
                    .rotationBy(270)
                    .scaleX(0.6f)
                    .scaleY(0.6f)
                    .withEndAction(new EndActionRunnable());
        }

        class EndActionRunnable implements Runnable {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAction();
                }
            }
        }
    }

    /**
     * Clears transitionBusy before forwarding, as BusyClearListener does on the entry side.
     */
    class BusyResetListener implements OnActionListener {
        final OnActionListener listener;

        BusyResetListener(OnActionListener callback) {
            this.listener = callback;
        }

        @Override
        public void onAction() {
            transitionBusy = false;
            if (listener != null) {
                listener.onAction();
            }
        }
    }

    /**
     * The collapse is posted to a later pass of the calling thread's message loop rather than
     * applied at once.
     */
    public void collapsePanel() {
        Runnable collapseRunnable = new Runnable() {
            @Override
            public void run() {
                slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
        };
        new Handler().post(collapseRunnable);

    }

    /**
     * Null until onCreate completes setup with permissions granted.
     */
    @Override
    public BillingManager getBillingManager() {
        return billingManager;
    }

    /**
     * Returns this activity typed as the DialogListener that fragments talk to.
     */
    public DialogListener asFragmentHost() {
        return this;
    }
}

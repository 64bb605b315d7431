package com.telnorex.visualizermusicplayer.testing;

import android.Manifest;
import android.app.Activity;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.telnorex.visualizermusicplayer.activities.MainActivity.MainActivity;
import com.telnorex.visualizermusicplayer.service.MusicPlaybackService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Steps shared by the tests that drive the main screen. */
public final class Screens {

    private Screens() {
    }

    public static void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.MODIFY_AUDIO_SETTINGS);
    }

    /** The sample library installed, the permissions granted if asked, MainActivity set up and the looper idle. */
    public static ActivityController<MainActivity> start(boolean granted) {
        MediaLibrary.install();
        if (granted) grant();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller;
    }

    /** The permissions granted, the playback service and MainActivity set up. */
    public static MainActivity open() {
        grant();
        Robolectric.setupService(MusicPlaybackService.class);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(View view) {
        view.performClick();
        idle();
    }

    /** Lets the loaders' background queries finish and their results reach the main thread. */
    public static void settle(int rounds, long millis, long sleep) {
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
            try {
                Thread.sleep(sleep);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Draws the view once every millis, count times, as a device draws frames: animations step on. */
    public static void frames(View view, Canvas canvas, int count, long millis) {
        for (int frame = 0; frame < count; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
            view.draw(canvas);
        }
    }

    /** Measures and lays out the view 480 wide and at most height high. */
    public static <T extends View> T layout(T view, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 480, height);
        return view;
    }

    public static <T extends View> T find(ViewGroup group, Class<T> type) {
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            View child = group.getChildAt(i);
            if (type.isInstance(child)) return type.cast(child);
            if (child instanceof ViewGroup) {
                T found = find((ViewGroup) child, type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps a menu button and picks an entry of the menu it opens. */
    public static void chooseMenu(Activity activity, View button, int entry) {
        button.performClick();
        ListView menu = find((ViewGroup) activity.getWindow().getDecorView(), ListView.class);
        menu.performItemClick(menu.getChildAt(entry), entry, entry);
    }

    public static <T extends Fragment> T page(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getArguments() == null) return type.cast(f);
        }
        throw new AssertionError("no page " + type);
    }

    public static DialogFragment dialog(FragmentActivity activity, String tag) {
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag, dialog);
        return dialog;
    }

    public static View dialogView(FragmentActivity activity, String tag, int id) {
        return dialog(activity, tag).getDialog().findViewById(id);
    }
}

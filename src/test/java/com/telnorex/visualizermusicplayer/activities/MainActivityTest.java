package com.telnorex.visualizermusicplayer.activities;

import android.Manifest;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.telnorex.visualizermusicplayer.R;
import com.telnorex.visualizermusicplayer.activities.MainActivity.MainActivity;
import com.telnorex.visualizermusicplayer.testing.MediaLibrary;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private MainActivity start(boolean granted) {
        MediaLibrary.install();
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.MODIFY_AUDIO_SETTINGS);
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    @Test
    public void startWithPermissionsShowsPagerAndPanel() {
        MainActivity activity = start(true);
        ViewPager pager = activity.findViewById(R.id.pager);
        TabLayout tabs = activity.findViewById(R.id.main_activity_tabs);
        SlidingUpPanelLayout panel = activity.findViewById(R.id.sliding_layout);
        assertEquals(6, pager.getAdapter().getCount());
        assertEquals(6, tabs.getTabCount());
        assertEquals(SlidingUpPanelLayout.PanelState.HIDDEN, panel.getPanelState());
    }
}

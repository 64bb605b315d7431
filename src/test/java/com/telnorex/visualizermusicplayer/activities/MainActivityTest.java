/*
 * Drives MainActivity through Robolectric in five situations: start with and without granted
 * permissions, an overlay opened by a bus event and closed with back, a styling event repainting
 * the tab strip, and a pixel check that the background grid shows below the list rows. Each test
 * starts the activity through start(), which keeps the controller so the After hook can tear the
 * activity down. Events go through the default EventBus, and idle() runs the main looper before
 * any result is read.
 */
package com.telnorex.visualizermusicplayer.activities;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.telnorex.visualizermusicplayer.R;
import com.telnorex.visualizermusicplayer.activities.MainActivity.MainActivity;
import com.telnorex.visualizermusicplayer.dialog.CustomDialogFragment.CustomPermissionFragment;
import com.telnorex.visualizermusicplayer.events.ModelContainer;
import com.telnorex.visualizermusicplayer.fragment.albums.AlbumsFragment;
import com.telnorex.visualizermusicplayer.layouts.grid.VisualizerGrid;
import com.telnorex.visualizermusicplayer.testing.Screens;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

import static com.telnorex.visualizermusicplayer.testing.Screens.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Set only by start(), and close() reads it, so every test must call start() first or the
     * teardown throws NullPointerException.
     */
    private ActivityController<MainActivity> controller;

    /** The panel slides by drawing frames, as on a device: draw the window until it rests. */
    private static void settle(MainActivity activity) {
        // The bitmap is only a drawing target and is never read; drawing the window is what
        // advances the slide, which is why a state change needs this before it is checked.
        Screens.frames(activity.getWindow().getDecorView(), new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)), 60, 20);
    }

    @After
    public void close() {
        // The bus is one static instance: a presenter left registered would take the next test's events.
        controller.pause().stop().destroy();
    }

    private MainActivity start(boolean granted) {
        // Passing false leaves the permissions ungranted, which is how the permission dialog test
        // reaches that dialog.
        controller = Screens.start(granted);
        return controller.get();
    }

    @Test
    public void startWithPermissionsShowsPagerAndPanel() {
        MainActivity activity = start(true);
        ViewPager pager = activity.findViewById(R.id.pager);
        TabLayout tabs = activity.findViewById(R.id.main_activity_tabs);
        SlidingUpPanelLayout panel = activity.findViewById(R.id.sliding_layout);
        // The pager has six pages and the strip six tabs; setCurrentItem(2) below then shows that
        // the tab selection follows the pager.
        assertEquals(6, pager.getAdapter().getCount());
        assertEquals(6, tabs.getTabCount());
        // Nothing was ever queued, so the now-playing panel waits hidden below the pager.
        assertEquals(SlidingUpPanelLayout.PanelState.HIDDEN, panel.getPanelState());
        // The now-playing panel's fragment is already added under the tag someTag1 while the panel
        // itself is hidden.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("someTag1").isAdded());

        pager.setCurrentItem(2);
        assertEquals(2, tabs.getSelectedTabPosition());
    }

    @Test
    public void startWithoutPermissionsAsksAndDecliningCloses() {
        MainActivity activity = start(false);
        CustomPermissionFragment dialog = (CustomPermissionFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment_name");
        assertEquals(activity.getString(R.string.permissions_title),
                ((TextView) dialog.getDialog().findViewById(R.id.custom_permission_titleText)).getText().toString());
        // Without permissions the pager has no adapter yet, so no pages exist behind the dialog.
        assertNull(((ViewPager) activity.findViewById(R.id.pager)).getAdapter());

        // Declining shows the toast at once, but the finish comes only after a delay; the looper
        // is advanced by one second between the two finishing checks to prove that order.
        dialog.getDialog().findViewById(R.id.custom_dialog_negativeButton).performClick();
        idle();
        assertEquals(activity.getString(R.string.grant_permission_toast), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void entryEventOpensOverlayAndBackClosesIt() {
        MainActivity activity = start(true);
        FragmentManager fm = activity.getSupportFragmentManager();
        SlidingUpPanelLayout panel = activity.findViewById(R.id.sliding_layout);

        // The artists page posts this when an artist is picked: its albums open over the pager.
        EventBus.getDefault().post(new ModelContainer.OpenOverlay(2, "The Lanterns", 1L));
        idle();
        Fragment overlay = fm.findFragmentByTag("2");
        assertTrue(overlay instanceof AlbumsFragment);
        assertEquals("The Lanterns", overlay.getArguments().getString("artist"));
        assertTrue(overlay.isAdded());

        // Back first collapses an expanded panel and leaves the overlay open.
        panel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        // Setting the state only starts the slide; without drawing frames the panel may not yet
        // report EXPANDED.
        settle(activity);
        assertEquals(SlidingUpPanelLayout.PanelState.EXPANDED, panel.getPanelState());
        activity.onBackPressed();
        settle(activity);
        assertEquals(SlidingUpPanelLayout.PanelState.COLLAPSED, panel.getPanelState());
        assertTrue(overlay.isAdded());

        // The second back, with the panel already collapsed, removes the overlay fragment while
        // the activity stays open.
        activity.onBackPressed();
        idle();
        assertNull(fm.findFragmentByTag("2"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void stylingEventChangesTabColour() {
        MainActivity activity = start(true);
        // TabColor carries one ARGB int, and the tab strip's background becomes a ColorDrawable of
        // exactly that colour.
        EventBus.getDefault().post(new ModelContainer.TabColor(Color.RED));
        idle();
        TabLayout tabs = activity.findViewById(R.id.main_activity_tabs);
        assertEquals(Color.RED, ((ColorDrawable) tabs.getBackground()).getColor());
    }

    /** Draws the window and checks a grid cell below the screen's last row: the colour the grid drew there shows. */
    private static void assertGridShowsBelowTheRows(MainActivity activity) {
        View root = activity.getWindow().getDecorView();
        Bitmap window = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(window));
        VisualizerGrid grid = Screens.find((ViewGroup) activity.findViewById(R.id.background), VisualizerGrid.class);
        // cells and colors are private fields of the grid, read by reflection. The index
        // expression below treats colors as one flat row-major array, so with 10 columns the cell
        // at row 3, column 5 is colors[35].
        Rect[][] cells = ReflectionHelpers.getField(grid, "cells");
        int[] colors = ReflectionHelpers.getField(grid, "colors");
        // Five rows up from the grid's bottom, in the middle column, is a cell that lies below the
        // last list row on the 1400dp-tall window; the grid needs at least five rows for this
        // index.
        int row = cells.length - 5;
        int column = cells[row].length / 2;
        int[] at = new int[2];
        // Cell rectangles are relative to the grid, so the grid's offset in the window is added to
        // find the matching pixel in the window bitmap.
        grid.getLocationInWindow(at);
        Rect cell = cells[row][column];
        assertEquals(colors[row * cells[row].length + column], window.getPixel(at[0] + cell.centerX(), at[1] + cell.centerY()));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "h1400dp")
    public void theBackgroundGridShowsBelowTheSongsAndTheStylingScreen() {
        MainActivity activity = start(true);
        assertGridShowsBelowTheRows(activity);
        // Index 4 opens the styling screen over the pager; the same grid check then runs against
        // that screen.
        activity.showFragment(4, null, 0L);
        idle();
        assertGridShowsBelowTheRows(activity);
    }
}

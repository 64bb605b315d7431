/*
 * Drives the settings, styling (screen 4), now-playing (screen 5) and animations screens through
 * their rows and dialog fragments. Tests check that each choice reaches the main background or the
 * now-playing panel at once, and two tests also check it after the activity is destroyed and
 * started again. start() and stop() manage the shared controller and activity. Tests that need
 * premium own the product before start(), and unpaid() clears it afterwards. Reflection reads
 * private fields such as the visualizer's pipeline, an effect's text parts and the tile grid's
 * spacing, so the tests see what the views actually hold.
 */
package com.telnorex.visualizermusicplayer.fragment.settings;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.billingclient.api.PlayStoreAccount;
import com.larswerkman.holocolorpicker.ColorPicker;
import com.telnorex.visualizermusicplayer.R;
import com.telnorex.visualizermusicplayer.activities.MainActivity.MainActivity;
import com.telnorex.visualizermusicplayer.effects.Effect;
import com.telnorex.visualizermusicplayer.effects.EffectPipeline;
import com.telnorex.visualizermusicplayer.fragment.settings.nowplaying.StnNowplayingFragment;
import com.telnorex.visualizermusicplayer.fragment.settings.styling.StylingFragment;
import com.telnorex.visualizermusicplayer.layouts.grid.TileGrid;
import com.telnorex.visualizermusicplayer.layouts.grid.VisualizerGrid;
import com.telnorex.visualizermusicplayer.testing.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import static com.telnorex.visualizermusicplayer.testing.Screens.click;
import static com.telnorex.visualizermusicplayer.testing.Screens.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {
    /**
     * Kept so that stop() can drive the activity through pause, stop and destroy.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    private void start() {
        controller = Screens.start(true);
        activity = controller.get();
    }

    @After
    public void unpaid() {
        PlayStoreAccount.clear();
    }

    /**
     * Also called mid-test, followed by start(), to simulate a restart. idle flushes work posted
     * during teardown.
     */
    @After
    public void stop() {
        controller.pause().stop().destroy();
        idle();
    }

    private void open(int screen, long param) {
        activity.showFragment(screen, null, param);
        idle();
    }

    /** Opens the animations screen as a premium user does: the styling (4) or now-playing (5) screen's animation row. */
    private void openAnimations(int screen) {
        open(screen, 0L);
        clickRow(R.id.frg_styling_animation_type);
    }

    private void clickRow(int id) {
        click(activity.findViewById(id));
    }

    private View inDialog(String tag, int id) {
        return Screens.dialogView(activity, tag, id);
    }

    /** Picks item index in the radio dialog shown under tag. */
    private void choose(String tag, int index) {
        click(((RadioGroup) inDialog(tag, R.id.custom_dialog_radios)).getChildAt(index));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(tag));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns the first direct child of the given type. If none exists it throws AssertionError
     * naming the type, so the test fails instead of returning null.
     */
    private static <T> T child(View parent, Class<T> type) {
        ViewGroup group = (ViewGroup) parent;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (type.isInstance(group.getChildAt(i))) return type.cast(group.getChildAt(i));
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * getDeclaredField only searches the given class, which is why callers pass the class that
     * declares the field.
     */
    private static Object field(Object owner, Class<?> type, String name) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /**
     * Reads VisualizerGrid's private pipeline. Slot 0 is fed by the generator1 row and slot 1 by
     * the generator2 row.
     */
    private static Effect effect(View background, int slot) throws Exception {
        return ((EffectPipeline) field(child(background, VisualizerGrid.class), VisualizerGrid.class, "animator")).effects[slot];
    }

    /**
     * Assumes a ColorDrawable background. Any other background fails here with a
     * ClassCastException.
     */
    private static int color(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    /** Picks a colour in the palette dialog and confirms it; returns the colour the picker reports. */
    private int pickColor(int color) {
        ColorPicker picker = (ColorPicker) inDialog("fragment_name", R.id.custom_palette_picker);
        picker.setColor(color);
        int picked = picker.getColor();
        click(inDialog("fragment_name", R.id.custom_palette_positiveButton));
        return picked;
    }

    /** Opens the row's screen from the settings page, checks it, and goes back to the page. */
    private void openAndCloseFromSettings(int row, String tag, Class<?> screen) {
        View page = activity.findViewById(R.id.frg_settings_container);
        clickRow(row);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(screen.isInstance(activity.getSupportFragmentManager().findFragmentByTag(tag)));
        assertEquals(0f, page.getAlpha(), 0.01f);
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(tag));
        assertEquals(1f, page.getAlpha(), 0.01f);
    }

    /**
     * Pager page 5 is the settings page. The like row must start an ACTION_VIEW intent for the
     * play_link string.
     */
    @Test
    public void settingsRowsOpenTheirScreensAndTheLikeRowOpensTheStorePage() {
        start();
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(5, false);
        idle();
        openAndCloseFromSettings(R.id.frg_settings_styling, "4", StylingFragment.class);
        openAndCloseFromSettings(R.id.frg_settings_nowplaying, "5", StnNowplayingFragment.class);
        clickRow(R.id.frg_settings_like_title);
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(activity.getString(R.string.play_link), store.getDataString());
    }

    private View mainGrid(Class<? extends View> type) {
        return child(activity.findViewById(R.id.background), type);
    }

    /**
     * Tiles mode means the tab bar takes the picked colour, the tile grid is visible and the
     * visualizer grid is invisible.
     */
    private void assertTilesShownUnder(int tabColor) {
        assertEquals(tabColor, color(activity.findViewById(R.id.main_activity_tabs)));
        assertEquals(View.VISIBLE, mainGrid(TileGrid.class).getVisibility());
        assertEquals(View.INVISIBLE, mainGrid(VisualizerGrid.class).getVisibility());
    }

    /**
     * Wallpaper option 1 is "Tiles". The checks after stop() and start() show that both the colour
     * and the type were persisted, not just applied to the views.
     */
    @Test
    public void aStylingColourAndTheWallpaperTypeChangeTheMainScreenAtOnceAndStayAfterARestart() {
        start();
        open(4, 0L);
        clickRow(R.id.frg_styling_actionbarcolor);
        int tabColor = pickColor(0xFF2E7D32);
        assertEquals(tabColor, color(activity.findViewById(R.id.frg_styling_actionbarcolor_image)));
        clickRow(R.id.frg_styling_wallpaper_type);
        choose("fragment_name", 1);
        assertEquals("Tiles", text(R.id.frg_styling_wallpaper_type_value));
        assertTilesShownUnder(tabColor);
        stop();
        start();
        assertTilesShownUnder(tabColor);
        open(4, 0L);
        assertEquals("Tiles", text(R.id.frg_styling_wallpaper_type_value));
        assertEquals(tabColor, color(activity.findViewById(R.id.frg_styling_actionbarcolor_image)));
    }

    /**
     * Matrix option 2 is 18 columns. The expected tile count is 18 times the rows
     * calculateGridRows gives for grid space 0.
     */
    @Test
    public void theMatrixSizeChangesTheMainScreenAtOnceAndStaysAfterARestart() {
        start();
        open(4, 0L);
        clickRow(R.id.frg_styling_matrix_size);
        choose("fragment_name", 2);
        assertEquals("18 columns", text(R.id.frg_styling_matrix_size_value));
        int tiles = 18 * MainActivity.calculateGridRows(0, 18, activity);
        assertEquals(tiles, ((ViewGroup) mainGrid(TileGrid.class)).getChildCount());
        stop();
        start();
        assertEquals(tiles, ((ViewGroup) mainGrid(TileGrid.class)).getChildCount());
        open(4, 0L);
        assertEquals("18 columns", text(R.id.frg_styling_matrix_size_value));
    }

    /**
     * A slot picked from the styling screen changes only the main background: the now-playing
     * panel keeps WAVE in slot 0.
     */
    @Test
    public void anEffectPickedForASlotReachesThatBackgroundsPipeline() throws Exception {
        PlayStoreAccount.own("fullaccess");
        start();
        openAnimations(4);
        clickRow(R.id.frg_animations_generator1);
        choose("fragment_name3", 8);
        assertEquals("Fire", text(R.id.frg_animations_generator1_value));
        assertEquals(Effect.EffectType.FIRE, effect(activity.findViewById(R.id.background), 0).getType());
        assertEquals(Effect.EffectType.WAVE, effect(activity.findViewById(R.id.frg_nowplaying_background), 0).getType());

        // Two backs close the animations screen and then the styling screen before the now-playing
        // screen's animation row is opened.
        activity.onBackPressed();
        idle();
        activity.onBackPressed();
        idle();
        openAnimations(5);
        // The generator2 row starts out showing entry 1 of the animation type array.
        assertEquals(text(R.id.frg_animations_generator2_value), activity.getResources().getStringArray(R.array.preference_animation_type)[1]);
        clickRow(R.id.frg_animations_generator2);
        choose("fragment_name3", 10);
        // A slot picked from the now-playing screen changes only the panel, and the main
        // background keeps FIRE.
        assertEquals(Effect.EffectType.STROBO, effect(activity.findViewById(R.id.frg_nowplaying_background), 1).getType());
        assertEquals(Effect.EffectType.FIRE, effect(activity.findViewById(R.id.background), 0).getType());
    }

    /**
     * Option 11 for generator2 is the scrolling text effect, and its text row then edits what slot
     * 1 shows.
     */
    @Test
    public void theEditedScrollingTextShowsInTheBackgroundAndAnEmptyOneCannotBeSaved() throws Exception {
        PlayStoreAccount.own("fullaccess");
        start();
        openAnimations(4);
        clickRow(R.id.frg_animations_generator2);
        choose("fragment_name3", 11);
        clickRow(R.id.frg_animations_scrolling_text);
        ((EditText) inDialog("fragment_name2", R.id.custom_edit_text)).setText("HELLO");
        click(inDialog("fragment_name2", R.id.custom_palette_positiveButton));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("fragment_name2"));
        assertEquals("HELLO", text(R.id.frg_animations_scrolling_text_value));

        Effect scrolling = effect(activity.findViewById(R.id.background), 1);
        assertEquals(Effect.EffectType.SCROLLING_TEXT, scrolling.getType());
        // The effect keeps its text as the second of its parts.
        assertEquals("HELLO", ((String[]) field(scrolling, Effect.class, "parts"))[1]);

        clickRow(R.id.frg_animations_scrolling_text);
        EditText edit = (EditText) inDialog("fragment_name2", R.id.custom_edit_text);
        assertEquals("HELLO", edit.getText().toString());
        edit.setText("");
        // An empty text disables OK, so the saved text and the row's value stay "HELLO".
        assertFalse(inDialog("fragment_name2", R.id.custom_palette_positiveButton).isEnabled());
        assertEquals("HELLO", text(R.id.frg_animations_scrolling_text_value));
    }

    /**
     * Each row on the now-playing screen must change the panel, not the main background.
     */
    @Test
    public void eachNowPlayingSettingChangesThePanel() throws Exception {
        start();
        open(5, 0L);
        View panel = activity.findViewById(R.id.frg_nowplaying_background);

        clickRow(R.id.frg_styling_wallpaper_type);
        choose("fragment_name", 1);
        assertEquals(View.VISIBLE, child(panel, TileGrid.class).getVisibility());
        assertEquals(View.INVISIBLE, child(panel, VisualizerGrid.class).getVisibility());

        clickRow(R.id.frg_styling_gridspace);
        choose("fragment_name", 3);
        // Grid-space option 3 must set the panel's tile grid spacing to 3.
        assertEquals(3, field(child(panel, TileGrid.class), TileGrid.class, "gridSpace"));

        clickRow(R.id.frg_styling_matrix_size);
        choose("fragment_name", 1);
        // Matrix option 1 gives 14 columns. The row count uses grid space 3, set just above, so
        // the expected count is 14 times calculateGridRows(3, 14).
        int rows = MainActivity.calculateGridRows(3, 14, activity);
        assertEquals(14 * rows, child(activity.findViewById(R.id.frg_nowplaying_background), TileGrid.class).getChildCount());

        clickRow(R.id.frg_styling_album_cover);
        ((SeekBar) inDialog("fragment_name", R.id.seekBar)).setProgress(40);
        click(inDialog("fragment_name", R.id.custom_palette_positiveButton));
        assertEquals(0.4f, activity.findViewById(R.id.frg_nowplaying_album_case).getAlpha(), 0.001f);

        clickRow(R.id.frg_styling_infobarcolor);
        int infoBar = pickColor(0xFFC62828);
        assertEquals(infoBar, color(activity.findViewById(R.id.top_panel)));
        assertEquals(infoBar, color(activity.findViewById(R.id.frg_styling_infobarcolor_image)));
    }

    /**
     * Without premium, each of the three rows must only show the premium toast. No overlay may be
     * added under tag "3" or "6", and the palette row's subtitle must show the premium text.
     * ShadowToast.reset makes each pass read its own toast.
     */
    @Test
    public void premiumRowsWhileUnpaidShowTheToastAndNothingMore() {
        start();
        int[][] rows = {{4, R.id.frg_styling_animation_type}, {5, R.id.frg_styling_palette}, {5, R.id.frg_styling_animation_type}};
        for (int[] row : rows) {
            open(row[0], 0L);
            ShadowToast.reset();
            clickRow(row[1]);
            assertEquals(activity.getString(R.string.premium_package), ShadowToast.getTextOfLatestToast());
            assertNull(activity.getSupportFragmentManager().findFragmentByTag("3"));
            assertNull(activity.getSupportFragmentManager().findFragmentByTag("6"));
            assertEquals(activity.getString(R.string.premium_package), text(R.id.frg_styling_palette_subtitle));
            activity.onBackPressed();
            idle();
        }
    }
}

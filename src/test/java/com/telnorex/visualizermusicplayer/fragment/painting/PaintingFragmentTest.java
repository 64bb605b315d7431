/*
 * Drives the painting overlay under Robolectric by tapping real views and dispatching synthetic
 * touch events, then reads the results back from the tile grid, the Realm store and the gallery
 * dialog. Four of the five tests buy premium through the billing stub and go through openPainting,
 * which sets the shared activity and fragment fields that every other helper reads. Strokes are
 * built from one DOWN, a MOVE to the centre of each listed tile and one UP. Tiles that were never
 * painted read Color.RED in these tests. The @After hook clears the owned product, so premium does
 * not carry into the next test.
 */
package com.telnorex.visualizermusicplayer.fragment.painting;

import android.graphics.Color;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.android.billingclient.api.PlayStoreAccount;
import com.telnorex.visualizermusicplayer.R;
import com.telnorex.visualizermusicplayer.activities.MainActivity.MainActivity;
import com.telnorex.visualizermusicplayer.layouts.TileView;
import com.telnorex.visualizermusicplayer.model.MatrixConfig;
import com.telnorex.visualizermusicplayer.service.RealmDataStore;
import com.telnorex.visualizermusicplayer.testing.Screens;

import io.realm.Realm;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.telnorex.visualizermusicplayer.testing.Screens.click;
import static com.telnorex.visualizermusicplayer.testing.Screens.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PaintingFragmentTest {
    /**
     * The colour that pickGreen is expected to land on. Each painted-tile assertion compares
     * against it.
     */
    private static final int GREEN = Color.GREEN;
    private MainActivity activity;
    private PaintingFragment fragment;

    /**
     * The last test needs no product to be owned, so a purchase made by an earlier test must not
     * survive into it.
     */
    @After
    public void unpaid() {
        PlayStoreAccount.clear();
    }

    /** Starts the app with premium owned and opens the painting overlay from the styling screen's palette row. */
    private void openPainting() {
        // Premium is owned before the activity starts. Without it, the same palette tap only shows
        // a toast, as the last test checks.
        PlayStoreAccount.own("fullaccess");
        activity = Screens.start(true).get();
        // Screen 4 is the styling screen. idle drains the main looper so the palette row exists
        // before the click.
        activity.showFragment(4, null, 0L);
        idle();
        click(activity.findViewById(R.id.frg_styling_palette));
        // The overlay is registered under tag "3". The unpaid test checks that this tag stays
        // absent.
        fragment = (PaintingFragment) activity.getSupportFragmentManager().findFragmentByTag("3");
    }

    /**
     * Clicks an entry in the most recently shown popup list. In the settings menu, entry 0 saves
     * the painting and entry 1 opens the gallery.
     */
    private static void choose(int position) {
        ShadowListPopupWindow.getLatestListPopupWindow().performItemClick(position);
        idle();
    }

    /**
     * Down time and event time are the same instant and the meta state is 0, so each call is a
     * single standalone event.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** One stroke over the given tiles of the painting grid. */
    private void drag(int... tiles) {
        // Child bounds are in the grid's coordinates, so the centre of a tile with left 0 and
        // right 40 gives x = 20 for a MOVE dispatched to the grid.
        ViewGroup grid = fragment.paintingGrid;
        touch(grid, MotionEvent.ACTION_DOWN, 0, 0);
        for (int i : tiles) {
            View tile = grid.getChildAt(i);
            touch(grid, MotionEvent.ACTION_MOVE, (tile.getLeft() + tile.getRight()) / 2f, (tile.getTop() + tile.getBottom()) / 2f);
        }
        touch(grid, MotionEvent.ACTION_UP, 0, 0);
    }

    /**
     * Reads the colour straight from the TileView's paint. The static form takes any grid, so the
     * wallpaper test can read the main background with it.
     */
    private static int color(ViewGroup grid, int tile) {
        return ((TileView) grid.getChildAt(tile)).paint.getColor();
    }

    private int color(int tile) {
        return color(fragment.paintingGrid, tile);
    }

    /**
     * Taps one third of the way across the palette's top edge. The colour under that point is what
     * later assertions compare with GREEN, and a completed tap must hide the palette again.
     */
    private void pickGreen() {
        click(fragment.btnEditColor);
        View pallete = fragment.palleteView;
        assertEquals(View.VISIBLE, pallete.getVisibility());
        touch(pallete, MotionEvent.ACTION_DOWN, pallete.getWidth() / 3f, 1);
        touch(pallete, MotionEvent.ACTION_UP, pallete.getWidth() / 3f, 1);
        assertEquals(View.GONE, pallete.getVisibility());
    }

    /**
     * Reads paintings of type 0 back from the default Realm, so assertions see what was persisted
     * rather than what the adapter shows.
     */
    private List<MatrixConfig> stored() {
        return new RealmDataStore(Realm.getDefaultInstance()).findPaintingsByType(0);
    }

    /**
     * Settings menu entry 1 opens the gallery dialog under tag "fragment_name". Its list is laid
     * out so that view holders exist for findViewHolderForAdapterPosition.
     */
    private RecyclerView openGallery() {
        click(fragment.btnSettings);
        choose(1);
        DialogFragment gallery = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment_name");
        return Screens.layout((RecyclerView) gallery.getDialog().findViewById(R.id.gallery_recycler_view), 800);
    }

    /**
     * Always opens the menu of the gallery's first row. The position argument selects the entry: 0
     * renames, 1 deletes and 2 sets the painting as wallpaper.
     */
    private void rowMenu(RecyclerView gallery, int position) {
        click(gallery.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.settings));
        choose(position);
    }

    /**
     * Tile 2 is never touched and so keeps the default red. Erasing tile 1 returns it to red while
     * tile 0 keeps its green.
     */
    @Test
    public void drawingColoursTheDraggedTilesAndErasingClearsThem() {
        openPainting();
        pickGreen();
        click(fragment.btnDraw);
        drag(0, 1);
        assertEquals(GREEN, color(0));
        assertEquals(GREEN, color(1));
        assertEquals(Color.RED, color(2));

        click(fragment.btnErase);
        drag(1);
        assertEquals(GREEN, color(0));
        assertEquals(Color.RED, color(1));
    }

    /**
     * Each drag is one history step, so the first undo reverts only the stroke on tile 1.
     */
    @Test
    public void undoAndRedoStepThroughTheStrokes() {
        openPainting();
        pickGreen();
        drag(0);
        drag(1);
        click(fragment.btnUndo);
        assertEquals(GREEN, color(0));
        assertEquals(Color.RED, color(1));
        click(fragment.btnUndo);
        assertEquals(Color.RED, color(0));
        // The history is now empty, so this undo changes nothing.
        click(fragment.btnUndo);
        assertEquals(Color.RED, color(0));
        click(fragment.btnRedo);
        assertEquals(GREEN, color(0));
        assertEquals(Color.RED, color(1));
        click(fragment.btnRedo);
        assertEquals(GREEN, color(1));
        // After a clear, one undo must not bring tile 1's green back.
        click(fragment.btnClear);
        click(fragment.btnUndo);
        assertEquals(Color.RED, color(1));
    }

    /**
     * Saving uses settings entry 0. Clearing the grid before opening the gallery makes the later
     * tap on the row the only way tile 0 can turn green again.
     */
    @Test
    public void savedPaintingsAreListedAppliedRenamedAndDeletedInTheGallery() {
        openPainting();
        pickGreen();
        drag(0);
        click(fragment.btnSettings);
        choose(0);
        assertEquals(activity.getString(R.string.save_wallpaper), ShadowToast.getTextOfLatestToast());
        assertEquals(1, stored().size());

        click(fragment.btnClear);
        RecyclerView gallery = openGallery();
        assertEquals(1, gallery.getAdapter().getItemCount());
        View row = gallery.findViewHolderForAdapterPosition(0).itemView;
        // A painting saved without a name is listed as "Untitled".
        assertEquals("Untitled", ((android.widget.TextView) row.findViewById(R.id.item_song)).getText().toString());
        click(row);
        assertEquals(GREEN, color(0));

        gallery = openGallery();
        rowMenu(gallery, 0);
        DialogFragment edit = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment_name2");
        ((EditText) edit.getDialog().findViewById(R.id.custom_edit_text)).setText("Sunset");
        click(edit.getDialog().findViewById(R.id.custom_palette_positiveButton));
        assertEquals("Sunset", stored().get(0).getHeading());

        // The same gallery instance is reused after the rename. Deleting must empty both the
        // adapter and the Realm store.
        rowMenu(gallery, 1);
        assertEquals(0, gallery.getAdapter().getItemCount());
        assertTrue(stored().isEmpty());
    }

    /**
     * Setting the painting as wallpaper closes the gallery. The painting then shows in the tile
     * grid that is the main background's first child, with only tile 1 green.
     */
    @Test
    public void aPaintingChosenAsWallpaperShowsOnTheMainBackground() {
        openPainting();
        pickGreen();
        drag(1);
        click(fragment.btnSettings);
        choose(0);
        rowMenu(openGallery(), 2);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("fragment_name"));
        ViewGroup tiles = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.background)).getChildAt(0);
        assertEquals(GREEN, color(tiles, 1));
        assertEquals(Color.RED, color(tiles, 0));
    }

    /**
     * The premium check happens on tap: without the product, the palette row shows the premium
     * toast and no overlay is added under tag "3".
     */
    @Test
    public void withoutPremiumThePaletteRowOnlyShowsTheToast() {
        activity = Screens.start(true).get();
        activity.showFragment(4, null, 0L);
        idle();
        click(activity.findViewById(R.id.frg_styling_palette));
        assertEquals(activity.getString(R.string.premium_package), ShadowToast.getTextOfLatestToast());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("3"));
    }
}

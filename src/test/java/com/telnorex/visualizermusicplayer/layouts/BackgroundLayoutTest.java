/*
 * Robolectric tests for BackgroundLayout. The layout is placed in a plain activity and given the
 * same sequence of settings the main screen applies. The visualizer grid is read by drawing it
 * onto a Canvas whose drawRect records each paint colour, one per cell, in row-major order. The
 * tests expect each draw to advance the animation by one step, so they compare consecutive frames.
 * Other tests check which of the tile grid and the visualizer grid is visible, that a new grid
 * size cancels the old timer tasks, and which grid size is reported for a matrix size.
 */
package com.telnorex.visualizermusicplayer.layouts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import com.telnorex.visualizermusicplayer.effects2.DisplayMode;
import com.telnorex.visualizermusicplayer.listeners.OnSizeChangedListener;
import com.telnorex.visualizermusicplayer.model.SongEntry;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.TimerTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BackgroundLayoutTest {
    /**
     * The grid is 11 columns by 18 rows, 198 cells in all.
     */
    static final int COLS = 11, ROWS = 18;
    BackgroundLayout layout;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        layout = new BackgroundLayout(activity);
        activity.setContentView(layout);
        applySettings();
    }

    /** The order of MainActivity.applySettings. */
    void applySettings() {
        // One black tile is made for each cell, 198 in all, before the grid is populated.
        RealmList<SongEntry> tiles = new RealmList<>();
        for (int i = 0; i < COLS * ROWS; i++) {
            SongEntry tile = new SongEntry();
            tile.setColor(Color.BLACK);
            tiles.add(tile);
        }
        // The layout size is set before the grid size, and the grid is populated only once its
        // size is known.
        layout.setLayoutSize(1920, 1080);
        layout.setGridSize(COLS, ROWS);
        layout.populateGrids(tiles);
        layout.setScrollingText("Hello");
        layout.setGridDividerSize(1);
        layout.setWallpaperType(0);
    }

    @After
    public void tearDown() {
        // The layout's animation is released after each test.
        layout.releaseAnimation();
    }

    /** Draws the visualizer grid once and returns its cell colours, row by row. */
    int[] frame() {
        final int[] cells = new int[COLS * ROWS];
        final int[] n = {0};
        // Only drawRect(Rect, Paint) is overridden, so only rectangles drawn through that overload
        // are recorded.
        layout.visualizerGrid.draw(new Canvas() {
            @Override
            public void drawRect(Rect r, Paint paint) {
                // The counter sits in a one-element array because the anonymous class can only
                // capture effectively final locals.
                cells[n[0]++] = paint.getColor();
            }
        });
        // Exactly one rectangle must be drawn per cell; drawing more would already overflow cells
        // with an ArrayIndexOutOfBoundsException.
        assertEquals(COLS * ROWS, n[0]);
        return cells;
    }

    static int cell(int[] frame, int x, int y) {
        // This is row-major indexing: cell (3, 2) is at 2 * 11 + 3 = 25.
        return frame[y * COLS + x];
    }

    @Test
    public void waveOnSlotMovesUp() {
        // The first argument is the slot; an effect is set here on slot 0.
        layout.setGridTile(0, 0);
        assertEquals(View.VISIBLE, layout.visualizerGrid.getVisibility());
        int[] previous = frame();
        for (int t = 0; t < 5; t++) {
            int[] f = frame();
            for (int y = 0; y < ROWS - 1; y++) {
                for (int x = 0; x < COLS; x++) {
                    // layer 0's wave modulates red and blue, never green
                    assertEquals(0, Color.green(cell(f, x, y)));
                    // Row y of the new frame equals row y + 1 of the previous one, so the pattern
                    // moves up one row per draw. The bottom row is left out because it takes new
                    // content.
                    assertEquals(cell(previous, x, y + 1), cell(f, x, y));
                }
            }
            // The top-left cell changes on every frame, so the wave is not standing still.
            assertTrue(cell(f, 0, 0) != cell(previous, 0, 0));
            previous = f;
        }
    }

    @Test
    public void fireOnSlotRisesFromTheBottom() {
        layout.setGridTile(1, 8);
        int[] first = frame();
        // In the first frame, every row above the bottom four is still black.
        for (int y = 0; y < ROWS - 4; y++) {
            for (int x = 0; x < COLS; x++) assertEquals(Color.BLACK, cell(first, x, y));
        }
        // ROWS means no lit cell has been seen yet. i / COLS turns a cell index into its row, so
        // index 25 is row 2.
        int highest = ROWS;
        for (int t = 0; t < 30; t++) {
            int[] f = frame();
            for (int i = 0; i < f.length; i++) {
                if (f[i] != Color.BLACK) {
                    highest = Math.min(highest, i / COLS);
                    // heat colours: red leads, then green, then blue
                    assertTrue(Color.red(f[i]) >= Color.green(f[i]) && Color.green(f[i]) >= Color.blue(f[i]));
                }
            }
        }
        // Within 30 frames the flames must reach above row 12.
        assertTrue("flames reach row " + highest, highest < ROWS - 6);
    }

    @Test
    public void fallingObjectsFallOneCellPerFrame() {
        layout.setGridTile(0, 9);
        int heads = 0;
        int[] previous = frame();
        for (int t = 0; t < 30; t++) {
            int[] f = frame();
            for (int y = 0; y < ROWS - 1; y++) {
                for (int x = 0; x < COLS; x++) {
                    // A cyan cell marks an object's head, and the next frame must show it one row
                    // lower. The bottom row is skipped because y + 1 would fall off the grid.
                    if (cell(previous, x, y) == Color.rgb(0, 255, 255)) {
                        assertEquals(Color.rgb(0, 255, 255), cell(f, x, y + 1));
                        heads++;
                    }
                }
            }
            previous = f;
        }
        assertTrue(heads > 10);
    }

    @Test
    public void stroboFlashesAndBlackSlotsLeaveItVisible() {
        // slot 1 and the three unused layers stay black, strobo on slot 0 shows through them
        layout.setGridTile(0, 10);
        // Thirteen frames cover one full flash cycle plus the start of the next.
        int[] reds = new int[13];
        for (int t = 0; t < reds.length; t++) {
            int[] f = frame();
            // Every cell of a frame has the same colour, and that colour has no green or blue.
            for (int c : f) assertEquals(f[0], c);
            assertEquals(0, Color.green(f[0]) + Color.blue(f[0]));
            reds[t] = Color.red(f[0]);
        }
        // 5 black frames, 2 red ones, fading out, then the next flash
        assertEquals("[0, 0, 0, 0, 0, 255, 255, 127, 63, 31, 15, 7, 255]", java.util.Arrays.toString(reds));
    }

    @Test
    public void layersBlendWithoutBlackHidingTheOtherSlot() {
        // The strobe is set through setLayerEffect on slot 0, and falling objects through
        // setGridTile on slot 1.
        layout.setLayerEffect(0, 10);
        layout.setGridTile(1, 9);
        int objectCells = 0;
        for (int t = 0; t < 7; t++) {
            int[] f = frame();
            // Frames 0 to 4 are skipped. By the strobe sequence above, frames 5 and 6 are full
            // red, so any cell that is not red there belongs to an object.
            if (t < 5) continue;
            for (int c : f) {
                if (c == Color.RED) continue;
                // cells not covered by a falling object show the strobe flash of slot 0
                assertEquals(0, Color.red(c));
                objectCells++;
            }
        }
        // At least one object cell must have shown through the red frames.
        assertTrue(objectCells > 0);
    }

    @Test
    public void paintedTilesShowAsSet() {
        // Wallpaper type 1 is set before the items are given, and the items alternate magenta and
        // green by index.
        layout.setWallpaperType(1);
        ArrayList<SongEntry> items = new ArrayList<>();
        for (int i = 0; i < COLS * ROWS; i++) {
            SongEntry tile = new SongEntry();
            tile.setColor(i % 2 == 0 ? Color.MAGENTA : Color.GREEN);
            items.add(tile);
        }
        layout.setBackgroundItems(DisplayMode.STATIC, items);
        assertEquals(View.VISIBLE, layout.tileGrid.getVisibility());
        assertEquals(View.INVISIBLE, layout.visualizerGrid.getVisibility());
        assertEquals(COLS * ROWS, layout.tileGrid.getChildCount());
        for (int i = 0; i < COLS * ROWS; i++) {
            // Each tile view's paint colour matches its item: even indices are magenta and odd
            // indices are green.
            assertEquals(items.get(i).getColor(), ((TileView) layout.tileGrid.getChildAt(i)).paint.getColor());
        }
    }

    @Test
    public void aPaintingSetAsWallpaperHidesTheVisualizer() {
        ArrayList<SongEntry> items = new ArrayList<>();
        for (int i = 0; i < COLS * ROWS; i++) {
            // Default tiles are used, since only the visibility switch is being checked here.
            items.add(new SongEntry());
        }
        // setUp's wallpaper type 0 shows the visualizer
        layout.setBackgroundItems(DisplayMode.STATIC, items);
        assertEquals(View.VISIBLE, layout.tileGrid.getVisibility());
        assertEquals(View.INVISIBLE, layout.visualizerGrid.getVisibility());
    }

    @Test
    public void aNewGridSizeStopsTheOldGridsTimers() {
        GradientGridView gradient = layout.gradientGrid;
        // The visualizer's timerTask field is read by reflection, before the grid is invalidated.
        TimerTask visualizerTask = ReflectionHelpers.getField(layout.visualizerGrid, "timerTask");
        // the order of MainActivity.changeGridSize
        layout.invalidateGrid();
        applySettings();
        // cancel() answers false for a task that was cancelled already
        assertFalse(gradient.timerTask.cancel());
        assertFalse(visualizerTask.cancel());
    }

    @Test
    public void matrixSizeReportsTheFittingGridAndTheDrawnOneKeepsWorking() {
        final int[] size = new int[2];
        // The callback only stores the reported columns and rows; nothing here applies them to the
        // layout.
        layout.setCallback(new OnSizeChangedListener() {
            @Override
            public void onSizeChanged(int columns, int rows) {
                size[0] = columns;
                size[1] = rows;
            }
        });
        layout.setMatrixSize(18);
        // cells of ceil((1080 - 17) / 18) = 60 px plus a 1 px divider: 32 rows fit into 1920 px
        assertEquals(18, size[0]);
        assertEquals(32, size[1]);
        // The drawn grid keeps the 11 x 18 size from applySettings, so frame still expects 198
        // rectangles after the matrix size is set.
        layout.setGridTile(0, 10);
        frame();
    }
}

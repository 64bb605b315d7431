/*
 * Robolectric tests that build a SpectrumBackgroundLayout inside a bare Activity and set it up in
 * the now-playing screen's order. They then check how FFT data lights the spectrum meter, how a
 * new grid size redraws the meter and releases the old grids, and how a static painting replaces
 * the visualizer. setUp leaves every test on an 11 by 17 grid of a 1920 by 1080 screen with
 * wallpaper type 0. tearDown stops the layout's animation so no timer task from one test keeps
 * running into the next.
 */
package com.telnorex.visualizermusicplayer.layouts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.audiofx.Visualizer;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.telnorex.visualizermusicplayer.effects2.ColorLevel;
import com.telnorex.visualizermusicplayer.effects2.DisplayMode;
import com.telnorex.visualizermusicplayer.listeners.OnSizeChangedListener;
import com.telnorex.visualizermusicplayer.model.SongEntry;

import io.realm.RealmList;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;
import java.util.TreeMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowVisualizer;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SpectrumBackgroundLayoutTest {
    Activity activity;
    SpectrumBackgroundLayout layout;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        layout = new SpectrumBackgroundLayout(activity);
        activity.setContentView(layout);
        setupBackground();
    }

    @After
    public void tearDown() {
        layout.releaseAnimation();
    }

    /** The order of NowPlayingFragment.setupBackground. */
    void setupBackground() {
        // One empty tile per cell: 11 columns times 17 rows gives 187 entries for populateGrids.
        RealmList<SongEntry> tiles = new RealmList<>();
        for (int i = 0; i < 11 * 17; i++) {
            tiles.add(new SongEntry());
        }
        layout.setScreenSize(1920, 1080);
        // The size callback does nothing; the tests read the layout's fields directly instead.
        layout.setCallback(new OnSizeChangedListener() {
            @Override
            public void onSizeChanged(int columns, int rows) {
            }
        });
        layout.setGridSize(11, 17);
        layout.populateGrids(tiles);
        layout.setGridDividerSize(1);
        layout.setWallpaperType(0);
    }

    @Test
    public void fftDataDrivesTheMeterBars() throws InterruptedException {
        layout.setVisualizerEnabled(true);
        assertEquals(View.VISIBLE, layout.spectrumBar.getVisibility());

        // The Visualizer is a private field of the meter, read by reflection so the fake FFT
        // source is set on the very instance the meter captures from.
        Visualizer visualizer = ReflectionHelpers.getField(layout.spectrumBar.soundMeter, "visualizer");
        ((ShadowVisualizer) Shadow.extract(visualizer)).setSource(new ShadowVisualizer.VisualizerSource() {
            @Override
            public int getFft(byte[] fft) {
                // bin 0 at full scale (45 dB), bin 1 at 20 dB, the others silent
                fft[0] = 127;
                fft[1] = 127;
                fft[2] = 10;
                return Visualizer.SUCCESS;
            }
        });
        // Advances the main looper by 20 ms of simulated time before the capture is triggered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        // the meter drops frames within 10 ms (wall clock) of the last one, as a device's 20 per second never are
        Thread.sleep(20);
        ((ShadowVisualizer) Shadow.extract(visualizer)).triggerDataCapture();

        // Colours of every rectangle the meter draws, grouped by the rectangle's left edge; the
        // TreeMap keeps columns in left-to-right order, so pollFirstEntry yields the leftmost bar
        // first.
        final TreeMap<Integer, List<Integer>> bars = new TreeMap<>();
        // Only drawRect(Rect, Paint) is overridden, so it records the meter's cells while any
        // other drawing goes to the plain Canvas.
        layout.spectrumBar.draw(new Canvas() {
            @Override
            public void drawRect(Rect r, Paint paint) {
                if (!bars.containsKey(r.left)) bars.put(r.left, new ArrayList<Integer>());
                bars.get(r.left).add(paint.getColor());
            }
        });
        int green = ContextCompat.getColor(activity, ColorLevel.GREEN.getColorRes());
        int yellow = ContextCompat.getColor(activity, ColorLevel.YELLOW.getColorRes());
        // 45 dB of 100 over 17 rows lights 8 cells from the bottom: 7 green, then yellow
        List<Integer> loud = bars.pollFirstEntry().getValue();
        assertEquals(8, loud.size());
        assertEquals(green, (int) loud.get(6));
        assertEquals(yellow, (int) loud.get(7));
        // The second column lights 4 cells, its top one still green.
        List<Integer> quiet = bars.pollFirstEntry().getValue();
        assertEquals(4, quiet.size());
        assertEquals(green, (int) quiet.get(3));
        // After both columns are polled the map is empty, so the silent bins drew no cells at all.
        assertEquals(0, bars.size());

        layout.setVisualizerEnabled(false);
        assertEquals(View.INVISIBLE, layout.spectrumBar.getVisibility());
    }

    @Test
    public void aLargerGridKeepsTheMeterDrawing() {
        layout.setGridSize(12, 20);
        layout.setGridDividerSize(1);
        // rects is indexed row then column, as the expected Rect's top of 19 * 99 = 1881 and left
        // of 11 * 99 = 1089 show. Column 11 lies beyond setUp's 11 columns, so the cell exists
        // only once the meter has taken the new 12 by 20 size. Each cell spans 98 px, giving a
        // right edge of 1187 and a bottom of 1979.
        layout.spectrumBar.draw(new Canvas());
        // cells of ceil((1080 - 10) / 11) = 98 px plus a 1 px divider
        assertEquals(new Rect(11 * 99, 19 * 99, 11 * 99 + 98, 19 * 99 + 98), layout.spectrumBar.rects[19][11]);
    }

    @Test
    public void aNewGridSizeStopsTheOldGridsAndReleasesTheirMeters() {
        // The old gradient grid, visualizer-grid timer task and meter visualizer are captured
        // first, because clearGrid and setupBackground replace what these fields point to.
        GradientGridView gradient = layout.gradientGrid;
        TimerTask visualizerTask = ReflectionHelpers.getField(layout.visualizerGrid, "timerTask");
        Visualizer meter = ReflectionHelpers.getField(layout.spectrumBar.soundMeter, "visualizer");
        // the order of NowPlayingFragment.applyGridSize
        layout.clearGrid();
        // The meter's visualizer as it stands between clearGrid and setupBackground.
        Visualizer freshMeter = ReflectionHelpers.getField(layout.spectrumBar.soundMeter, "visualizer");
        setupBackground();
        // cancel() answers false for a task that was cancelled already
        assertFalse(gradient.timerTask.cancel());
        assertFalse(visualizerTask.cancel());
        // STATE_UNINITIALIZED in the framework's private mState is what a released Visualizer
        // reports.
        assertEquals(Visualizer.STATE_UNINITIALIZED, (int) ReflectionHelpers.getField(meter, "mState"));
        // the new meter's first visualizer is replaced by the one setupBackground builds
        assertEquals(Visualizer.STATE_UNINITIALIZED, (int) ReflectionHelpers.getField(freshMeter, "mState"));
    }

    @Test
    public void aPaintingSetAsWallpaperHidesTheVisualizer() {
        ArrayList<SongEntry> items = new ArrayList<>();
        for (int i = 0; i < 11 * 17; i++) {
            items.add(new SongEntry());
        }
        // setUp's wallpaper type 0 shows the visualizer
        layout.setItems(DisplayMode.STATIC, items);
        // STATIC mode with one item per cell shows the tile grid and hides the visualizer grid,
        // even though wallpaper type 0 was set.
        assertEquals(View.VISIBLE, layout.tileGrid.getVisibility());
        assertEquals(View.INVISIBLE, layout.visualizerGrid.getVisibility());
    }
}

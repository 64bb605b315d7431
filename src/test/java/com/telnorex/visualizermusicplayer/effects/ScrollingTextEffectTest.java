/*
 * Checks the scrolling-text effect of EffectPipeline on an 11 × 18 frame. Text enters from the
 * right edge one column per rendered frame; new text keeps the frame height as its font-size part;
 * text holding a semicolon stays whole. The plain Application in Config keeps the app's own
 * startup out of these tests.
 */
package com.telnorex.visualizermusicplayer.effects;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScrollingTextEffectTest {

    @Test
    public void textScrollsInFromTheRightOneCellPerFrame() {
        int columns = 11, rows = 18;
        EffectPipeline pipeline = new EffectPipeline(new int[]{columns, rows}, 20);
        pipeline.setText("Hi");
        pipeline.setEffect(1, 11);
        // A first render builds the effect's text strip, which the loop below then paints into.
        pipeline.render(null);
        ScrollingTextEffect effect = (ScrollingTextEffect) pipeline.effects[1];
        // the host draws no glyphs, so the text strip gets a lit first column by hand
        for (int y = 0; y < rows; y++) {
            effect.strip.setPixel(0, y, Color.WHITE);
        }
        for (int expected = columns - 1; expected >= 0; expected--) {
            int[] frame = pipeline.render(null);
            for (int x = 0; x < columns; x++) {
                // Samples the middle row: with 18 rows that is row 9, so pixel x sits at 9 × 11 +
                // x in the row-major frame. Each render moves the lit column one step left, from
                // column 10 down to 0, and only that column may be lit.
                boolean lit = frame[(rows / 2) * columns + x] == Color.rgb(127, 127, 255);
                assertEquals("column " + x, x == expected, lit);
            }
        }
    }

    @Test
    public void newTextKeepsTheFrameHeightAsFontSize() {
        EffectPipeline pipeline = new EffectPipeline(new int[]{11, 18}, 20);
        pipeline.setText("Hi");
        pipeline.setEffect(1, 11);
        pipeline.setText("Ho");
        ScrollingTextEffect effect = (ScrollingTextEffect) pipeline.effects[1];
        assertEquals("Ho", effect.parts[1]);
        // parts[3] holds the frame height as text, which is "18" for this 11 × 18 frame, even
        // after the text is replaced.
        assertEquals("18", effect.parts[3]);
    }

    @Test
    public void textWithASemicolonScrolls() {
        EffectPipeline pipeline = new EffectPipeline(new int[]{11, 18}, 20);
        pipeline.setText("Hi; there");
        pipeline.setEffect(1, 11);
        pipeline.render(null);
        // The semicolon stays inside parts[1] rather than splitting the text into extra parts.
        assertEquals("Hi; there", ((ScrollingTextEffect) pipeline.effects[1]).parts[1]);
    }
}

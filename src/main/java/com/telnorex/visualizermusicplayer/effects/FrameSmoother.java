package com.telnorex.visualizermusicplayer.effects;

import android.graphics.Color;

/**
 * Afterglow for one layer: a channel rises to a new value at once, but falls at most to half of
 * its previous output per frame, so cells that go dark fade out over a few frames.
 */
public class FrameSmoother {
    private int[] previous;

    public int[] apply(int[] frame) {
        if (previous == null || previous.length != frame.length) {
            previous = new int[frame.length];
        }
        for (int i = 0; i < frame.length; i++) {
            int p = previous[i], c = frame[i];
            previous[i] = Color.rgb(Math.max(Color.red(c), Color.red(p) / 2),
                    Math.max(Color.green(c), Color.green(p) / 2), Math.max(Color.blue(c), Color.blue(p) / 2));
        }
        return previous;
    }
}

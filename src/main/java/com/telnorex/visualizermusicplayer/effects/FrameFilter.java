package com.telnorex.visualizermusicplayer.effects;

/**
 * Copies a layer's frame into the filter's own buffer with full alpha, so the stages after it
 * never write into the effect's frame and every cell is painted opaque.
 */
public class FrameFilter {
    private int[] output;

    public int[] apply(int[] frame) {
        if (output == null || output.length != frame.length) {
            output = new int[frame.length];
        }
        for (int i = 0; i < frame.length; i++) {
            output[i] = frame[i] | 0xFF000000;
        }
        return output;
    }
}

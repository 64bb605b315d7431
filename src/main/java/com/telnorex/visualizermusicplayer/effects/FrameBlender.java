package com.telnorex.visualizermusicplayer.effects;

/**
 * Lays a layer over the running result: a lit cell of the layer covers the base, a black one lets
 * the base show, so black layers never hide the ones below.
 */
public class FrameBlender {
    private int[] output;

    public int[] blend(int[] base, int[] layer) {
        if (output == null || output.length != base.length) {
            output = new int[base.length];
        }
        for (int i = 0; i < base.length; i++) {
            output[i] = (layer[i] & 0xFFFFFF) == 0 ? base[i] : layer[i];
        }
        return output;
    }
}

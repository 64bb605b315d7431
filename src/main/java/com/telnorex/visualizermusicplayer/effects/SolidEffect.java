package com.telnorex.visualizermusicplayer.effects;

import android.graphics.Color;

import java.util.Arrays;

/** Fills the whole frame with black: the state of a layer no effect was set on. */
public class SolidEffect extends Effect {

    public SolidEffect(int[] dimensions, int layerIndex) {
        super("Solid", dimensions, layerIndex);
    }

    @Override
    void render(int[] frame) {
        Arrays.fill(frame, Color.BLACK);
    }
}

package com.telnorex.visualizermusicplayer.effects2;

import android.support.annotation.ColorRes;

import com.telnorex.visualizermusicplayer.R;

/**
 * Level bands of the spectrum meter, from the bottom: green, then yellow, then red.
 */
public enum ColorLevel {
    GREEN(R.color.meter_green),
    YELLOW(R.color.meter_yellow),
    RED(R.color.meter_red);

    private final int colorRes;

    ColorLevel(@ColorRes int colorRes) {
        this.colorRes = colorRes;
    }

    @ColorRes
    public int getColorRes() {
        return colorRes;
    }
}

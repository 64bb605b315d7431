/*
 * Returns a colour resource id, not a resolved colour value, picked with equal odds from two
 * entries by one shared Random.
 */
package com.telnorex.visualizermusicplayer.utils;

import com.telnorex.visualizermusicplayer.R;

import java.util.Random;

public class RandomColor {

    private static int[] colors = {R.color.colorAccent, R.color.pink};
    private static Random random = new Random();

    public static int randomColor() {
        return colors[random.nextInt(colors.length)];
    }
}

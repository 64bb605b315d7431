package com.telnorex.visualizermusicplayer.effects;

import android.graphics.Color;

import java.util.Random;

/**
 * Heat-map fire: sparks ignite in the bottom rows, heat drifts upwards and cools on the way.
 * Config "Fire;speed;sparkRows;cooling;sparking": speed steps per frame, sparks in the lowest
 * sparkRows rows, cooling 0-255, sparking the percent chance of a new spark per column and step.
 */
public class FireEffect extends Effect {
    int speed = 1;
    int sparkRows = 2;
    int cooling = 55;
    int sparking = 50;

    int[][] heat;
    Random random = new Random();

    public FireEffect(String config, int[] dimensions, int layerIndex) {
        super(config, dimensions, layerIndex);
    }

    @Override
    void render(int[] frame) {
        int columns = dimensions[0], rows = dimensions[1];
        if (needsParse) {
            speed = Integer.parseInt(parts[1]);
            sparkRows = Integer.parseInt(parts[2]);
            cooling = Integer.parseInt(parts[3]);
            sparking = Integer.parseInt(parts[4]);
            // heat[x][h] with h the height above the bottom row
            heat = new int[columns][rows];
            needsParse = false;
        }

        for (int step = 0; step < speed; step++) {
            for (int x = 0; x < columns; x++) {
                int[] column = heat[x];
                for (int h = 0; h < rows; h++) {
                    column[h] = Math.max(0, column[h] - random.nextInt(cooling * 10 / rows + 2));
                }
                // each cell takes heat from the two below it, so the flames rise
                for (int h = rows - 1; h >= 2; h--) {
                    column[h] = (column[h - 1] + column[h - 2] + column[h - 2]) / 3;
                }
                if (random.nextInt(100) < sparking) {
                    int h = random.nextInt(Math.min(sparkRows, rows));
                    column[h] = Math.min(255, column[h] + 160 + random.nextInt(96));
                }
            }
        }

        for (int x = 0; x < columns; x++) {
            for (int h = 0; h < rows; h++) {
                frame[(rows - 1 - h) * columns + x] = heatColor(heat[x][h]);
            }
        }
    }

    /** Black through red and yellow to white as heat goes from 0 to 255. */
    static int heatColor(int heat) {
        int t = heat * 191 / 255;
        int ramp = (t & 0x3F) << 2;
        if (t >= 0x80) {
            return Color.rgb(255, 255, ramp);
        } else if (t >= 0x40) {
            return Color.rgb(255, ramp, 0);
        }
        return Color.rgb(ramp, 0, 0);
    }
}

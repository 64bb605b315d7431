package com.telnorex.visualizermusicplayer.effects;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.Random;

/**
 * Objects that fall across the frame with a trail. Config "Falling Objects;R;G;B;count;speed;
 * trail;fade;direction;chance": colour, at most count objects at once, speed cells per frame, a
 * trail of trail cells (fading out when fade is true), falling towards direction (Bottom, Top,
 * Left or Right), and chance the percent chance of a new object per frame.
 */
public class FallingObjectsEffect extends Effect {
    int red = 0;
    int green = 255;
    int blue = 255;
    int count = 20;
    int speed = 1;
    int trail = 10;
    boolean fade = true;
    String direction = "Bottom";
    int chance = 50;

    // each object is {lane, head position along the fall}
    ArrayList<int[]> objects = new ArrayList<>();
    Random random = new Random();

    public FallingObjectsEffect(String config, int[] dimensions, int layerIndex) {
        super(config, dimensions, layerIndex);
    }

    @Override
    void render(int[] frame) {
        if (needsParse) {
            red = Integer.parseInt(parts[1]);
            green = Integer.parseInt(parts[2]);
            blue = Integer.parseInt(parts[3]);
            count = Integer.parseInt(parts[4]);
            speed = Integer.parseInt(parts[5]);
            trail = Integer.parseInt(parts[6]);
            fade = Boolean.parseBoolean(parts[7]);
            direction = parts[8];
            chance = Integer.parseInt(parts[9]);
            needsParse = false;
        }
        int columns = dimensions[0], rows = dimensions[1];
        boolean vertical = direction.equals("Bottom") || direction.equals("Top");
        int lanes = vertical ? columns : rows;
        int length = vertical ? rows : columns;

        for (int i = objects.size() - 1; i >= 0; i--) {
            int[] object = objects.get(i);
            object[1] += speed;
            if (object[1] - trail >= length) {
                objects.remove(i);
            }
        }
        if (objects.size() < count && random.nextInt(100) < chance) {
            objects.add(new int[]{random.nextInt(lanes), 0});
        }

        for (int i = 0; i < frame.length; i++) {
            frame[i] = Color.BLACK;
        }
        for (int[] object : objects) {
            for (int k = trail - 1; k >= 0; k--) {
                int pos = object[1] - k;
                if (pos < 0 || pos >= length) {
                    continue;
                }
                int x = vertical ? object[0] : (direction.equals("Right") ? pos : columns - 1 - pos);
                int y = vertical ? (direction.equals("Bottom") ? pos : rows - 1 - pos) : object[0];
                float level = fade ? (float) (trail - k) / trail : 1f;
                frame[y * columns + x] = Color.rgb((int) (red * level), (int) (green * level), (int) (blue * level));
            }
        }
    }
}

/*
 * Fills a whole layer with one colour that blinks on a fixed tick cycle. The config is parsed once
 * on the first render. In "None" mode a tick counter picks black or the configured colour for
 * every pixel on each call; other modes leave the layer black.
 */
package com.telnorex.visualizermusicplayer.effects;

import android.graphics.Color;

public class StroboEffect extends Effect {
    int red = 0;
    int green = 0;
    int blue = 255;
    String mode = "None";
    int onFrames = 5;
    int offFrames = 5;
    int period = 65;

    int tick = 0;

    public StroboEffect(String config, int[] dimensions, int layerIndex){
        super(config,dimensions,layerIndex);
    }

    @Override
    void render(int[] frame) {
        // Parses once on the first render, then clears the flag so later ticks reuse the fields.
        if(needsParse){
            red = Integer.parseInt(parts[1]);
            green = Integer.parseInt(parts[2]);
            blue = Integer.parseInt(parts[3]);
            mode = parts[4];
            onFrames = Integer.parseInt(parts[5]);
            offFrames = Integer.parseInt(parts[6]);
            period = Integer.parseInt(parts[7]);

            needsParse = false;
        }

        int color = Color.BLACK;

        if(mode.equals("None")){
            // With the pipeline's config (on 5, off 2), ticks 0 to 4 are black and ticks 5 and 6
            // are red.
            if(tick < onFrames){
                color = Color.BLACK;
            } else if(tick >= onFrames && tick<onFrames+offFrames){
                color = Color.rgb(red,green,blue);
            } else {
                color = Color.BLACK;
            }

            tick++;
            // The counter wraps at onFrames+offFrames, giving a 7-tick cycle for 5 and 2.
            if(tick >= onFrames+offFrames){
                tick = 0;
            }
        } else if(mode.equals("Trigger")){

        } else if(mode.equals("Adaptive Trigger")){

        } else {
            color = Color.BLACK;
        }

        for(int x=0;x<dimensions[0];x++){
            for(int y=0;y<dimensions[1];y++){
                // Row-major index, the same as the pipeline's width*height buffers.
                frame[y*dimensions[0]+x] = color;
            }
        }
    }
}

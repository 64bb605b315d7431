/*
 * Draws moving colour bands across a layer. A phase moves forward by speed on each render. Each
 * pixel's position along the configured direction plus that phase goes through a sine, and every
 * modulated channel is set from the result. Channels that are not modulated keep their base
 * values. The config fields are parsed once, on the first render.
 */
package com.telnorex.visualizermusicplayer.effects;

import android.graphics.Color;

public class WaveEffect extends Effect {
    int speed = 1;
    String direction = "Top";
    boolean modulateRed = true;
    boolean modulateGreen = false;
    boolean modulateBlue = false;
    int wavelength = 24;
    int baseRed = 255;
    int baseGreen = 0;
    int baseBlue = 0;

    int phase = 0;

    public WaveEffect(String config,int[] dimensions, int layerIndex){
        super(config,dimensions,layerIndex);
    }

    @Override
    void render(int[] frame) {
        if(needsParse){
            speed = Integer.parseInt(parts[1]);
            direction = parts[2];
            modulateRed = Boolean.parseBoolean(parts[3]);
            modulateGreen = Boolean.parseBoolean(parts[4]);
            modulateBlue = Boolean.parseBoolean(parts[5]);
            wavelength = Integer.parseInt(parts[6]);
            baseRed = Integer.parseInt(parts[7]);
            baseGreen = Integer.parseInt(parts[8]);
            baseBlue = Integer.parseInt(parts[9]);
            needsParse = false;
        }

        // Phase moves forward before drawing, so the first frame already uses phase = speed.
        phase += speed;
        // If direction matches none of the eight names, pos stays 0, so every pixel gets the same
        // colour.
        int pos = 0;
        int red, green, blue;

        for(int x=0;x<dimensions[0];x++){
            for(int y=0;y<dimensions[1];y++){
                if(direction.equals("Top Left")){
                    pos = x+y+phase;
                }
                if(direction.equals("Top Right")){
                    pos = x-y-phase;
                }
                if(direction.equals("Bottom Left")){
                    pos = x-y+phase;
                }
                if(direction.equals("Bottom Right")){
                    pos = x+y-phase;
                }
                if(direction.equals("Top")){
                    // With "Top", a given band value shows at a smaller y as phase grows, so the
                    // bands move toward row 0; with "Bottom" they move the other way.
                    pos = phase + y;
                }
                if(direction.equals("Bottom")){
                    pos = y - phase;
                }
                if(direction.equals("Right")){
                    pos = x - phase;
                }
                if(direction.equals("Left")){
                    pos = phase + x;
                }

                // Channel = ceil(255 - |sin(wavelength/200 * pos/31 * 3.1415)| * 255), which stays
                // between 0 and 255. For wavelength 150 and pos 10, the argument is about 0.760
                // rad, sin is about 0.689, and the channel is ceil(79.3) = 80. |sin| repeats every
                // 31*200/wavelength positions, about 41 for wavelength 150.
                red = (modulateRed) ? (int)Math.ceil(255-(Math.abs(Math.sin((((double)wavelength/200) * pos / 31.0) * 3.1415)*(255)))) : baseRed;
                green = (modulateGreen) ? (int)Math.ceil(255-(Math.abs(Math.sin((((double)wavelength/200) * pos / 31.0) * 3.1415)*(255)))) : baseGreen;
                blue = (modulateBlue) ? (int)Math.ceil(255-(Math.abs(Math.sin((((double)wavelength/200) * pos / 31.0) * 3.1415)*(255)))) : baseBlue;

                // Color.rgb packs the channels with alpha 255, and the index is row-major.
                frame[y*dimensions[0]+x] = Color.rgb(red,green,blue);
            }
        }
    }

}

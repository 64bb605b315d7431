/*
 * Mixes five effect layers into one output frame. Each layer has an Effect, a FrameFilter, a
 * FrameSmoother, a FrameBlender and a raw frame buffer. render draws each layer, runs it through
 * its filter and then its smoother, folds the layers together with the blenders, and passes the
 * result to the OutputMapper. setEffect and setText replace a layer's Effect but keep its buffer
 * and processors. release nulls the buffers and processors, so render must not be called after it.
 */
package com.telnorex.visualizermusicplayer.effects;

import android.graphics.Color;

import com.telnorex.visualizermusicplayer.effects2.VisualEffect;

public class EffectPipeline {
    /**
     * dimensions[0] is the row length and dimensions[1] the row count, so each buffer holds
     * width*height packed colours; 16x8 gives 128 ints.
     */
    private int[] dimensions;
    public Effect[] effects;
    public FrameFilter[] filters;
    public FrameSmoother[] smoothers;
    public FrameBlender[] blenders;
    public OutputMapper mapper;

    private int[][] frames;
    private int[][] layerFrames;
    private int[] mixedFrame;
    /**
     * Passed to each layer's effect constructor; all five start at startingLayerIndex and nothing
     * here changes them.
     */
    private int[] layerIndices;
    /**
     * Null until setText runs, and string concatenation then puts "null" into a scrolling text
     * config.
     */
    private String text;

    private int cursor;
    private int[] scratchFrame;

    public EffectPipeline(int[] dimensions, int startingLayerIndex){
        this.dimensions = dimensions;
        this.layerIndices = new int[5];

        allocateBuffers();
        effects = new Effect[5];
        filters = new FrameFilter[5];
        smoothers = new FrameSmoother[5];
        blenders = new FrameBlender[5];

        // Each layer starts as a black SolidEffect, so render can run before any setEffect call
        // without hitting a null effect.
        for(int i=0;i<5;i++){
            layerIndices[i] = startingLayerIndex;
            effects[i] = new SolidEffect(dimensions,layerIndices[i]);
            effects[i].setType(Effect.EffectType.BLACK);
            filters[i] = new FrameFilter();
            smoothers[i] = new FrameSmoother();
            blenders[i] = new FrameBlender();
        }

        mapper = new OutputMapper(dimensions);

        cursor = 0;
    }

    private void allocateBuffers(){
        frames = new int[5][dimensions[0] * dimensions[1]];
        layerFrames = new int[5][dimensions[0] * dimensions[1]];
        mixedFrame = new int[dimensions[0] *dimensions[1]];
        scratchFrame = new int[dimensions[0]*dimensions[1]];

        // Filling with Color.BLACK (opaque black) rather than leaving 0 (fully transparent) means
        // blends before the first real update see opaque black pixels.
        for(int i=0;i<5;i++){
            for(int j=0;j<dimensions[0]*dimensions[1];j++){
                frames[i][j] = Color.BLACK;
                layerFrames[i][j] = Color.BLACK;
            }
        }
        for(int i=0;i<dimensions[0]*dimensions[1];i++){
            mixedFrame[i] = Color.BLACK;
            scratchFrame[i] = Color.BLACK;
        }
    }

    /**
     * Nulls the buffers and processors that render indexes, so render fails after this; the
     * effects array and mapper are left as they are.
     */
    public void release(){
        filters = null;
        smoothers = null;
        blenders = null;
        frames = null;
        layerFrames = null;
        mixedFrame = null;
        scratchFrame = null;
        dimensions = null;
    }

    /**
     * layerIndex must be 0 to 4, or the array store throws ArrayIndexOutOfBoundsException; ids 0
     * to 7 all build a WaveEffect, and ids 8 to 11 each build one other effect.
     */
    public void setEffect(int layerIndex, int effectId){
        switch(effectId){
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                // Layer 0 and the other layers get different wave settings. Read in WaveEffect's
                // field order, layer 0 modulates red and blue with wavelength 150, other layers
                // modulate green and blue with wavelength 100, both use speed 1, and the label
                // fills the direction slot.
                if(layerIndex == 0) {
                    effects[layerIndex] = new WaveEffect(VisualEffect.groupOf(effectId) + ";1;" + VisualEffect.labelOf(effectId) +
                            ";true;false;true;150;0;0;0",dimensions,layerIndices[layerIndex]);
                } else {
                    effects[layerIndex] = new WaveEffect(VisualEffect.groupOf(effectId) + ";1;" + VisualEffect.labelOf(effectId) +
                            ";false;true;true;100;0;0;0",dimensions, layerIndices[layerIndex]);
                }
                // The type must be set after construction because setText finds scrolling text
                // layers by type, not by class.
                effects[layerIndex].setType(Effect.EffectType.WAVE);
                break;
            case 8:
                effects[layerIndex] = new FireEffect("Fire;2;2;35;99", dimensions, layerIndices[layerIndex]);
                effects[layerIndex].setType(Effect.EffectType.FIRE);
                break;
            case 9:
                effects[layerIndex] = new FallingObjectsEffect("Falling Objects;0;255;255;20;1;10;true;Bottom;50", dimensions, layerIndices[layerIndex]);
                effects[layerIndex].setType(Effect.EffectType.FALLING_OBJECTS);
                break;
            case 10:
                effects[layerIndex] = new StroboEffect("Strobo;255;0;0;None;5;2;50", dimensions, layerIndices[layerIndex]);
                effects[layerIndex].setType(Effect.EffectType.STROBO);
                break;
            case 11:
                // Uses the text last passed to setText and puts the row count into the config
                // after the font name.
                effects[layerIndex] = new ScrollingTextEffect("Scrolling Text;"+text+";Sans Serif;"+dimensions[1]+";Bold;20;127;127;255",dimensions, layerIndices[layerIndex]);
                effects[layerIndex].setType(Effect.EffectType.SCROLLING_TEXT);
                break;
            default:
                // Unknown effect id: the current effect stays.
                return;
        }
    }

    public void setText(String text){
        this.text = text;
        // Replace any scrolling text layer with one showing the new text
        for(int i=0;i<5;i++){
            // The constructor fills all five slots, so effects[i] is non-null here even if
            // setEffect was never called.
            if(effects[i].getType().equals(Effect.EffectType.SCROLLING_TEXT)){
                effects[i] = new ScrollingTextEffect("Scrolling Text;"+this.text+";Sans Serif;"+dimensions[1]+";Bold;20;127;127;255",dimensions, layerIndices[i]);
                effects[i].setType(Effect.EffectType.SCROLLING_TEXT);
            }
        }
    }

    /**
     * Render one full pipeline tick.
     * Every layer is filtered + smoothed, then the layers are blended in order.
     * @param audioFrame not used
     * @return the mapped output of the blended frame
     */
    public int[] render(int[] audioFrame){
        for(int i=0;i<5;i++){
            effects[i].update(frames[i]);
            // The filter's returned array replaces layerFrames[i], and frames[i] keeps the
            // effect's raw output for the next update.
            layerFrames[i] = filters[i].apply(frames[i]);
            layerFrames[i] = smoothers[i].apply(layerFrames[i]);
        }

        // Blend layers 0 and 1, then each further layer onto the result.
        mixedFrame = blenders[1].blend(layerFrames[0], layerFrames[1]);
        // blenders[2] to blenders[4] each put one more layer onto the running mix, so layer 4 is
        // applied last.
        for(int i=2;i<5;i++){
            mixedFrame = blenders[i].blend(mixedFrame, layerFrames[i]);
        }

        // mixedFrame holds whatever array the last blender returned; the mapper converts it to the
        // returned output.
        return mapper.map(mixedFrame);
    }
}

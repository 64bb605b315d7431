package com.telnorex.visualizermusicplayer.effects;

/**
 * One layer's generator. config is the string "Name;p1;p2;...", split into parts; subclasses
 * read parts once in render and then clear needsParse.
 */
public abstract class Effect {
    public enum EffectType { BLACK, WAVE, FIRE, FALLING_OBJECTS, STROBO, SCROLLING_TEXT }

    boolean needsParse = true;
    String[] parts;
    int[] dimensions;
    int layerIndex;
    private EffectType type;

    public Effect(String config, int[] dimensions, int layerIndex) {
        this.parts = config.split(";");
        this.dimensions = dimensions;
        this.layerIndex = layerIndex;
    }

    /** Writes the next frame into frame in place, row by row with dimensions[0] as the row width. */
    abstract void render(int[] frame);

    public void update(int[] frame) {
        render(frame);
    }

    public void setType(EffectType type) {
        this.type = type;
    }

    public EffectType getType() {
        return type;
    }
}

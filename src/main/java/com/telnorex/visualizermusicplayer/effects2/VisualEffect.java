/*
 * Lists the selectable visual effects, each carrying a group name and a label set by the
 * constructor. The static lookups take a position in values() and return that effect's label,
 * group or ordinal.
 */
package com.telnorex.visualizermusicplayer.effects2;

/**
 * Custom type to hold list of visual effects.
 */
public enum VisualEffect {
    TOP("Wave", "Top"),
    BOTTOM("Wave", "Bottom"),
    LEFT("Wave", "Left"),
    RIGHT("Wave", "Right"),
    TOP_LEFT("Wave", "Top Left"),
    TOP_RIGHT("Wave", "Top Right"),
    BOTTOM_LEFT("Wave", "Bottom Left"),
    BOTTOM_RIGHT("Wave", "Bottom Right"),
    /**
     * Effects outside the Wave group carry the four-letter string "null" as their label, not a
     * null reference, so labelOf returns that text.
     */
    FIRE("Fire", "null"),
    FALLING_PIXELS("Falling Objects", "null"),
    STROBO("Strobo", "null"),
    SCROLLING_TEXT("Scrolling Text", "null");

    private String group;
    private String label;

    VisualEffect(String group, String label) {
        this.group = group;
        this.label = label;
    }

    public static String labelOf(int n) {
        return values()[n].getLabel();
    }

    /**
     * values()[n].ordinal() equals n for every valid n, so this returns its argument; n outside 0
     * to 11 throws ArrayIndexOutOfBoundsException.
     */
    public static int ordinalOf(int n) {
        return values()[n].ordinal();
    }

    public static String groupOf(int n) {
        return values()[n].getGroup();
    }

    public String getGroup() {
        return group;
    }

    public String getLabel() {
        return label;
    }
}

package com.telnorex.visualizermusicplayer.layouts.paintingGrid;

public interface PaintModes {
    /**
     * DRAW paints with the chosen color, and ERASE restores the red base.
     */
    public static enum PaintMode {DRAW, ERASE}; // define our modes
}

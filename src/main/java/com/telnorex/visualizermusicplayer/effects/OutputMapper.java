package com.telnorex.visualizermusicplayer.effects;

/**
 * Maps the blended frame onto the grid's cells, which VisualizerGrid reads row by row
 * (p = row * columns + column): the same order the frame has, so cell p takes frame pixel p.
 */
public class OutputMapper {
    private final int[] output;

    public OutputMapper(int[] dimensions) {
        output = new int[dimensions[0] * dimensions[1]];
    }

    public int[] map(int[] frame) {
        System.arraycopy(frame, 0, output, 0, output.length);
        return output;
    }
}

package com.telnorex.visualizermusicplayer.events;

import com.telnorex.visualizermusicplayer.model.SongEntry;

import java.util.ArrayList;

/**
 * Each holder wraps one value in its own type, so values of the same primitive type, such as a
 * tab color and a status bar color, stay distinct by class.
 */
public class ModelContainer {

    public static class NavigationBarColor {
        private final int color;

        public NavigationBarColor(int color) {
            this.color = color;
        }

        public int getColor() {
            return color;
        }
    }

    public static class StatusBarColor {
        private final int color;

        public StatusBarColor(int color) {
            this.color = color;
        }

        public int getColor() {
            return color;
        }
    }

    public static class Sample {
        private final int sample;

        public Sample(int sample) {
            this.sample = sample;
        }

        public int getSample() {
            return sample;
        }
    }

    public static class Step {
        private final int step;

        public Step(int step) {
            this.step = step;
        }

        public int getStep() {
            return step;
        }
    }

    public static class Range {
        private final int start, end;

        public Range(int end, int start) {
            this.start = start;
            this.end = end;
        }

        public int getStart() {
            return start;
        }

        public int getEnd() {
            return end;
        }
    }


    /**
     * Bounds and Pair have the same shape, and only the type tells them apart. Both take start
     * before end.
     */
    public static class Bounds {
        private final int start, end;

        public Bounds(int start, int end) {
            this.start = start;
            this.end = end;
        }

        public int getStart() { return start; }

        public int getEnd() {
            return end;
        }
    }


    public static class Pair {
        private final int start, end;

        public Pair(int start, int end) {
            this.start = start;
            this.end = end;
        }

        public int getStart() { return start; }

        public int getEnd() {
            return end;
        }
    }


    /**
     * This is the only holder with a public, writable field, so enabled can change after
     * construction.
     */
    public static class Flag {
        public boolean enabled;
        public Flag(boolean enabled) {
            this.enabled = enabled;
        }
    }


    public static class Offset {
        private final int offset;

        public Offset(int offset) {
            this.offset = offset;
        }

        public int getOffset() { return offset; }
    }


    public static class Height {
        private final int height;

        public Height(int height) {
            this.height = height;
        }

        public int getHeight() { return height; }
    }


    public static class Ratio {
        private final float ratio;

        public Ratio(float ratio) {
            this.ratio = ratio;
        }

        public float getRatio() { return ratio; }
    }


    public static class Width {
        private final int width;

        public Width(int width) {
            this.width = width;
        }

        public int getWidth() {
            return width;
        }
    }


    /**
     * Spacer, Divider, Marker, Empty and Placeholder hold no data; the type itself is the whole
     * message.
     */
    public static class Spacer {}


    public static class DividerSize {
        private final int size;

        public DividerSize(int size) {
            this.size = size;
        }

        public int getSize() {
            return size;
        }
    }


    public static class Entry {
        private final int id;
        private final String name;
        private final long value;

        public Entry(int id, String name, long value) {
            this.id = id;
            this.name = name;
            this.value = value;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public long getValue() {
            return value;
        }
    }


    public static class Divider {}
    public static class Marker {}


    public static class WallpaperType {
        private final int type;

        public WallpaperType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }


    public static class Title {
        private final String text;

        public Title(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }


    public static class Label {
        private final String label;

        public Label(String label) {
            this.label = label;
        }

        public String getLabel() {
            return label;
        }
    }


    public static class Index {
        private final int index;

        public Index(int index) {
            this.index = index;
        }

        public int getIndex() {
            return index;
        }
    }


    public static class Empty {

    }


    public static class Placeholder {

    }

    /**
     * The constructor takes addedAt before duration, the reverse of field order. Both are long, so
     * swapped arguments still compile. addedAt has no getter.
     */
    public static class Track {
        private final int id;
        private final String title;
        private final String artist;
        private final long duration;
        private final long addedAt;
        /**
         * This false default is always overwritten by the constructor argument.
         */
        private boolean selected = false;

        public Track(int id, String title, String artistName, boolean selected, long addedAt, long duration) {
            this.id = id;
            this.title = title;
            this.artist = artistName;
            this.selected = selected;
            this.addedAt = addedAt;
            this.duration = duration;
        }

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getArtist() {
            return artist;
        }

        public boolean isSelected() {
            return selected;
        }

        public long getDuration() {
            return duration;
        }
    }

    public static class TabColor {
        private final int color;

        public TabColor(int color) {
            this.color = color;
        }

        public int getColor() {
            return color;
        }
    }

    /**
     * Keeps the list reference it was given, so changes to that list show through getSongs.
     */
    public static class ItemList {
        private ArrayList<SongEntry> songs;

        public ItemList(ArrayList<SongEntry> songs) {
            this.songs = songs;
        }

        public ArrayList<SongEntry> getSongs() {
            return this.songs;
        }
    }

    /**
     * Same shape as ItemList; the separate type keeps the two lists apart.
     */
    public static class ResultList {
        private ArrayList<SongEntry> songs;

        public ResultList(ArrayList<SongEntry> songs) {
            this.songs = songs;
        }

        public ArrayList<SongEntry> getSongs() {
            return this.songs;
        }
    }
}

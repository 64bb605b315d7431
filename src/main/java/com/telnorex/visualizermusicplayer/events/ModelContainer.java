/*
 * Defines small holder classes, each static and nested so it can be built without a ModelContainer
 * instance. Each takes its values in the constructor and returns them through getters; most fields
 * are final with no setters, so most holders are fixed once built. Several pairs share one shape
 * and differ only by type, and a few classes carry no data at all.
 */
package com.telnorex.visualizermusicplayer.events;

import com.telnorex.visualizermusicplayer.model.SongEntry;

import java.util.ArrayList;

/**
 * Each holder wraps one value in its own type, so values of the same primitive type, such as a
 * tab color and a status bar color, stay distinct by class.
 */
public class ModelContainer {

    /**
     * Carries the navigation bar colour as a plain int, stored as passed with no range or format
     * check.
     */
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

    public static class ItemColor {
        private final int color;

        public ItemColor(int color) {
            this.color = color;
        }

        public int getColor() {
            return color;
        }
    }

    public static class InfoBarColor {
        private final int color;

        public InfoBarColor(int color) {
            this.color = color;
        }

        public int getColor() {
            return color;
        }
    }

    public static class FontColor {
        private final int color, tag;

        /**
         * The constructor takes tag before color, the reverse of their declaration order; both are
         * int, so swapped arguments still compile.
         */
        public FontColor(int tag, int color) {
            this.color = color;
            this.tag = tag;
        }

        public int getColor() {
            return color;
        }

        public int getTag() {
            return tag;
        }
    }


    /**
     * NowPlayingAnimationEffect and AnimationEffect have the same shape, and only the type tells
     * them apart. Both take the layer index before the effect id.
     */
    public static class NowPlayingAnimationEffect {
        /**
         * Both ints are stored as passed; nothing checks them against a layer count or the effect
         * list.
         */
        private final int layerIndex, effectId;

        public NowPlayingAnimationEffect(int layerIndex, int effectId) {
            this.layerIndex = layerIndex;
            this.effectId = effectId;
        }

        public int getLayerIndex() { return layerIndex; }

        public int getEffectId() {
            return effectId;
        }
    }


    public static class AnimationEffect {
        private final int layerIndex, effectId;

        public AnimationEffect(int layerIndex, int effectId) {
            this.layerIndex = layerIndex;
            this.effectId = effectId;
        }

        public int getLayerIndex() { return layerIndex; }

        public int getEffectId() {
            return effectId;
        }
    }


    /**
     * This is the only holder with a public, writable field, so expanded can change after
     * construction.
     */
    public static class PanelExpanded {
        public boolean expanded;
        public PanelExpanded(boolean expanded) {
            this.expanded = expanded;
        }
    }


    /**
     * Shares its shape with GridColumns below; only the type tells the two column counts apart.
     */
    public static class NowPlayingGridColumns {
        private final int columns;

        public NowPlayingGridColumns(int columns) {
            this.columns = columns;
        }

        public int getColumns() { return columns; }
    }


    /**
     * Shares its shape with DividerSize below; only the type tells the two sizes apart.
     */
    public static class NowPlayingDividerSize {
        private final int size;

        public NowPlayingDividerSize(int size) {
            this.size = size;
        }

        public int getSize() { return size; }
    }


    /**
     * The only holder carrying a float; the scale is stored as passed, with no bounds.
     */
    public static class AlbumCoverScale {
        private final float scale;

        public AlbumCoverScale(float scale) {
            this.scale = scale;
        }

        public float getScale() { return scale; }
    }


    public static class GridColumns {
        private final int columns;

        public GridColumns(int columns) {
            this.columns = columns;
        }

        public int getColumns() {
            return columns;
        }
    }


    /**
     * TagsUpdated, SongListReady, PlaybackStarted, Empty and Placeholder hold no data; the type
     * itself is the whole message.
     */
    public static class TagsUpdated {}


    public static class DividerSize {
        private final int size;

        public DividerSize(int size) {
            this.size = size;
        }

        public int getSize() {
            return size;
        }
    }


    /**
     * Bundles three values of different types, an int id, a String name and a long value, which
     * the constructor takes in field order.
     */
    public static class OpenOverlay {
        private final int overlayId;
        private final String name;
        private final long value;

        /**
         * name is not checked, so a null name comes back as null from getName.
         */
        public OpenOverlay(int overlayId, String name, long value) {
            this.overlayId = overlayId;
            this.name = name;
            this.value = value;
        }

        public int getOverlayId() {
            return overlayId;
        }

        public String getName() {
            return name;
        }

        public long getValue() {
            return value;
        }
    }


    public static class SongListReady {}
    public static class PlaybackStarted {}


    /**
     * Shares its shape with NowPlayingWallpaperType; only the type tells the two wallpaper types
     * apart.
     */
    public static class WallpaperType {
        private final int type;

        public WallpaperType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }


    /**
     * Shares its shape with ScrollingText; text is stored as passed, so a null or empty string
     * comes back unchanged.
     */
    public static class NowPlayingScrollingText {
        private final String text;

        public NowPlayingScrollingText(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }


    public static class ScrollingText {
        private final String text;

        public ScrollingText(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }


    public static class NowPlayingWallpaperType {
        private final int type;

        public NowPlayingWallpaperType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }


    /**
     * Empty and Placeholder have no members at all; an instance differs from others only by its
     * class.
     */
    public static class Empty {

    }


    public static class Placeholder {

    }

    /**
     * The constructor takes position before duration, the reverse of field order. Both are long, so
     * swapped arguments still compile. position has no getter.
     */
    public static class Track {
        private final int id;
        private final String title;
        private final String artist;
        private final long duration;
        private final long position;
        /**
         * The constructor's playing argument overwrites the false initialiser on every
         * construction, and no setter changes it afterwards.
         */
        private boolean playing = false;

        /**
         * artistName is stored in the artist field and read back through getArtist; neither title
         * nor artist is null-checked.
         */
        public Track(int id, String title, String artistName, boolean playing, long position, long duration) {
            this.id = id;
            this.title = title;
            this.artist = artistName;
            this.playing = playing;
            this.position = position;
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

        public boolean isPlaying() {
            return playing;
        }

        public long getDuration() {
            return duration;
        }
    }

    /**
     * Carries the tab colour as an int, in the same shape as the other single-colour holders in
     * this class.
     */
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
     * Keeps the list reference it was given, so changes to that list show through getTiles.
     */
    public static class NowPlayingWallpaperTiles {
        /**
         * The field is not final, yet there is no setter, so the reference from the constructor
         * stays for the holder's life.
         */
        private ArrayList<SongEntry> tiles;

        public NowPlayingWallpaperTiles(ArrayList<SongEntry> tiles) {
            this.tiles = tiles;
        }

        public ArrayList<SongEntry> getTiles() {
            return this.tiles;
        }
    }

    /**
     * Same shape as NowPlayingWallpaperTiles; the separate type keeps the two lists apart.
     */
    public static class WallpaperTiles {
        private ArrayList<SongEntry> tiles;

        public WallpaperTiles(ArrayList<SongEntry> tiles) {
            this.tiles = tiles;
        }

        public ArrayList<SongEntry> getTiles() {
            return this.tiles;
        }
    }
}

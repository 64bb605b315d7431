/*
 * Stores every setting as one Realm object whose fields have generic names; the section comments
 * on the accessors below tell what each field really holds. Most fields are reached through
 * several getters and setters under different names. All accessors on one field read and write the
 * same value, so a write through any alias shows through every other. The setters for songs,
 * queue, presets and extras go through the store methods, which take raw RealmLists.
 */
package com.telnorex.visualizermusicplayer.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * All app settings, stored once under the primary key 1.
 */
public class SettingsEntry extends RealmObject {
    /**
     * Fills names with ten empty strings, levels with twenty zeros and flags with ten false
     * values, so each new entry starts with lists of those lengths; the other fields keep Java
     * defaults.
     */
    public SettingsEntry() {
        names = new RealmList("", "", "", "", "", "", "", "", "", "");
        levels = new RealmList(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        flags = new RealmList(false, false, false, false, false, false, false, false, false, false);

    }

    /**
     * Realm primary key; no accessor in this class reads or writes it.
     */
    @PrimaryKey
    private int id;
    /**
     * Main-screen scrolling text: read by getTitle, getSkinName and getScrollingText, and written
     * by setTitle and setSkinName.
     */
    private String title;
    /**
     * Now-playing scrolling text: read by getDescription, getBackgroundName and
     * getNowPlayingScrollingText, and written by setDescription, setBackgroundName, setSubtitle
     * and setWallpaperTitle.
     */
    private String description;
    /**
     * Now-playing album cover scale: read by getAlpha, getAlbumCoverScale and getCoverAlpha, and
     * written by setAlpha, setScale and setVisualizerSensitivity.
     */
    private float alpha;
    /**
     * Premium flag: read by isVisible, isVisualizerEnabled, isBannerEnabled and isPremium, and
     * written by setVisible and setVisualizerEnabled.
     */
    private boolean visible;
    /**
     * setShuffle and setShowArt write shuffle, and isShuffle reads it; setRepeat and setShowTitle
     * write repeat, which has no getter in this class.
     */
    private boolean shuffle;
    private boolean repeat;
    /**
     * Now-playing grid columns: read by getColumns, getCurvePosition and getWallpaperGridWidth,
     * and written by setColumns, setCurvePosition and setArtistSize.
     */
    private int columns;
    /**
     * Now-playing grid rows: read by getRows, getBandPosition and getWallpaperGridHeight, and
     * written by setRows, setBandPosition and setArtistHeight.
     */
    private int rows;
    /**
     * Main-screen wallpaper type: read by getIndex, getBarWidth, getWallpaperIndex and
     * getWallpaperType, and written by setIndex, setBarWidth, setRowIndex and setMode.
     */
    private int index;
    /**
     * Main-screen tiles: read by getSongs, getSongsQueue and getDisplayMode, and written by
     * setSongs, storeSongs, setSongsQueue and setTiles.
     */
    private RealmList<SongEntry> songs;
    /**
     * Now-playing tiles: read by getQueue, getShuffleQueue and getBackgroundMode, and written by
     * setQueue, setQueueList, storeQueue, setShuffleQueue, setSecondaryQueue, setCurrentTiles and
     * setPaintTiles.
     */
    private RealmList<SongEntry> queue;
    private RealmList<String> names;
    private RealmList<Integer> levels;
    private RealmList<Boolean> flags;
    /**
     * Main-screen generator slots: read by getPresets, getBandValues, getEntries and
     * getPlaylistEntries, and written by setPresets, storePresets, setBandValues, setTopEntries
     * and setPlaylists.
     */
    private RealmList<PlaylistEntry> presets;
    /**
     * Now-playing generator slots: read by getExtras, getBandGains, getNowPlayingEntries and
     * getGridCells, and written by setExtras, storeExtras, setBandGains, setBottomEntries and
     * setWallpaperPlaylists.
     */
    private RealmList<PlaylistEntry> extras;
    /**
     * Now-playing spectrum meter switch: read by getAlbum and isShuffleEnabled, and written by
     * setEnabled, setAlbum, setShuffleEnabled, setWallpaperAlbum, setShowIcon and setShowShadow.
     */
    private boolean enabled;
    /**
     * Now-playing wallpaper type: read by getSelectedIndex, getBandCount and
     * getNowPlayingWallpaperType, and written by setSelectedIndex, setBandCount, setColumnIndex
     * and setWallpaperMode.
     */
    private int selectedIndex;
    /**
     * Main-screen matrix size index: read by getPage and getMatrixSizeIndex, and written by
     * setPage, setColorIndex and setStep.
     */
    private int page;
    /**
     * Now-playing matrix size index: read by getLevel, getTrebleLevel and
     * getNowPlayingMatrixSizeIndex, and written by setLevel, setTrebleLevel and setWallpaperStep.
     */
    private int level;
    /**
     * Main-screen grid columns: read by getPlayerWidth, getGridColumns and getGridWidth, and
     * written by setPlayerWidth, setGridWidth and setTitleSize.
     */
    private int width;
    /**
     * Main-screen grid rows: read by getHeight, getPlayerHeight, getGridRows and getGridHeight,
     * and written by setHeight, setPlayerHeight, setGridHeight and setTitleHeight.
     */
    private int height;
    /**
     * Now-playing grid divider index: read by getPadding, getBassLevel, getGridSpacing and
     * getNowPlayingGridDividerIndex, and written by setPadding and setBassLevel.
     */
    private int padding;
    /**
     * Tab colour: read by getMargin, getBarHeight, getActionBarColor and getTabBackgroundColor,
     * and written by setMargin, setBarHeight, setTabColor and setWallpaperTileColor.
     */
    private int margin;
    /**
     * Main-screen grid divider index: read by getSpacing, getGridDividerIndex and
     * getGridDividerSize, and written by setSpacing and setRepeatMode.
     */
    private int spacing;
    /**
     * Main-screen painting id: read by getBands, getPaintingId and getFirstScreenWallpaper, and
     * written by setBands and setPrimaryOption.
     */
    private int bands;
    /**
     * Now-playing painting id: read by getWallpaperPaintingId and getSecondScreenWallpaper, and
     * written only by setSecondaryOption.
     */
    private int channels;
    /**
     * List item colour: read by getBins, getGlowRadius, getColorItemsColor, getCardColor,
     * getBackgroundColor and getCheckedPlaylist, and written by setBins, setGlowRadius,
     * setBackgroundColor and setTitleColor.
     */
    private int bins;
    /**
     * Status bar colour: read by getStepSize, getOffsetX, getStatusbarColor and getStatusBarColor,
     * and written by setStepSize, setOffsetX, setWallpaperBackgroundColor and setArtistColor.
     */
    private int stepSize;
    /**
     * Navigation bar colour: read by getGain, getOffsetY, getNavigationbarColor and
     * getNavigationBarColor, and written by setGain, setOffsetY, setTileColor and setTimeColor.
     */
    private int gain;
    /**
     * Main font colour: read by getDecay, getPrimaryEffectLevel, getMainFontColor,
     * getPrimaryTextColor and getFirstScreenPlaylist, and written by setDecay,
     * setPrimaryEffectLevel and setPrimaryColor.
     */
    private int decay;
    /**
     * Secondary font colour: read by getThreshold, getSecondaryEffectLevel, getSecondaryFontColor,
     * getSecondaryTextColor and getSecondScreenPlaylist, and written by setThreshold,
     * setSecondaryEffectLevel, setSecondaryColor and setWallpaperPrimaryColor.
     */
    private int threshold;
    /**
     * Info bar colour: read by getSmoothing, getBarSpacing, getInfoBarColor and getTopPanelColor,
     * and written by setSmoothing, setBarSpacing, setOverlayColor and setTabIconColor.
     */
    private int smoothing;

    public String getDescription() {
        return description;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public void setColumns(int columns) {
        this.columns = columns;
    }

    public void setSongs(RealmList<SongEntry> songs) {
        storeSongs(songs);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Returns the enabled flag: the same value setEnabled writes.
     */
    public boolean getAlbum() {
        return enabled;
    }

    public RealmList<SongEntry> getSongs() {
        return songs;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setQueue(RealmList<SongEntry> queue) {
        storeQueue(queue);
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setShuffle(boolean shuffle) {
        this.shuffle = shuffle;
    }

    public RealmList<SongEntry> getQueue() {
        return queue;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setQueueList(RealmList<SongEntry> queue) {
        storeQueue(queue);
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public int getColumns() {
        return columns;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setPresets(RealmList<PlaylistEntry> presets) {
        storePresets(presets);
    }

    public void setRepeat(boolean repeat) {
        this.repeat = repeat;
    }

    public int getIndex() {
        return index;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public void setExtras(RealmList<PlaylistEntry> extras) {
        storeExtras(extras);
    }

    public void setPage(int page) {
        this.page = page;
    }

    /**
     * Takes a raw RealmList, so the element type is not checked here; getSongs hands the same list
     * back typed as SongEntry.
     */
    public void storeSongs(RealmList songs) {
        this.songs = songs;
    }

    public boolean isShuffle() {
        return shuffle;
    }

    public void setBands(int bands) {
        this.bands = bands;
    }

    public void storeQueue(RealmList queue) {
        this.queue = queue;
    }

    public boolean isVisible() {
        return visible;
    }

    public int getLevel() {
        return level;
    }

    public void setBins(int bins) {
        this.bins = bins;
    }

    public void storePresets(RealmList presets) {
        this.presets = presets;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void storeExtras(RealmList extras) {
        this.extras = extras;
    }

    public float getAlpha() {
        return alpha;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }

    public int getRows() {
        return rows;
    }

    public void setMargin(int margin) {
        this.margin = margin;
    }

    public int getPage() {
        return page;
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    public int getBins() {
        return bins;
    }

    public void setStepSize(int stepSize) {
        this.stepSize = stepSize;
    }

    public int getBands() {
        return bands;
    }

    public void setGain(int gain) {
        this.gain = gain;
    }

    public int getHeight() {
        return height;
    }

    public void setDecay(int decay) {
        this.decay = decay;
    }

    public int getPadding() {
        return padding;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    public int getMargin() {
        return margin;
    }

    public void setSmoothing(int smoothing) {
        this.smoothing = smoothing;
    }

    public int getSpacing() {
        return spacing;
    }

    public int getStepSize() {
        return stepSize;
    }

    public int getGain() {
        return gain;
    }

    public int getDecay() {
        return decay;
    }

    public int getThreshold() {
        return threshold;
    }

    public int getSmoothing() {
        return smoothing;
    }

    public RealmList<PlaylistEntry> getPresets() {
        return presets;
    }

    public RealmList<PlaylistEntry> getExtras() {
        return extras;
    }

    public String getTitle() {
        return title;
    }

    // The values below are read and written under the names their callers use, each on its one field.

    // Main screen scrolling text.
    public String getSkinName() {
        return title;
    }

    public String getScrollingText() {
        return title;
    }

    public void setSkinName(String title) {
        this.title = title;
    }

    // Now-playing scrolling text.
    public String getBackgroundName() {
        return description;
    }

    public String getNowPlayingScrollingText() {
        return description;
    }

    public void setBackgroundName(String description) {
        this.description = description;
    }

    public void setSubtitle(String description) {
        this.description = description;
    }

    public void setWallpaperTitle(String description) {
        this.description = description;
    }

    // Now-playing album cover scale (alpha).
    public float getAlbumCoverScale() {
        return alpha;
    }

    public float getCoverAlpha() {
        return alpha;
    }

    public void setScale(float alpha) {
        this.alpha = alpha;
    }

    public void setVisualizerSensitivity(float alpha) {
        this.alpha = alpha;
    }

    // Now-playing spectrum meter on/off.
    public boolean isShuffleEnabled() {
        return enabled;
    }

    public void setAlbum(boolean enabled) {
        this.enabled = enabled;
    }

    public void setShuffleEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setWallpaperAlbum(boolean enabled) {
        this.enabled = enabled;
    }

    public void setShowIcon(boolean enabled) {
        this.enabled = enabled;
    }

    public void setShowShadow(boolean enabled) {
        this.enabled = enabled;
    }

    // Premium flag, stored when the purchase goes through.
    public boolean isVisualizerEnabled() {
        return visible;
    }

    public boolean isBannerEnabled() {
        return visible;
    }

    public boolean isPremium() {
        return visible;
    }

    public void setVisualizerEnabled(boolean visible) {
        this.visible = visible;
    }

    // Default-only flags.
    public void setShowArt(boolean shuffle) {
        this.shuffle = shuffle;
    }

    public void setShowTitle(boolean repeat) {
        this.repeat = repeat;
    }

    // Main screen tiles.
    public RealmList<SongEntry> getSongsQueue() {
        return songs;
    }

    /**
     * Returns the songs tile list, the same list as getSongs, not a DisplayMode value.
     */
    public RealmList<SongEntry> getDisplayMode() {
        return songs;
    }

    public void setSongsQueue(RealmList<SongEntry> songs) {
        this.songs = songs;
    }

    public void setTiles(RealmList<SongEntry> songs) {
        this.songs = songs;
    }

    // Now-playing tiles.
    public RealmList<SongEntry> getShuffleQueue() {
        return queue;
    }

    public RealmList<SongEntry> getBackgroundMode() {
        return queue;
    }

    public void setShuffleQueue(RealmList<SongEntry> queue) {
        this.queue = queue;
    }

    public void setSecondaryQueue(RealmList<SongEntry> queue) {
        this.queue = queue;
    }

    public void setCurrentTiles(RealmList<SongEntry> queue) {
        this.queue = queue;
    }

    public void setPaintTiles(RealmList<SongEntry> queue) {
        this.queue = queue;
    }

    // Main screen generator slots.
    public RealmList<PlaylistEntry> getBandValues() {
        return presets;
    }

    public RealmList<PlaylistEntry> getEntries() {
        return presets;
    }

    public RealmList<PlaylistEntry> getPlaylistEntries() {
        return presets;
    }

    public void setBandValues(RealmList<PlaylistEntry> presets) {
        this.presets = presets;
    }

    public void setTopEntries(RealmList<PlaylistEntry> presets) {
        this.presets = presets;
    }

    public void setPlaylists(RealmList<PlaylistEntry> presets) {
        this.presets = presets;
    }

    // Now-playing generator slots.
    public RealmList<PlaylistEntry> getBandGains() {
        return extras;
    }

    public RealmList<PlaylistEntry> getNowPlayingEntries() {
        return extras;
    }

    public RealmList<PlaylistEntry> getGridCells() {
        return extras;
    }

    public void setBandGains(RealmList<PlaylistEntry> extras) {
        this.extras = extras;
    }

    public void setBottomEntries(RealmList<PlaylistEntry> extras) {
        this.extras = extras;
    }

    public void setWallpaperPlaylists(RealmList<PlaylistEntry> extras) {
        this.extras = extras;
    }

    // Main screen wallpaper type.
    public int getBarWidth() {
        return index;
    }

    public int getWallpaperIndex() {
        return index;
    }

    public int getWallpaperType() {
        return index;
    }

    public void setBarWidth(int index) {
        this.index = index;
    }

    public void setRowIndex(int index) {
        this.index = index;
    }

    public void setMode(int index) {
        this.index = index;
    }

    // Now-playing wallpaper type.
    public int getBandCount() {
        return selectedIndex;
    }

    public int getNowPlayingWallpaperType() {
        return selectedIndex;
    }

    public void setBandCount(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setColumnIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setWallpaperMode(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    // Main screen matrix size index.
    public int getMatrixSizeIndex() {
        return page;
    }

    public void setColorIndex(int page) {
        this.page = page;
    }

    public void setStep(int page) {
        this.page = page;
    }

    // Now-playing matrix size index.
    public int getTrebleLevel() {
        return level;
    }

    public int getNowPlayingMatrixSizeIndex() {
        return level;
    }

    public void setTrebleLevel(int level) {
        this.level = level;
    }

    public void setWallpaperStep(int level) {
        this.level = level;
    }

    // Main screen grid divider index.
    public int getGridDividerIndex() {
        return spacing;
    }

    public int getGridDividerSize() {
        return spacing;
    }

    /**
     * Writes spacing, the main-screen grid divider index; it leaves shuffle and repeat untouched.
     */
    public void setRepeatMode(int spacing) {
        this.spacing = spacing;
    }

    // Now-playing grid divider index.
    public int getBassLevel() {
        return padding;
    }

    public int getGridSpacing() {
        return padding;
    }

    public int getNowPlayingGridDividerIndex() {
        return padding;
    }

    public void setBassLevel(int padding) {
        this.padding = padding;
    }

    // Main screen grid columns.
    public int getPlayerWidth() {
        return width;
    }

    public int getGridColumns() {
        return width;
    }

    public int getGridWidth() {
        return width;
    }

    public void setPlayerWidth(int width) {
        this.width = width;
    }

    public void setGridWidth(int width) {
        this.width = width;
    }

    public void setTitleSize(int width) {
        this.width = width;
    }

    // Main screen grid rows.
    public int getPlayerHeight() {
        return height;
    }

    public int getGridRows() {
        return height;
    }

    public int getGridHeight() {
        return height;
    }

    public void setPlayerHeight(int height) {
        this.height = height;
    }

    public void setGridHeight(int height) {
        this.height = height;
    }

    public void setTitleHeight(int height) {
        this.height = height;
    }

    // Now-playing grid columns.
    public int getCurvePosition() {
        return columns;
    }

    public int getWallpaperGridWidth() {
        return columns;
    }

    public void setCurvePosition(int columns) {
        this.columns = columns;
    }

    public void setArtistSize(int columns) {
        this.columns = columns;
    }

    // Now-playing grid rows.
    public int getBandPosition() {
        return rows;
    }

    public int getWallpaperGridHeight() {
        return rows;
    }

    public void setBandPosition(int rows) {
        this.rows = rows;
    }

    public void setArtistHeight(int rows) {
        this.rows = rows;
    }

    // Painting id of the main screen.
    public int getPaintingId() {
        return bands;
    }

    public int getFirstScreenWallpaper() {
        return bands;
    }

    public void setPrimaryOption(int bands) {
        this.bands = bands;
    }

    // Painting id of the now-playing screen.
    public int getWallpaperPaintingId() {
        return channels;
    }

    public int getSecondScreenWallpaper() {
        return channels;
    }

    public void setSecondaryOption(int channels) {
        this.channels = channels;
    }

    // Tab (action bar) colour.
    public int getBarHeight() {
        return margin;
    }

    public int getActionBarColor() {
        return margin;
    }

    public int getTabBackgroundColor() {
        return margin;
    }

    public void setBarHeight(int margin) {
        this.margin = margin;
    }

    public void setTabColor(int margin) {
        this.margin = margin;
    }

    public void setWallpaperTileColor(int margin) {
        this.margin = margin;
    }

    // Colour of the list items.
    public int getGlowRadius() {
        return bins;
    }

    public int getColorItemsColor() {
        return bins;
    }

    public int getCardColor() {
        return bins;
    }

    public int getBackgroundColor() {
        return bins;
    }

    public int getCheckedPlaylist() {
        return bins;
    }

    public void setGlowRadius(int bins) {
        this.bins = bins;
    }

    public void setBackgroundColor(int bins) {
        this.bins = bins;
    }

    public void setTitleColor(int bins) {
        this.bins = bins;
    }

    // Status bar colour.
    public int getOffsetX() {
        return stepSize;
    }

    public int getStatusbarColor() {
        return stepSize;
    }

    public int getStatusBarColor() {
        return stepSize;
    }

    public void setOffsetX(int stepSize) {
        this.stepSize = stepSize;
    }

    public void setWallpaperBackgroundColor(int stepSize) {
        this.stepSize = stepSize;
    }

    public void setArtistColor(int stepSize) {
        this.stepSize = stepSize;
    }

    // Navigation bar colour.
    public int getOffsetY() {
        return gain;
    }

    public int getNavigationbarColor() {
        return gain;
    }

    public int getNavigationBarColor() {
        return gain;
    }

    public void setOffsetY(int gain) {
        this.gain = gain;
    }

    public void setTileColor(int gain) {
        this.gain = gain;
    }

    public void setTimeColor(int gain) {
        this.gain = gain;
    }

    // Main (primary) font colour.
    public int getPrimaryEffectLevel() {
        return decay;
    }

    public int getMainFontColor() {
        return decay;
    }

    public int getPrimaryTextColor() {
        return decay;
    }

    public int getFirstScreenPlaylist() {
        return decay;
    }

    public void setPrimaryEffectLevel(int decay) {
        this.decay = decay;
    }

    public void setPrimaryColor(int decay) {
        this.decay = decay;
    }

    // Secondary font colour.
    public int getSecondaryEffectLevel() {
        return threshold;
    }

    public int getSecondaryFontColor() {
        return threshold;
    }

    public int getSecondaryTextColor() {
        return threshold;
    }

    public int getSecondScreenPlaylist() {
        return threshold;
    }

    public void setSecondaryEffectLevel(int threshold) {
        this.threshold = threshold;
    }

    public void setSecondaryColor(int threshold) {
        this.threshold = threshold;
    }

    /**
     * Writes threshold, the secondary font colour, the same field as setSecondaryColor; decay is
     * untouched.
     */
    public void setWallpaperPrimaryColor(int threshold) {
        this.threshold = threshold;
    }

    // Now-playing info bar (top panel) colour.
    public int getBarSpacing() {
        return smoothing;
    }

    public int getInfoBarColor() {
        return smoothing;
    }

    public int getTopPanelColor() {
        return smoothing;
    }

    public void setBarSpacing(int smoothing) {
        this.smoothing = smoothing;
    }

    public void setOverlayColor(int smoothing) {
        this.smoothing = smoothing;
    }

    public void setTabIconColor(int smoothing) {
        this.smoothing = smoothing;
    }
}

package com.telnorex.visualizermusicplayer.model;

import io.realm.aa;
import io.realm.ao;
import io.realm.internal.n;
import io.realm.w;

/**
 * Getters and setters route through the lettered accessors below. A letter used as a getter and as
 * a setter touches different fields: B() reads width, but B(int) writes channels. Match each pair
 * by field, not by letter.
 */
public class SettingsEntry extends aa implements ao {
    public SettingsEntry() {
        // This check runs before the default lists below are assigned.
        if (this instanceof n) {
            ((n) this).u_();
        }
        // Defaults are ten empty strings for names, twenty zeros for levels and ten false values
        // for flags. songs, queue, presets and extras have no default and stay null until a setter
        // or store method assigns them.
        j(new w("", "", "", "", "", "", "", "", "", ""));
        k(new w(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0));
        l(new w(false, false, false, false, false, false, false, false, false, false));

    }

    private String title;
    private String description;
    private float alpha;
    private boolean visible;
    private boolean shuffle;
    private boolean repeat;
    private int columns;
    private int rows;
    private int index;
    private w<SongEntry> songs;
    private w<SongEntry> queue;
    private w<String> names;
    private w<Integer> levels;
    private w<Boolean> flags;
    private w<PlaylistEntry> presets;
    private w<PlaylistEntry> extras;
    private boolean enabled;
    private int selectedIndex;
    private int page;
    private int level;
    private int width;
    private int height;
    private int padding;
    private int margin;
    private int spacing;
    private int bands;
    private int channels;
    private int bins;
    private int stepSize;
    private int gain;
    private int decay;
    private int threshold;
    private int smoothing;

    public String getDescription() {
        return aa();
    }

    /**
     * Writes level, which is read back through M() and getLevel.
     */
    @Override
    public void A(int level) {
        this.level = level;
    }

    @Override
    public int B() {
        return width;
    }

    /**
     * Writes channels, which is read back through P().
     */
    @Override
    public void B(int channels) {
        this.channels = channels;
    }

    /**
     * Reads height, which is written by r(int).
     */
    @Override
    public int C() {
        return height;
    }

    /**
     * Writes bands, which is read back through Q().
     */
    @Override
    public void C(int bands) {
        this.bands = bands;
    }

    /**
     * Reads padding, which is written by s(int).
     */
    @Override
    public int D() {
        return padding;
    }

    /**
     * Writes bins, which is read back through R().
     */
    @Override
    public void D(int bins) {
        this.bins = bins;
    }

    /**
     * Reads margin, which is written by t(int).
     */
    @Override
    public int E() {
        return margin;
    }

    /**
     * Writes stepSize, which is read back through S().
     */
    @Override
    public void E(int stepSize) {
        this.stepSize = stepSize;
    }

    /**
     * Reads spacing, which is written by u(int).
     */
    @Override
    public int F() {
        return spacing;
    }

    /**
     * Writes gain, which is read back through T().
     */
    @Override
    public void F(int gain) {
        this.gain = gain;
    }

    /**
     * Reads columns, which is written by v(int).
     */
    @Override
    public int G() {
        return columns;
    }

    /**
     * Writes decay, which is read back through U().
     */
    @Override
    public void G(int decay) {
        this.decay = decay;
    }

    /**
     * Reads rows, which is written by w(int).
     */
    @Override
    public int H() {
        return rows;
    }

    /**
     * Writes threshold, which is read back through V().
     */
    @Override
    public void H(int threshold) {
        this.threshold = threshold;
    }

    /**
     * Reads selectedIndex, which is written by x(int).
     */
    @Override
    public int I() {
        return selectedIndex;
    }

    /**
     * Writes smoothing, which is read back through W().
     */
    @Override
    public void I(int smoothing) {
        this.smoothing = smoothing;
    }

    @Override
    public w J() {
        return songs;
    }

    /**
     * Reads index, which is written by y(int).
     */
    @Override
    public int K() {
        return index;
    }

    /**
     * Reads page, which is written by z(int).
     */
    @Override
    public int L() {
        return page;
    }

    @Override
    public int M() {
        return level;
    }

    @Override
    public w N() {
        return queue;
    }

    @Override
    public boolean O() {
        return enabled;
    }

    @Override
    public int P() {
        return channels;
    }

    @Override
    public int Q() {
        return bands;
    }

    @Override
    public int R() {
        return bins;
    }

    @Override
    public int S() {
        return stepSize;
    }

    @Override
    public int T() {
        return gain;
    }

    @Override
    public int U() {
        return decay;
    }

    @Override
    public int V() {
        return threshold;
    }

    @Override
    public int W() {
        return smoothing;
    }

    @Override
    public w X() {
        return presets;
    }

    @Override
    public w Y() {
        return extras;
    }

    @Override
    public String Z() {
        return title;
    }

    public void setAlpha(float alpha) {
        b(alpha);
    }

    public void setColumns(int columns) {
        v(columns);
    }

    public void setSongs(w<SongEntry> songs) {
        storeSongs(songs);
    }

    public void setTitle(String title) {
        c(title);
    }

    public void setEnabled(boolean enabled) {
        e(enabled);
    }

    /**
     * Despite its name, this returns the enabled flag: the same value O() gives and setEnabled
     * writes.
     */
    public boolean getAlbum() {
        return O();
    }

    @Override
    public String aa() {
        return description;
    }

    @Override
    public float ab() {
        return alpha;
    }

    @Override
    public boolean ac() {
        return visible;
    }

    @Override
    public boolean ad() {
        return shuffle;
    }

    @Override
    public boolean ae() {
        return repeat;
    }

    @Override
    public w af() {
        return names;
    }

    @Override
    public w ag() {
        return levels;
    }

    @Override
    public w ah() {
        return flags;
    }

    public w<SongEntry> getSongs() {
        return J();
    }

    @Override
    public void b(float alpha) {
        this.alpha = alpha;
    }

    public void setIndex(int index) {
        y(index);
    }

    public void setQueue(w<SongEntry> queue) {
        storeQueue(queue);
    }

    public void setDescription(String description) {
        d(description);
    }

    public void setShuffle(boolean shuffle) {
        g(shuffle);
    }

    public w<SongEntry> getQueue() {
        return N();
    }

    public void setLevel(int level) {
        A(level);
    }

    /**
     * Same effect as setQueue; both replace the queue reference through storeQueue.
     */
    public void setQueueList(w<SongEntry> queue) {
        storeQueue(queue);
    }

    @Override
    public void c(String title) {
        this.title = title;
    }

    public void setVisible(boolean visible) {
        f(visible);
    }

    public int getColumns() {
        return G();
    }

    public void setSelectedIndex(int selectedIndex) {
        x(selectedIndex);
    }

    public void setPresets(w<PlaylistEntry> presets) {
        storePresets(presets);
    }

    @Override
    public void d(String description) {
        this.description = description;
    }

    public void setRepeat(boolean repeat) {
        h(repeat);
    }

    public int getIndex() {
        return K();
    }

    public void setRows(int rows) {
        w(rows);
    }

    public void setExtras(w<PlaylistEntry> extras) {
        storeExtras(extras);
    }

    @Override
    public void e(boolean enabled) {
        this.enabled = enabled;
    }

    public void setPage(int page) {
        z(page);
    }

    /**
     * The four store methods take a raw list and keep the given reference. Nothing here checks the
     * element type or null.
     */
    public void storeSongs(w s) {
        this.songs = s;
    }

    @Override
    public void f(boolean visible) {
        this.visible = visible;
    }

    public boolean isShuffle() {
        return ad();
    }

    public void setBands(int bands) {
        C(bands);
    }

    public void storeQueue(w q) {
        this.queue = q;
    }

    @Override
    public void g(boolean shuffle) {
        this.shuffle = shuffle;
    }

    public boolean isVisible() {
        return ac();
    }

    public int getLevel() {
        return M();
    }

    public void setBins(int bins) {
        D(bins);
    }

    public void storePresets(w p) {
        this.presets = p;
    }

    @Override
    public void h(boolean repeat) {
        this.repeat = repeat;
    }

    public int getSelectedIndex() {
        return I();
    }

    public void setHeight(int height) {
        r(height);
    }

    public void storeExtras(w x) {
        this.extras = x;
    }

    public float getAlpha() {
        return ab();
    }

    public void setPadding(int padding) {
        s(padding);
    }

    @Override
    public void j(w names) {
        this.names = names;
    }

    public int getRows() {
        return H();
    }

    public void setMargin(int margin) {
        t(margin);
    }

    @Override
    public void k(w levels) {
        this.levels = levels;
    }

    public int getPage() {
        return L();
    }

    public void setSpacing(int spacing) {
        u(spacing);
    }

    @Override
    public void l(w flags) {
        this.flags = flags;
    }

    public int getBins() {
        return R();
    }

    public void setStepSize(int stepSize) {
        E(stepSize);
    }

    public int getBands() {
        return Q();
    }

    public void setGain(int gain) {
        F(gain);
    }

    public int getHeight() {
        return C();
    }

    public void setDecay(int decay) {
        G(decay);
    }

    public int getPadding() {
        return D();
    }

    public void setThreshold(int threshold) {
        H(threshold);
    }

    public int getMargin() {
        return E();
    }

    public void setSmoothing(int smoothing) {
        I(smoothing);
    }

    public int getSpacing() {
        return F();
    }

    @Override
    public void r(int height) {
        this.height = height;
    }

    public int getStepSize() {
        return S();
    }

    @Override
    public void s(int padding) {
        this.padding = padding;
    }

    public int getGain() {
        return T();
    }

    @Override
    public void t(int margin) {
        this.margin = margin;
    }

    public int getDecay() {
        return U();
    }

    @Override
    public void u(int spacing) {
        this.spacing = spacing;
    }

    public int getThreshold() {
        return V();
    }

    @Override
    public void v(int columns) {
        this.columns = columns;
    }

    public int getSmoothing() {
        return W();
    }

    /**
     * This is the method w(int), which writes rows; it is separate from the type w.
     */
    @Override
    public void w(int rows) {
        this.rows = rows;
    }

    public w<PlaylistEntry> getPresets() {
        return X();
    }

    @Override
    public void x(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public w<PlaylistEntry> getExtras() {
        return Y();
    }

    @Override
    public void y(int index) {
        this.index = index;
    }

    public String getTitle() {
        return Z();
    }

    @Override
    public void z(int page) {
        this.page = page;
    }
}

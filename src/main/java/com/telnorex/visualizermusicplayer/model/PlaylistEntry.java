package com.telnorex.visualizermusicplayer.model;

import io.realm.aa;
import io.realm.ak;
import io.realm.internal.n;
import io.realm.w;

/**
 * The public getters and setters go through d, e and f. Each letter reads and writes the same int
 * field.
 */
public class PlaylistEntry extends aa implements ak {
    public PlaylistEntry() {
        if (this instanceof n) {
            ((n) this).u_();
        }
        // Defaults are ten empty strings for tags and twenty zeros for scores, set after the
        // instanceof check.
        a(new w("", "", "", "", "", "", "", "", "", ""));
        b(new w(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0));
    }

    private int songId;
    private int playCount;
    /**
     * rank is public, so it can change without setRank or f(int).
     */
    public int rank;
    private w<String> tags;
    private w<Integer> scores;

    public int getSongId() {
        return d();
    }

    public void setSongId(int songId) {
        d(songId);
    }

    @Override
    public void a(w names) {
        this.tags = names;
    }

    public int getPlayCount() {
        return e();
    }

    public void setPlayCount(int playCount) {
        e(playCount);
    }

    @Override
    public void b(w levels) {
        this.scores = levels;
    }

    public int getRank() {
        return f();
    }

    public void setRank(int rank) {
        f(rank);
    }

    @Override
    public int d() {
        return songId;
    }

    @Override
    public void d(int songId) {
        this.songId = songId;
    }

    @Override
    public int e() {
        return playCount;
    }

    @Override
    public void e(int playCount) {
        this.playCount = playCount;
    }

    @Override
    public int f() {
        return rank;
    }

    @Override
    public void f(int ranking) {
        this.rank = ranking;
    }

    @Override
    public w g() {
        return tags;
    }

    @Override
    public w h() {
        return scores;
    }
}

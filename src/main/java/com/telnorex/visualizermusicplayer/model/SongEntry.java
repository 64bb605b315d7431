package com.telnorex.visualizermusicplayer.model;

import io.realm.aa;
import io.realm.am;
import io.realm.internal.n;

/**
 * Accessor letters do not pair by field. c() reads id while c(int) writes rating, and d() reads
 * albumId while d(int) writes id. Trace each accessor by the field it touches.
 */
public class SongEntry extends aa implements am {
    public SongEntry() {
        if (this instanceof n) {
            ((n) this).u_();
        }
    }

    /**
     * The public fields can also be read and written directly, without the accessors.
     */
    public int id;
    public int albumId;
    private int rating;
    public int artistId;
    public int trackNumber;
    public int discNumber;
    public int year;
    public int duration;

    /**
     * getId reads through c() and setId writes through d(int); both touch id.
     */
    public int getId() {
        return c();
    }

    public void setRating(int rating) {
        c(rating);
    }

    @Override
    public int b() {
        return rating;
    }

    public void setId(int id) {
        d(id);
    }

    @Override
    public int c() {
        return id;
    }

    @Override
    public void c(int rating) {
        this.rating = rating;
    }

    @Override
    public int d() {
        return albumId;
    }

    @Override
    public void d(int id) {
        this.id = id;
    }

    @Override
    public int e() {
        return artistId;
    }

    @Override
    public void e(int albumId) {
        this.albumId = albumId;
    }

    @Override
    public int f() {
        return trackNumber;
    }

    @Override
    public void f(int artistId) {
        this.artistId = artistId;
    }

    @Override
    public int g() {
        return discNumber;
    }

    @Override
    public void g(int trackNumber) {
        this.trackNumber = trackNumber;
    }

    @Override
    public int h() {
        return year;
    }

    @Override
    public void h(int discNumber) {
        this.discNumber = discNumber;
    }

    @Override
    public int i() {
        return duration;
    }

    @Override
    public void i(int year) {
        this.year = year;
    }

    @Override
    public void j(int duration) {
        this.duration = duration;
    }
}

package com.telnorex.visualizermusicplayer.model;

import io.realm.RealmObject;

/**
 * One grid tile: its id, row and column, its bounds and its colour.
 */
public class SongEntry extends RealmObject {

    /**
     * The public fields can also be read and written directly, without the accessors.
     */
    public int id;
    public int row;
    private int color;
    public int column;
    public int left;
    public int top;
    public int right;
    public int bottom;

    public int getId() {
        return id;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public void setId(int id) {
        this.id = id;
    }

    /** A saved painting's tiles carry its MatrixConfig id. */
    public void setMatrixConfigId(int matrixConfigId) {
        this.id = matrixConfigId;
    }

    public int getRow() {
        return row;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public int getColumn() {
        return column;
    }

    public void setColumn(int column) {
        this.column = column;
    }

    public int getLeft() {
        return left;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public int getRight() {
        return right;
    }

    public void setRight(int right) {
        this.right = right;
    }

    public int getBottom() {
        return bottom;
    }

    public void setBottom(int bottom) {
        this.bottom = bottom;
    }

    /** The tile colour under the names the painting grid and the settings store use. */
    public int getFillColor() {
        return color;
    }

    public void setFillColor(int color) {
        this.color = color;
    }

    public int getSongId() {
        return color;
    }

    public void setSongId(int color) {
        this.color = color;
    }
}

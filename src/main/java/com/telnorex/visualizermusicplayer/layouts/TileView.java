/*
 * Draws a view as one solid rectangle whose bounds and color live in a SongEntry, with the color
 * mirrored into a Paint. The bounds are in the view's own coordinates. onDraw rebuilds the
 * rectangle from the entry on every draw, so setTileBounds, applyTile and copyFrom show up once
 * the view is redrawn. setColor updates both the Paint and the entry's fill color.
 */
package com.telnorex.visualizermusicplayer.layouts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.telnorex.visualizermusicplayer.model.SongEntry;

public class TileView extends View {
    private Rect rect;
    public SongEntry tile = new SongEntry();
    /**
     * Only the nine-argument constructor, applyTile and copyFrom create this Paint, so a view
     * built with the standard constructors needs applyTile or copyFrom before onDraw or setColor.
     */
    public Paint paint;

    public TileView(Context context, int row, int column, int left, int top, int right, int bottom, int id, int color) {
        super(context);
        this.tile.setRow(row);
        this.tile.setColumn(column);
        this.tile.setBottom(bottom);
        this.tile.setLeft(left);
        this.tile.setRight(right);
        this.tile.setTop(top);
        this.tile.setId(id);
        this.tile.setColor(color);
        this.paint = new Paint();
        this.paint.setColor(color);
        this.paint.setAntiAlias(true);
        this.paint.setDither(true);
    }

    public TileView(Context context) {
        this(context, null);
    }

    public TileView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TileView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setTileBounds(int left, int top, int right, int bottom) {
        this.tile.setBottom(bottom);
        this.tile.setLeft(left);
        this.tile.setRight(right);
        this.tile.setTop(top);
    }

    public void applyTile(SongEntry tile) {
        this.tile.setRow(tile.getRow());
        this.tile.setColumn(tile.getColumn());
        this.tile.setBottom(tile.getBottom());
        this.tile.setLeft(tile.getLeft());
        this.tile.setRight(tile.getRight());
        this.tile.setTop(tile.getTop());
        this.tile.setColor(tile.getColor());
        this.paint = new Paint();
        this.paint.setColor(tile.getColor());
        // Kept for getRect, since onDraw rebuilds it anyway.
        this.rect = new Rect(this.tile.getLeft(), this.tile.getTop(), this.tile.getRight(), this.tile.getBottom());
        invalidate();
    }

    /**
     * Copies the position, bounds and color but not the id or the fill color. It shares the
     * source's Rect object instead of making a new one, and the source must already have a Paint.
     */
    public void copyFrom(TileView tileView) {
        this.tile.setRow(tileView.tile.getRow());
        this.tile.setColumn(tileView.tile.getColumn());
        this.tile.setBottom(tileView.tile.getBottom());
        this.tile.setLeft(tileView.tile.getLeft());
        this.tile.setRight(tileView.tile.getRight());
        this.tile.setTop(tileView.tile.getTop());
        this.tile.setColor(tileView.tile.getColor());
        this.paint = new Paint();
        this.paint.setColor(tileView.paint.getColor());
        this.rect = tileView.rect;
    }

    public Rect getRect() {
        return this.rect;
    }

    public SongEntry getTile() {
        return this.tile;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        this.rect = new Rect(this.tile.getLeft(), this.tile.getTop(), this.tile.getRight(), this.tile.getBottom());
        canvas.drawRect(this.rect, this.paint);
    }

    public void setColor(int color) {
        this.paint.setColor(color);
        // This writes the fill color, while the constructor and applyTile write the entry's color,
        // so the two can differ after painting.
        this.tile.setFillColor(color);
        invalidate();
    }
}

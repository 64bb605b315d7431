/*
 * Lays out TileView children as a grid of equal squares separated by gridSpace pixels.
 * setGridDimensions and setGridSize must run before populate, because populate sizes the tiles
 * array and each tile from them. onLayout then finds each child by its row-major index.
 * setBackgroundGrid recolors the built tiles from the entries' fill colors.
 */
package com.telnorex.visualizermusicplayer.layouts.grid;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.telnorex.visualizermusicplayer.layouts.TileView;
import com.telnorex.visualizermusicplayer.model.SongEntry;

import io.realm.RealmList;

import java.util.ArrayList;

public class TileGrid extends ViewGroup {

    private int columns = 11;
    private int rows = 18;
    private int backgroundColor;
    TileView tiles[][];
    private int tileSize = 0;
    private int gridSpace = 1;

    public TileGrid(Context context) {
        this(context, null);
    }

    public TileGrid(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TileGrid(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    public void setGridDimensions(int cols, int rows){
        this.columns = cols;
        this.rows = rows;
    }

    /**
     * The list needs at least rows*columns entries. Tile (row, col) takes the color of entry
     * row*columns+col, e.g. entry 13 for row 1, column 2 with the default 11 columns.
     */
    public void populate(RealmList<SongEntry> tiles){
        this.removeAllViews();
        this.tiles = new TileView[rows][columns];
        this.backgroundColor = Color.BLACK;
        int id = 0;
        for(int row=0; row<rows; row++){
            for(int col=0; col<columns; col++){
                TileView tileView = new TileView(this.getContext(), row, col, 0, 0, tileSize, tileSize, id, tiles.get(id).getColor());
                this.addView(tileView);
                this.tiles[row][col] = tileView;
                id++;
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        int id = 0;
        for(int row=0; row<rows; row++){
            for(int col=0; col<columns; col++) {
                // Children were added in row-major order, so index id matches (row, col). The null
                // check skips positions that populate has not filled yet.
                TileView childView = (TileView) getChildAt(id);
                if (childView != null) {
                    childView.setTileBounds(0, 0, tileSize, tileSize);
                    // Each step adds one tile plus one gap: with tileSize 40 and gridSpace 1,
                    // column 2 spans 82 to 122.
                    childView.layout((col * tileSize) + (gridSpace * col), (row * tileSize) + (gridSpace * row),
                            (col * tileSize) + tileSize + (gridSpace * col), (row * tileSize) + tileSize + (gridSpace * row));
                }
                id++;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Takes all the space offered, whatever the measure mode.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    public void setBackgroundColor(int color){
        // Only records the value; the View implementation is not called, so the drawn background
        // does not change here.
        this.backgroundColor = color;
    }

    public void setBackgroundGrid(ArrayList<SongEntry> tiles){
        int id = 0;
        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < columns; col++) {
                // Needs populate to have run first and at least rows*columns entries in the list.
                this.tiles[row][col].setColor(tiles.get(id).getFillColor());
                id++;
            }
        }
        requestLayout();
    }

    /**
     * Unlike setGridSpace, this does not request a new layout, so the new size is used at the next
     * populate or layout.
     */
    public void setGridSize(int size){this.tileSize = size;}
    public void setGridSpace(int space){this.gridSpace = space;requestLayout();}
}

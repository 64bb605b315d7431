/*
 * Lets the user paint a grid of TileView children by dragging a finger, coloring tiles with
 * drawColor in DRAW mode or back to red in ERASE mode. Each finger lift records the stroke in two
 * parallel lists at undoIndex: undoStack keeps copies of the touched tiles from before the stroke,
 * and redoStack keeps copies from after it. Undo and redo move undoIndex and copy those snapshots
 * back onto the live tiles. onMeasure sizes square cells from the height, and onLayout places the
 * tiles.
 */
package com.telnorex.visualizermusicplayer.layouts.paintingGrid;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.telnorex.visualizermusicplayer.layouts.TileView;
import com.telnorex.visualizermusicplayer.model.SongEntry;

import java.util.ArrayList;

public class PaintBackgroundGrid extends ViewGroup implements PaintModes {
    private int columns = 10;
    private int rows = 17;
    private int drawColor;
    private int backgroundColor;
    TileView tiles[][];
    private int cellSize;
    private int tileSize = 0;
    private int tileSpace = 1;

    private double cellWidth = 0;
    private double cellHeight = 0;

    // undo system
    private int undoIndex = -1;
    /**
     * undoIndex points at the last applied stroke, with -1 meaning none. Entry i of both lists
     * belongs to the same stroke.
     */
    private ArrayList<ArrayList<TileView>> undoStack = new ArrayList<ArrayList<TileView>>();
    private ArrayList<ArrayList<TileView>> redoStack = new ArrayList<ArrayList<TileView>>();
    /**
     * Filled during a drag and cleared on finger lift. strokeTiles holds the before-copies and
     * strokeRedo the after-copies.
     */
    ArrayList<TileView> strokeTiles = new ArrayList<TileView>();
    ArrayList<TileView> strokeRedo = new ArrayList<TileView>();

    // init paint mode
    private PaintMode paintMode = PaintMode.DRAW;

    public PaintBackgroundGrid(Context context) {
        this(context, null);
    }

    public PaintBackgroundGrid(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PaintBackgroundGrid(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void initTiles(){
        this.removeAllViews();
        this.tiles = new TileView[rows][columns];
        this.backgroundColor = Color.RED;
        int id = 0;
        for(int row=0; row<rows; row++){
            for(int col=0; col<columns; col++){
                // tileSize may still be 0 here; onLayout sets the real bounds.
                TileView tileView = new TileView(this.getContext(), row, col, 0, 0, tileSize, tileSize, id, backgroundColor);
                this.addView(tileView);
                this.tiles[row][col] = tileView;
                id++;
            }
        }
        this.invalidate();
    }

    public void setGridDimensions(int cols, int rows){
        this.columns = cols;
        this.rows = rows;
        initTiles();
    }

    //paint part
    public void setPaintMode(PaintModes.PaintMode paintMode){
        this.paintMode = paintMode;
    }

    public void clearGrid(){
        for(int row=0; row<rows; row++){
            for(int col=0; col<columns; col++){
                tiles[row][col].setColor(Color.RED);
            }
        }
        // Emptying the history keeps undo and redo from replaying strokes onto the cleared grid.
        undoIndex = -1;
        strokeTiles.clear();
        undoStack.clear();
        strokeRedo.clear();
        redoStack.clear();
    }

    //undo Save system
    public void undo(){
        if (undoStack.isEmpty())
            return;
        else if(undoIndex == -1)
            return;

        // Each snapshot carries its own row and column, so it is written back to that live tile.
        // For example, after three strokes undoIndex is 2, and undo restores stroke 2's
        // before-state and leaves the index at 1.
        for (TileView tile : undoStack.get(undoIndex)) {
            tiles[tile.tile.getRow()][tile.tile.getColumn()].copyFrom(tile);
            // copyFrom does not copy the fill color, so setColor is needed to put the restored
            // color into the entry as well.
            tiles[tile.tile.getRow()][tile.tile.getColumn()].setColor(tile.paint.getColor());
            tiles[tile.tile.getRow()][tile.tile.getColumn()].invalidate();
        }
        undoIndex--;
    }

    public void redo(){
        if (redoStack.isEmpty())
            return;
        else if (undoIndex >= redoStack.size()-1) //there is nothing to redo
            return;

        // With three recorded strokes and undoIndex 1, redo moves to 2 and applies stroke 2's
        // after-state. Once the index is 2, the check above returns.
        undoIndex++;
        for (TileView tile : redoStack.get(undoIndex)) {
            tiles[tile.tile.getRow()][tile.tile.getColumn()].copyFrom(tile);
            tiles[tile.tile.getRow()][tile.tile.getColumn()].setColor(tile.paint.getColor());
            tiles[tile.tile.getRow()][tile.tile.getColumn()].invalidate();
        }
    }

    public ArrayList<SongEntry> getMatrixTiles(){
        ArrayList<SongEntry> tiles = new ArrayList<SongEntry>();
        for(int row=0; row<rows; row++) {
            for (int col = 0; col < columns; col++) {
                // These are the tiles' live entries, not copies, so changing them changes the
                // grid's state.
                tiles.add(this.tiles[row][col].getTile());
            }
        }
        return tiles;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        this.cellWidth = (double)cellSize;
        this.cellHeight = (double)cellSize;
        this.tileSize = (int) ((this.cellWidth > this.cellHeight)?this.cellWidth:this.cellHeight);
        int id = 0;
        for(int row=0; row<rows; row++){
            for(int col=0; col<columns; col++) {
                // Requires initTiles to have added all rows*columns children, in row-major order.
                TileView childView = (TileView) getChildAt(id);
                childView.setTileBounds(0, 0, tileSize, tileSize);
                // Each tile is inset by tileSpace on its left and top: with tileSize 50 and
                // tileSpace 1, column 3 spans 151 to 200.
                childView.layout((col * tileSize) + tileSpace, (row * tileSize) + tileSpace,
                                 (col * tileSize) + tileSize, (row * tileSize) + tileSize);
                id++;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Integer division comes first: a height of 1000 with 17 rows gives 58, then 52 after the
        // 0.9 factor, so the grid measures 10*52+1 = 521 by 885.
        cellSize = (int)((height / rows)*0.9);
        setMeasuredDimension(this.columns * cellSize + tileSpace, this.rows * cellSize + tileSpace);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float touchX = event.getX();
        float touchY = event.getY();

        switch (event.getAction()) {
            // Returning true for the down event makes the view receive the move and up events that
            // follow.
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                for(int row=0; row<rows; row++) {
                    for(int col=0; col<columns; col++){
                        // These are the tile's laid-out bounds in this view's coordinates, the
                        // same space as the touch position.
                        int left  = tiles[row][col].getLeft();
                        int top   = tiles[row][col].getTop();
                        int right = tiles[row][col].getRight();
                        int bot   = tiles[row][col].getBottom();

                        if(left <= touchX && touchX <= right && top <= touchY && touchY <= bot){

                            // go through the existing save so we don't add same painted tile
                            for(TileView t : strokeTiles){
                                // A tile is copied only once per stroke, so its before-copy keeps
                                // the color it had when the stroke started.
                                if(t.tile.getRow() == row && t.tile.getColumn() == col){
                                    return true;
                                }
                            }

                            // for the paint brush stroke
                            TileView tileBefore = new TileView(this.getContext());
                            tileBefore.copyFrom(tiles[row][col]);
                            strokeTiles.add(tileBefore);
                            tiles[row][col].setColor((paintMode == PaintMode.DRAW)?drawColor:Color.RED);

                            // for the redo
                            TileView tileAfter = new TileView(this.getContext());
                            tileAfter.copyFrom(tiles[row][col]);
                            strokeRedo.add(tileAfter);

                            // This leaves only the column loop; the row loop keeps scanning.
                            break;
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Both lists are cut back from the new index, which drops any strokes that were
                // undone, and the new stroke then goes in at that index. For example, with strokes
                // 0 to 2 and two undos, undoIndex goes from 0 to 1, entries 2 and 1 are removed,
                // and the new stroke becomes entry 1.
                undoIndex++;
                for(int i = undoStack.size()-1; i >= undoIndex; i--){
                    undoStack.remove(i);
                }
                for(int i = redoStack.size()-1; i >= undoIndex; i--){
                    redoStack.remove(i);
                }
                // Copies are stored because the stroke lists are cleared next. A lift with no
                // painted tiles still adds an empty entry, which undo and redo step over without
                // visible change.
                undoStack.add(undoIndex, new ArrayList<TileView>(strokeTiles));
                redoStack.add(undoIndex, new ArrayList<TileView>(strokeRedo));
                strokeTiles.clear();
                strokeRedo.clear();
                break;
            default:
                return true;
        }
        return true;
    }

    @Override
    public void setBackgroundColor(int color){
        this.backgroundColor = color;
    }


    public void setBackgroundGrid(ArrayList<SongEntry> tiles){
        int id = 0;
        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < columns; col++) {
                // Needs at least rows*columns entries, taken in row-major order.
                this.tiles[row][col].applyTile(tiles.get(id));
                id++;
            }
        }
        this.invalidate();
    }

    public void setDrawColor(int color){
        this.drawColor = color;
    }

}

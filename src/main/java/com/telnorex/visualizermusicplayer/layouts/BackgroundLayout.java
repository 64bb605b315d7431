package com.telnorex.visualizermusicplayer.layouts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.telnorex.visualizermusicplayer.effects2.DisplayMode;
import com.telnorex.visualizermusicplayer.layouts.grid.TileGrid;
import com.telnorex.visualizermusicplayer.layouts.grid.VisualizerGrid;
import com.telnorex.visualizermusicplayer.listeners.OnSizeChangedListener;
import com.telnorex.visualizermusicplayer.model.SongEntry;

import io.realm.RealmList;

import java.util.ArrayList;

/**
 * Stacks three grids in one RelativeLayout and switches which one shows. Later children draw on
 * top, so the visualizer covers the tiles.
 */
public class BackgroundLayout
  extends RelativeLayout
{
  OnSizeChangedListener sizeListener;
  TileGrid tileGrid;
  GradientGridView gradientGrid;
  VisualizerGrid visualizerGrid;
  private int height;
  private int width;
  private int matrixSize = 18;
  private int matrixRows = 18;
  private int gridSize = 0;
  private int gridSpace = 1;
  
  public BackgroundLayout(Context context)
  {
    this(context, null);
  }
  
  public BackgroundLayout(Context context, AttributeSet attrs)
  {
    this(context, attrs, 0);
  }
  
  /**
   * Only the tile grid starts visible.
   */
  public BackgroundLayout(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
    this.tileGrid = new TileGrid(getContext());
    addView(this.tileGrid);
    this.tileGrid.setVisibility(View.VISIBLE);
    this.gradientGrid = new GradientGridView(getContext());
    addView(this.gradientGrid);
    this.gradientGrid.setVisibility(View.INVISIBLE);
    this.visualizerGrid = new VisualizerGrid(getContext());
    addView(this.visualizerGrid);
    this.visualizerGrid.setVisibility(View.INVISIBLE);
  }
  
  /**
   * The old children's timers are stopped first. Fresh children come back in the constructor's
   * state. Grid size, space and dimensions set earlier are not reapplied here.
   */
  public void invalidateGrid()
  {
    this.gradientGrid.stopTimers();
    this.visualizerGrid.cancelTimers();
    removeAllViews();
    this.tileGrid = new TileGrid(getContext());
    addView(this.tileGrid);
    this.tileGrid.setVisibility(View.VISIBLE);
    this.gradientGrid = new GradientGridView(getContext());
    addView(this.gradientGrid);
    this.gradientGrid.setVisibility(View.INVISIBLE);
    this.visualizerGrid = new VisualizerGrid(getContext());
    addView(this.visualizerGrid);
    this.visualizerGrid.setVisibility(View.INVISIBLE);
  }
  
  public void setGridTile(int layerIndex, int effectId)
  {
    this.visualizerGrid.setEffect(layerIndex, effectId);
  }
  
  public void setLayerEffect(int layerIndex, int effectId)
  {
    setGridTile(layerIndex, effectId);
  }
  
  public void setBackgroundItems(DisplayMode displayMode, ArrayList<SongEntry> entries)
  {
    switch (displayMode)
    {
    // The visualizer is hidden so it doesn't cover the tiles. The gradient grid keeps whatever
    // visibility it had.
    case STATIC: 
      this.tileGrid.setVisibility(View.VISIBLE);
      this.visualizerGrid.setVisibility(View.INVISIBLE);
      this.tileGrid.setBackgroundGrid(entries);
      break;
    case ANIMATION: 
      this.tileGrid.setVisibility(View.INVISIBLE);
      this.gradientGrid.setVisibility(View.GONE);
      this.visualizerGrid.setVisibility(View.VISIBLE);
    }
  }
  
  public void populateGrids(RealmList<SongEntry> cells)
  {
    this.tileGrid.populate(cells);
    this.visualizerGrid.init();
  }
  
  public void updateGridSize()
  {
    // Cells fill the width after subtracting matrixSize - 1 gaps, rounded up. With width 1080,
    // space 1 and 18 columns: ceil(1063 / 18) = 60, so a row totals 1097 and can overrun the
    // width. setLayoutSize must have run first.
    this.gridSize = ((int)Math.ceil((double)(this.width - this.gridSpace * (this.matrixSize - 1)) / this.matrixSize));
    this.tileGrid.setGridSize(this.gridSize);
    this.visualizerGrid.setGridSize(this.gridSize);
  }
  
  public void setGridSize(int columns, int rows)
  {
    this.tileGrid.setGridDimensions(columns, rows);
    this.visualizerGrid.setGridDimensions(columns, rows);
  }
  
  public void releaseAnimation()
  {
    // A cancelled java.util.Timer cannot be rescheduled, so the gradient stays still until
    // invalidateGrid makes a new one.
    this.gradientGrid.stopTimers();
    this.visualizerGrid.stop();
  }
  
  public void setLayoutSize(int height, int width)
  {
    this.height = height;
    this.width = width;
  }
  
  public void stopAnimation()
  {
    this.gradientGrid.stopTimers();
    this.visualizerGrid.cancelTimers();
  }
  
  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // Spec modes are ignored, and the view always takes the size it is offered.
    widthMeasureSpec = View.MeasureSpec.getSize(widthMeasureSpec);
    heightMeasureSpec = View.MeasureSpec.getSize(heightMeasureSpec);
    setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
  }
  
  public void setCallback(OnSizeChangedListener listener)
  {
    this.sizeListener = listener;
  }
  
  public void setGridDividerSize(int space)
  {
    // Space is stored before updateGridSize because the cell size depends on it.
    this.gridSpace = space;
    updateGridSize();
    this.tileGrid.setGridSpace(this.gridSpace);
    this.visualizerGrid.setGridSpace(this.gridSpace);
  }
  
  public void setMatrixSize(int size)
  {
    this.matrixSize = size;
    updateGridSize();
    // count how many cell rows fit into the layout height
    int rows = 0;
    int remaining = this.height;
    // A partly fitting last row still counts: height 1920 with 60 + 1 per row gives 32 rows, not
    // 31.
    while (remaining > 0)
    {
      remaining -= this.gridSize;
      remaining -= this.gridSpace;
      rows++;
    }
    this.matrixRows = rows;
    // The listener is used unguarded, so setCallback must come first. Only the listener learns
    // the new size: the children keep the cells populateGrids built until the next rebuild.
    this.sizeListener.onSizeChanged(this.matrixSize, this.matrixRows);
    this.tileGrid.setGridSpace(this.gridSpace);
    this.visualizerGrid.setGridSpace(this.gridSpace);
  }
  
  public void setScrollingText(String text)
  {
    this.visualizerGrid.setScrollingText(text);
  }
  
  public void setWallpaperType(int type)
  {
    // Type 0 shows the visualizer and 1 the tiles. Any other value changes nothing.
    switch (type)
    {
    case 0: 
      this.tileGrid.setVisibility(View.INVISIBLE);
      this.gradientGrid.setVisibility(View.GONE);
      this.visualizerGrid.setVisibility(View.VISIBLE);
      break;
    case 1: 
      this.tileGrid.setVisibility(View.VISIBLE);
      this.gradientGrid.setVisibility(View.INVISIBLE);
      this.visualizerGrid.setVisibility(View.INVISIBLE);
    }
  }
}

/*
 * Stacks four children in one RelativeLayout (tile grid, gradient grid, visualizer grid and
 * spectrum bar meter) and forwards display-mode, size, spacing and meter calls to them. The
 * constructor and clearGrid add the same set in the same order, and later children draw on top, so
 * the meter sits above the rest. Cell size comes from the width passed to setScreenSize.
 * setMatrixSize also counts the rows that fit the height and reports them to the listener from
 * setCallback. setVisualizerEnabled drives the meter.
 */
package com.telnorex.visualizermusicplayer.layouts;

import android.content.Context;
import android.media.AudioManager;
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

public class SpectrumBackgroundLayout
  extends RelativeLayout
{
  AudioManager audioManager;
  OnSizeChangedListener sizeListener;
  TileGrid tileGrid;
  GradientGridView gradientGrid;
  SpectrumBarView spectrumBar;
  VisualizerGrid visualizerGrid;
  private int height;
  private int width;
  /**
   * The column count used by updateGridSize; 11 matches SpectrumBarView's default columns.
   */
  private int matrixSize = 11;
  /**
   * Written only by setMatrixSize.
   */
  private int matrixRows = 18;
  private int gridSize = 0;
  private int gridSpace = 1;
  
  public SpectrumBackgroundLayout(Context context)
  {
    this(context, null);
  }
  
  public SpectrumBackgroundLayout(Context context, AttributeSet attrs)
  {
    this(context, attrs, 0);
  }
  
  public SpectrumBackgroundLayout(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
    // The same manager is handed to each meter that clearGrid creates.
    this.audioManager = ((AudioManager)getContext().getSystemService(Context.AUDIO_SERVICE));
    this.tileGrid = new TileGrid(getContext());
    addView(this.tileGrid);
    this.tileGrid.setVisibility(View.VISIBLE);
    this.gradientGrid = new GradientGridView(getContext());
    addView(this.gradientGrid);
    this.gradientGrid.setVisibility(View.INVISIBLE);
    this.visualizerGrid = new VisualizerGrid(getContext());
    addView(this.visualizerGrid);
    this.visualizerGrid.setVisibility(View.INVISIBLE);
    // The bar's constructor has already run setupBars, so it owns an AudioVisualizer from here on.
    this.spectrumBar = new SpectrumBarView(getContext());
    // Also flags the bar to lay its rects out again with this 1 px gap on its first draw.
    this.spectrumBar.setSpaceGrid(1);
    this.spectrumBar.setAudioManager(this.audioManager);
    this.spectrumBar.setVisibility(View.INVISIBLE);
    addView(this.spectrumBar);
  }
  
  /**
   * resetMeter disables and also releases the meter's visualizer, whereas setVisualizerEnabled(false)
   * only disables it.
   */
  public void releaseAnimation()
  {
    this.gradientGrid.stopTimers();
    this.visualizerGrid.stop();
    this.spectrumBar.resetMeter();
  }
  
  public void setGridCell(int layerIndex, int effectId)
  {
    this.visualizerGrid.setEffect(layerIndex, effectId);
  }
  
  /**
   * Modes other than STATIC and ANIMATION change nothing, and neither case touches the spectrum
   * bar.
   */
  public void setItems(DisplayMode displayMode, ArrayList<SongEntry> entries)
  {
    switch (displayMode)
    {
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
  
  /**
   * setupBars runs again: it recomputes the bar's gridSize from display metrics, replacing what
   * updateGridSize set, and releases the bar's AudioVisualizer for a new one.
   */
  public void populateGrids(RealmList<SongEntry> cells)
  {
    this.tileGrid.populate(cells);
    this.visualizerGrid.init();
    this.spectrumBar.setupBars();
  }
  
  /**
   * Visibility changes before the meter starts or stops.
   */
  public void setVisualizerEnabled(boolean enabled)
  {
    int visibility = View.INVISIBLE;
    if (enabled) {
      visibility = View.VISIBLE;
    }
    this.spectrumBar.setVisibility(visibility);
    if (enabled)
    {
      this.spectrumBar.startMeter();
      return;
    }
    this.spectrumBar.stopMeter();
  }
  
  /**
   * The spectrum meter is left running; only clearGrid creates a new gradient timer.
   */
  public void stopAnimation()
  {
    this.gradientGrid.stopTimers();
    this.visualizerGrid.cancelTimers();
  }
  
  public void setGridSize(int columns, int rows)
  {
    this.tileGrid.setGridDimensions(columns, rows);
    this.visualizerGrid.setGridDimensions(columns, rows);
    // The bar rebuilds its rects at once from its current gridSize and gridSpace, so calling
    // updateGridSize first changes the result.
    this.spectrumBar.setGridDimensions(columns, rows);
  }
  
  /**
   * The old children's timers and the meter's visualizer are stopped and released first. Fresh
   * children come back in the constructor's state, with the meter's divider at 1. Earlier size and
   * dimensions are not reapplied.
   */
  public void clearGrid()
  {
    this.gradientGrid.stopTimers();
    this.visualizerGrid.cancelTimers();
    this.spectrumBar.resetMeter();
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
    // A new bar means a new AudioVisualizer, created by its constructor.
    this.spectrumBar = new SpectrumBarView(getContext());
    this.spectrumBar.setSpaceGrid(1);
    this.spectrumBar.setAudioManager(this.audioManager);
    this.spectrumBar.setVisibility(View.INVISIBLE);
    addView(this.spectrumBar);
  }
  
  public void setScreenSize(int height, int width)
  {
    this.height = height;
    this.width = width;
  }
  
  public void updateGridSize()
  {
    // With width 1080, space 1 and 11 columns, ceil((1080 - 10) / 11) = ceil(97.27) = 98, so a row
    // spans 11 x 98 + 10 = 1088 px. Before setScreenSize the width is 0 and the result is
    // ceil(-0.91) = 0.
    this.gridSize = ((int)Math.ceil((double)(this.width - this.gridSpace * (this.matrixSize - 1)) / this.matrixSize));
    this.tileGrid.setGridSize(this.gridSize);
    this.visualizerGrid.setGridSize(this.gridSize);
    // The bar only stores this value; its rects change on setGridDimensions or on a redraw after
    // setSpaceGrid.
    this.spectrumBar.setGridSize(this.gridSize);
  }
  
  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // Uses the spec sizes whatever their mode, so the layout reports exactly the size it was
    // offered after super has measured the children.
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
    // gridSize is recomputed with the new gap before the children receive it, and the bar's
    // setSpaceGrid schedules its relayout.
    this.gridSpace = space;
    updateGridSize();
    this.tileGrid.setGridSpace(this.gridSpace);
    this.visualizerGrid.setGridSpace(this.gridSpace);
    this.spectrumBar.setSpaceGrid(this.gridSpace);
  }
  
  public void setMatrixSize(int size)
  {
    this.matrixSize = size;
    updateGridSize();
    // count how many cell rows fit into the layout height
    int rows = 0;
    int remaining = this.height;
    // With height 1920, gridSize 98 and space 1, each pass takes 99. After 19 passes 39 remain, so
    // a 20th partial row is counted and rows becomes 20. A height of 0 gives 0 rows. The loop ends
    // only if gridSize + gridSpace is positive.
    while (remaining > 0)
    {
      remaining -= this.gridSize;
      remaining -= this.gridSpace;
      rows++;
    }
    this.matrixRows = rows;
    // setCallback must have run. Only the listener learns the new row count here; child dimensions
    // change only through setGridSize.
    this.sizeListener.onSizeChanged(this.matrixSize, this.matrixRows);
    this.tileGrid.setGridSpace(this.gridSpace);
    this.visualizerGrid.setGridSpace(this.gridSpace);
    this.spectrumBar.setSpaceGrid(this.gridSpace);
  }
  
  public void setScrollingText(String text)
  {
    this.visualizerGrid.setScrollingText(text);
  }
  
  public void setWallpaperType(int type)
  {
    switch (type)
    {
    // 0 shows the visualizer and 1 the tiles. The meter is left to setVisualizerEnabled, and other
    // values change nothing.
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

/*
 * Draws a bar meter on a rows x columns grid of rects, one column per FFT bin. setupBars, run by
 * the constructor, sizes the cells from the display metrics, builds the rects and paints, and
 * creates an AudioVisualizer that feeds onAudioData. onDraw turns the first columns bins into
 * decibels and lights cells from the bottom of each column, colored by height through
 * paintForLevel. setGridDimensions, setGridSize and setSpaceGrid reshape the grid.
 */
package com.telnorex.visualizermusicplayer.layouts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.AudioManager;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.telnorex.visualizermusicplayer.visualizer.AudioVisualizer;
import com.telnorex.visualizermusicplayer.visualizer.FftDataListener;
import com.telnorex.visualizermusicplayer.effects2.ColorLevel;


public class SpectrumBarView
  extends View
  implements FftDataListener
{
  AudioManager audioManager;
  AudioVisualizer soundMeter;
  Rect[][] rects;
  private Paint bluePaint;
  private Paint greenPaint;
  private Paint yellowPaint;
  private Paint redPaint;
  private float density;
  private byte[] audioData;
  private int initialSize = 10;
  /**
   * Allocated once, from the first buffer's length, with four floats per entry.
   */
  protected float[] lines;
  boolean ready = true;
  private int columns = 11;
  private int rows = 17;
  private double cellWidth = 0.0D;
  private double cellHeight = 0.0D;
  private int gridSize = 0;
  private int gridSpace = 2;
  private int margin = 0;
  private int padding = 16;
  private int inset = 16;
  /**
   * Set by setSpaceGrid and cleared by onDraw once the rects are laid out again.
   */
  private boolean gridChanged = false;
  
  public SpectrumBarView(Context context)
  {
    this(context, null);
  }
  
  public SpectrumBarView(Context context, AttributeSet attrs)
  {
    this(context, attrs, 0);
  }
  
  public SpectrumBarView(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
    setupBars();
  }
  
  /**
   * level is a cell's height fraction measured from the bottom. With 17 rows, 1/17 to 7/17 is
   * green, 8/17 to 11/17 yellow and 12/17 to 17/17 red, giving 7, 4 and 6 cells.
   */
  public Paint paintForLevel(float level)
  {
    if (level <= 0.45D) {
      return this.greenPaint;
    }
    if (level <= 0.6785D) {
      return this.yellowPaint;
    }
    return this.redPaint;
  }
  
  void setupBars()
  {
    setWillNotDraw(false);
    this.density = getResources().getDisplayMetrics().density;
    this.cellWidth = ((double)getResources().getDisplayMetrics().widthPixels / this.columns);
    this.cellHeight = ((double)getResources().getDisplayMetrics().heightPixels / this.rows);
    double cellSize;
    if (this.cellWidth > this.cellHeight) {
      cellSize = this.cellWidth;
    } else {
      cellSize = this.cellHeight;
    }
    // On a 1080 x 1920 screen, 1080 / 11 = 98.18 and 1920 / 17 = 112.94, so cells are 112 px
    // square.
    this.gridSize = ((int)cellSize);
    // rects are sized from columns and rows at this call, and again by setGridDimensions.
    this.rects = new Rect[this.rows][this.columns];
    this.bluePaint = new Paint();
    this.bluePaint.setColor(Color.BLUE);
    this.bluePaint.setAntiAlias(true);
    this.bluePaint.setDither(true);
    this.greenPaint = new Paint();
    this.greenPaint.setColor(ContextCompat.getColor(getContext(), ColorLevel.GREEN.getColorRes()));
    this.greenPaint.setAntiAlias(true);
    this.greenPaint.setDither(true);
    this.yellowPaint = new Paint();
    this.yellowPaint.setColor(ContextCompat.getColor(getContext(), ColorLevel.YELLOW.getColorRes()));
    this.yellowPaint.setAntiAlias(true);
    this.yellowPaint.setDither(true);
    this.redPaint = new Paint();
    this.redPaint.setColor(ContextCompat.getColor(getContext(), ColorLevel.RED.getColorRes()));
    this.redPaint.setAntiAlias(true);
    this.redPaint.setDither(true);
    for (int i = 0; i < this.rows; i++) {
      for (int j = 0; j < this.columns; j++)
      {
        // Pitch is gridSize, with gridSpace cut from the left and top; onDraw's relayout instead
        // uses a pitch of gridSize + gridSpace with the gap to the right and below.
        Rect rect = new Rect(this.gridSize * j + this.gridSpace, this.gridSize * i + this.gridSpace, this.gridSize * j + this.gridSize, this.gridSize * i + this.gridSize);
        this.rects[i][j] = rect;
      }
    }
    // Every call builds a new AudioVisualizer in place of the previous one, which is released.
    if (this.soundMeter != null) {
      this.soundMeter.release();
    }
    this.soundMeter = new AudioVisualizer(this, 0);
  }
  
  public void setGridDimensions(int columns, int rows)
  {
    this.columns = columns;
    this.rows = rows;
    // Rebuilt with setupBars' formula and not flagged, so this layout holds until the next
    // setSpaceGrid.
    this.rects = new Rect[this.rows][this.columns];
    for (int i = 0; i < this.rows; i++) {
      for (int j = 0; j < this.columns; j++) {
        this.rects[i][j] = new Rect(this.gridSize * j + this.gridSpace, this.gridSize * i + this.gridSpace, this.gridSize * j + this.gridSize, this.gridSize * i + this.gridSize);
      }
    }
  }
  
  @Override
  public void onAudioData(byte[] data)
  {
    this.audioData = data;
    invalidate();
  }
  
  public void stopMeter()
  {
    this.soundMeter.disable();
  }
  
  public void resetMeter()
  {
    this.soundMeter.disable();
    this.soundMeter.release();
  }
  
  public void startMeter()
  {
    this.soundMeter.enable(500);
  }
  
  @Override
  protected void onDraw(Canvas canvas)
  {
    if (this.gridChanged)
    {
      Log.e("info visual", "horizontal:" + this.columns + " vertical:" + this.rows + " gridsize:" + this.gridSize + " space:" + this.gridSpace);
      for (int i = 0; i < this.rows; i++) {
        for (int j = 0; j < this.columns; j++) {
          // With gridSize 98 and space 1, column 1 spans 99 to 197 and column 2 starts at 198.
          this.rects[i][j].set(this.gridSize * j + this.gridSpace * j, this.gridSize * i + this.gridSpace * i, this.gridSize * j + this.gridSize + this.gridSpace * j, this.gridSize * i + this.gridSize + this.gridSpace * i);
        }
      }
      this.gridChanged = false;
    }
    if (this.audioData == null) {
      return;
    }
    if (this.lines == null) {
      // Reads audioData up to index 2 * columns - 1 and lines up to 4 * columns - 1, so the buffer
      // needs at least 2 * columns bytes.
      this.lines = new float[this.audioData.length * 4];
    }
    for (int i = 0; i < this.columns; i++)
    {
      int offset = i * 4;
      this.lines[offset] = (this.columns * offset);
      this.lines[(offset + 2)] = (this.columns * offset);
      // each FFT bin is a pair of real and imaginary bytes
      byte real = this.audioData[(i * 2)];
      byte imaginary = this.audioData[(i * 2 + 1)];
      // Bytes are signed, so magnitude is at most sqrt(128^2 + 128^2) = 181, about 45 dB. For
      // example, 30 and 40 give 50, and 20 * log10(50) = 33.98 truncates to 33. A zero magnitude
      // gives negative infinity, which the int cast turns into Integer.MIN_VALUE.
      float magnitude = (float)Math.sqrt(real * real + imaginary * imaginary);
      int dbValue = (int)(20.0D * Math.log10(magnitude));
      this.lines[(offset + 1)] = getHeight();
      this.lines[(offset + 3)] = (getHeight() - (dbValue * 2 - 40));
      // Each cell stands for 100 / rows dB; with 17 rows that is 5.88. So 33 dB lights ceil(5.61)
      // = 6 cells, 45 dB lights 8, and a negative value lights none.
      int litCells = (int)Math.ceil(dbValue / (100.0D / this.rows));
      Log.d("values", "magnitude:" + magnitude + ", dBvalue:" + dbValue + " aa:");
      try
      {
        // Walks up from the bottom row. If a rect lookup fails, the cells already drawn stay and
        // the catch skips the rest of this column.
        for (int row = this.rows - 1; row > this.rows - 1 - litCells; row--) {
          canvas.drawRect(this.rects[row][i], paintForLevel((float)(this.rows - row) / this.rows));
        }
      }
      catch (Exception e)
      {
        Log.d("hodnota2222", "mVertical:" + this.rows + " hodnota:" + dbValue);
      }
    }
    this.bluePaint.setStrokeWidth(25.0F);
    this.bluePaint.setAntiAlias(true);
  }
  
  public void setAudioManager(AudioManager audioManager)
  {
    this.audioManager = audioManager;
  }
  
  public void setGridSize(int size)
  {
    // Logs the old size. The rects keep their geometry until setGridDimensions or a setSpaceGrid
    // relayout.
    Log.e("info visual", "gridsize:" + this.gridSize);
    this.gridSize = size;
  }
  
  public void setSoundMeter(AudioVisualizer visualizer)
  {
    this.soundMeter = visualizer;
  }
  
  public void setSpaceGrid(int space)
  {
    this.gridSpace = space;
    this.gridChanged = true;
    // Schedules the onDraw that applies the new gap.
    invalidate();
  }
}

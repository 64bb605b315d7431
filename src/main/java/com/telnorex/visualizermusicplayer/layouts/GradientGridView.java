/*
 * Paints a fixed grid of rects, each filled with a horizontal gradient between two neighbouring
 * colorList entries, and shifts those colors by one entry per frame. setupGrid runs from the
 * constructor. It sizes the cells from the display metrics, builds the rects and paints, fills
 * colorList from colorTable, and starts a Timer that posts invalidate to the UI thread every 50
 * ms. Frames keep coming until stopTimers. As an FftDataListener the view also keeps the newest
 * audio buffer and asks for a redraw.
 */
package com.telnorex.visualizermusicplayer.layouts;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.media.AudioManager;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.telnorex.visualizermusicplayer.visualizer.AudioVisualizer;
import com.telnorex.visualizermusicplayer.visualizer.FftDataListener;
import com.telnorex.visualizermusicplayer.effects2.ColorLevel;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class GradientGridView
  extends View
  implements FftDataListener
{
  AudioManager audioManager;
  AudioVisualizer soundMeter;
  Rect[][] rects;
  Shader[][] shaders;
  /**
   * This field is static, so every instance shares it; setupGrid and onDraw replace it with a new
   * two-color array for each cell.
   */
  private static int[] palette;
  private Paint paint;
  private Paint greenPaint;
  private Paint yellowPaint;
  private Paint redPaint;
  private float density;
  private byte[] audioData;
  private int initialSize = 10;
  /**
   * Holds one packed color per colorTable row; onDraw removes from its front, so its length
   * changes from frame to frame.
   */
  private ArrayList<Integer> colorList = new ArrayList<>();
  /**
   * Eleven entries, so index j + 1 stays in range for the default ten columns in setupGrid.
   */
  private int[] startColors = new int[11];
  private int[] endColors = new int[11];
  Timer timer = null;
  TimerTask timerTask = null;
  boolean running = true;
  private int colorStep = 0;
  private int[][] colorTable = { { 255, 0, 0 }, { 244, 2, 13 }, { 233, 5, 26 }, { 222, 8, 40 }, { 212, 10, 53 }, { 201, 13, 67 }, { 190, 16, 80 }, { 179, 18, 93 }, { 169, 21, 107 }, { 158, 24, 120 }, { 147, 26, 134 }, { 136, 29, 147 }, { 126, 32, 161 }, { 115, 34, 174 }, { 104, 37, 187 }, { 93, 40, 201 }, { 83, 42, 214 }, { 72, 45, 228 }, { 61, 48, 241 }, { 51, 51, 255 }, { 61, 48, 241 }, { 72, 45, 228 }, { 83, 42, 214 }, { 93, 40, 201 }, { 104, 37, 187 }, { 115, 34, 174 }, { 126, 32, 161 }, { 136, 29, 147 }, { 147, 26, 134 }, { 158, 24, 120 }, { 169, 21, 107 }, { 179, 18, 93 }, { 190, 16, 80 }, { 201, 13, 67 }, { 212, 10, 53 }, { 222, 8, 40 }, { 233, 5, 26 }, { 244, 2, 13 } };
  private int[] currentRgb = new int[3];
  private ValueAnimator colorAnimator;
  private int colorIndex = 0;
  private int columns = 10;
  private int rows = 18;
  private double cellWidth = 0.0D;
  private double cellHeight = 0.0D;
  private int gridSize = 0;
  private int gridSpace = 0;
  private int margin = 0;
  private int cellPadding = 16;
  private int cellInset = 16;
  
  public GradientGridView(Context context)
  {
    this(context, null);
  }
  
  public GradientGridView(Context context, AttributeSet attrs)
  {
    this(context, attrs, 0);
  }
  
  public GradientGridView(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
    setupGrid();
  }
  
  void setupGrid()
  {
    setWillNotDraw(false);
    this.density = getResources().getDisplayMetrics().density;
    // The larger quotient becomes the square cell size. On a 1080 x 1920 screen, 1080 / 10 = 108
    // and 1920 / 18 = 106.67, so gridSize is 108 and 18 rows span 1944 px.
    this.cellWidth = ((double)getResources().getDisplayMetrics().widthPixels / this.columns);
    this.cellHeight = ((double)getResources().getDisplayMetrics().heightPixels / this.rows);
    double cellSize;
    if (this.cellWidth > this.cellHeight) {
      cellSize = this.cellWidth;
    } else {
      cellSize = this.cellHeight;
    }
    this.gridSize = ((int)cellSize);
    this.rects = new Rect[this.rows][this.columns];
    this.shaders = new Shader[this.rows][this.columns];
    this.paint = new Paint();
    this.paint.setAntiAlias(true);
    this.paint.setDither(true);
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
    this.currentRgb[0] = this.colorTable[this.colorIndex][0];
    this.currentRgb[1] = this.colorTable[this.colorIndex][1];
    this.currentRgb[2] = this.colorTable[this.colorIndex][2];
    getGradientColors();
    palette = new int[] { Color.rgb(103, 1, 255), 0 };
    for (int i = 0; i < this.rows; i++) {
      for (int j = 0; j < this.columns; j++)
      {
        // Each cell takes a gridSize pitch with gridSpace trimmed from its left and top; with the
        // default gridSpace of 0 the cells touch.
        Rect rect = new Rect(this.gridSize * j + this.gridSpace, this.gridSize * i + this.gridSpace, this.gridSize * j + this.gridSize, this.gridSize * i + this.gridSize);
        palette = new int[] { this.startColors[j], this.startColors[(j + 1)] };
        Shader shader = new LinearGradient(this.gridSize * j + this.gridSpace, this.gridSize * i + this.gridSpace, this.gridSize * j + this.gridSize, this.gridSize * i + this.gridSpace, palette, null, Shader.TileMode.CLAMP);
        this.shaders[i][j] = shader;
        this.rects[i][j] = rect;
      }
    }
    this.colorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), Color.WHITE, 0xFFCC1E47);
    this.colorAnimator.setDuration(2000L);
    this.colorAnimator.setStartDelay(0L);
    // Each animated value is written into paint's color and followed by a redraw request.
    this.colorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
    {
      @Override
      public void onAnimationUpdate(ValueAnimator animator)
      {
        GradientGridView.this.paint.setColor(((Integer)animator.getAnimatedValue()).intValue());
        Log.d("color:", "" + animator.getAnimatedValue());
        GradientGridView.this.invalidate();
      }
    });
    // Once started, the color runs back and forth without end.
    this.colorAnimator.setRepeatMode(ValueAnimator.REVERSE);
    this.colorAnimator.setRepeatCount(ValueAnimator.INFINITE);
    // Bound to the constructing thread's Looper; the Timer fires on its own thread, so invalidate
    // is posted back through this handler.
    final Handler handler = new Handler();
    this.timer = new Timer(false);
    // redraw on the UI thread every 50 ms
    this.timerTask = new TimerTask()
    {
      @Override
      public void run()
      {
        handler.post(new Runnable()
        {
          @Override
          public void run()
          {
            GradientGridView.this.invalidate();
          }
        });
      }
    };
    this.timer.scheduleAtFixedRate(this.timerTask, 50L, 50L);
  }
  
  @Override
  public void onAudioData(byte[] data)
  {
    // Only the newest buffer reference is kept.
    this.audioData = data;
    invalidate();
  }
  
  public void stopTimers()
  {
    // Cancelling a Timer or TimerTask a second time has no further effect, so repeated calls are
    // harmless.
    if (this.timer != null) {
      this.timer.cancel();
    }
    if (this.timerTask != null) {
      this.timerTask.cancel();
    }
  }
  
  public void getGradientColors()
  {
    // Puts all 38 colors back, undoing the removals onDraw made.
    this.colorList.clear();
    for (int i = 0; i < this.colorTable.length; i++) {
      this.colorList.add(Color.rgb(this.colorTable[i][0], this.colorTable[i][1], this.colorTable[i][2]));
    }
  }
  
  @Override
  protected void onDraw(Canvas canvas)
  {
    // Columns are the outer loop, and every row of a column uses the same pair colorList[j] and
    // colorList[j + 1], so colors vary only across columns. A new LinearGradient is built for each
    // cell on every frame, running from the cell's left edge to its right edge along its top.
    for (int j = 0; j < this.columns; j++) {
      for (int k = 0; k < this.rows; k++)
      {
        palette = new int[] { this.colorList.get(j), this.colorList.get(j + 1) };
        this.paint.setShader(new LinearGradient(this.gridSize * j + this.gridSpace, this.gridSize * k + this.gridSpace, this.gridSize * j + this.gridSize, this.gridSize * k + this.gridSpace, palette, null, Shader.TileMode.CLAMP));
        canvas.drawRect(this.rects[k][j], this.paint);
      }
    }
    // shift the gradient by one color per frame, refill once the cycle ends
    this.colorList.remove(0);
    // Starting from 38 colors and colorStep 0, frame n leaves 38 - n colors with colorStep n - 1
    // before this test. The step therefore grows through frame 19, and frame 20 refills with 18
    // left. The shortest list any draw reads has 19 entries, enough for index 10.
    if (this.colorStep < this.colorList.size())
    {
      this.colorStep += 1;
    }
    else
    {
      this.colorStep = 0;
      getGradientColors();
      Log.e("kolkofarieb", "" + this.colorList.size());
    }
  }
  
  public void setAudioManager(AudioManager audioManager)
  {
    this.audioManager = audioManager;
  }
  
  public void setSoundMeter(AudioVisualizer visualizer)
  {
    this.soundMeter = visualizer;
  }
  
  /**
   * Only the gradient endpoints in onDraw read this value; the rects keep the gap setupGrid gave
   * them.
   */
  public void setSpaceGrid(int space)
  {
    this.gridSpace = space;
  }
}

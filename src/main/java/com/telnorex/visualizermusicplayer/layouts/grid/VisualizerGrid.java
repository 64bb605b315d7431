/*
 * Paints a grid of colored cells whose colors an EffectPipeline produces each frame. init sizes
 * the cells from the display, builds the pipeline and starts a timer that posts an invalidate to
 * the Handler every 50 ms, giving about twenty redraws a second. Incoming audio data also triggers
 * a redraw. setGridDimensions has to come before init, and setEffect, setScrollingText and stop
 * need the pipeline that init creates. setGridSpace flags the cells to be repositioned with gaps
 * on the next draw.
 */
package com.telnorex.visualizermusicplayer.layouts.grid;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.telnorex.visualizermusicplayer.visualizer.AudioVisualizer;
import com.telnorex.visualizermusicplayer.visualizer.FftDataListener;
import com.telnorex.visualizermusicplayer.effects.EffectPipeline;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class VisualizerGrid extends View implements FftDataListener {
    AudioManager audioManager;
    AudioVisualizer soundMeter;

    private Paint paint;

    // animation state
    private EffectPipeline animator;
    private int colors[] = null;

    private Timer timer = null;
    private TimerTask timerTask = null;
    private boolean redraw = false;

    /**
     * getGradientColors passes each row to Color.rgb as red, green and blue.
     */
    private int[][] gradientTable =
            {
                    {255, 0, 0}, {244, 2, 13}, {233, 5, 26}, {222, 8, 40}, {212, 10, 53},
                    {201, 13, 67}, {190, 16, 80}, {179, 18, 93}, {169, 21, 107}, {158, 24, 120},
                    {147, 26, 134}, {136, 29, 147}, {126, 32, 161}, {115, 34, 174}, {104, 37, 187},
                    {93, 40, 201}, {83, 42, 214}, {72, 45, 228}, {61, 48, 241}, {51, 51, 255},
                    {61, 48, 241}, {72, 45, 228}, {83, 42, 214}, {93, 40, 201}, {104, 37, 187},
                    {115, 34, 174}, {126, 32, 161}, {136, 29, 147}, {147, 26, 134}, {158, 24, 120},
                    {169, 21, 107}, {179, 18, 93}, {190, 16, 80}, {201, 13, 67}, {212, 10, 53},
                    {222, 8, 40}, {233, 5, 26}, {244, 2, 13}
            };

    private ArrayList<Integer> gradientColors = new ArrayList<Integer>();

    private int columns = 11;
    private int rows = 18;
    private double cellWidth = 0;
    private double cellHeight = 0;
    private int gridSize = 0;
    private int gridSpace = 1;
    private Rect cells[][];

    public VisualizerGrid(Context context) {
        this(context, null);
    }

    public VisualizerGrid(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VisualizerGrid(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Run this after setGridDimensions and before drawing, setEffect, setScrollingText or
     * stop. Cells, colors and animator are only created here.
     */
    public void init() {
        this.setWillNotDraw(false);
        // The larger cell side becomes the square size: a 1080 by 1920 display with 11 columns and
        // 18 rows gives about 98.2 and 106.7, so gridSize is 106.
        this.cellWidth = (double)getResources().getDisplayMetrics().widthPixels / (double)columns;
        this.cellHeight = (double)getResources().getDisplayMetrics().heightPixels / (double)rows;
        this.gridSize = (int) ((this.cellWidth > this.cellHeight)?this.cellWidth:this.cellHeight);

        this.cells = new Rect[rows][columns];
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);

        colors = new int[rows * columns];
        getGradientColors();

        for (int y = 0; y < rows; y++) {
            for (int x = 0; x < columns; x++) {
                // At first each cell is inset by gridSpace on its left and top only: x=1 with
                // gridSize 106 and gridSpace 1 spans 107 to 212.
                cells[y][x] = new Rect((x * gridSize)+gridSpace, (y * gridSize)+gridSpace, (x * gridSize) + gridSize, (y * gridSize) + gridSize);
            }
        }

        animator = new EffectPipeline(new int[]{columns, rows}, 20);

        // Cancelling the old timer keeps a repeated init from leaving two timers running.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer(false);
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // The timer runs on its own thread, so the invalidate is posted to the Handler's
                // thread instead of being called here.
                handler.post(redrawTask);
            }
        };
        timer.scheduleAtFixedRate(timerTask, 50, 50);
    }

    public void setEffect(int layerIndex, int effectId) {
        animator.setEffect(layerIndex, effectId);
    }

    @Override
    public void onAudioData(byte[] bytes) {
        // The bytes are not read; each callback only schedules a redraw.
        invalidate();
    }

    public void stop(){
        if (timer != null) {
            timer.cancel();
        }
        if (timerTask != null) {
            timerTask.cancel();
        }
        // Needs init to have run, since the pipeline is only created there.
        animator.release();
    }

    public void setGridDimensions(int cols, int rows){
        this.columns = cols;
        this.rows = rows;
    }

    public void cancelTimers(){
        if (timer != null) {
            timer.cancel();
        }
        if (timerTask != null) {
            timerTask.cancel();
        }
    }

    /**
     * Appends one color per table row, 38 in all, so a second init call adds another full set to
     * the list.
     */
    public void getGradientColors() {
        for (int x = 0; x < gradientTable.length; ++x) gradientColors.add(Color.rgb(gradientTable[x][0], gradientTable[x][1], gradientTable[x][2]));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if(redraw){
            Log.e("info animated", "horizontal:"+columns+" vertical:"+rows+" gridsize:"+gridSize+" space:"+gridSpace);
            for (int y = 0; y < rows; y++) {
                for (int x = 0; x < columns; x++) {
                    // Here the gap grows with the index: x=2 with gridSize 106 and gridSpace 3
                    // spans 218 to 324.
                    cells[y][x].set((x * gridSize)+(gridSpace*x), (y * gridSize)+(gridSpace*y), (x * gridSize) + gridSize+(gridSpace*x), (y * gridSize) + gridSize+(gridSpace*y));
                }
            }
            redraw = false;
        }

        // Update pixel colors
        colors = animator.render(colors);

        // Draw each pixel with its correct color
        int p = 0;
        // p walks the array returned by render in row-major order, so that array must hold at
        // least rows*columns values.
        for (int j = 0; j < rows; j++) {
            for (int i = 0; i < columns; i++) {
                paint.setColor(colors[p]);
                canvas.drawRect(cells[j][i], paint);
                p++;
            }
        }
    }


    public void setAudioManager(AudioManager am){this.audioManager = am;}
    /**
     * The new size reaches the cells only when they are recomputed, in init or in onDraw after
     * setGridSpace.
     */
    public void setGridSize(int size){Log.e("info animated", "gridsize:"+gridSize);this.gridSize = size;}
    public void setGridSpace(int space){this.gridSpace = space;redraw=true;invalidate();}
    public void setSoundMeter(AudioVisualizer soundMeter){this.soundMeter = soundMeter;}
    /**
     * Unlike setGridSpace, this does not flag the cells for repositioning or redraw the view.
     */
    public void setSpaceGrid(int space){this.gridSpace = space;}
    public void setScrollingText(String text){
        animator.setText(text);
    }

    // timer task
    private Runnable redrawTask = new Runnable() {
        @Override
        public void run() {
            invalidate();
        }
    };
    /**
     * Created with the view, so it posts to the looper of the thread that constructs the view.
     */
    private Handler handler = new Handler();
}

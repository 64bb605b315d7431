/*
 * Paints a left-to-right hue strip and turns a finger lift into a colour. onSizeChanged builds a
 * gradient shader across the current width, onDraw fills the view with it, and onTouchEvent maps
 * the lift's x position to a hue through colorAt.
 */
package com.telnorex.visualizermusicplayer.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.telnorex.visualizermusicplayer.listeners.OnColorPickedListener;

/**
 * A strip of hues from left to right. A touch reports the colour under the finger to the listener
 * and hides the strip again.
 */
public class PalleteView extends View {
    private final Paint paint = new Paint();
    private OnColorPickedListener listener;

    public PalleteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColorListener(OnColorPickedListener listener) {
        this.listener = listener;
    }

    public int getMiddleColor() {
        return colorAt(0.5f);
    }

    /**
     * Clamps the fraction to 0..1 and scales it to a hue at full saturation and value. A fraction
     * of 1 gives 360, which the modulo folds back to 0, so both ends are red; 0.5 gives hue 180.
     */
    private static int colorAt(float fraction) {
        return Color.HSVToColor(new float[]{(360f * Math.max(0f, Math.min(1f, fraction))) % 360f, 1f, 1f});
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Seven stops at hues 0, 60, ..., 360, spread evenly because the positions array is null.
        // The shader spans exactly w, so it is rebuilt on each size change.
        int[] hues = new int[7];
        for (int i = 0; i < hues.length; i++) {
            hues[i] = colorAt(i / 6f);
        }
        paint.setShader(new LinearGradient(0, 0, w, 0, hues, null, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the lift reports a colour. The width check avoids dividing by zero, and colorAt
        // clamps an x outside the view.
        if (event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0) {
            if (listener != null) {
                listener.onColorPicked(colorAt(event.getX() / getWidth()));
            }
            setVisibility(GONE);
        }
        // Returning true for every event, ACTION_DOWN included, keeps the later move and up events
        // coming to this view.
        return true;
    }
}

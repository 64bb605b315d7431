package com.telnorex.visualizermusicplayer.effects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;

import java.util.Arrays;

/**
 * Text that scrolls from the right edge to the left, one frame pixel per cell. Config
 * "Scrolling Text;text;font;size;style;speed;R;G;B": font family and style (Bold, Italic) and size
 * in cells, speed in cells per second at the grid's 20 frames per second, and the text colour.
 */
public class ScrollingTextEffect extends Effect {
    static final float FRAMES_PER_SECOND = 20f;

    float speed = 20;
    int color = Color.WHITE;
    // the text rendered once; cells light where its pixels are more than half opaque
    Bitmap strip;
    float offset;

    public ScrollingTextEffect(String config, int[] dimensions, int layerIndex) {
        super(config, dimensions, layerIndex);
        // the text may hold ';' itself: the seven fields after it are counted from the end
        String[] fields = parts;
        parts = Arrays.copyOfRange(fields, fields.length - 9, fields.length);
        parts[0] = fields[0];
        parts[1] = TextUtils.join(";", Arrays.copyOfRange(fields, 1, fields.length - 7));
    }

    @Override
    void render(int[] frame) {
        int columns = dimensions[0], rows = dimensions[1];
        if (needsParse) {
            String style = parts[4];
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setTypeface(Typeface.create(parts[2].toLowerCase().replace(' ', '-'),
                    (style.contains("Bold") ? Typeface.BOLD : 0) | (style.contains("Italic") ? Typeface.ITALIC : 0)));
            paint.setTextSize(Float.parseFloat(parts[3]));
            paint.setColor(Color.WHITE);
            speed = Float.parseFloat(parts[5]);
            color = Color.rgb(Integer.parseInt(parts[6]), Integer.parseInt(parts[7]), Integer.parseInt(parts[8]));
            strip = Bitmap.createBitmap(Math.max(1, (int) Math.ceil(paint.measureText(parts[1]))), rows, Bitmap.Config.ARGB_8888);
            new Canvas(strip).drawText(parts[1], 0, rows / 2f - (paint.descent() + paint.ascent()) / 2, paint);
            // the text starts just outside the right edge
            offset = -columns;
            needsParse = false;
        }

        int start = (int) offset;
        for (int y = 0; y < rows; y++) {
            for (int x = 0; x < columns; x++) {
                int sx = start + x;
                boolean lit = sx >= 0 && sx < strip.getWidth() && Color.alpha(strip.getPixel(sx, y)) > 127;
                frame[y * columns + x] = lit ? color : Color.BLACK;
            }
        }

        offset += speed / FRAMES_PER_SECOND;
        // once the text has left at the left edge it comes in again from the right
        if (offset >= strip.getWidth()) {
            offset = -columns;
        }
    }
}

/*
 * A patch of random opaque squares around one point. The first draw walks a grid of SIZE-pixel
 * cells reaching range on each side of the point. It keeps each cell with probability one half,
 * paints it and stores it. Later draws repaint the stored cells, so the patch does not change on
 * redraw.
 */
package com.galleto.thien.paint.pen;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;

import com.galleto.thien.paint.PaintApplication;
import com.galleto.thien.paint.R;
import com.galleto.thien.paint.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class PixelObject {

    /**
     * Read once when the class loads, so the application context must already exist at that point.
     */
    private static final int SIZE = PaintApplication
            .getAppContext()
            .getResources()
            .getDimensionPixelSize(R.dimen.pixel_size);

    private final int mX;
    private final int mY;
    private int mRange;

    private List<Pixel> mPixelList = new ArrayList<>();

    public PixelObject(int x, int y) {
        mX = x;
        mY = y;

        // A default range; PixelPath replaces it from the pen before the first draw.
        mRange = 20;
    }

    public static class Pixel {

        public final int x;
        public final int y;
        public final int color;

        public Pixel(int x, int y, int color) {
            this.x = x;
            this.y = y;
            this.color = color;
        }

        public void draw(@NonNull Canvas canvas, @NonNull Paint paint) {
            // Leaves the paint set to this cell's colour.
            paint.setColor(color);
            canvas.drawRect(x, y, x + SIZE, y + SIZE, paint);
        }
    }

    public void draw(@NonNull Canvas canvas, @NonNull Paint paint) {
        // If the first pass kept no cell, the list stays empty and the next draw rolls a new
        // pattern.
        if (!mPixelList.isEmpty()) {
            for (Pixel pixel : mPixelList) pixel.draw(canvas, paint);
        } else {
            float prob = 0.5f;
            // Example: range 20 and SIZE 8 give offsets -20, -12, -4, 4 and 12 on each axis, so
            // there are 25 candidate cells.
            for (int x = -mRange; x < mRange; x += SIZE) {
                for (int y = -mRange; y < mRange; y += SIZE) {
                    if (Utils.RAND.nextFloat() < prob) continue;
                    // Alpha is forced to 0xff; only the three colour channels are random.
                    final int color = 0xff000000 |
                            (Utils.RAND.nextInt(256) << 16) |
                            (Utils.RAND.nextInt(256) << 8) |
                            Utils.RAND.nextInt(256);

                    Pixel p = new Pixel(mX + x, mY + y, color);
                    p.draw(canvas, paint);
                    mPixelList.add(p);
                }
            }
        }
    }

    /**
     * Takes effect only before the first draw, since later draws reuse the stored cells.
     */
    public void setRange(int range) {
        mRange = range;
    }
}

/*
 * Draws square-ended strokes with DST_OVER, so new ink lands behind what is already on the canvas
 * instead of covering it.
 */
package com.galleto.thien.paint.pen;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

public class MarkerPen extends Pen {

    public MarkerPen() {
        setStrokeCap(Paint.Cap.SQUARE);
        setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
    }
}

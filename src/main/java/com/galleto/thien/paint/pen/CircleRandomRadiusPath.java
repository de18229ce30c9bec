/*
 * Circle path whose circles each get a random opacity from 50 to 255, stored in the Circle so
 * redraws repeat it; the radius still comes from the pen.
 */
package com.galleto.thien.paint.pen;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;

import com.galleto.thien.paint.utils.Utils;

/**
 * draw path with random size circular
 */
public class CircleRandomRadiusPath extends CirclePath {

    public CircleRandomRadiusPath(@NonNull final CirclePen pen) {
        super(pen);
    }

    @Override
    protected CirclePath.Circle onCreateNewPoint(float x, float y, boolean isRotate) {
        return new CirclePath.Circle(x, y, mCirclePen.getRadius(), 50 + Utils.RAND.nextInt(206));
    }

    @Override
    protected void onDrawPoint(Canvas canvas, Bitmap shader, Paint paint, CirclePath.Circle point, boolean isRotate) {
        // The stored alpha is set on the shared paint before each circle, so every circle is drawn
        // with its own opacity.
        paint.setAlpha(point.alpha);
        super.onDrawPoint(canvas, shader, paint, point, isRotate);
    }
}

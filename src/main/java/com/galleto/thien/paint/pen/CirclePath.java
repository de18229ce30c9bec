/*
 * Stroke path that draws filled circles of the pen's radius along the curve with the pen's paint.
 * Each Circle records its centre, radius and alpha when created, so redraw repeats the same
 * circles even if the pen's radius changes later.
 */
package com.galleto.thien.paint.pen;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;

/**
 * Class use draw shape sketch for pen
 */
public class CirclePath extends BaseSketch<CirclePath.Circle> {

    public static class Circle {

        public final float cx;
        public final float cy;
        public final float radius;
        public final int alpha;

        public Circle(float cx, float cy, float radius, int alpha) {
            this.cx = cx;
            this.cy = cy;
            // A radius of zero or less throws IllegalArgumentException; alpha is clamped into 0 to
            // 255, so 300 becomes 255.
            if (radius <= 0) {
                throw new IllegalArgumentException("radius must > 0");
            }
            this.radius = radius;
            this.alpha = alpha < 0 ? 0 : alpha > 255 ? 255 : alpha;
        }

        public void draw(@NonNull final Canvas canvas, @NonNull final Paint paint) {
            canvas.drawCircle(cx, cy, radius, paint);
        }
    }

    protected CirclePen mCirclePen;

    public CirclePath(@NonNull final CirclePen pen) {
        super(pen);
        mCirclePen = pen;
        // The step equals the diameter, so circles sit about one diameter apart along the curve's
        // approximate length. A diameter under 1 truncates to 0, which setStep raises to 1.
        setStep((int) (mCirclePen.getRadius() * 2.0f)); 
    }

    @Override
    public void moveTo(float x, float y) {
        super.moveTo(x, y);
        // The radius is read again at each moveTo because the pen's radius can change; here the
        // step is only ever raised, never lowered.
        int min = (int) (mCirclePen.getRadius() * 2.0f);
        if(getStep() < min) {
            setStep(min);
        }
    }

    @Override
    protected CirclePath.Circle onCreateNewPoint(float x, float y, boolean isRotate) {
        // This class's drawing ignores the alpha; only subclasses use it.
        return new CirclePath.Circle(x, y, mCirclePen.getRadius(), 255);
    }

    @Override
    protected void onDrawPoint(Canvas canvas, Bitmap shader, Paint paint, CirclePath.Circle point, boolean isRotate) {
        if (canvas == null || point == null) {
            return;
        }
        point.draw(canvas, paint);
    }
}

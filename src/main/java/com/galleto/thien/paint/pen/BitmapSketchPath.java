/*
 * Stroke path that stamps the pen's brush bitmap at each sample point, either centred or rotated
 * by a random angle picked when the sample is created. Storing that angle in each APointF lets
 * redraw repeat the same rotation.
 */
package com.galleto.thien.paint.pen;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.galleto.thien.paint.utils.Utils;

/**
 * Class for draw stroke path use a bitmap
 * customize onCreateNewPoint & onDrawPoint to draw for each Point.
 */
public class BitmapSketchPath extends BaseSketch<BitmapSketchPath.APointF> {

    public static class APointF {
        public final float x;
        public final float y;
        public final float angle;

        public APointF(float x, float y, float angle) {
            this.x = x;
            this.y = y;
            this.angle = angle;
        }
    }

    public BitmapSketchPath(BitmapSketch pen) {
        super(pen);
        if (pen.getShader() != null) {
            // Samples are spaced a tenth of the stamp width apart, fixed at construction. A
            // 64-pixel stamp gives step 6, and stamps under 10 pixels wide give 0, which setStep
            // raises to 1.
            setStep(pen.getShader().getWidth()/10);
        }
    }

    @Override
    protected APointF onCreateNewPoint(float x, float y, boolean isRotate) {
        if (isRotate) {
            // Angle in degrees, in the range 0 up to but not including 360.
            return new APointF(x, y, (360 * Utils.RAND.nextFloat()));
        }
        return new APointF(x, y, 0);
    }

    @Override
    protected void onDrawPoint(Canvas canvas, Bitmap shader, Paint paint, APointF point, boolean isRotate) {
        if (canvas == null || shader == null) {
            return;
        }

        if (!isRotate) {
            //draw from center
            canvas.drawBitmap(shader, point.x - (shader.getWidth() / 2), point.y - (shader.getHeight() / 2), paint);
        } else {
            // The rotated stamp is drawn with its top-left corner, not its centre, at the point;
            // save and restore keep the rotation from affecting later draws on the shared canvas.
            canvas.save();
            canvas.rotate(point.angle, point.x, point .y);
            canvas.drawBitmap(shader, point.x, point.y, paint);
            canvas.restore();
        }
    }
}

/*
 * Declares a sketch whose points are Heart objects holding a centre and a scale. Point creation
 * returns null and both drawing hooks have empty bodies.
 */
package com.galleto.thien.paint.pen;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.NonNull;

public class HeartPath extends BaseSketch<HeartPath.Heart> {

    public static class Heart {

        public final float cx;
        public final float cy;
        public final float scale;


        public Heart(float cx, float cy, float scale) {
            this.cx = cx;
            this.cy = cy;
            this.scale = scale;
        }

        /**
         * Finds the curve parameter t from x by inverting x = 16 sin³t, shifting it by 3π/2 for
         * negative x or by 2π when it is not positive, then returns y = 13 cos t − 5 cos 2t − 2
         * cos 3t − cos 4t, the parametric heart curve.
         */
        private float getY(float x) {
            float alpha = (float) Math.asin(Math.pow(x / 16, 1.f / 3));
            if (x < 0) {
                alpha = (float) (alpha + 3 * Math.PI / 2);
            } else if (alpha <= 0) {
                alpha = (float) (alpha + 2 * Math.PI);
            }
            return (float) (13L * Math.cos(alpha) - 5L * Math.cos(2L * alpha)
                    - 2L * Math.cos(3L * alpha) - Math.cos(4L * alpha));
        }

        public void draw(@NonNull Canvas canvas, @NonNull Path path, @NonNull Paint paint) {
        }
    }

    public HeartPath(BitmapShaderPen pen) {
        super(pen);

    }

    @Override
    protected Heart onCreateNewPoint(float x, float y, boolean isEnd) {
        return null;
    }

    @Override
    protected void onDrawPoint(Canvas canvas, Bitmap bitmap, Paint paint, Heart point, boolean isEnd) {

    }
}

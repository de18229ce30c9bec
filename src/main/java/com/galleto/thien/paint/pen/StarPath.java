/*
 * Stamps five-pointed stars at the points BaseSketch picks along a stroke, each in the pen's
 * colour with a random rotation. A Star computes its outline on its first draw, caches it and
 * reuses it afterwards, so a stamp keeps its shape on redraw.
 */
package com.galleto.thien.paint.pen;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.NonNull;

import com.galleto.thien.paint.utils.Utils;

public class StarPath extends BaseSketch<StarPath.Star> {

    /**
     * Geometry and colour are fixed at construction, which keeps the cached outline valid.
     */
    public static class Star {

        public final float cx;
        public final float cy;
        public final int spikes;
        public final float outerRadius;
        public final float innerRadius;
        public final int color;
        public final float rotateDegree;

        /**
         * Null until the first draw builds it.
         */
        private Path mPath;

        public Star(float cx, float cy, int spikes, float outerRadius, float innerRadius, int color, float rotateDegree) {
            this.cx = cx;
            this.cy = cy;
            this.spikes = spikes;
            this.outerRadius = outerRadius;
            this.innerRadius = innerRadius;
            this.rotateDegree = rotateDegree;
            this.color = color;
        }

        /**
         * A standard 2D rotation by the angle whose cosine and sine are passed in.
         */
        private float getXByRotate(float x, float y, float cos, float sin) {
            return x * cos - y * sin;
        }

        private float getYByRotate(float x, float y, float cos, float sin) {
            return x * sin + y * cos;
        }

        public void draw(@NonNull Canvas canvas, @NonNull Paint paint) {
            if (mPath != null) {
                paint.setColor(color);
                canvas.drawPath(mPath, paint);
                return;
            }
            mPath = new Path();
            // rot is half the angle between spikes, 36 degrees for five spikes. angle starts at 90
            // degrees, so the first outer point is straight up before rotation.
            double rot = Math.PI / spikes;
            double angle = Math.PI / 2;
            float cosRot = (float) Math.cos(rotateDegree * Math.PI / 180);
            float sinRot = (float) Math.sin(rotateDegree * Math.PI / 180);
            float outX = 0;
            float outY = outerRadius;
            float currX = cx + getXByRotate(outX, outY, cosRot, sinRot);
            // Subtracted because canvas y grows downward, while the star is laid out with y
            // growing upward.
            float currY = cy - getYByRotate(outX, outY, cosRot, sinRot);
            mPath.moveTo(currX, currY);
            // Each pass lowers the angle by rot twice, adding an inner vertex and then an outer
            // one. For five spikes the angles run 54, 18, -18, -54 and so on down to -270, which
            // puts the last outer vertex back on the first point.
            for (int i = 0; i < spikes; i++) {
                // The compound assignment lowers angle before the cosine is taken, and the sine on
                // the next line uses that new value.
                outX = (float) (innerRadius * Math.cos(angle -= rot));
                outY = (float) (innerRadius * Math.sin(angle));
                currX = cx + getXByRotate(outX, outY, cosRot, sinRot);
                currY = cy - getYByRotate(outX, outY, cosRot, sinRot);
                mPath.lineTo(currX, currY);

                outX = (float) (outerRadius * Math.cos(angle -= rot));
                outY = (float) (outerRadius * Math.sin(angle));
                currX = cx + getXByRotate(outX, outY, cosRot, sinRot);
                currY = cy - getYByRotate(outX, outY, cosRot, sinRot);
                mPath.lineTo(currX, currY);
            }
            paint.setColor(color);
            canvas.drawPath(mPath, paint);
        }
    }

    private StarPen mStarPen;

    public StarPath(@NonNull StarPen pen) {
        super(pen);
        mStarPen = pen;
        // Stars are spaced five times the outer radius apart, e.g. radius 20 gives step 100. A
        // random star pen is spaced by its largest radius.
        setStep((int) (maxRadius() * 5));
    }

    @Override
    public void moveTo(float x, float y) {
        super.moveTo(x, y);

        // The step is only raised, never lowered, so spacing follows the widest radius used so
        // far.
        final int next = (int) (maxRadius() * 5);
        if (getStep() < next) setStep(next);
    }

    @Override
    protected Star onCreateNewPoint(float x, float y, boolean isEnd) {
        final float outer = mStarPen.getOuterRadius();
        // The inner radius is 0.45 of the outer. The colour is read from the pen at this moment,
        // so later colour changes do not affect stamps already made.
        return new Star(x, y, 5, outer, outer *
                .45f, mStarPen.getColor(), Utils.RAND.nextFloat() * 360f);
    }

    private float maxRadius() {
        // A RandomStarPen returns a new random radius on each getOuterRadius call, so spacing uses
        // its fixed maximum instead; a plain StarPen's radius is fixed.
        return mStarPen instanceof RandomStarPen ? ((RandomStarPen) mStarPen).getMaxRadius() : mStarPen.getOuterRadius();
    }

    @Override
    protected void onDrawPoint(Canvas canvas, Bitmap bitmap, Paint paint, Star point, boolean isEnd) {
        // Skips drawing when there is no canvas or no star.
        if (canvas == null || point == null) return;
        point.draw(canvas, paint);
    }
}

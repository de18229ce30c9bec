/*
 * A pen whose RainbowPath splits a stroke into runs of colour. The early curves go into the path
 * itself in the first RainbowPen colour. On every fifth quadTo, a new ColorPath takes the next
 * colour, and all later moveTo, lineTo and quadTo calls go to it. Drawing paints the base path and
 * then each segment, in creation order, with the pen's paint. Other paths are drawn the usual way.
 */
package com.galleto.thien.paint.pen;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class RainbowPen2 extends Pen {
    /**
     * A path that carries its own colour, black by default.
     */
    static class ColorPath extends Path {

        private int mColor = Color.BLACK;

        /**
         * Leaves the paint set to this path's colour.
         */
        public void draw(@NonNull Canvas canvas, @NonNull Paint paint) {
            paint.setColor(mColor);
            canvas.drawPath(this, paint);
        }

        public int getColor() {
            return mColor;
        }

        public void setColor(int color) {
            mColor = color;
        }
    }

    public static class RainbowPath extends ColorPath {

        /**
         * The highest valid index into RainbowPen.COLORS.
         */
        private static final int MAX = RainbowPen.COLORS.length - 1;

        private ColorPath mCurrPath;
        private List<ColorPath> mPathList = new ArrayList<>();

        private int mIndex = 0;
        private long mCount = 0;

        /**
         * Becomes true at the first split and is never reset; after that, the base path takes no
         * more curves.
         */
        private boolean mCreateNewPath = false;

        /**
         * The control and end points of the most recently recorded curve, used to start the next
         * segment where the previous run ended.
         */
        private PointF mFirstPoint = new PointF();
        private PointF mSecondPoint = new PointF();

        public RainbowPath() {
            setColor(getColor(0));
        }

        @SuppressWarnings("UnaryPlus")
        private int getColor(int index) {
            return +RainbowPen.COLORS[index];
        }

        @Override
        public void draw(@NonNull Canvas canvas, @NonNull Paint paint) {
            super.draw(canvas, paint);

            for (ColorPath path : mPathList) {
                path.draw(canvas, paint);
            }
        }

        @Override
        public void lineTo(float x, float y) {
            // Until the first split, drawing commands build the base path; afterwards they extend
            // the current segment.
            if (mCurrPath == null) {
                super.lineTo(x, y);
            } else {
                mCurrPath.lineTo(x, y);
            }
        }

        @Override
        public void moveTo(float x, float y) {
            if (mCurrPath == null) {
                super.moveTo(x, y);
            } else {
                mCurrPath.moveTo(x, y);
            }
        }

        @Override
        public void quadTo(float x1, float y1, float x2, float y2) {

            // Example: calls 1 to 4 extend the base path. Call 5 extends it as well, then opens
            // segment 1 in colour index 1. Calls 6 to 9 extend segment 1. Call 10 opens segment 2
            // in colour index 2 and adds its curve only there.
            mCount++;

            if (!mCreateNewPath) {
                super.quadTo(x1, y1, x2, y2);
                mFirstPoint.set(x1, y1);
                mSecondPoint.set(x2, y2);
            }

            int base = 5;

            if (mCount % base == 0) {

                mCreateNewPath = true;

                mIndex++;
                // After the last colour, the index wraps back to 0.
                if (mIndex > MAX) mIndex = 0;

                mCurrPath = new ColorPath();
                mCurrPath.setColor(getColor(mIndex));
                mPathList.add(mCurrPath);

                // Each new segment first retraces the last recorded curve, from its control point
                // to its end point, so it overlaps the previous run and no gap shows at the colour
                // change.
                mCurrPath.moveTo(mFirstPoint.x, mFirstPoint.y);
                mCurrPath.quadTo(mFirstPoint.x, mFirstPoint.y, mSecondPoint.x, mSecondPoint.y);
                mCurrPath.quadTo(x1, y1, x2, y2);

            } else if (mCurrPath != null) {
                mCurrPath.quadTo(x1, y1, x2, y2);

                mFirstPoint.set(x1, y1);
                mSecondPoint.set(x2, y2);

            }
        }
    }

    @Override
    public void draw(Canvas canvas, Path path) {
        // Only a RainbowPath needs its segments drawn separately; any other path goes through
        // Pen's drawing.
        if (path instanceof RainbowPath) {
            ((RainbowPath) path).draw(canvas, getPaint());
        } else {
            super.draw(canvas, path);
        }
    }
}

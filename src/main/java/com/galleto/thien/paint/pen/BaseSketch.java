/*
 * Turns the points fed through moveTo and lineTo into smooth cubic curves and stamps items along
 * them onto the pen's canvas as the points arrive. addPoint keeps a sliding window of four points.
 * Once four exist, it derives control points from two overlapping triples and builds the curve
 * between the middle two points. addBezier then samples that curve every mStep units and asks the
 * subclass to create and draw an item per sample. Every created item is kept in mPointFs so redraw
 * can replay the stroke, and TimedPoint objects are pooled through mPointsCache and getNewPoint.
 */
package com.galleto.thien.paint.pen;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import com.galleto.thien.paint.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * use for all sketch pen but use shader
 */
public abstract class BaseSketch<T>  extends Path {

    /**
     * Sliding window of recent input points: two after the first point, because it is duplicated,
     * then three or four, since the oldest is dropped after each curve.
     */
    private List<TimedPoint> mPoints = new ArrayList<TimedPoint>();
    /**
     * Every item created while drawing, in order; redraw replays this list.
     */
    private List<T> mPointFs = new ArrayList<T>();
    /**
     * Pool of points handed back by recyclePoint, which getNewPoint reuses before allocating.
     */
    private List<TimedPoint> mPointsCache = new ArrayList<TimedPoint>();
    private ControlTimedPoints mControlTimedPointsCached = new ControlTimedPoints();
    private Bezier mBezierCached = new Bezier();
    private boolean mEnableRotate = false;
    private BitmapShaderPen mSketch;
    /**
     * Covers the stamps of the last drawn segment plus stamp-size padding; it is only updated when
     * the pen has a stamp bitmap.
     */
    private Rect mDirtyRect = new Rect();
    /**
     * Spacing between drawn items along a curve, in sample units; setStep keeps it at least 1.
     */
    private int mStep = 1;

    public BaseSketch(BitmapShaderPen pen) {
        if (pen == null) {
            throw new IllegalArgumentException("error null params");
        }
        mSketch = pen;
    }

    private void addBezier(Bezier curve) {
        // Floored approximate arc length; a curve shorter than 1 draws nothing.
        float length = (float) Math.floor(curve.length());
        Bitmap shader = mSketch.getShader();
        Canvas canvas = mSketch.getCanvas();
        Paint paint = mSketch.getPaint();

        onBeginDrawSegment();
        // t runs from 0 up to but not including 1, so the end point is left as the start of the
        // next segment. Example: length 25 and step 10 sample t = 0, 0.4 and 0.8.
        for (int i = 0; i < length; i += mStep) {
            float t = (float) i / length;
            float tt = t * t;
            float ttt = tt * t;
            float u = 1 - t;
            float uu = u * u;
            float uuu = uu * u;

            // Cubic Bezier in Bernstein form, the same formula as Bezier.point, written out here
            // for x and y.
            float x = uuu * curve.startPoint.x;
            x += 3 * uu * t * curve.control1.x;
            x += 3 * u * tt * curve.control2.x;
            x += ttt * curve.endPoint.x;

            float y = uuu * curve.startPoint.y;
            y += 3 * uu * t * curve.control1.y;
            y += 3 * u * tt * curve.control2.y;
            y += ttt * curve.endPoint.y;

            // The first sample resets the rectangle, so it covers only this segment.
            if (i == 0 && shader != null) {
                mDirtyRect.set((int) x, (int) y, (int) x, (int) y);
            }

            // The item is stored as well as drawn, so redraw repeats exactly the same items,
            // including any random angle, radius or alpha the subclass picked.
            T point = onCreateNewPoint(x, y, mEnableRotate);
            mPointFs.add(point);
            onDrawPoint(canvas, shader, paint, point, mEnableRotate);
            if (shader != null) {
                expandDirtyRect(x, y);
            }
        }
        onEndDrawSegment();
        // Samples mark stamp positions only, so the rectangle is widened by the stamp's full width
        // and height on every side to take in the stamps themselves.
        if (shader != null) {
            mDirtyRect.left = mDirtyRect.left - shader.getWidth();
            mDirtyRect.right = mDirtyRect.right + shader.getWidth();
            mDirtyRect.top = mDirtyRect.top - shader.getHeight();
            mDirtyRect.bottom = mDirtyRect.bottom + shader.getHeight();
        }
    }

    /**
     * Derives control points around s2 for a smooth curve through s1, s2 and s3. It shifts the two
     * segment midpoints together so that the point dividing them in the ratio of the segment
     * lengths lands on s2. Example: s1 (0,0), s2 (10,0) and s3 (10,10) give midpoints (5,0) and
     * (10,5), k 0.5 and a shift of (2.5,-2.5), so c1 is (7.5,-2.5) and c2 is (12.5,2.5).
     */
    private ControlTimedPoints calculateCurveControlPoints(
            TimedPoint s1,
            TimedPoint s2,
            TimedPoint s3) {
        float dx1 = s1.x - s2.x;
        float dy1 = s1.y - s2.y;
        float dx2 = s2.x - s3.x;
        float dy2 = s2.y - s3.y;
        // calculate the mid points
        float m1X = (s1.x + s2.x) / 2.0f;
        float m1Y = (s1.y + s2.y) / 2.0f;
        float m2X = (s2.x + s3.x) / 2.0f;
        float m2Y = (s2.y + s3.y) / 2.0f;

        // lengths of the segments s1 to s2 & s2 to s3
        float l1 = (float) Math.sqrt(dx1 * dx1 + dy1 * dy1);
        float l2 = (float) Math.sqrt(dx2 * dx2 + dy2 * dy2);

        // and do some interpolation, so curve fit to point.
        float dxm = m1X - m2X;
        float dym = m1Y - m2Y;
        float k = l2 / (l1 + l2);
        // k is NaN only when both lengths are zero, meaning three identical points; the midpoints
        // then already equal s2, so 0 leaves the shift at zero.
        if (Float.isNaN(k)) {
            k = 0.0f;
        } 
        float cmX = m2X + dxm * k;
        float cmY = m2Y + dym * k;
        float tx = s2.x - cmX;
        float ty = s2.y - cmY;
        
        // Both calls in addPoint go through this one cached holder, which is why addPoint copies
        // c2 into a local before making the second call.
        return mControlTimedPointsCached.set(
                getNewPoint(m1X + tx, m1Y + ty),
                getNewPoint(m2X + tx, m2Y + ty));
    }

    /**
     * The else branches are enough because, after the reset on the first sample, left never
     * exceeds right and top never exceeds bottom.
     */
    private void expandDirtyRect(float x, float y) {
        if (x < mDirtyRect.left) {
            mDirtyRect.left = (int) x;
        } else if (x > mDirtyRect.right) {
            mDirtyRect.right = (int) x;
        }
        if (y < mDirtyRect.top) {
            mDirtyRect.top = (int) y;
        } else if (y > mDirtyRect.bottom) {
            mDirtyRect.bottom = (int) y;
        }
    }

    private void recyclePoint(TimedPoint point) {
        mPointsCache.add(point);
    }

    /**
     * Example trace: moveTo A stores A and a copy A'. lineTo B gives three points and draws
     * nothing. lineTo C gives A, A', B, C, draws the curve A' to B and drops A. lineTo D then
     * draws B to C, so the drawing always lags one point behind the latest input.
     */
    public void addPoint(TimedPoint point) {
        mPoints.add(point);

        int pointsCount = mPoints.size();
        if (pointsCount > 3) {
            // The first triple's c2 and the second triple's c1 are the controls on either side of
            // the segment from point 1 to point 2; each triple's unused control goes back to the
            // pool straight away.
            ControlTimedPoints points = calculateCurveControlPoints(mPoints.get(0), mPoints.get(1), mPoints.get(2));
            TimedPoint c2 = points.c2;
            recyclePoint(points.c1);
            points = calculateCurveControlPoints(mPoints.get(1), mPoints.get(2), mPoints.get(3));
            TimedPoint c3 = points.c1;
            recyclePoint(points.c2);

            Bezier curve = mBezierCached.set(mPoints.get(1), c2, c3, mPoints.get(2));
            // commit the curve to the smooth path
            addBezier(curve);
            // get ready for next four points creation,
            // the last point become the first,
            //and control point 2 become control point 1
            recyclePoint(mPoints.remove(0));
            // The controls are recycled only after addBezier, because the cached curve still
            // refers to them; dropping the oldest point leaves three, so the next call again has
            // four.
            recyclePoint(c2);
            recyclePoint(c3);

        } else if (pointsCount == 1) {
            // duplicate the first point so a single tap can still be drawn
            TimedPoint point1 = mPoints.get(0);
            // Only the first point after construction or reset reaches a count of one.
            mPoints.add(getNewPoint(point1.x, point1.y));
        }
    }

    public Rect getDirtyRect() {
        // Null when the pen has no stamp bitmap, since the rectangle is not tracked then.
        return (mSketch.getShader() != null) ? mDirtyRect : null;
    }

    public TimedPoint getFirstTimePoint() {
        if (mPoints.isEmpty()) {
            return null;
        }
        return mPoints.get(0);
    }

    /**
     * Reuses the most recently pooled point, or allocates one when the pool is empty.
     */
    public TimedPoint getNewPoint(float x, float y) {
        int count = mPointsCache.size();
        TimedPoint point = null;
        if (count == 0) {
            point = new TimedPoint();
        } else {
            point = mPointsCache.remove(count - 1);
        }
        return point.set(x, y);
    }

    public int getStep() {
        return mStep;
    }

    @Override
    public void lineTo(float x, float y) {
        addPoint(getNewPoint(x, y));
    }

    @Override
    public void moveTo(float x, float y) {
        // Feeds the point into the same window as lineTo, so it does not start a separate subpath.
        addPoint(getNewPoint(x, y));
    }

    protected void onBeginDrawSegment() {
    }

    protected abstract T onCreateNewPoint(float x, float y, boolean isRotate);

    protected abstract void onDrawPoint(Canvas canvas, Bitmap shader, Paint paint, T point, boolean isRotate);

    protected void onEndDrawSegment() {
    }

    @Override
    public void quadTo(float x1, float y1, float x2, float y2) {
        // quadratic curves are not supported
    }

    public void redraw() {
        Canvas canvas = mSketch.getCanvas();
        if (canvas == null) {
            return;
        }
        Bitmap shader = mSketch.getShader();
        Paint paint = mSketch.getPaint();

        // A stroke with fewer than four points has drawn nothing yet, so its first point is turned
        // into items once: a single item, or 5 to 15 randomly angled copies when rotation is on.
        // Storing them makes shouldRedraw false, and later redraws repeat the same items.
        if (mPointFs.isEmpty() && !mPoints.isEmpty()) {
            TimedPoint point = mPoints.get(0);
            if (!mEnableRotate) {
                mPointFs.add(onCreateNewPoint(point.x, point.y, false));
            } else {
                int count = 5 + Utils.RAND.nextInt(11);
                for (int i = 0; i < count; i++) {
                    mPointFs.add(onCreateNewPoint(point.x, point.y, true));
                }
            }
        }

        for (T fPoint : mPointFs) {
            onDrawPoint(canvas, shader, paint, fPoint, mEnableRotate);
        }
    }

    @Override
    public void reset() {
        // Leaves the dirty rectangle, step and rotate flag as they are.
        mPoints.clear();
        mPointsCache.clear();
        mPointFs.clear();
    }

    public void setEnableRotate(boolean angle) {
        mEnableRotate = angle;
    }

    public void setStep(int step) {
        // A step of zero or less would stop the sampling loop in addBezier from ever advancing, so
        // it is raised to 1.
        mStep = (step <= 0 ? 1 : step);
    }

    public boolean shouldRedraw() {
        // True only for a stroke that has points but no drawn items yet, which is the case redraw
        // fills in.
        return mPointFs.isEmpty() && (!mPoints.isEmpty());
    }
}

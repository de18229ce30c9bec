/*
 * Holds one cubic Bezier curve by reference to its four points and measures it; BaseSketch reuses
 * a single instance, calling set before each length query.
 */
package com.galleto.thien.paint.pen;

class Bezier {

    TimedPoint startPoint;
    TimedPoint control1;
    TimedPoint control2;
    TimedPoint endPoint;

    /**
     * Sums 10 chords at s = 0, 0.1 … 1, so a bent curve is slightly underestimated; when all four
     * points coincide the result is 0.
     */
    public float length() {
        // approximate the curve length with 10 straight segments
        int steps = 10;
        float length = 0;
        float pX = 0f;
        float pY = 0f;
        float dx, dy;
        for (int i = 0; i <= steps; i++) {
            float s = i / 10F;
            final float x = point(s, startPoint.x, control1.x, control2.x, endPoint.x);
            final float y = point(s, startPoint.y, control1.y, control2.y, endPoint.y);
            if (i > 0) {
                dx = x - pX;
                dy = y - pY;
                length += Math.sqrt(dx * dx + dy * dy);
            }
            pX = x;
            pY = y;
        }
        return length;
    }

    /**
     * Bernstein form for one coordinate: s = 0 gives start and s = 1 gives end.
     */
    public float point(float s, float start, float control1, float control2, float end) {
        //this general formula
        return (start * (1.0f - s) * (1.0f - s) * (1.0f - s))
                + (control1 * 3.0f * (1.0f - s) * (1.0f - s) * s)
                + (control2 * 3.0f * (1.0f - s) * s * s)
                + (end * s * s * s);
    }

    /**
     * Keeps the references without copying, so the points must stay unchanged while the curve is
     * in use.
     */
    public Bezier set(TimedPoint startPoint, TimedPoint control1,
                      TimedPoint control2, TimedPoint endPoint) {
        this.startPoint = startPoint;
        this.control1 = control1;
        this.control2 = control2;
        this.endPoint = endPoint;
        return this;
    }
}

/*
 * Integer codes for the pen kinds, which PenFactory.create switches on. Each value must stay
 * distinct, because duplicate case labels would not compile.
 */
package com.galleto.thien.paint.pen;

public class PenType {

    /**
     * DEFAULT and MARKER_PEN have no case in PenFactory, so both produce a plain Pen.
     */
    public static final int DEFAULT = 0;
    public static final int MARKER_PEN = 1;
    public static final int ERASE = 2;
    public static final int SHADOW = 3;

    /**
     * The deprecated codes keep their numbers, and PenFactory sends them to its plain-Pen default.
     */
    @Deprecated
    public static final int BLUR_NORMAL = 4;
    @Deprecated
    public static final int BLUR_SOLID = 5;
    @Deprecated
    public static final int BLUR_OUTER = 6;
    @Deprecated
    public static final int BLUR_INNER = 7;
    @Deprecated
    public static final int BLUR_SPECIAL = 8;
    @Deprecated
    public static final int BLUR_RANDOM_COLOR = 9;

    /**
     * SHADER falls back to a scale of 5 and to the default colours when the given ones are
     * unusable.
     */
    public static final int SHADER = 10;

    @Deprecated
    public static final int EMBOSS_MASK_FILTER = 11;
    @Deprecated
    public static final int SKETCH = 12;
    @Deprecated
    public static final int DEBOSS_MASK_FILTER = 13;
    public static final int RAINBOW = 14;
    @Deprecated
    public static final int SKETCH_BLUR = 15;

    public static final int NEON = 16;
    public static final int NEON_RANDOM = 17;
    public static final int CIRCLE_PEN = 18;
    public static final int CIRCLE_RANDOM_RADIUS_PEN = 19;

    public static final int STAR = 20;
    public static final int RANDOM_STAR = 21;
    public static final int PIXEL_PEN = 22;
    public static final int RAINBOW2 = 23;
    public static final int BRUSH_PATTERN = 24;
    public static final int PATTERN = 25;
}

/*
 * Turns stored pen settings into a pen. The type selects the class, then colour, width, id and
 * effect are applied to the result in that order. Types with no case, such as DEFAULT, MARKER_PEN
 * and the deprecated codes, yield a plain Pen.
 */
package com.galleto.thien.paint.pen;

import com.galleto.thien.paint.activity.ColorDialog;

public class PenFactory {

    public static IPen create(int type, float width, int color, int[] colors, float scale, int effect, String bp) {
        IPen pen;
        switch (type) {
            case PenType.SHADER:
                ShaderPen shader = new ShaderPen();
                // setShader throws IllegalArgumentException unless the scale is above 0, so 0
                // and negative scales are replaced.
                if (scale <= 0) scale = 5f;
                // Fewer than three colours are replaced by the defaults, which is stricter than
                // ShaderPen.setShader, since that method accepts two.
                if (colors == null || colors.length < 3) {
                    colors = ColorDialog.DEFAULT_SHADER;
                }
                shader.setShader(colors, scale);
                pen = shader;
                break;
            case PenType.ERASE:
                pen = new Eraser();
                break;

            case PenType.SHADOW:
                pen = new ShadowPen();
                break;
            case PenType.RAINBOW:
                pen = new RainbowPen();
                break;

            case PenType.RAINBOW2:
                pen = new RainbowPen2();
                break;

            case PenType.CIRCLE_RANDOM_RADIUS_PEN:
                pen = new CircleRandomRadiusPen();
                break;

            case PenType.CIRCLE_PEN:
                pen = new CirclePen();
                break;

            case PenType.STAR:
                pen = new StarPen();
                break;

            case PenType.RANDOM_STAR:
                pen = new RandomStarPen();
                break;

            case PenType.PIXEL_PEN:
                pen = new PixelPen();
                break;

            case PenType.BRUSH_PATTERN:
                // Without bp, the brush uses its default constructor.
                if (bp == null) {
                    pen = new BitmapSketch();
                } else {
                    pen = new BitmapSketch(bp);
                }
                break;
            case PenType.PATTERN:
                pen = new BitmapShaderPen2(bp);
                break;
            case PenType.NEON:
                pen = new NeonPen();
                break;
            case PenType.NEON_RANDOM:
                pen = new NeonRandomPen();
                break;
            default:
                pen = new Pen();
                break;
        }
        // The order matters for pens that override these setters. ShadowPen builds its shadow from
        // the colour at the old width, and setStrokeWidth then rebuilds it at the new width.
        // NeonPen sets its inner pen's effect to 0 inside setStrokeWidth, and setEffectType then
        // forces the outer effect to 1. Star and pixel pens turn the width into a radius or a
        // range.
        pen.setColor(color);
        pen.setStrokeWidth(width);
        pen.setId(type);
        pen.setEffectType(effect);

        return pen;
    }
}

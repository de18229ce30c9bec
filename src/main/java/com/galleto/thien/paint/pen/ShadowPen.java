/*
 * Adds a shadow in the pen's own colour, with blur equal to the stroke width and an offset of half
 * the width to the right and down. Shadow colour requests only recolour the pen, and effect types
 * are ignored.
 */
package com.galleto.thien.paint.pen;

class ShadowPen extends Pen {

    @Override
    public void setColor(int color) {
        super.setColor(color);
        float sw = getStrokeWidth();
        // Example: width 10 gives blur 10 and offset (5, 5). Both setters rebuild the shadow so it
        // tracks colour and width.
        getPaint().setShadowLayer(sw, sw / 2, sw / 2, color);
    }

    @Override
    public void setShadowColor(int color) {
        setColor(color);
    }

    @Override
    public void setEffectType(int effect) {
    }

    @Override
    public void setStrokeWidth(float strokeWidth) {
        super.setStrokeWidth(strokeWidth);
        getPaint().setShadowLayer(strokeWidth, strokeWidth / 2, strokeWidth / 2, getColor());
    }
}

/*
 * Paints strokes with a linear gradient from (0,0) to (size,size) that mirrors beyond that square;
 * the null positions spread the colours evenly.
 */
package com.galleto.thien.paint.pen;

import android.graphics.LinearGradient;
import android.graphics.Shader;

class ShaderPen extends Pen {

    @Override
    public void setShader(Shader shader) {
        getPaint().setShader(shader);
    }

    public void setShader(int[] colors, float size) {
        // Needs two or more colours and a positive size; the negated comparison also rejects NaN.
        if (colors == null || colors.length <= 1 || !(size > 0)) {
            throw new IllegalArgumentException("error params, please check again!");
        }
        LinearGradient shader = new LinearGradient(0, 0, size, size,
                colors, null, android.graphics.Shader.TileMode.MIRROR);
        setShader(shader);
    }
}

/*
 * Draws a coloured star and then paints a smaller star over it with the same centre, spike count
 * and rotation. The inner star's outer radius is a random 0.375 to 0.625 of the outer star's, and
 * its inner radius keeps the outer star's inner-to-outer ratio.
 */
package com.galleto.thien.paint.pen;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;

import com.galleto.thien.paint.utils.Utils;

class CombinationStar extends StarPath.Star {

    private StarPath.Star mStar;

    CombinationStar(float cx, float cy, int spikes, float outerRadius, float innerRadius, int color, float rotateDegree) {
        super(cx, cy, spikes, outerRadius, innerRadius, color, rotateDegree);
        // Example: outer radius 20 with a random value of 0.5 gives 20 * 2.0 / 4 = 10.
        float outer = outerRadius * (1.5f + Utils.RAND.nextFloat()) / 4;
        float inner = innerRadius * outer / outerRadius;

        // smaller white star inside, keeping the outer star's alpha
        mStar = new StarPath.Star(cx, cy, spikes, outer, inner, (color >> 24 & 0xff) << 24 | 0xffffff, rotateDegree);
    }

    @Override
    public void draw(@NonNull Canvas canvas, @NonNull Paint paint) {
        // The outer star goes first so the inner one stays visible on top of it.
        super.draw(canvas, paint);
        mStar.draw(canvas, paint);
    }
}

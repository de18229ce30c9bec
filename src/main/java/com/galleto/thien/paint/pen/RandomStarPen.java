/*
 * A star pen whose outer radius is drawn at random on every getOuterRadius call, between half and
 * nearly all of the base radius. getMaxRadius gives the fixed upper bound that the star paths use
 * for spacing.
 */
package com.galleto.thien.paint.pen;

import com.galleto.thien.paint.utils.Utils;

public class RandomStarPen extends StarPen {

    private float mMaxOuterRadius;

    public RandomStarPen() {
        super();
    }

    public float getMaxRadius() {
        return mMaxOuterRadius;
    }


    @Override
    public float getOuterRadius() {
        float outer = super.getOuterRadius();

        //ty le = 1 -> 2
        float ratio = 1.f + Utils.RAND.nextFloat();

        // Example: stroke width 10 gives a base radius of 20, so results fall from 10 up to just
        // under 20.
        return outer * ratio / 2;
    }

    @Override
    public void setStrokeWidth(float strokeWidth) {
        super.setStrokeWidth(strokeWidth);
        // Equals the base radius that StarPen sets, the bound getOuterRadius never exceeds.
        mMaxOuterRadius = strokeWidth * 2;
    }
}

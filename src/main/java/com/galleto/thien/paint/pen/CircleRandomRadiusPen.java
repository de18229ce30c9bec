package com.galleto.thien.paint.pen;

import com.galleto.thien.paint.utils.Utils;

/**
 * circle pen with a random radius between half and full size
 */

public class CircleRandomRadiusPen extends CirclePen {
    
    /**
     * Each call returns a new value in [r/2, r); for example, r = 10 gives 5 up to just under 10.
     */
    @Override
    public float getRadius() {
        float mRadius = super.getRadius();
        return  mRadius/2 + Utils.RAND.nextFloat() * mRadius/2;
    }
}

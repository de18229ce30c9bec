/*
 * Forwards multi-touch queries to the wrapped MotionEvent held in the inherited event field. When
 * the index is invalid, the indexed accessors print the exception and return 0 instead of
 * throwing.
 */
package com.galleto.thien.paint.custom.view;

import android.view.MotionEvent;

class EclairMotionEvent extends WrapMotionEvent {

    EclairMotionEvent(MotionEvent event) {
        super(event);
    }

    @Override
    public int getPointerCount() {
        return event.getPointerCount();
    }

    @Override
    public int getPointerId(int pointerIndex) {
        // A bad pointer index ends up returning 0, which is also a valid pointer id and
        // coordinate, so callers cannot tell the two apart.
        try {
            return event.getPointerId(pointerIndex);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public float getX(int pointerIndex) {
        try {
            return event.getX(pointerIndex);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public float getY(int pointerIndex) {
        try {
            return event.getY(pointerIndex);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return 0;
    }
}

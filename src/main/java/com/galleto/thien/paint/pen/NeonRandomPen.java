/*
 * A neon pen that cycles through a fixed table of 11 colours. Each setNextColor call advances one
 * entry and wraps from the last entry back to the first.
 */
package com.galleto.thien.paint.pen;

import android.graphics.Color;

public class NeonRandomPen extends NeonPen {

    private static final int MAX = 11;

    private static final int[] COLORS = new int[MAX];

    static {
        COLORS[0] = Color.parseColor("#FFFF00");

        COLORS[1] = Color.parseColor("#FF00FF");
        COLORS[2] = Color.parseColor("#FF0000");
        COLORS[3] = Color.parseColor("#800080");
        COLORS[4] = Color.parseColor("#808000");
        COLORS[5] = Color.parseColor("#800000");

        COLORS[6] = Color.parseColor("#00FFFF");
        COLORS[7] = Color.parseColor("#00FF00");
        COLORS[8] = Color.parseColor("#008000");
        COLORS[9] = Color.parseColor("#0000FF");
        COLORS[10] = Color.parseColor("#000080");
    }

    private int mIndex = 0;

    public NeonRandomPen() {
        // PenFactory.create calls setColor after construction, so a pen built there starts in the
        // requested colour until the first setNextColor.
        setColor(COLORS[mIndex]);
    }

    public void setNextColor() {
        mIndex++;
        // Example: index 10 becomes 11, which is reset to 0.
        if (mIndex >= MAX) mIndex = 0;
        setColor(COLORS[mIndex]);
    }
}

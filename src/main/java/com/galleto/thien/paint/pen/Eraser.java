/*
 * Clears the pixels under each stroke to transparent, because the CLEAR mode discards both colour
 * and alpha.
 */
package com.galleto.thien.paint.pen;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

public class Eraser extends Pen {
    public Eraser() {
        setColor(Color.TRANSPARENT);
        setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }
}

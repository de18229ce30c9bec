/*
 * Stand-in for android-simple-tooltip's ArrowDrawable (not served by Maven Central): a solid
 * triangle in the given colour pointing left (0), up (1), right (2) or down (3).
 */
package tooltip;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public final class ArrowDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int direction;

    public ArrowDrawable(int color, int direction) {
        paint.setColor(color);
        this.direction = direction;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        Path path = new Path();
        switch (direction) {
            case 0: path.moveTo(b.right, b.top); path.lineTo(b.left, b.exactCenterY()); path.lineTo(b.right, b.bottom); break;
            case 1: path.moveTo(b.left, b.bottom); path.lineTo(b.exactCenterX(), b.top); path.lineTo(b.right, b.bottom); break;
            case 2: path.moveTo(b.left, b.top); path.lineTo(b.right, b.exactCenterY()); path.lineTo(b.left, b.bottom); break;
            default: path.moveTo(b.left, b.top); path.lineTo(b.exactCenterX(), b.bottom); path.lineTo(b.right, b.top); break;
        }
        path.close();
        canvas.drawPath(path, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    /**
     * Always reports TRANSLUCENT in this stub; the library's ArrowDrawable reports OPAQUE or
     * TRANSPARENT for a fully opaque or fully clear colour with no filter.
     */
    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}

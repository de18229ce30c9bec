package request;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import app.entity.MotionEntity;
import app.layer.Layer;

/**
 * A picture (a shape or sticker drawable) on the sticker layer, fitted to half the shorter side of
 * the view and placed in its middle.
 */
public final class ImageEntity extends MotionEntity {
    public final Drawable drawable;

    public ImageEntity(Layer layer, Drawable drawable, int canvasWidth, int canvasHeight) {
        super(layer, canvasWidth, canvasHeight);
        this.drawable = drawable;
        baseScale = Math.min(canvasWidth, canvasHeight) * 0.5f / Math.max(getWidth(), getHeight());
        center();
    }

    @Override
    public int getWidth() {
        return drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : 100;
    }

    @Override
    public int getHeight() {
        return drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : 100;
    }

    @Override
    protected void drawContent(Canvas canvas, Paint paint) {
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.draw(canvas);
    }
}

package app.entity;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;

import app.layer.Layer;

/**
 * One item on the sticker layer. It is drawn at baseScale (the size that fits the view) times
 * layer.scale, turned by layer.rotation about its centre, with its top-left at layer.x, layer.y
 * (fractions of the view size) before scaling.
 */
public abstract class MotionEntity {
    private static int nextId;

    public final Layer layer;
    public final int canvasWidth;
    public final int canvasHeight;
    public float baseScale = 1f;
    public final int stickerId = nextId++;
    /** Set by the MotionView that shows the entity; its button sits on the top-right corner. */
    public Drawable deleteIcon;
    public final Matrix matrix = new Matrix();
    /** The corners top-left, top-right, bottom-right, bottom-left, unscaled. */
    public final float[] srcPoints = new float[8];
    public final float[] destPoints = new float[8];

    protected MotionEntity(Layer layer, int canvasWidth, int canvasHeight) {
        this.layer = layer;
        this.canvasWidth = canvasWidth;
        this.canvasHeight = canvasHeight;
    }

    public Layer getLayer() {
        return layer;
    }

    public abstract int getWidth();

    public abstract int getHeight();

    protected abstract void drawContent(Canvas canvas, Paint paint);

    /** Places the entity in the middle of the view. */
    protected final void center() {
        layer.x = (canvasWidth - getWidth() * baseScale) / 2f / canvasWidth;
        layer.y = (canvasHeight - getHeight() * baseScale) / 2f / canvasHeight;
    }

    public void updateMatrix() {
        int w = getWidth();
        int h = getHeight();
        srcPoints[2] = w;
        srcPoints[4] = w;
        srcPoints[5] = h;
        srcPoints[7] = h;
        float left = layer.x * canvasWidth;
        float top = layer.y * canvasHeight;
        float centerX = left + w * baseScale / 2f;
        float centerY = top + h * baseScale / 2f;
        matrix.setScale(baseScale, baseScale);
        matrix.postTranslate(left, top);
        matrix.postScale(layer.scale, layer.scale, centerX, centerY);
        matrix.postRotate(layer.rotation, centerX, centerY);
    }

    public boolean pointInLayerRect(PointF point) {
        updateMatrix();
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) return false;
        float[] p = {point.x, point.y};
        inverse.mapPoints(p);
        return p[0] >= 0 && p[0] <= getWidth() && p[1] >= 0 && p[1] <= getHeight();
    }

    public void draw(Canvas canvas, Paint paint) {
        updateMatrix();
        canvas.save();
        canvas.concat(matrix);
        drawContent(canvas, paint);
        canvas.restore();
    }

    /** Frees what the entity holds; it is not drawn afterwards. */
    public void release() {
    }
}

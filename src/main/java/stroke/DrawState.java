package stroke;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import app.drawing.DrawingLayer;
import brush.BrushPath;
import brush.PaintTool;
import brush.RecordingPath;

/**
 * What PaintView draws with and into: the pen, the stroke in progress, the layer, and the cut
 * selection (its outline, bounds, lifted pixels and where they are dragged to).
 */
public final class DrawState {
    public PaintTool pen;
    public StrokeMapper stroke;
    public DrawingLayer layer;
    public float lastX, lastY;
    public boolean moved;

    public boolean cutMode;
    /** No caller sets it; a locked selection would not be lifted. */
    public boolean locked;
    public Path cutPath;
    public final RectF cutBounds = new RectF();
    public Bitmap cutBitmap;
    public float cutBitmapX, cutBitmapY;
    public float cutLastX, cutLastY;
    public final Matrix cutMatrix = new Matrix();

    /** Called on each move that extends the stroke; the path takes the point, so nothing else changes. */
    public void onStrokeMoved() {
    }

    /**
     * Ends the gesture. A stroke is drawn into the layer; a tap gets a one-pixel segment so it
     * leaves a dot. In cut mode the outline becomes the selection, after the pixels of an earlier
     * selection are put down where they were dragged.
     */
    public void finishStroke() {
        StrokeMapper done = stroke;
        stroke = null;
        if (done == null || layer == null) return;
        if (cutMode) {
            dropCut();
            cutPath = new Path(RecordingPath.NOW_PATH);
            cutPath.close();
            cutPath.computeBounds(cutBounds, true);
            return;
        }
        RecordingPath path = done.path;
        if (!(path instanceof BrushPath)) {
            path.lineTo(lastX, lastY);
            if (!moved) {
                path.moveTo(lastX, lastY);
                path.lineTo(lastX + 1, lastY + 1);
            }
        }
        done.draw(layer.getCanvas());
        layer.hasContent = true;
    }

    /** Puts lifted pixels down into the layer at their dragged place and clears the selection. */
    public void dropCut() {
        if (cutBitmap != null && layer != null) {
            layer.getCanvas().drawBitmap(cutBitmap, cutBitmapX, cutBitmapY, null);
            layer.hasContent = true;
        }
        cutBitmap = null;
        cutPath = null;
        cutBounds.setEmpty();
    }
}

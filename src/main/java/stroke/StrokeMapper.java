package stroke;

import android.graphics.Canvas;

import brush.AlphaDotBrush;
import brush.BasePaint;
import brush.BitmapBrush;
import brush.GlowPaint;
import brush.PaintTool;
import brush.PathRenderer;
import brush.RecordingPath;
import brush.ShapeBrush;
import brush.SimplePen;
import brush.StampBrush;

/**
 * One stroke: the pen and the path it paints. The pen id (BasePaint.type) picks the path: stamp pens
 * get a BrushPath that stamps into the layer canvas as the path grows, pens 23 and 26 a colour
 * path, any other pen a plain RecordingPath.
 */
public final class StrokeMapper {
    public final PaintTool pen;
    public final RecordingPath path;

    public StrokeMapper(PaintTool pen, RecordingPath path) {
        this.pen = pen;
        this.path = path;
    }

    public static StrokeMapper create(PaintTool pen, Canvas layerCanvas) {
        int type = ((BasePaint) pen).type;
        if (type == 23 || type == 26) return new StrokeMapper(pen, new GlowPaint.ColorPath());
        if (!(pen instanceof PathRenderer)) return new StrokeMapper(pen, new RecordingPath());
        PathRenderer renderer = (PathRenderer) pen;
        renderer.canvas = layerCanvas;
        RecordingPath path = switch (type) {
            case 24 -> new StampBrush((BitmapBrush) renderer);
            case 18 -> new ShapeBrush(renderer, 1);
            case 19 -> new AlphaDotBrush((SimplePen) renderer);
            case 20 -> new ShapeBrush(renderer, 4);
            case 21 -> new ShapeBrush(renderer, 2);
            case 22 -> new ShapeBrush(renderer, 3);
            default -> new ShapeBrush(renderer);
        };
        return new StrokeMapper(pen, path);
    }

    public void draw(Canvas canvas) {
        pen.drawPath(canvas, path);
    }
}

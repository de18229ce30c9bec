/*
 * The canvas argument is never used: both branches draw on the brush renderer's canvas and draw
 * nothing when that canvas is null. The fill branch runs only when this tool's paint style is FILL
 * and the brush is a stamp brush, and it also needs the renderer's drawEnabled flag.
 */
package brush;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;

/**
 * Renders a BrushPath onto the layer canvas of its own renderer, either by filling the recorded
 * area or by replaying stamps.
 */
public class PathRenderer extends BasePaint {
   /** The stamp image; canvas is the layer canvas that stamps are drawn on. */
   public Bitmap bitmap;
   public Canvas canvas;

   @Override
   public final void drawPath(Canvas canvas, RecordingPath path) {
      // Any other path type draws nothing.
      if (!(path instanceof BrushPath))
         return;

      BrushPath brush = (BrushPath) path;
      if (paint.getStyle() == Paint.Style.FILL && brush.isStampBrush()) {
         PathRenderer renderer = brush.renderer;
         
         if (renderer.drawEnabled && brush.isStampBrush()) {
            Canvas layerCanvas = renderer.canvas;
            if (layerCanvas != null) {
               Path recordedPath = RecordingPath.NOW_PATH;

               // save and restore stop the clip to the recorded path from limiting later drawing
               // on the layer.
               layerCanvas.save();
               layerCanvas.clipPath(recordedPath);

               Paint paint = renderer.paint;
               RectF bounds = new RectF();
               recordedPath.computeBounds(bounds, true);
               brush.drawBackground(layerCanvas, bounds, paint);
               layerCanvas.restore();
            }
         }
      } else {
         // Stamps are skipped only when the brush is not dirty and either has a line or has no
         // points. A dirty brush always redraws.
         boolean stamp = brush.hasLine || brush.points.size() <= 0;
         stamp = !(stamp && brush.dirty == false);

         if (stamp) {
            PathRenderer renderer = brush.renderer;
            Canvas layerCanvas = renderer.canvas;

            if (layerCanvas != null) {
               Bitmap cache = renderer.bitmap;
               Paint paint = renderer.paint;
               
               ArrayList<Point> drawnPoints = brush.drawnPoints;
               
               // Seeding a stamp from the first recorded point lets a path that has points but no
               // stamps yet, such as a tap, still show one stamp.
               if (drawnPoints.isEmpty()) {
                  ArrayList<Point> pathPoints = brush.points;
                 
                  if (!pathPoints.isEmpty()) {
                    Point p = brush.createPoint(
                              pathPoints.get(0).x, 
                              pathPoints.get(0).y);
                     drawnPoints.add(p);
                  }
               }
               
               // Every stored stamp is redrawn on each call, using the renderer's cache bitmap and
               // paint.
               for (Point point : drawnPoints) {
                  brush.drawStamp(layerCanvas, cache, paint, point);
               }
            }
         }
      }
   }
}

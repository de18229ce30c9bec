/*
 * Turns touch points into a smoothed stroke drawn on the renderer's canvas. Each new point joins a
 * window of input points. Once four are held, control points for the middle pair come from
 * neighbouring midpoints. The cubic curve between the middle two points is then sampled about once
 * per pixel. Each sample becomes a drawn point and, if it lies far enough from the last stamp, a
 * stamp. Spare Point objects circulate through a pool to avoid allocation. Subclasses supply
 * createPoint and drawStamp. Stamp brushes also mirror moveTo and quadTo into NOW_PATH while
 * recording.
 */
package brush;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;

import curve.CubicCurve;
import pair.ControlPair;

public abstract class BrushPath extends RecordingPath {
   public final PathRenderer renderer;
   /**
    * Sliding window of input points; it holds at most four between calls to addPoint.
    */
   public final ArrayList points = new ArrayList();
   /**
    * Every sampled point since the last reset, across all segments.
    */
   public final ArrayList drawnPoints = new ArrayList();
   /**
    * Pool of spare Point objects that obtainPoint reuses, not a list of curve controls.
    */
   public final ArrayList controlPoints;
   public final ControlPair controlPair;
   public final CubicCurve curve;
   public boolean hasLine;
   /**
    * Summed distance between consecutive drawn samples since the last moveTo.
    */
   public float length;
   /**
    * Minimum distance a sample must exceed from lastPoint before it is stamped.
    */
   public float spacing;
   public boolean dirty;
   /**
    * Position of the last stamp, or of the last moveTo before any stamp.
    */
   public final Point lastPoint;

   public BrushPath(PathRenderer renderer) {
      if (renderer != null) {
         this.controlPoints = new ArrayList();
         this.controlPair = new ControlPair(11);
         this.curve = new CubicCurve();
         this.hasLine = false;
         this.dirty = false;
         this.lastPoint = new Point();
         this.renderer = renderer;
         // Spacing is set last because initialSpacing overrides read this.renderer, which must
         // already be assigned.
         this.spacing = this.initialSpacing();
      } else {
         throw new IllegalArgumentException("error null params");
      }
   }

   @Override
   public final void lineTo(float x, float y) {
      Point point = this.obtainPoint(x, y);
      this.addPoint(point);
      this.hasLine = true;
   }

   @Override
   public final void moveTo(float x, float y) {
      // Seeding lastPoint with the touch-down point means the first stamp waits until the curve
      // moves more than spacing away.
      Point point = this.lastPoint;
      point.x = x;
      point.y = y;
      point = this.obtainPoint(x, y);
      this.addPoint(point);
      this.hasLine = false;
      this.length = 0.0F;
      if (this.isStampBrush()) {
         if (recording) {
            NOW_PATH.moveTo(x, y);
            return;
         }
      }

   }

   @Override
   public final void quadTo(float x1, float y1, float x2, float y2) {
      // Only mirrors the curve into the recording; no point is added to the stroke.
      if (this.isStampBrush() && recording) {
         NOW_PATH.quadTo(x1, y1, x2, y2);
      }

   }

   @Override
   public final void reset() {
      // Points still in the window or the pool are dropped, not recycled; the next obtainPoint
      // starts from an empty pool.
      this.points.clear();
      this.controlPoints.clear();
      this.drawnPoints.clear();
      this.length = 0.0F;
      this.hasLine = false;
      Point point = this.lastPoint;
      point.x = 0.0F;
      point.y = 0.0F;
   }

   public void onClear() {
   }

   public abstract Point createPoint(float x, float y);

   public abstract void drawStamp(Canvas canvas, Bitmap bitmap, Paint paint, Point point);

   public void drawBackground(Canvas canvas, RectF bounds, Paint paint) {
   }

   public boolean isStampBrush() {
      return this instanceof StampBrush;
   }

   public float initialSpacing() {
      return 0.0F;
   }

   // Takes a point from the pool of released points, or creates one when the pool is empty.
   public final Point obtainPoint(float x, float y) {
      ArrayList pool = this.controlPoints;
      int size = pool.size();
      Point point;
      if (size == 0) {
         point = new Point();
      } else {
         // Taking from the end keeps ArrayList.remove O(1).
         point = (Point)pool.remove(size - 1);
      }

      point.x = x;
      point.y = y;
      return point;
   }

   public final void addPoint(Point point) {
      ArrayList points = this.points;
      points.add(point);
      int size = points.size();
      // Sizes 2 and 3 draw nothing yet; at four or more points the segment between points 1 and 2
      // is drawn.
      if (size > 3) {
         // computeControl reuses one pair object, so its values are read before the next call
         ControlPair pair = this.computeControl((Point)points.get(0), (Point)points.get(1), (Point)points.get(2));
         Point secondControl = (Point)pair.second;
         Point firstControl = (Point)pair.first;
         ArrayList pool = this.controlPoints;
         // The first control of the pair around point 1 is not needed and goes straight back to
         // the pool.
         pool.add(firstControl);
         pair = this.computeControl((Point)points.get(1), (Point)points.get(2), (Point)points.get(3));
         Point nextFirstControl = (Point)pair.first;
         // Only the first control of the pair around point 2 shapes this segment; the second is
         // returned at once.
         pool.add((Point)pair.second);
         Point start = (Point)points.get(1);
         Point end = (Point)points.get(2);
         CubicCurve segment = this.curve;
         segment.start = start;
         segment.control1 = secondControl;
         segment.control2 = nextFirstControl;
         segment.end = end;

         // Estimate the segment length from 11 samples of the curve
         float approxLength = 0.0F;
         float prevX = 0.0F;
         float prevY = 0.0F;

         // Ten chords of the curve slightly underestimate its arc length. A straight segment from
         // (0,0) to (30,40) with controls on the line measures 50.
         for (int step = 0; step <= 10; ++step) {
            float t = (float)step / 10.0F;
            Point p0 = (Point)segment.start;
            Point p1 = (Point)segment.control1;
            Point p2 = (Point)segment.control2;
            Point p3 = (Point)segment.end;
            float u = 1.0F - t;
            float x = p3.x * t * t * t + (p2.x * 3.0F * u * t * t + (p1.x * 3.0F * u * u * t + p0.x * u * u * u));
            float y = p3.y * t * t * t + (p2.y * 3.0F * u * t * t + (p1.y * 3.0F * u * u * t + p0.y * u * u * u));
            if (step > 0) {
               float dx = x - prevX;
               float dy = y - prevY;
               approxLength = (float)(Math.sqrt((double)(dy * dy + dx * dx)) + approxLength);
            }

            prevY = y;
            prevX = x;
         }

         // Flooring gives about one sample per pixel. A segment under 1 px gives zero steps and
         // draws nothing.
         float steps = (float)Math.floor((double)approxLength);
         PathRenderer renderer = this.renderer;
         Bitmap bitmap = renderer.bitmap;
         Canvas canvas = renderer.canvas;
         Paint paint = renderer.paint;

         // t runs from 0 up to, but not including, 1. With 50 steps it goes 0, 0.02 … 0.98, since
         // the next segment starts at t = 1.
         for (int index = 0; (float)index < steps; ++index) {
            float t = (float)index / steps;
            float tSquared = t * t;
            float tCubed = tSquared * t;
            float u = 1.0F - t;
            float uSquared = u * u;
            float uCubed = uSquared * u;
            Point p0 = (Point)segment.start;
            // Same Bernstein form as the length estimate, expanded term by term.
            float x0 = p0.x * uCubed;
            float weight1 = uSquared * 3.0F * t;
            Point p1 = (Point)segment.control1;
            float x1 = p1.x * weight1 + x0;
            float weight2 = u * 3.0F * tSquared;
            Point p2 = (Point)segment.control2;
            float x2 = p2.x * weight2 + x1;
            Point p3 = (Point)segment.end;
            float x = p3.x * tCubed + x2;
            float y0 = uCubed * p0.y;
            float y1 = weight1 * p1.y + y0;
            float y2 = weight2 * p2.y + y1;
            float y = tCubed * p3.y + y2;
            ArrayList drawn = this.drawnPoints;
            Point previous;
            // The previous sample may belong to the previous segment, so length accumulates across
            // segments.
            if (!drawn.isEmpty()) {
               previous = (Point)drawn.get(drawn.size() - 1);
            } else {
               previous = null;
            }

            Point current = this.createPoint(x, y);
            drawn.add(current);
            if (previous != null) {
               float total = this.length;
               double dxSquared = Math.pow((double)(previous.x - current.x), 2.0);
               this.length = total + (float)Math.sqrt(Math.pow((double)(previous.y - current.y), 2.0) + dxSquared);
            }

            Point last = this.lastPoint;
            float lastX = last.x;
            float lastY = last.y;
            float dx = x - lastX;
            float dy = y - lastY;
            // lastPoint moves only when a stamp is placed, so spacing is measured from the last
            // stamp and not the last sample. With spacing 14 and samples 1 px apart, roughly every
            // fifteenth sample is stamped.
            if ((float)Math.sqrt((double)(dy * dy + dx * dx)) > this.spacing) {
               // The stamp position still advances when drawing is disabled, or when a stamp brush
               // has a FILL paint.
               if (renderer.drawEnabled && (!this.isStampBrush() || paint.getStyle() != Paint.Style.FILL)) {
                  this.drawStamp(canvas, bitmap, paint, current);
               }

               last.x = x;
               last.y = y;
            }
         }

         // The oldest input point leaves the window, leaving three. The two controls used by this
         // segment also return to the pool. Drawn samples come from createPoint and never share
         // these objects.
         pool.add((Point)points.remove(0));
         pool.add(secondControl);
         pool.add(nextFirstControl);
      } else if (size == 1) {
         Point first = (Point)points.get(0);
         points.add(this.obtainPoint(first.x, first.y));
      }

   }

   // Control points for point2, taken from the midpoints of both neighbouring segments
   public final ControlPair computeControl(Point point1, Point point2, Point point3) {
      float x1 = point1.x;
      float x2 = point2.x;
      float dx1 = x1 - x2;
      float y1 = point1.y;
      float y2 = point2.y;
      float dy1 = y1 - y2;
      float x3 = point3.x;
      float dx2 = x2 - x3;
      float y3 = point3.y;
      float dy2 = y2 - y3;
      float mid1X = (x1 + x2) / 2.0F;
      float mid1Y = (y1 + y2) / 2.0F;
      float mid2X = (x2 + x3) / 2.0F;
      float mid2Y = (y2 + y3) / 2.0F;
      float length1 = (float)Math.sqrt((double)(dy1 * dy1 + dx1 * dx1));
      float length2 = (float)Math.sqrt((double)(dy2 * dy2 + dx2 * dx2));
      float midDx = mid1X - mid2X;
      float midDy = mid1Y - mid2Y;
      // 0/0 gives NaN when all three points coincide; ratio 0 then leaves the controls at the
      // midpoints.
      float ratio = length2 / (length1 + length2);
      if (Float.isNaN(ratio)) {
         ratio = 0.0F;
      }

      // The corner splits the line between the two midpoints by ratio, and both midpoints are
      // shifted so the corner lands on point2. For (0,0), (10,0), (20,0) the ratio is 0.5, the
      // corner is (10,0), the shift is 0, and the controls are (5,0) and (15,0).
      float cornerX = midDx * ratio + mid2X;
      float cornerY = midDy * ratio + mid2Y;
      float shiftX = point2.x - cornerX;
      float shiftY = point2.y - cornerY;
      Point first = this.obtainPoint(mid1X + shiftX, mid1Y + shiftY);
      Point second = this.obtainPoint(mid2X + shiftX, mid2Y + shiftY);
      // The caller owns the two pooled points and must read them before the next call overwrites
      // this shared pair.
      ControlPair pair = this.controlPair;
      pair.first = first;
      pair.second = second;
      return pair;
   }
}

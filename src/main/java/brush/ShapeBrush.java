/*
 * Stamp brush whose mode, fixed at construction, decides both the point type created for each
 * touch and how it is drawn: 0 plain dots, 1 circles sized by a SimplePen, 2 double-layer stars, 3
 * random pixel blocks, and any other value single stars from a ThinBrush. Modes 1 to 3 and the
 * default cast the pen to the type they need, so a mismatched pen fails with a ClassCastException.
 * The two-argument constructor also derives the initial stamp spacing from the mode.
 */
package brush;

import static app.misc.ViewUtils.RAND;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;

public class ShapeBrush extends BrushPath {
   public final PathRenderer pen;
   public final int mode;

   @Override
   public Point createPoint(float x, float y) {
      switch (mode) {
         case 0:
            Point point = new Point();
            point.x = x;
            point.y = y;
            return point;
         case 1:
            return createCircle(x, y);
         case 2:
            // Alpha is 150 to 255, and each color channel is random.
            int color = (RAND.nextInt(106) + 150) << 24
                     | (RAND.nextInt(256) << 16)
                     | (RAND.nextInt(256) << 8)
                     | RAND.nextInt(256);
            RandomSpreadPen spreadPen = (RandomSpreadPen) pen;

            // getScaledWidth is called twice, and RandomSpreadPen draws a new random factor on
            // each call, so the inner radius is 0.45 of a separately drawn width rather than of
            // this star's outer radius.
            return new DoubleLayerElement(x, y, spreadPen.getScaledWidth(),
                     spreadPen.getScaledWidth() * 0.45f, color,
                     RAND.nextFloat() * 360);
         case 3:
            PixelGrid grid = new PixelGrid((int) x, (int) y);
            // The half side of the cell square is the pen's whole-pixel width.
            grid.halfSize = ((ScaledPen) pen).widthPx;
            return grid;
         default:
            ThinBrush thinBrush = (ThinBrush) pen;
            return new StarPoint(x, y, thinBrush.getScaledWidth(),
                     thinBrush.getScaledWidth() * 0.45f,
                     thinBrush.paint.getColor(), RAND.nextFloat() * 360);
      }
   }

   @Override
   public void drawStamp(Canvas canvas, Bitmap cache, Paint p, Point point) {
      switch (mode) {
         case 0:
            if (point == null)
               throw new NullPointerException("point");

            if (canvas != null && p != null) {
               // The radius is a quarter of the stroke width. Width 8 gives radius 2: a circle of
               // radius 2, or a 4 by 4 square when the cap is square.
               float radius = pen.getStrokeWidth() * 0.5f / 2;

               if (pen.paint.getStrokeCap() == Paint.Cap.SQUARE)
                  canvas.drawRect(point.x - radius, point.y - radius, point.x
                           + radius, point.y + radius, p);
               else
                  canvas.drawCircle(point.x, point.y, radius, p);
            }
            break;
         case 1:
            drawCircle(canvas, cache, p, (CircleElement) point);
            break;
         case 2:
            ((DoubleLayerElement) point).drawStar(canvas, p);
            break;
         case 3:
            PixelGrid pixel = (PixelGrid) point;
            final int cellSize = PixelGrid.CELL_SIZE;
            final int halfInc = pixel.halfSize;
            final ArrayList<PixelCell> cells = pixel.cells;

            // The first draw generates the cells and stores them, so later redraws replay the same
            // colors. With halfSize 20 and cell size 8 the offsets are -20, -12, -4, 4 and 12,
            // which gives 25 candidate cells, of which about half are kept.
            if (cells.isEmpty()) {
               for (int i = -halfInc; i < halfInc; i += cellSize) {
                  for (int j = -halfInc; j < halfInc; j += cellSize) {
                     if (RAND.nextFloat() < 0.5f) continue;

                     int red = RAND.nextInt(256);
                     int green = RAND.nextInt(256);
                     // Cells are fully opaque, and the last cell color stays on p after drawing.
                     int color = 0xff << 24 | red << 16 | green << 8 | RAND.nextInt(256);
                     PixelCell cellGrid = new PixelCell((int) (pixel.x + i),
                              (int) (pixel.y + j), color);
                     p.setColor(color);
                     canvas.drawRect(cellGrid.x, cellGrid.y,
                              cellGrid.x + cellSize, cellGrid.y + cellSize, p);
                     cells.add(cellGrid);
                  }
               }
            } else {
               for (PixelCell c : cells) {
                  p.setColor(c.color);
                  canvas.drawRect(c.x, c.y, c.x + cellSize, c.y + cellSize, p);
               }
            }
            break;
         default:
            StarPoint star = (StarPoint) point;
            if (canvas != null && star != null)
               star.drawStar(canvas, p);
      }
   }

   @Override
   public final float initialSpacing() {
      // Reads renderer, not pen, so renderer must be the pen type the mode expects. Mode 0 and
      // unlisted modes return 0.
      switch (mode) {
         case 1:
            return ((SimplePen) renderer).getWidth();
         case 2:
            return ((RandomSpreadPen) renderer).spread * 1.5f;
         case 3:
            return ((ScaledPen) renderer).widthPx * 2;
         case 4:
            return ((ThinBrush) renderer).getScaledWidth() * 2;
         default:
            return 0f;
      }
   }

   public CircleElement createCircle(float x, float y) {
      return new CircleElement(x, y, ((SimplePen) pen).getWidth(), 255);
   }

   public void drawCircle(Canvas canvas, Bitmap cache, Paint p,
            CircleElement circleElement) {
      if (canvas != null && circleElement != null)
         canvas.drawCircle(circleElement.x, circleElement.y,
                  circleElement.radius, p);
   }

   /**
    * Default brush
    * 
    * @param customPen
    */
   public ShapeBrush(PathRenderer customPen) {
      // Unlike the two-argument constructor, this one does not set spacing.
      super(customPen);
      mode = 0;
      if (customPen == null)
         throw new NullPointerException("customPen");

      pen = customPen;
   }

   /**
    * @param customPen
    * @param mode :<br/>
    *           1: drawCircle, <br/>
    *           2: DoubleLayerElement<br/>
    *           3: Pixels map
    *           4: StarPoint
    */
   public ShapeBrush(PathRenderer customPen, int mode) {
      super(customPen);
      this.mode = mode;
      pen = customPen;
      // Spacing is computed last, after the superclass constructor and the pen assignment, because
      // initialSpacing reads the renderer. For example, mode 3 with widthPx 6 gives 12.
      spacing = initialSpacing();
   }
}

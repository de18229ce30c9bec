/*
 * Stamps a BitmapBrush image along a BrushPath stroke. It creates BrushPoint samples and draws the
 * brush bitmap centred on each one. drawBackground tiles the bitmap over a rectangle. The stamp
 * spacing is chosen once from the asset name.
 */
package brush;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public final class StampBrush extends BrushPath {
   public StampBrush(BitmapBrush brush) {
      super(brush);
   }

   @Override
   public Point createPoint(float x, float y) {
      return new BrushPoint(x, y, 0.0F);
   }

   @Override
   public void drawStamp(Canvas canvas, Bitmap bitmap, Paint paint, Point point) {
      BrushPoint stampPoint = (BrushPoint)point;
      // A missing canvas or bitmap skips the stamp without error.
      if (canvas != null && bitmap != null) {
         // Centres the image: a 40×30 bitmap stamped at (100,100) is drawn at (80,85).
         canvas.drawBitmap(bitmap, stampPoint.x - (float)bitmap.getWidth() / 2.0F, stampPoint.y - (float)bitmap.getHeight() / 2.0F, paint);
      }
   }

   @Override
   public void drawBackground(Canvas canvas, RectF bounds, Paint paint) {
      float width = bounds.width();
      float height = bounds.height();
      Bitmap bitmap = this.renderer.bitmap;
      if (bitmap == null) {
         return;
      }

      // The +1 covers a partial tile at the edge. Bounds 100 high with a 30 px bitmap give 4 rows,
      // covering 120.
      int rows = (int)(height / (float)bitmap.getHeight()) + 1;
      int columns = (int)(width / (float)bitmap.getWidth()) + 1;

      for(int row = 0; row < rows; ++row) {
         float top = bounds.top + bitmap.getHeight() * row;

         for(int column = 0; column < columns; ++column) {
            canvas.drawBitmap(bitmap, bounds.left + bitmap.getWidth() * column, top, paint);
         }
      }

   }

   @Override
   public float initialSpacing() {
      PathRenderer renderer = this.renderer;
      if (renderer.bitmap == null) {
         return 0.0F;
      } else {
         // The constructor only accepts a BitmapBrush, so this cast holds.
         String assetPath = ((BitmapBrush)renderer).assetPath;
         if (assetPath == null) {
            return 0.0F;
         } else if (!assetPath.contains("brush_1.png") && !assetPath.contains("brush_2.png")) {
            if (assetPath.contains("brush_28.png")) {
               // Spacing of a full side places stamps with no overlap.
               return (float)Math.min(this.renderer.bitmap.getWidth(), this.renderer.bitmap.getHeight());
            } else {
               PathRenderer current = this.renderer;
               // Other brushes stamp every half of the smaller side: a 40×30 bitmap gives 15.
               return (float)Math.min((float)current.bitmap.getWidth() / 2.0F, (float)current.bitmap.getHeight() / 2.0F);
            }
         } else {
            // brush_1 and brush_2 stamp at every sample that has moved at all.
            return 0.0F;
         }
      }
   }
}

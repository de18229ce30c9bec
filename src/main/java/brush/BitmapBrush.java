/*
 * Draws with an image brush. loadBitmap fetches the shared source image from BitmapCache, decoding
 * it from assets on a miss. The renderer's own bitmap holds a private working copy. setColor
 * rebuilds that copy from the source and tints it. setStrokeWidth rescales the copy relative to
 * the bold stroke dimension.
 */
package brush;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PorterDuff;

import com.galleto.thien.paint.R;

import java.io.IOException;

import app.imagecodec.ImageProcessor;
import app.misc.NativePaint;
import com.galleto.thien.paint.utils.BitmapCache;

public final class BitmapBrush extends PathRenderer {
   public final String assetPath;

   public BitmapBrush() {
      // With no path given, the first asset brush is used.
      this("brushs/brush_1.png");
   }

   @Override
   public void setColor(int color) {
      // Skipping an unchanged color avoids repeating the pixel copy and the tint.
      if (this.paint.getColor() == color) {
         return;
      }

      super.setColor(color);
      Bitmap source = this.loadBitmap();
      // With no source or no working bitmap, only the paint color changes.
      if (source != null && this.bitmap != null) {
         if (source.getWidth() == this.bitmap.getWidth() && source.getHeight() == this.bitmap.getHeight()) {
            // Same size: the source is passed to NativePaint.copyPixels with the working bitmap as
            // target, restoring it before the new tint.
            NativePaint.companion.copyPixels(-1L, source, this.bitmap);
         } else {
            // Different size: the copy is cleared to transparent and the source is redrawn scaled
            // by the width ratio. For example, a 56 px copy of a 112 px source uses scale 0.5 on
            // both axes.
            Canvas canvas = new Canvas(this.bitmap);
            canvas.drawColor(0, PorterDuff.Mode.CLEAR);
            float scale = (float)this.bitmap.getWidth() * 1.0F / (float)source.getWidth();
            canvas.scale(scale, scale);
            canvas.drawBitmap(source, 0.0F, 0.0F, null);
         }
      }

      String path = this.assetPath;
      // Asset "28" keeps its own colors
      if (path.startsWith("brush") && this.bitmap != null && !path.contains("28")) {
         Bitmap tinted = this.bitmap;
         if (tinted != null && tinted.isMutable() && !tinted.isRecycled()) {
            NativePaint.companion.fillBitmapColor(-1L, tinted, color);
         }

      }
   }

   @Override
   public void setStrokeWidth(float width) {
      // Scale is relative to the bold stroke dimension. If that dimension is 20 px, width 10 gives
      // 0.5, so a 100×80 source maps to 50×40.
      float scale = width / ImageProcessor.getApplication().getResources().getDimension(R.dimen.strokes_bold);
      Bitmap source = this.loadBitmap();
      if (source != null && this.bitmap != null) {
         int newWidth = (int)((float)source.getWidth() * scale);
         int newHeight = (int)((float)source.getHeight() * scale);
         // Sizes are clamped to at least 1 px because Bitmap.createBitmap rejects zero width or
         // height.
         if (newWidth < 1) {
            newWidth = 1;
         }

         if (newHeight < 1) {
            newHeight = 1;
         }

         // The bitmap is rebuilt only when both dimensions differ from the current one; a change
         // in one dimension alone keeps the old bitmap.
         if (newWidth != this.bitmap.getWidth() && newHeight != this.bitmap.getHeight()) {
            Bitmap scaled = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(scaled);
            // Scales the current, already tinted bitmap rather than the source, so the tint
            // carries over to the new size.
            float factor = (float)newWidth * 1.0F / (float)this.bitmap.getWidth();
            canvas.scale(factor, factor);
            canvas.drawBitmap(this.bitmap, 0.0F, 0.0F, null);
            // The old bitmap is recycled once drawn, so anything else still holding it must not
            // draw it.
            this.bitmap.recycle();
            this.bitmap = scaled;
         }
      }

   }

   /**
    * Returns the cached source for assetPath, decoding and caching it on a miss. An IOException is
    * printed and yields null.
    */
   public final Bitmap loadBitmap() {
      BitmapCache cache = BitmapCache.getInstance();
      String path = this.assetPath;
      Bitmap bitmap = cache.get(path);
      if (bitmap == null) {
         try {
            bitmap = BitmapFactory.decodeStream(ImageProcessor.getApplication().getAssets().open(path));
            cache.put(path, bitmap);
         } catch (IOException e) {
            e.printStackTrace();
         }
      }

      return bitmap;
   }

   /**
    * The working bitmap starts as a copy of the source, tinted in the paint colour as setColor does.
    * With no source, bitmap stays null.
    */
   public BitmapBrush(String assetPath) {
      this.assetPath = assetPath;
      Bitmap source = this.loadBitmap();
      if (source != null) {
         // The cached source is shared, so tinting works on a mutable ARGB_8888 copy and leaves
         // the cached image untouched.
         this.bitmap = source.copy(Bitmap.Config.ARGB_8888, true);
         if (assetPath.startsWith("brush") && !assetPath.contains("28")) NativePaint.companion.fillBitmapColor(-1L, this.bitmap, this.paint.getColor());
      }

   }
}

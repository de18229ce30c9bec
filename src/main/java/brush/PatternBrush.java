/*
 * Fills the paint with a repeating image pattern. A null path falls back to the first pattern
 * asset. The image comes from BitmapCache, or from a file on disk if one exists at that path, or
 * else from the app assets. Only successful decodes are cached.
 */
package brush;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import app.imagecodec.ImageProcessor;
import com.galleto.thien.paint.utils.BitmapCache;

public final class PatternBrush extends ShadowPaint {
   public PatternBrush(String patternPath) {
      super(0);
      String path = patternPath;
      if (patternPath == null) {
         path = "pattern/pattern_1.png";
      }

      Paint paint = this.paint;
      Bitmap bitmap = BitmapCache.getInstance().get(path);
      if (bitmap == null) {
         try {
            // A path naming an existing file is decoded from disk; any other path is treated as an
            // asset name.
            if ((new File(path)).exists()) {
               bitmap = BitmapFactory.decodeFile(path);
            } else {
               // try-with-resources closes the asset stream even when decoding throws.
               try (InputStream in = ImageProcessor.getApplication().getAssets().open(path)) {
                  bitmap = BitmapFactory.decodeStream(in);
               }
            }

            if (bitmap != null) {
               BitmapCache.getInstance().put(path, bitmap);
            }
         } catch (IOException e) {
            // On an IOException the bitmap stays null, so the paint ends up with no shader.
            e.printStackTrace();
         }
      }

      // REPEAT on both axes tiles the pattern across whatever the paint draws.
      paint.setShader(bitmap != null ? new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT) : null);
   }

   @Override
   public void setGradient(LinearGradient gradient) {
      if ((Object)gradient instanceof BitmapShader) {
         super.setGradient(gradient);
      } else {
         throw new IllegalArgumentException("shader must instance of BitmapShader");
      }
   }

   @Override
   public void setGradientColors(int[] colors, float position) {
      throw null;
   }
}

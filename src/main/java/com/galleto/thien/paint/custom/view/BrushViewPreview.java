/*
 * Previews a brush by drawing one S-shaped stroke with a shared Paint whose cap, style and shader
 * callers change through the setters. The curve is built into path lazily on the first draw, sized
 * to the view at that moment. It is rebuilt only after setStyle clears pathBuilt, and each setter
 * invalidates so the next onDraw shows the change.
 */
package com.galleto.thien.paint.custom.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.galleto.thien.paint.R;

public class BrushViewPreview extends View {
   /**
    * False until onDraw has built the curve; setStyle resets it so the path is rebuilt for the new
    * style.
    */
   public boolean pathBuilt;
   public final Paint paint;
   public final Path path;

   public BrushViewPreview(Context context, AttributeSet attrs) {
      super(context, attrs, 0);
      this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
      this.path = new Path();
      this.pathBuilt = false;
      this.paint.setStrokeCap(Paint.Cap.ROUND);
      this.paint.setStrokeJoin(Paint.Join.ROUND);
      this.paint.setStyle(Paint.Style.STROKE);
      this.paint.setDither(true);
      this.paint.setColor(Color.RED);
      // Anti-aliased, round-capped red stroke whose width comes from the strokes_default
      // dimension.
      this.paint.setStrokeWidth(this.getResources().getDimension(R.dimen.strokes_default));
   }

   /**
    * Returns the live Paint; changes made through it are not followed by an invalidate here.
    */
   public Paint getPaint() {
      return this.paint;
   }

   public Path getPath() {
      return this.path;
   }

   @Override
   public final void onDraw(Canvas canvas) {
      canvas.drawColor(0);
      float width = this.getWidth();
      float height = this.getHeight();
      boolean built = this.pathBuilt;
      Paint paint = this.paint;
      Path path = this.path;
      if (!built) {
         this.pathBuilt = true;
         path.reset();
         // Only a stroke style gets the curve; any other style leaves the path empty after the
         // reset, so nothing is drawn.
         if (paint.getStyle() == Paint.Style.STROKE) {
            // S-shaped sample stroke across the view
            float marginX = width / 6.0F;
            float marginY = height / 6.0F;
            float bottom = height - marginY;
            path.moveTo(marginX, bottom);
            float centerX = width / 2.0F;
            float centerY = height / 2.0F;
            // E.g. a 600 by 300 view starts at (100, 250), bends toward (150, 50) to the centre
            // (300, 150), then toward (450, 250) to (500, 50).
            path.cubicTo(marginX, bottom, width / 4.0F, marginY, centerX, centerY);
            path.cubicTo(centerX, centerY, width * 3.0F / 4.0F, bottom, width - marginX, marginY);
         }
      }

      canvas.drawPath(path, paint);
   }

   public void setCap(Paint.Cap cap) {
      this.paint.setStrokeCap(cap);
      this.invalidate();
   }

   public void setShader(Drawable drawable) {
      if (drawable == null) {
         return;
      }

      // Bitmap drawables tile their own bitmap. Any other drawable is drawn into a square bitmap
      // as wide as the stroke and mirrored, so a stroke width below 1 gives size 0, which
      // Bitmap.createBitmap rejects.
      if (drawable instanceof BitmapDrawable) {
         Paint paint = this.paint;
         Shader.TileMode mode = Shader.TileMode.REPEAT;
         paint.setShader(new BitmapShader(((BitmapDrawable)drawable).getBitmap(), mode, mode));
      } else {
         int size = (int)this.paint.getStrokeWidth();
         Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
         Canvas canvas = new Canvas(bitmap);
         drawable.setBounds(0, 0, size, size);
         drawable.draw(canvas);
         Paint paint = this.paint;
         Shader.TileMode mode = Shader.TileMode.MIRROR;
         paint.setShader(new BitmapShader(bitmap, mode, mode));
      }

      this.invalidate();
   }

   public void setStyle(Paint.Style style) {
      this.paint.setStyle(style);
      this.pathBuilt = false;
      this.invalidate();
   }

   public void setShader(int[] colors) {
      Paint paint = this.paint;
      float gradientHeight = paint.getStrokeWidth() * 5.0F;
      Shader.TileMode mode = Shader.TileMode.MIRROR;
      // Vertical gradient with the colors evenly spaced over five stroke widths and mirrored
      // beyond; LinearGradient needs at least two colors.
      paint.setShader(new LinearGradient(0.0F, 0.0F, 0.0F, gradientHeight, colors, null, mode));
      this.invalidate();
   }
}

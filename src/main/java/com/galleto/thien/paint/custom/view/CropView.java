/*
 * Shows a bitmap at half scale, centred and rotated, under a dark overlay with a clear crop
 * window, and lets the user drag the image beneath that window. setBitmap and setRotate set
 * needsCentering. The next onDraw then rebuilds the matrix, derives from the rotated image size,
 * cropWidth and cropHeight how far the image may move under the window, and centres the window
 * once. onTouchEvent shifts only the matrix translation, clamped to those limits, and invalidates.
 */
package com.galleto.thien.paint.custom.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.galleto.thien.paint.R;

public class CropView extends View {
   public Bitmap bitmap;
   public int cropHeight;
   public int cropWidth;
   public float cropLeft;
   public float cropTop;
   public final Paint fillPaint;
   public int imageHeight;
   public int rotatedHeight;
   public int rotatedWidth;
   public int imageWidth;
   public float lastTouchX;
   public float lastTouchY;
   public final Matrix matrix;
   /**
    * Scratch copy of the matrix; entries 0 and 4 hold the scales, and entries 2 and 5 the
    * translations.
    */
   public final float[] matrixValues;
   public boolean needsCentering;
   public int overlayColor;
   /**
    * Dimming layer at the view's size, created on the first draw and dropped on detach, so the
    * next draw recreates it.
    */
   public Bitmap overlayBitmap;
   public Canvas overlayCanvas;
   public int rotation;
   public final Paint strokePaint;
   public float cropMaxX;
   public float cropMaxY;
   public float cropMinX;
   public float cropMinY;

   public CropView(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.matrix = new Matrix();
      this.matrixValues = new float[9];
      this.needsCentering = false;
      this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      this.rotation = 0;
      this.fillPaint.setStyle(Paint.Style.FILL);
      this.fillPaint.setDither(true);
      this.fillPaint.setStrokeJoin(Paint.Join.ROUND);
      this.fillPaint.setStrokeCap(Paint.Cap.ROUND);
      this.fillPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
      this.strokePaint.setColor(Color.parseColor("#FF4081"));
      this.strokePaint.setStrokeWidth(this.getResources().getDimension(R.dimen.strokes));
      this.strokePaint.setDither(true);
      this.strokePaint.setStrokeCap(Paint.Cap.ROUND);
      this.strokePaint.setStyle(Paint.Style.STROKE);
      this.strokePaint.setStrokeJoin(Paint.Join.ROUND);
      this.matrixValues[0] = 0.5F;
      this.matrixValues[4] = 0.5F;
   }

   public int getRotate() {
      return this.rotation;
   }

   @Override
   public final void onDetachedFromWindow() {
      super.onDetachedFromWindow();
      // Drops the references so the bitmaps can be collected if nothing else holds them.
      this.bitmap = null;
      this.overlayBitmap = null;
   }

   @Override
   public final void onDraw(Canvas canvas) {
      if (this.overlayBitmap == null) {
         this.overlayBitmap = Bitmap.createBitmap(this.getWidth(), this.getHeight(), Bitmap.Config.ARGB_8888);
         int color = Color.parseColor("#88000000");
         this.overlayCanvas = new Canvas(this.overlayBitmap);
         this.overlayCanvas.drawColor(color);
         this.overlayColor = color;
      }

      Matrix matrix = this.matrix;
      if (this.needsCentering && this.bitmap != null) {
         // half-scaled image centred in the view, then rotated about the centre
         matrix.setScale(0.5F, 0.5F);
         // E.g. a 1000 by 800 view and an 800 by 600 image: the half-size 400 by 300 image is
         // moved to (300, 250).
         matrix.postTranslate(((float)this.getWidth() - (float)this.imageWidth * 0.5F) / 2.0F, ((float)this.getHeight() - (float)this.imageHeight * 0.5F) / 2.0F);
         matrix.postRotate((float)this.rotation, (float)this.getWidth() / 2.0F, (float)this.getHeight() / 2.0F);
         float[] values = this.matrixValues;
         matrix.getValues(values);
         // Half the difference between the displayed image and window widths. E.g. rotated width
         // 800 and crop width 400 give 100, so the x translation may move 100 either way. A window
         // wider than the image allows no movement.
         float slackX = (float)(this.rotatedWidth - this.cropWidth) * 0.5F / 2.0F;
         if (slackX < 0.0F) {
            slackX = 0.0F;
         }

         float slackY = (float)(this.rotatedHeight - this.cropHeight) * 0.5F / 2.0F;
         if (slackY < 0.0F) {
            slackY = 0.0F;
         }

         // limits for dragging the image under the crop frame
         float translateX = values[2];
         this.cropMinX = translateX - slackX;
         this.cropMaxX = translateX + slackX;
         float translateY = values[5];
         this.cropMinY = translateY - slackY;
         this.cropMaxY = translateY + slackY;
      }

      if (this.bitmap != null) {
         canvas.drawBitmap(this.bitmap, matrix, null);
      }

      // Clearing and refilling erases the previous window, so the old hole does not stay open
      // after the frame moves.
      this.overlayCanvas.drawColor(this.overlayColor, PorterDuff.Mode.CLEAR);
      this.overlayCanvas.drawColor(this.overlayColor);
      canvas.drawBitmap(this.overlayBitmap, 0.0F, 0.0F, null);
      if (this.cropWidth > 0 && this.cropHeight > 0) {
         // The window is centred only on the first draw after a new bitmap or rotation; afterwards
         // cropLeft and cropTop are kept.
         if (this.needsCentering) {
            float left = ((float)this.getWidth() - (float)this.cropWidth * 0.5F) / 2.0F;
            float top = ((float)this.getHeight() - (float)this.cropHeight * 0.5F) / 2.0F;
            this.needsCentering = false;
            this.cropLeft = left;
            this.cropTop = top;
         }

         float left = this.cropLeft;
         float right = (float)this.cropWidth * 0.5F + left;
         float top = this.cropTop;
         float bottom = (float)this.cropHeight * 0.5F + top;
         // The border is drawn 2 px outside the window. The CLEAR fill then makes the window
         // itself transparent, so the image shows through undimmed.
         this.overlayCanvas.drawRect(left - 2.0F, top - 2.0F, right + 2.0F, bottom + 2.0F, this.strokePaint);
         this.overlayCanvas.drawRect(this.cropLeft, this.cropTop, right, bottom, this.fillPaint);
      }
   }

   @Override
   public final boolean onTouchEvent(MotionEvent event) {
      float x = event.getX();
      float y = event.getY();
      int action = event.getAction();
      // Down only records the start point, so the first move has a correct delta.
      if (action != MotionEvent.ACTION_DOWN) {
         if (action == MotionEvent.ACTION_MOVE && this.bitmap != null) {
            float dx = x - this.lastTouchX;
            float dy = y - this.lastTouchY;
            this.lastTouchX = x;
            this.lastTouchY = y;
            Matrix matrix = this.matrix;
            float[] values = this.matrixValues;
            matrix.getValues(values);
            // Only the translation entries change, so scale and rotation stay as they are. Each
            // axis is clamped to the limits from the last centring.
            float translateX = values[2] + dx;
            values[2] = translateX;
            float minX = this.cropMinX;
            if (translateX < minX) {
               values[2] = minX;
            }

            if (values[2] > this.cropMaxX) {
               values[2] = this.cropMaxX;
            }

            float translateY = values[5] + dy;
            values[5] = translateY;
            float minY = this.cropMinY;
            if (translateY < minY) {
               values[5] = minY;
            }

            if (values[5] > this.cropMaxY) {
               values[5] = this.cropMaxY;
            }

            matrix.setValues(values);
            this.invalidate();
         }
      } else {
         this.lastTouchX = event.getX();
         this.lastTouchY = event.getY();
      }

      // Every event is consumed, so the view keeps receiving the moves of a gesture whose down it
      // received.
      return true;
   }

   public void setBitmap(Bitmap bitmap) {
      this.bitmap = bitmap;
      // A new bitmap resets rotation and takes its unrotated size as the rotated size; a null
      // bitmap only clears the reference and the rotation.
      this.rotation = 0;
      if (bitmap != null) {
         this.needsCentering = true;
         this.imageWidth = bitmap.getWidth();
         this.imageHeight = bitmap.getHeight();
         this.rotatedWidth = this.imageWidth;
         this.rotatedHeight = this.imageHeight;
         this.invalidate();
      }
   }

   public void setRotate(int rotation) {
      if (this.bitmap != null) {
         this.needsCentering = true;
         this.rotation = rotation;
         // Odd multiples of 90, e.g. 90 or 270, swap the sides, and multiples of 180 restore them.
         // Other angles such as 45 keep the previous sizes. Without a bitmap the call does
         // nothing.
         if (rotation % 180 != 0 && rotation % 360 != 0) {
            if (rotation % 90 == 0 || rotation % 270 == 0) {
               this.rotatedWidth = this.imageHeight;
               this.rotatedHeight = this.imageWidth;
            }
         } else {
            this.rotatedWidth = this.imageWidth;
            this.rotatedHeight = this.imageHeight;
         }

         this.invalidate();
      }
   }
}

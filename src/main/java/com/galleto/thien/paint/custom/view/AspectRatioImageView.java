/*
 * Image view that keeps width divided by height equal to aspectRatio whenever one side is given an
 * exact size, reading the ratio from its XML attributes.
 */
package com.galleto.thien.paint.custom.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.galleto.thien.paint.R;

public final class AspectRatioImageView extends AppCompatImageView {
   /**
    * Width divided by height; 1.0, a square, unless the attribute sets another value.
    */
   public float aspectRatio;

   public AspectRatioImageView(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.aspectRatio = 1.0F;
      TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AspectRatioImageView);
      // Index 0 of the AspectRatioImageView styleable; the 1.0 default holds when the attribute is
      // absent.
      this.aspectRatio = array.getFloat(0, 1.0F);
      array.recycle();
   }

   @Override
   public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      int widthMode = MeasureSpec.getMode(widthMeasureSpec);
      int heightMode = MeasureSpec.getMode(heightMeasureSpec);
      // An exact width wins and the height follows it, e.g.
      // width 300 at ratio 1.5 gives height 200. Otherwise an exact height drives the width.
      if (widthMode == MeasureSpec.EXACTLY) {
         int size = MeasureSpec.getSize(widthMeasureSpec);
         // The cast truncates, e.g. width 301 at ratio 1.5 gives 200.67, so the height is 200.
         this.setMeasuredDimension(size, (int)(size / this.aspectRatio));
      } else if (heightMode == MeasureSpec.EXACTLY) {
         int size = MeasureSpec.getSize(heightMeasureSpec);
         this.setMeasuredDimension((int)(size * this.aspectRatio), size);
      } else {
         // With neither side exact the ratio is not applied and the image view measures itself as
         // usual.
         super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      }

   }
}

/*
 * RadioGroup that lays its children out in a grid of columnCount columns instead of a single line.
 * Rows stack from paddingTop with verticalSpacing between them, and children are top-aligned in
 * each row. For an exact width, onMeasure recomputes horizontalSpacing and writes each column's
 * left offset into columnOffsets; onLayout only reads those offsets, so it relies on a measure
 * pass having run first. A single row spreads the free width between its columns; several rows
 * spread it around the columns of the widest row.
 */
package com.galleto.thien.paint.custom.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

import com.galleto.thien.paint.R;

public class AwesomeRadioGroup extends RadioGroup {
   /**
    * Starts as the attribute value. An exact-width measure overwrites it, and a later non-exact
    * measure sizes the width with whatever value it then holds.
    */
   public float horizontalSpacing;
   public int paddingBottom;
   public int paddingTop;
   public float verticalSpacing;
   /**
    * Left x per column, sized once from columnCount at construction.
    */
   public int[] columnOffsets;
   public int columnCount;

   public AwesomeRadioGroup(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.columnCount = 3;
      TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AwesomeRadioGroup);
      // Styleable indices 4, 0, 1, 2 and 3 give vertical spacing, horizontal spacing, column
      // count, and top and bottom padding.
      this.verticalSpacing = array.getDimension(4, 5.0F);
      this.horizontalSpacing = array.getDimension(0, 5.0F);
      this.columnCount = array.getInt(1, 3);
      this.paddingTop = array.getDimensionPixelSize(2, 0);
      this.paddingBottom = array.getDimensionPixelSize(3, 0);
      array.recycle();
      this.columnOffsets = new int[this.columnCount];
   }

   /**
    * Rounds childCount / columnCount up, e.g. 7 children in 3 columns give 3 rows and 6 give 2, so
    * no empty row is added. Zero children give 0 rows.
    */
   private int getRowCount() {
      int childCount = this.getChildCount();
      int fullRows = childCount / this.columnCount;
      int rowCount = fullRows;
      if (childCount % this.columnCount > 0) {
         rowCount = fullRows + 1;
      }

      return rowCount;
   }

   /**
    * Sums the measured widths of every child, so it only holds current values after
    * measureChildren.
    */
   private int getTotalChildWidth() {
      int total = 0;

      for(int i = 0; i < this.getChildCount(); ++i) {
         total += this.getChildAt(i).getMeasuredWidth();
      }

      return total;
   }

   /**
    * Reads the row's children from the row start, clamped to the last child. A row starting past
    * the end has height 0.
    */
   public final int getRowHeight(int row, int childCount) {
      int index = row * this.columnCount;
      int last = Math.min(this.columnCount + index - 1, childCount - 1);

      int height;
      for(height = 0; index <= last; ++index) {
         height = Math.max(height, this.getChildAt(index).getMeasuredHeight());
      }

      return height;
   }

   @Override
   public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
      int childCount = this.getChildCount();
      if (childCount > 0) {
         // The rounded-up count, so every row laid out holds at least one child.
         int rowCount = this.getRowCount();
         int y = this.paddingTop;

         for(int row = 0; row < rowCount; ++row) {
            if (row > 0) {
               // The next row begins below the tallest child of the row above plus
               // verticalSpacing.
               y = (int)((float)this.getRowHeight(row - 1, childCount) + this.verticalSpacing + (float)y);
            }

            int start = row * this.columnCount;
            int end = Math.min(this.columnCount + start - 1, childCount - 1);

            for(int i = start; i <= end; ++i) {
               // Children are top-aligned in their row. columnOffsets are written only in
               // onMeasure with an exact width; otherwise they keep earlier values, zero at first.
               int childLeft = this.columnOffsets[i - start];
               View child = this.getChildAt(i);
               child.layout(childLeft, y, child.getMeasuredWidth() + childLeft, child.getMeasuredHeight() + y);
            }
         }
      }

   }

   @Override
   public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      int widthMode = MeasureSpec.getMode(widthMeasureSpec);
      int heightMode = MeasureSpec.getMode(heightMeasureSpec);
      int width = MeasureSpec.getSize(widthMeasureSpec);
      int height = MeasureSpec.getSize(heightMeasureSpec);
      int childCount = this.getChildCount();
      // The row count depends only on the child count, so it can be read before the children are
      // measured.
      int rowCount = this.getRowCount();
      // Children are measured against the group's own specs before any width sums are taken.
      this.measureChildren(widthMeasureSpec, heightMeasureSpec);
      if (widthMode != MeasureSpec.EXACTLY) {
         if (childCount > 0) {
            float contentWidth = 0.0F;
            float gapCount;
            // Fewer children than columns: the width is their sum plus childCount + 1 spacings.
            // Otherwise it is the widest row plus columnCount + 1 spacings, e.g. 3 columns, widest
            // row 270 and spacing 5 give 290.
            if (childCount < this.columnCount) {
               for(int i = 0; i < childCount; ++i) {
                  contentWidth += (float)this.getChildAt(i).getMeasuredWidth();
               }

               gapCount = (float)(childCount + 1);
            } else {
               for(int row = 0; row < rowCount; ++row) {
                  int index = row * this.columnCount;
                  int last = Math.min(this.columnCount + index - 1, childCount - 1);

                  int rowWidth;
                  for(rowWidth = 0; index <= last; ++index) {
                     rowWidth += this.getChildAt(index).getMeasuredWidth();
                  }

                  contentWidth = Math.max((float)rowWidth, contentWidth);
               }

               gapCount = (float)(this.columnCount + 1);
            }

            width = (int)(gapCount * this.horizontalSpacing + contentWidth);
         }
      } else if (childCount > 0) {
         // With rowCount at most 1, childCount is at most columnCount, so every index written
         // below lies inside columnOffsets.
         if (rowCount <= 1) {
            // A single row shares the free space among the gaps between columns, truncated, e.g.
            // (300 - 150) / 2 = 75, and places each child after its left neighbour and one gap.
            this.horizontalSpacing = (float)((int)(((float)width - (float)this.getTotalChildWidth()) / (float)(this.columnCount - 1)));
            // Column 0 sits at x 0, so the free space goes only between columns and none at the
            // edges. E.g. widths of 50 each with spacing 75 give offsets 0, 125 and 250.
            for(int i = 0; i < childCount; ++i) {
               this.columnOffsets[i] = i == 0 ? 0 : (int)((float)(this.getChildAt(i - 1).getMeasuredWidth() + this.columnOffsets[i - 1]) + this.horizontalSpacing);
            }
         } else {
            int widestRow = 0;
            float widestRowWidth = 0.0F;

            for(int row = 0; row < rowCount; ++row) {
               int index = row * this.columnCount;
               int last = Math.min(this.columnCount + index - 1, childCount - 1);

               int rowWidth;
               for(rowWidth = 0; index <= last; ++index) {
                  rowWidth = this.getChildAt(index).getMeasuredWidth() + rowWidth;
               }

               float currentWidth = (float)rowWidth;
               // The strict comparison keeps the first of equally wide rows.
               if (currentWidth > widestRowWidth) {
                  widestRowWidth = currentWidth;
                  widestRow = row;
               }
            }

            // spread the free space evenly around the widest row
            float available = (float)width;
            if (available > widestRowWidth) {
               // columnCount + 1 gaps put one before the first column and one after the last, e.g.
               // width 400, widest row 300 and 3 columns give 25.
               this.horizontalSpacing = (available - widestRowWidth) * 1.0F / (float)(this.columnCount + 1);
            } else {
               // A widest row that fills or overflows the width leaves no gaps.
               this.horizontalSpacing = 0.0F;
            }

            // Only the columns the widest row fills get new offsets; any others keep what they
            // held.
            int start = widestRow * this.columnCount;
            int end = Math.min(this.columnCount + start - 1, childCount - 1);

            for(int i = start; i <= end; ++i) {
               if (i == start) {
                  // Column 0 is indented by one gap, and each later column starts after its left
                  // neighbour in the widest row plus a gap. E.g. widths of 100 with spacing 25
                  // give 25, 150 and 275.
                  this.columnOffsets[0] = (int)this.horizontalSpacing;
               } else {
                  int column = i - start;
                  int previous = this.columnOffsets[column - 1];
                  this.columnOffsets[column] = (int)((float)(this.getChildAt(i - 1).getMeasuredWidth() + previous) + this.horizontalSpacing);
               }
            }
         }
      }

      if (heightMode != MeasureSpec.EXACTLY) {
         if (childCount > 0) {
            int rowsHeight = 0;

            for(int row = 0; row < rowCount; ++row) {
               rowsHeight += this.getRowHeight(row, childCount);
            }

            // Row heights, plus one verticalSpacing between each pair of rows, plus padding. E.g.
            // rows of 40 and 40 with spacing 5 and no padding give 85.
            height = (int)((float)(rowCount - 1) * this.verticalSpacing + (float)rowsHeight) + this.paddingTop + this.paddingBottom;
         } else {
            height = 0;
         }
      }

      this.setMeasuredDimension(width, height);
   }
}

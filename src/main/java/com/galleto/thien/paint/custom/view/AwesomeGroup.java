/*
 * Lays children out in a grid of columnCount columns, filling rows left to right in child order.
 * onMeasure measures the children and sizes the group. It also records the row whose child widths
 * sum highest and recomputes horizontalSpacing from the free width. onLayout must follow it, since
 * it takes each column's x offset from that widest row and uses the recomputed spacing. Rows stack
 * from paddingTop with verticalSpacing between them, and each child is centred vertically in its
 * row.
 */
package com.galleto.thien.paint.custom.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.galleto.thien.paint.R;

public class AwesomeGroup extends ViewGroup {
   /**
    * One left x per column, filled in onLayout from the widest row; its length is fixed at
    * construction from columnCount.
    */
   public int[] childOffsets;
   public int columnCount;
   public int paddingBottom;
   public int paddingTop;
   public float horizontalSpacing;
   /**
    * Keeps the attribute spacing, because horizontalSpacing is overwritten on every measure.
    */
   public float attrSpacing;
   public float verticalSpacing;
   /**
    * Row whose children's measured widths sum highest. onMeasure sets it and onLayout reads it;
    * the first such row wins a tie.
    */
   public int widestRowIndex;

   public AwesomeGroup(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.columnCount = 3;
      TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AwesomeGroup);
      // Styleable indices 5, 0, 1, 2 and 3 give vertical spacing, horizontal spacing, column
      // count, and top and bottom padding; both spacings default to 5 px.
      this.verticalSpacing = array.getDimension(5, 5.0F);
      this.horizontalSpacing = array.getDimension(0, 5.0F);
      this.attrSpacing = this.horizontalSpacing;
      this.columnCount = array.getInt(1, 3);
      this.paddingTop = array.getDimensionPixelSize(2, 0);
      this.paddingBottom = array.getDimensionPixelSize(3, 0);
      array.recycle();
      // Sized after columnCount is read, so there is one slot per column.
      this.childOffsets = new int[this.columnCount];
   }

   /**
    * Scans children from row*columnCount to the row's last column, clamped to the last child. It
    * returns 0 when the row starts past the last child.
    */
   public final int getRowHeight(int row, int childCount) {
      int index = row * this.columnCount;
      int last = Math.min(index + this.columnCount - 1, childCount - 1);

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
         int[] offsets = this.childOffsets;
         // column offsets are taken from the widest row
         int index = this.widestRowIndex * this.columnCount;
         int last = Math.min(index + this.columnCount - 1, childCount - 1);
         int x = 0;
         int column = 0;

         // Each column starts where the widest row's previous child ended, plus the spacing. E.g.
         // widths 100 and 80 with spacing 10 give offsets 0 and 110. Column 0 starts at x 0, not
         // at a padding.
         for(; index <= last; ++index) {
            int childRight = this.getChildAt(index).getMeasuredWidth() + x;
            offsets[column] = x;
            x = (int)((float)childRight + this.horizontalSpacing);
            ++column;
         }

         // One more than the number of full rows, so an exact multiple leaves an empty last row.
         // E.g. 6 children in 3 columns give rows 0 to 2, and row 2 has start 6 past end 5, so it
         // places nothing.
         int rowCount = childCount / this.columnCount + 1;
         int y = this.paddingTop;

         for(int row = 0; row < rowCount; ++row) {
            if (row > 0) {
               // Each row starts below the previous row's tallest child plus verticalSpacing.
               y = (int)((float)this.getRowHeight(row - 1, childCount) + this.verticalSpacing + (float)y);
            }

            int start = this.columnCount * row;
            int end = Math.min(start + this.columnCount - 1, childCount - 1);
            int rowHeight = 0;

            for(int i = start; i <= end; ++i) {
               rowHeight = Math.max(rowHeight, this.getChildAt(i).getMeasuredHeight());
            }

            int rowColumn = 0;

            for(int i = start; i <= end; ++i) {
               View child = this.getChildAt(i);
               int childLeft = this.childOffsets[rowColumn];
               // A zero offset past column 0, as left in a column the widest row never filled, is
               // replaced by the left neighbour's right edge plus the spacing. The neighbour was
               // laid out just before, in this same loop.
               if (childLeft == 0 && rowColumn > 0 && i > 1) {
                  childLeft = (int)((float)this.getChildAt(i - 1).getRight() + this.horizontalSpacing);
               }

               // children are centred vertically within their row
               int childTop = (rowHeight - child.getMeasuredHeight()) / 2 + y;
               // E.g. a row height of 50 and a child height of 30 put the child 10 below the row
               // top.
               child.layout(childLeft, childTop, child.getMeasuredWidth() + childLeft, child.getMeasuredHeight() + childTop);
               ++rowColumn;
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
      // Same row count as onLayout, including the empty row that an exact multiple adds.
      int rowCount = childCount / this.columnCount + 1;
      // Children are measured against the group's own specs before any width or height sums are
      // taken.
      this.measureChildren(widthMeasureSpec, heightMeasureSpec);
      if (widthMode != MeasureSpec.EXACTLY && childCount > 0) {
         float contentWidth = 0.0F;
         float gapCount;
         // Fewer children than columns form one row: the width is their sum plus childCount + 1
         // gaps. E.g. widths 40 and 60 with spacing 5 give 3 * 5 + 100 = 115. Otherwise the widest
         // row plus columnCount + 1 gaps is used.
         if (childCount < this.columnCount) {
            for(int i = 0; i < childCount; ++i) {
               contentWidth += (float)this.getChildAt(i).getMeasuredWidth();
            }

            gapCount = (float)(childCount + 1);
         } else {
            for(int row = 0; row < rowCount; ++row) {
               int index = this.columnCount * row;
               int last = Math.min(index + this.columnCount - 1, childCount - 1);

               int rowWidth;
               for(rowWidth = 0; index <= last; ++index) {
                  rowWidth += this.getChildAt(index).getMeasuredWidth();
               }

               contentWidth = Math.max((float)rowWidth, contentWidth);
            }

            gapCount = (float)(this.columnCount + 1);
         }

         // attrSpacing is used here so the spacing recomputed at the end of an earlier pass does
         // not feed back into the size.
         width = (int)(gapCount * this.attrSpacing + contentWidth);
      }

      if (heightMode != MeasureSpec.EXACTLY) {
         if (childCount > 0) {
            int rowsHeight = 0;

            for(int row = 0; row < rowCount; ++row) {
               rowsHeight += this.getRowHeight(row, childCount);
            }

            // Sum of the row heights, one verticalSpacing between each pair of rows, plus padding.
            // E.g. 4 children in 3 columns give 2 rows; heights 50 and 40 with spacing 5 and no
            // padding give 95.
            height = (int)((float)(rowCount - 1) * this.verticalSpacing + (float)rowsHeight) + this.paddingTop + this.paddingBottom;
         } else {
            height = 0;
         }
      }

      // With no children the scan finds no row, so widestRowIndex keeps its earlier value and the
      // spacing becomes width / columnCount.
      if (this.columnCount > 0) {
         int widestRowWidth = 0;

         for(int row = 0; row < rowCount; ++row) {
            int index = this.columnCount * row;
            int last = Math.min(index + this.columnCount - 1, childCount - 1);

            int rowWidth;
            for(rowWidth = 0; index <= last; ++index) {
               rowWidth += this.getChildAt(index).getMeasuredWidth();
            }

            if (rowWidth > widestRowWidth) {
               // The strict comparison keeps the first of equally wide rows.
               this.widestRowIndex = row;
               widestRowWidth = rowWidth;
            }
         }

         // This overwrites the spacing from the attributes, using integer division, e.g. width
         // 330, widest row 300, 3 columns gives 10. Layouts use this value; a non-exact width is
         // built from the attributes' spacing (attrSpacing).
         this.horizontalSpacing = (float)((width - widestRowWidth) / this.columnCount);
      }

      this.setMeasuredDimension(width, height);
   }
}

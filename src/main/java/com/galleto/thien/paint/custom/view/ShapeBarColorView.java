/*
 * Draws a horizontal three-color linear gradient bar with a triangular marker below it that the
 * user drags sideways. The constructor reads the bar height, marker height and marker color from
 * layout attributes. onMeasure sizes the view and the bar, onDraw paints both, and onTouchEvent
 * moves the marker. When a drag is released, the view records in selectedIndex which third of the
 * bar sits over the marker, then opens a color picker dialog whose listener receives this view.
 * The colors array is shared state: each setter writes one slot and then hands the whole array
 * back to the gradient.
 */
package com.galleto.thien.paint.custom.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.galleto.thien.paint.R;

import styleable.ShapeBarColorStyleable;

import colorpicker.ColorPickerDialogFragment;

public class ShapeBarColorView extends View {
    /**
     * Drawn only across the bar rows. Its bounds are set in onMeasure, so before the first measure
     * it has no useful area to paint.
     */
    public final GradientDrawable gradient =
            new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, null);
    /**
     * Start, middle and end stops of the gradient, at indices 0 to 2. The getters and setters
     * below read and write these same slots.
     */
    public final int[] colors = new int[]{
            Color.parseColor("#ff2e7d32"),
            Color.parseColor("#ff9e9d24"),
            Color.parseColor("#ffd84315")
    };

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * This value survives only when no attribute set is passed. When attributes are present, a
     * missing color attribute yields black instead.
     */
    public int paintColor = Color.BLUE;
    public final Path path = new Path();
    /**
     * Pixel heights. The measured height is their sum, which is 45 with these defaults, and the
     * marker's top edge sits at barHeight.
     */
    public int barHeight = 30;
    public int triangleHeight = 15;
    /**
     * Marker box in view coordinates. Its vertical range never changes; dragging only shifts it
     * horizontally.
     */
    public final RectF triangleBounds = new RectF();

    /**
     * Pointer position at the previous event of a drag. Only x feeds the movement.
     */
    public final PointF lastTouch = new PointF();
    /**
     * True from a press inside the marker until up, outside or cancel.
     */
    public boolean dragging;

    /**
     * Third of the bar above the marker's center, from 0 to 2, written when a drag ends.
     */
    public int selectedIndex = 0;
    public ColorChangeListener colorChangeListener;

    public ShapeBarColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupDrawable();
        paint.setStyle(Paint.Style.FILL);
        // Attributes are applied before the paint color and the marker box are set, because both
        // use values that applyAttributes may replace.
        applyAttributes(context, attrs);
        paint.setColor(paintColor);
        setupTriangleBounds();
    }

    private void setupDrawable() {
        gradient.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gradient.setCornerRadius(getResources().getDimension(R.dimen.custom_corners));
        gradient.setColors(colors);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // The indices below are positions in the styleable array: 0 is bar height, 1 is marker
            // color and 2 is marker height.
            TypedArray ta = context.obtainStyledAttributes(attrs, ShapeBarColorStyleable.SHAPE_BAR_COLOR_VIEW);
            barHeight = ta.getDimensionPixelSize(0, barHeight);
            triangleHeight = ta.getDimensionPixelSize(2, triangleHeight);
            paintColor = ta.getColor(1, Color.BLACK);
            ta.recycle();
        }
    }

    private void setupTriangleBounds() {
        // Base width of an equilateral marker of the given height
        double angle = Math.PI / 6;
        // With the default height of 15, tan(pi/6) is about 0.577, so the base is about 17.32
        // pixels wide.
        float width = (float) (2 * Math.tan(angle) * triangleHeight);
        // The marker starts at the left edge, directly under the bar.
        triangleBounds.set(0, barHeight, width, barHeight + triangleHeight);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        gradient.draw(canvas);
        // The path is rebuilt from the current bounds on every draw. Without reset, earlier
        // triangles would accumulate in it.
        path.reset();
        // The apex is at the middle of the top edge and the base runs along the bottom edge, so
        // the marker points up at the bar.
        path.moveTo(triangleBounds.centerX(), triangleBounds.top);
        path.lineTo(triangleBounds.left, triangleBounds.bottom);
        path.lineTo(triangleBounds.right, triangleBounds.bottom);
        canvas.drawPath(path, paint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // Width keeps whatever the parent spec produced. Height is always bar plus marker,
        // whatever the spec asks.
        setMeasuredDimension(width, barHeight + triangleHeight);
        // The gradient covers only the bar rows, leaving the marker strip below uncovered.
        gradient.setBounds(0, 0, width, barHeight);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A drag starts only when the press lands inside the marker box, not anywhere else
                // on the bar.
                if (triangleBounds.contains(x, y)) {
                    dragging = true;
                    lastTouch.set(x, y);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    // The delta is taken from the previous event, and lastTouch moves to the raw
                    // pointer even when the step is clamped below.
                    float dx = x - lastTouch.x;
                    lastTouch.set(x, y);
                    // Clamping keeps the marker within 0 to getWidth(). For example, with left at
                    // 5 and dx of -10, dx becomes -5 and left lands on 0.
                    if (triangleBounds.left + dx < 0) dx = -triangleBounds.left;
                    if (triangleBounds.right + dx > getWidth())
                        dx = getWidth() - triangleBounds.right;
                    triangleBounds.offset(dx, 0);
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_OUTSIDE:
                if (dragging) {
                    dragging = false;
                    // Which third of the bar the marker points at
                    selectedIndex = (int) (triangleBounds.centerX() * 3 / getWidth());
                    Fragment fragment = FragmentManager.D(this);
                    // A null result throws instead of opening the dialog.
                    if (fragment == null) {
                        throw new IllegalStateException("View " + this + " does not have a Fragment set");
                    }
                    FragmentManager fragmentManager = fragment.getParentFragmentManager();
                    ColorPickerDialogFragment dialog = new ColorPickerDialogFragment();
                    dialog.colorListener = new ShapeBarDialogListener(this);
                    dialog.show(fragmentManager, null);
                }
                break;
            // Cancel ends the drag without updating selectedIndex or opening the dialog.
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        // Returns true for every event, so the view keeps receiving each gesture even when the
        // press missed the marker.
        return true;
    }

    /**
     * Each color setter writes one slot of colors, passes the whole array to the gradient again
     * and invalidates so the bar redraws.
     */
    public void setStartColor(int color) {
        colors[0] = color;
        gradient.setColors(colors);
        invalidate();
    }

    public void setMidColor(int color) {
        colors[1] = color;
        gradient.setColors(colors);
        invalidate();
    }

    public void setEndColor(int color) {
        colors[2] = color;
        gradient.setColors(colors);
        invalidate();
    }

    public GradientDrawable getDrawable() {
        // Returns the same gradient object the view draws.
        return gradient;
    }

    public int getStartColor() {
        return colors[0];
    }

    public int getMidColor() {
        return colors[1];
    }

    public int getEndColor() {
        return colors[2];
    }

    public void setOnColorChangeListener(ColorChangeListener listener) {
        // Replaces any earlier listener.
        this.colorChangeListener = listener;
    }

    /**
     * All four background setters are overridden with empty bodies, so attempts to set a
     * background on this view have no effect.
     */
    @Override
    public void setBackgroundResource(int resid) {
    }

    @Override
    public void setBackground(Drawable background) {
    }

    @Override
    public void setBackgroundColor(int color) {
    }

    @Deprecated
    @Override
    public void setBackgroundDrawable(Drawable background) {
    }

    public interface ColorChangeListener {
    }
}

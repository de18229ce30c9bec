/*
 * Previews pen engines by replaying a fixed zigzag stroke through a PenEngine and a StrokeRenderer
 * into an offscreen bitmap. setPenType marks the engine for rebuilding. The next onDraw picks the
 * pen and renderer pair for penType, sets width and spacing, binds the pen to the bitmap canvas
 * and feeds in the points. Every draw then clears the bitmap, lets the pen draw the renderer and
 * copies the result to the screen. The parent's shader and stroke-width setters are disabled, so
 * only the pen type and rotation change the preview.
 */
package com.galleto.thien.paint.custom.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.galleto.thien.paint.R;

import brush.BasicPen;
import brush.BasicRenderer;
import brush.ChainPen;
import brush.ChainRenderer;
import brush.DotPen;
import brush.FlowPen;
import brush.FlowRenderer;
import brush.GlowPen;
import brush.GlowRenderer;
import brush.PenEngine;
import brush.PenRenderer;
import brush.SpringPen;
import brush.StrokeRenderer;

public class EffectBrushViewPreview2 extends BrushViewDemo {
    public PenEngine penEngine;
    public StrokeRenderer<?> strokeRenderer;
    public Bitmap bitmap;
    public Canvas bitmapCanvas;
    /**
     * Read only while the engine is rebuilt, so a change from setEnableRotate shows only after the
     * next setPenType.
     */
    public boolean enableRotate;
    /**
     * The default of 12, like 15, selects the basic pen.
     */
    public int penType = 12;
    /**
     * True until the first draw, and again after each setPenType. While it is false, the existing
     * engine and points are reused.
     */
    public boolean needsRedraw = true;

    public EffectBrushViewPreview2(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.enableRotate = false;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (this.bitmap == null) {
            // Allocated once, at the size of the first draw.
            this.bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        }
        if (this.needsRedraw) {
            this.needsRedraw = false;
            final float density = getResources().getDisplayMetrics().density;
            final int width = canvas.getWidth();
            final int paddingTop = (int) (30.0f * density);
            final int offset = (int) (4.0f * density);
            // Each rebuild makes a new canvas on the same bitmap, and the new pen is bound to it
            // below.
            this.bitmapCanvas = new Canvas(this.bitmap);
            if (penType != 12 && penType != 15) {
                if (penType == 18) {
                    final FlowPen flowPen = new FlowPen();
                    final StrokeRenderer<FlowRenderer.Node> strokeRenderer3 = new FlowRenderer(flowPen);
                    // Flow and glow pens use twice the thin stroke dimension as their width and
                    // three widths as spacing, truncated to int. With a 2 px thin stroke, the
                    // width is 4 and the spacing is 12.
                    final float penWidth = getResources().getDimension(R.dimen.strokes_thin) * 2.0f;
                    flowPen.setWidth(penWidth);
                    strokeRenderer3.setSpacing((int) (penWidth * 3.0f));
                    this.penEngine = flowPen;
                    this.strokeRenderer = strokeRenderer3;
                } else if (penType == 19) {
                    final GlowPen glowPen = new GlowPen();
                    final StrokeRenderer<FlowRenderer.Node> strokeRenderer = new GlowRenderer(glowPen);
                    final float penWidth = getResources().getDimension(R.dimen.strokes_thin) * 2.0f;
                    glowPen.setWidth(penWidth);
                    strokeRenderer.setSpacing((int) (penWidth * 3.0f));
                    this.penEngine = glowPen;
                    this.strokeRenderer = strokeRenderer;
                } else if (penType == 20) {
                    final ChainPen chainPen = new ChainPen();
                    final StrokeRenderer<ChainRenderer.Node> strokeRenderer = new ChainRenderer(chainPen);
                    // Chain and spring pens are three thin strokes wide, with spacing of four
                    // widths. For a 2 px thin stroke that gives 6 and 24.
                    final float penWidth = getResources().getDimension(R.dimen.strokes_thin) * 3.0f;
                    chainPen.setWidth(penWidth);
                    strokeRenderer.setSpacing((int) (penWidth * 4.0f));
                    this.penEngine = chainPen;
                    this.strokeRenderer = strokeRenderer;
                } else if (penType == 21) {
                    final SpringPen springPen = new SpringPen();
                    final StrokeRenderer strokeRenderer = new PenRenderer(springPen);
                    final float penWidth = getResources().getDimension(R.dimen.strokes_thin) * 3.0f;
                    springPen.setWidth(penWidth);
                    strokeRenderer.setSpacing((int) (penWidth * 4.0f));
                    this.penEngine = springPen;
                    this.strokeRenderer = strokeRenderer;
                } else {
                    // Any type not listed above falls back to the dot pen, which is eight thin
                    // strokes wide with points four thin strokes apart.
                    final DotPen dotPen = new DotPen();
                    final StrokeRenderer strokeRenderer2 = new PenRenderer(dotPen);
                    final float dimension = getResources().getDimension(R.dimen.strokes_thin);
                    dotPen.setWidth(8.0f * dimension);
                    strokeRenderer2.setSpacing((int) (4.0f * dimension));
                    this.penEngine = dotPen;
                    this.strokeRenderer = strokeRenderer2;
                }
            } else {
                this.penEngine = new BasicPen();
                this.strokeRenderer = new BasicRenderer((BasicPen) this.penEngine);
            }
            this.strokeRenderer.rotated = this.enableRotate;
            this.penEngine.mode = 1;
            this.penEngine.canvas = this.bitmapCanvas;
            // Zigzag sample stroke across the top strip of the view
            this.strokeRenderer.addPoint(this.strokeRenderer.createPoint((float) width / 6.0f, offset + paddingTop * 5.0f / 6.0f));
            this.strokeRenderer.addPoint(this.strokeRenderer.createPoint((float) width / 3.0f, offset + paddingTop / 6.0f));
            this.strokeRenderer.addPoint(this.strokeRenderer.createPoint(width * 2.0f / 3.0f, offset + paddingTop * 5.0f / 6.0f));
            this.strokeRenderer.addPoint(this.strokeRenderer.createPoint(width * 5.0f / 6.0f, offset + paddingTop / 6.0f));
            // The last point is added twice, so the stroke ends on a repeated point.
            this.strokeRenderer.addPoint(this.strokeRenderer.createPoint(width * 5.0f / 6.0f, offset + paddingTop / 6.0f));
        }
        // CLEAR ignores the colour and empties the bitmap, so the pen redraws the whole stroke on
        // a transparent background every frame.
        this.bitmapCanvas.drawColor(-1, PorterDuff.Mode.CLEAR);
        this.penEngine.draw(this.bitmapCanvas, this.strokeRenderer);
        canvas.drawBitmap(this.bitmap, 0.0f, 0.0f, this.getPaint());
    }

    public void setPenType(int penType) {
        this.penType = penType;
        this.needsRedraw = true;
        this.invalidate();
    }

    /**
     * Left empty so the parent's setters cannot change the paint. The pen width comes only from
     * the engine set up in onDraw.
     */
    @Override
    public final void setStrokeWidth(float n) {
    }

    @Override
    public void setShader(final int[] array) {
    }

    @Override
    public void setShader(final Drawable drawable) {
    }

    @Override
    public final void clearShader() {
    }

    public void setEnableRotate(final boolean enableRotate) {
        this.enableRotate = enableRotate;
    }
}

/*
 * An image view that shows a drawing layer over a background drawable through one shared matrix,
 * and turns touches into brush strokes in bitmap coordinates, two-finger pan and zoom, or dragging
 * of a cut selection. onSizeChanged must run with a resize listener set before touches or
 * resetView, because it sets the bitmap size and creates displayRect, imageRect and visibleRect.
 * After each handled touch, onTouchEvent maps drawMatrix into displayRect, refreshes
 * originX/originY and matrixValues, and clamps visibleRect, which onDraw then uses as the clip for
 * stroke previews. drawState carries the pen, the current stroke, the layer and the cut state
 * between touch handling and drawing.
 */
package com.galleto.thien.paint.custom.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

import brush.BasePaint;
import brush.BrushPath;
import brush.EraserPaint;
import brush.PaintTool;
import brush.RecordingPath;

import com.galleto.thien.paint.activity.HomeActivity;

import android.view.GestureDetector;

import app.paint.ui2.SizeChangeListener;

import java.util.ArrayList;
import java.util.List;

import app.drawing.DrawingLayer;

import app.misc.NativePaint;

import stroke.DrawState;
import stroke.StrokeMapper;

import util.DisplayUtils;

import app.paint.ui2.GestureListener;
import app.paint.ui2.MatrixSavedState;
import app.paint.ui2.PaintAnimationListener;
import app.paint.ui2.OnTouchChangeListener;

public class PaintView extends AppCompatImageView
{
    /**
     * touchMode uses 0 for no gesture, 1 for one-finger drawing and 2 for pinch and pan; 3 is
     * handled as moving the cut selection.
     */
    public static final int NO_MODE = 0;

    public final DrawState drawState;

    public final GestureDetector gestureDetector;

    /**
     * Holds a non-bitmap drawable that setImageDrawable keeps out of ImageView; onDraw paints it
     * under drawMatrix, and renderToBitmap falls back to it when no image drawable is set.
     */
    public Drawable overlayDrawable;

    public final HomeActivity activity;

    /**
     * displayRect clamped to 0..bitmapWidth and 0..bitmapHeight after each touch; onDraw clips
     * previews to it.
     */
    public RectF visibleRect;

    public boolean touchEnabled;

    /**
     * The bitmap bounds before any transform; mapping it through drawMatrix gives displayRect.
     */
    public RectF imageRect;

    public int bitmapWidth, bitmapHeight;

    public RectF displayRect;

    public Matrix drawMatrix = new Matrix();

    public DrawingLayer drawingLayer;

    /**
     * These flags record whether the stroke started inside the image or later reached it; on
     * ACTION_UP a stroke with neither flag set is dropped instead of finished.
     */
    public boolean touchInside = false, movedInside = false;

    /**
     * Snapshot of drawMatrix at the start of a gesture; each pinch step restores from it and then
     * saves the result again, so each step is applied relative to the previous one.
     */
    public final Matrix savedMatrix = new Matrix();

    public final PointF midPoint = new PointF();

    public int touchMode = NO_MODE;

    /**
     * Finger distance at the previous pinch step, used as the divisor for the step's scale factor.
     */
    public float lastSpacing = 1f;

    /**
     * The origin is the top-left of the transformed image and is used to turn touch points into
     * bitmap points. The snap thresholds are 10% of the bitmap size, so a 1080-pixel width gives
     * 108.
     */
    public float originX = 0, originY = 0, snapThresholdX = 0, snapThresholdY = 0;

    /**
     * Row-major cache of drawMatrix, refreshed after most matrix changes; it is also what is saved
     * to instance state and preferences.
     */
    public float[] matrixValues = new float[9];

    /**
     * The two finger positions at the previous pinch step, used for the pan delta and for
     * detecting that both fingers move the same way.
     */
    public final PointF firstFingerStart = new PointF();

    public final PointF secondFingerStart = new PointF();

    public OnTouchChangeListener onTouchChangeListener;

    public SizeChangeListener resizeListener;

    public PaintView(Context context, AttributeSet attrs)
    {
        super(context, attrs, 0);
        this.activity = (HomeActivity) context;
        this.drawState = new DrawState();
        // drawingLayer has no value yet at this point, so touchEnabled starts false and touches
        // are ignored until it is set elsewhere.
        this.touchEnabled = drawingLayer != null;
        // With ScaleType.MATRIX and an identity matrix, the image is drawn unscaled at the view's
        // top-left.
        resetMatrixValues();
        setScaleType(ScaleType.MATRIX);
        drawMatrix.setValues(matrixValues);
        setImageMatrix(drawMatrix);
        gestureDetector = new GestureDetector(context, new GestureListener(1, this));
    }

    /**
     * Distance between pointers 0 and 1, or 0 with one pointer; fingers at (0,0) and (30,40) give
     * 50.
     */
    public static float spacing(MotionEvent event)
    {
        float x, y;

        if (event.getPointerCount() > 1)
        {
            x = DisplayUtils.getX(event, 0) - DisplayUtils.getX(event, 1);
            y = DisplayUtils.getY(event, 0) - DisplayUtils.getY(event, 1);
        }
        else
        {
            return 0;
        }

        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Checks a point against the image bounds, allowing half the shape style's scale as slack on
     * each edge. When zoomed out, the bounds shrink by the matrix scale and the vertical slack
     * scales too; otherwise the full bitmap size is used. For example, with a padding of 20, x =
     * -8 shifts to 2 and counts as inside, while x = -12 shifts to -2 and counts as outside.
     */
    public final boolean isInsideImage(final float x, final float y)
    {
        drawMatrix.getValues(matrixValues);
        final float padding = activity.shapeStyle.scale;
        float imageMaxX = bitmapWidth;
        float imageMaxY = bitmapHeight;
        float scale = matrixValues[Matrix.MSCALE_X];
        if (scale < 1)
        {
            imageMaxX *= matrixValues[Matrix.MSCALE_X];
            imageMaxY *= matrixValues[Matrix.MSCALE_Y];
        }
        float actualX = x, actualY = y;
        if (actualX < 0) actualX += padding / 2;
        if (actualX > imageMaxX) actualX -= padding / 2;
        if (!(scale < 1)) scale = 1;
        if (actualY < 0) actualY += padding * scale / 2;
        if (actualY > imageMaxY) actualY -= padding * scale / 2;
        return actualX >= 0 && actualX <= imageMaxX && actualY >= 0 && actualY <= imageMaxY;
    }

    /**
     * Always drops the current stroke. With restore set, the layer's bitmap and overlay bitmap are
     * cleared natively, but only once the layer is ready; without it, only the native history is
     * cleared. Each native call is skipped when the native paint is missing or invalid.
     */
    public final void clearDrawingLayer(boolean restore)
    {
        drawState.stroke = null;
        final DrawingLayer drawingLayer = drawState.layer;
        if (drawingLayer != null)
        {
            if (restore)
            {
                if (drawingLayer.ready)
                {
                    final Bitmap bitmap = drawingLayer.getBitmap();
                    final Bitmap bitmap2 = drawState.layer.getOverlayBitmap();
                    final NativePaint nativePaint = (NativePaint) drawingLayer.nativePaint;
                    if (nativePaint != null && !nativePaint.isInvalid())
                    {
                        NativePaint.companion.clear(nativePaint.nativeHandle, bitmap, bitmap2);
                    }
                }
            }
            else
            {
                NativePaint nativePaint = (NativePaint) drawingLayer.nativePaint;
                if (nativePaint != null && !nativePaint.isInvalid())
                {
                    NativePaint.companion.clearHistory(nativePaint.nativeHandle);
                }
            }
        }
    }

    /**
     * Writes the identity matrix and a zero origin into the cache only; callers must push
     * matrixValues into drawMatrix themselves.
     */
    public final void resetMatrixValues()
    {
        originY = 0;
        originX = 0;
        matrixValues[0] = 1;
        matrixValues[1] = 0;
        matrixValues[2] = 0;
        matrixValues[3] = 0;
        matrixValues[4] = 1;
        matrixValues[5] = 0;
        matrixValues[6] = 0;
        matrixValues[7] = 0;
        matrixValues[8] = 1;
    }

    public final void resetView()
    {
        resetMatrixValues();
        // displayRect is only created by onSizeChanged, so this needs the view to have been sized
        // first.
        displayRect.set(0, 0, bitmapWidth, bitmapHeight);
        drawMatrix.setValues(matrixValues);
        setImageMatrix(drawMatrix);
        invalidate();
    }

    /**
     * Clears the layer's overlay bitmap and draws the background and then the drawing into it,
     * without drawMatrix, so the result is in bitmap coordinates. The returned bitmap is the
     * shared overlay, so the next call overwrites it.
     */
    public final Bitmap renderToBitmap()
    {
        final Canvas canvas = new Canvas(drawingLayer.getOverlayBitmap());
        canvas.drawColor(Color.BLACK, PorterDuff.Mode.CLEAR);
        Drawable drawable = getDrawable();
        if (drawable == null) drawable = overlayDrawable;
        if (drawable != null) drawable.draw(canvas);
        final Bitmap drawingBitmap = getDrawingBitmap();
        if (drawingBitmap != null) canvas.drawBitmap(drawingBitmap, 0, 0, null);
        return drawingLayer.getOverlayBitmap();
    }

    public int getBitmapHeight()
    {
        return bitmapHeight;
    }

    public int getBitmapWidth()
    {
        return bitmapWidth;
    }

    public PaintTool getCurrentPen()
    {
        return drawState.pen;
    }

    public Bitmap getDrawingBitmap()
    {
        if (drawingLayer != null)
        {
            return drawingLayer.getBitmap();
        }
        return null;
    }

    /**
     * Stores the origin as "original_x"/"original_y" and the nine matrix entries as
     * "matrix0".."matrix8" in the "data" preferences. With reset set, identity is stored and the
     * in-memory cache is reset too, but drawMatrix is not. apply() writes asynchronously.
     */
    public final void saveMatrixToPrefs(boolean reset)
    {
        if (reset)
        {
            resetMatrixValues();
        }
        else
        {
            drawMatrix.getValues(matrixValues);
        }
        final SharedPreferences.Editor edit = getContext().getSharedPreferences("data", Context.MODE_PRIVATE).edit();
        edit.putFloat("original_x", originX);
        edit.putFloat("original_y", originY);
        for (int i = 0; i < matrixValues.length; i++)
        {
            edit.putFloat("matrix" + i, matrixValues[i]);
        }
        edit.apply();
    }

    @Override
    public final void onDraw(Canvas canvas)
    {
        // ImageView draws any bitmap drawable first, through the image matrix, so the overlay and
        // layer bitmap are painted on top of it.
        super.onDraw(canvas);
        final DrawingLayer drawingLayer = this.drawingLayer;
        if (drawingLayer != null && drawingLayer.ready)
        {
            if (overlayDrawable != null)
            {
                int saveCount = canvas.save();
                canvas.setMatrix(drawMatrix);
                overlayDrawable.draw(canvas);
                canvas.restoreToCount(saveCount);
            }
            canvas.drawBitmap(drawingLayer.getBitmap(), drawMatrix, null);
            final RectF clip = visibleRect;
            final Matrix matrix = drawMatrix;
            final DrawState drawState = this.drawState;
            // In cut mode, only the cut outline and the lifted cut bitmap are previewed, and
            // normal stroke previews are skipped. The outline falls back to the recording path
            // while no cut path exists.
            if (drawState.cutMode)
            {
                canvas.save();
                canvas.clipRect(clip);
                canvas.setMatrix(matrix);
                final Path cutPath = drawState.cutPath;
                if (cutPath == null) canvas.drawPath(RecordingPath.NOW_PATH, BasePaint.defaultPaint);
                else canvas.drawPath(cutPath, BasePaint.defaultPaint);
                if (drawState.cutBitmap != null)
                    canvas.drawBitmap(drawState.cutBitmap, drawState.cutBitmapX, drawState.cutBitmapY, null);
                canvas.restore();
                return;
            }
            StrokeMapper strokeMapper = drawState.stroke;
            if (strokeMapper != null)
            {
                final PaintTool paintPen = strokeMapper.pen;
                if (((BasePaint) paintPen).drawEnabled)
                {
                    // Fill-style pens preview the shape recorded so far in RecordingPath.NOW_PATH
                    // instead of the stroke itself.
                    boolean isFill = ((BasePaint) paintPen).paint.getStyle() == Paint.Style.FILL;
                    if (isFill)
                    {
                        canvas.save();
                        canvas.clipRect(clip);
                        canvas.setMatrix(matrix);
                        canvas.drawPath(RecordingPath.NOW_PATH, BasePaint.defaultPaint);
                        canvas.restore();
                        return;
                    }
                    // Erasers draw straight onto the layer's own canvas
                    if (paintPen instanceof EraserPaint)
                    {
                        drawState.stroke.draw(drawState.layer.getCanvas());
                        return;
                    }
                    // Non-brush strokes are previewed on the view canvas under the view matrix;
                    // BrushPath strokes get no preview here.
                    if (!(drawState.stroke.path instanceof BrushPath))
                    {
                        canvas.save();
                        canvas.clipRect(clip);
                        canvas.setMatrix(matrix);
                        drawState.stroke.draw(canvas);
                        canvas.restore();
                    }
                }
            }
        }
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state)
    {
        if (state instanceof MatrixSavedState)
        {
            MatrixSavedState savedState = (MatrixSavedState) state;
            super.onRestoreInstanceState(savedState.getSuperState());
            originX = savedState.offsetX;
            originY = savedState.offsetY;
            // The saved array becomes the cache directly, and drawMatrix is recreated if absent
            // before the restored values are applied.
            matrixValues = savedState.matrix;
            if (drawMatrix == null) drawMatrix = new Matrix();
            drawMatrix.setValues(matrixValues);
            setImageMatrix(drawMatrix);
        }
        else
        {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    public final Parcelable onSaveInstanceState()
    {
        Parcelable superState = super.onSaveInstanceState();
        MatrixSavedState savedState = new MatrixSavedState(superState);
        savedState.offsetX = originX;
        savedState.offsetY = originY;
        // Stores the cache array itself together with the origin.
        savedState.matrix = matrixValues;
        return savedState;
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        final SizeChangeListener resizeListener;
        // Nothing is set up unless the size is positive and a resize listener is set; without
        // this, displayRect and visibleRect stay null.
        if (w > 0 && h > 0 && (resizeListener = this.resizeListener) != null)
        {
            resizeListener.onSizeChanged(w, h);
            // Only the first valid size fixes the bitmap size to the view size; later resizes keep
            // it.
            if (bitmapWidth == 0)
            {
                bitmapWidth = w;
                bitmapHeight = h;
                displayRect = new RectF();
                imageRect = new RectF(0, 0, w, h);
                visibleRect = new RectF();
                snapThresholdX = bitmapWidth * 0.1f;
                snapThresholdY = bitmapHeight * 0.1f;
            }
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event)
    {
        // Returning false lets other handlers receive the event.
        if (!touchEnabled || !isEnabled()) return false;
        final float touchX = event.getX();
        final float touchY = event.getY();
        if (onTouchChangeListener != null)
        {
            // Any touch marks the activity as unsaved; the listener is assumed to be the
            // HomeActivity.
            HomeActivity homeActivity = (HomeActivity) onTouchChangeListener;
            homeActivity.saved = false;
        }
        // Converts the touch to bitmap coordinates using the origin and scale from the end of the
        // previous event. For example, origin (100,50), scale 2 and touch (300,250) give
        // (100,100).
        final float pivotX = touchX - originX;
        final float pivotY = touchY - originY;
        final float bitmapX = pivotX / matrixValues[Matrix.MSCALE_X];
        final float bitmapY = pivotY / matrixValues[Matrix.MSCALE_Y];
        // The gesture detector sees every event before mode handling.
        gestureDetector.onTouchEvent(event);
        final int action = event.getAction() & MotionEvent.ACTION_MASK;
        final Matrix matrix = savedMatrix;
        final PointF midPoint = this.midPoint;
        final DrawState drawState = this.drawState;
        final PointF firstFingerStart = this.firstFingerStart;
        switch (action)
        {
        case MotionEvent.ACTION_DOWN:
            // Bitmap coordinates are tested when zoomed in or at scale 1, and origin-relative view
            // offsets when zoomed out.
            if (matrixValues[Matrix.MSCALE_X] >= 1)
            {
                if (isInsideImage(bitmapX, bitmapY)) touchInside = true;
            }
            else if (isInsideImage(pivotX, pivotY)) touchInside = true;
            touchMode = 1;
            matrix.set(drawMatrix);
            // A stroke is created only if none is pending, using the pen and the layer's canvas.
            // In cut mode its drawEnabled flag is cleared so onDraw shows no stroke preview.
            if (drawState.stroke == null)
            {
                drawState.stroke = StrokeMapper.create(drawState.pen, drawState.layer.getCanvas());
                final PaintTool paintTool = drawState.pen;
                drawState.layer.getBitmap();
                ((BasePaint) paintTool).drawEnabled = !drawState.cutMode;
            }
            drawState.lastX = bitmapX;
            drawState.lastY = bitmapY;
            drawState.moved = false;
            // The point path is recorded only for fill pens and cut mode, and the shared recording
            // starts empty for each touch.
            RecordingPath.recording = ((BasePaint) drawState.stroke.pen).paint.getStyle() == Paint.Style.FILL || drawState.cutMode;
            RecordingPath.NOW_PATH.reset();
            drawState.stroke.path.moveTo(bitmapX, bitmapY);
            final NativePaint nativePaint = (NativePaint) drawState.layer.nativePaint;
            if (nativePaint != null && !nativePaint.isInvalid())
            {
                // The native side is told a draw begins, presumably so it can track the change.
                NativePaint.companion.beginDraw(nativePaint.nativeHandle);
            }
            break;

        case MotionEvent.ACTION_UP:
            if (touchMode == 1)
            {
                // A stroke that never started or moved inside the image is discarded rather than
                // committed.
                if (!touchInside && !movedInside)
                {
                    drawState.stroke = null;
                }
                else
                {
                    drawState.finishStroke();
                }
                touchInside = false;
                movedInside = false;
            }
            else if (touchMode == 3)
            {
                final Path cutPath = drawState.cutPath;
                // After a cut drag, the cut bounds are recomputed from the moved path.
                if (cutPath != null) cutPath.computeBounds(drawState.cutBounds, true);
            }
            if (onTouchChangeListener != null) ((HomeActivity) onTouchChangeListener).onCanvasTouchEnd();
            break;

        case MotionEvent.ACTION_POINTER_DOWN:
            if (touchMode == 3) break;
            // A second finger starts pinch mode only if the fingers are more than 10 pixels apart;
            // closer fingers switch to mode 0, so later moves do nothing.
            lastSpacing = spacing(event);
            if (lastSpacing > 10f)
            {
                firstFingerStart.set(DisplayUtils.getX(event, 0), DisplayUtils.getY(event, 0));
                secondFingerStart.set(DisplayUtils.getX(event, 1), DisplayUtils.getY(event, 1));
                matrix.set(drawMatrix);
                midPoint.set((DisplayUtils.getX(event, 0) + DisplayUtils.getX(event, 1)) / 2, (DisplayUtils.getY(event, 0) + DisplayUtils.getY(event, 1)) / 2);

                // Any stroke the first finger has already drawn is committed, and a stroke with no
                // movement is discarded, so zooming never draws.
                if (drawState.moved) drawState.finishStroke();
                drawState.stroke = null;

                touchMode = 2;
            }
            else
            {
                touchMode = NO_MODE;
            }
            break;

        case MotionEvent.ACTION_POINTER_UP:
            if (touchMode == 3) break;
            // After a pinch, the mode returns to drawing, but no stroke exists, so moves are
            // ignored until the next ACTION_DOWN.
            touchMode = 1;
            // Snap back to the original position when close to it
            boolean reset = Math.abs(originX) < snapThresholdX && Math.abs(originY) < snapThresholdY;
            // The view snaps back only when both origin offsets are under the 10% thresholds and
            // both scales are within 0.1 of 1. For example, origin (-50,30) with thresholds 108
            // and 192 at scale 1.05 qualifies.
            if (reset)
            {
                drawMatrix.setValues(matrixValues);
                reset = Math.abs(matrixValues[Matrix.MSCALE_X] - 1) < 0.1
                        && Math.abs(matrixValues[Matrix.MSCALE_Y] - 1) < 0.1;
            }
            if (reset)
            {
                resetMatrixValues();
                displayRect.set(0, 0, bitmapWidth, bitmapHeight);
                final float[] startValues = new float[9];
                drawMatrix.getValues(startValues);
                // startValues keeps the current matrix, and matrixValues now holds identity.
                // caseType is the index of the largest absolute entry, which is passed to every
                // listener.
                int caseType = 0;
                float ratio = 0;
                for (int i = 0; i < matrixValues.length; i++)
                {
                    final float value = Math.abs(startValues[i]);
                    if (value > ratio)
                    {
                        ratio = value;
                        caseType = i;
                    }
                }
                final AnimatorSet set = new AnimatorSet();
                final List<Animator> animatorList = new ArrayList<>();
                // Each of the nine entries is animated together from its current value to
                // identity. The method returns early, so the common update at the end is skipped
                // for this event.
                for (int i = 0; i < matrixValues.length; i++)
                {
                    ValueAnimator animator = ValueAnimator.ofFloat(startValues[i], matrixValues[i]);
                    animator.addUpdateListener(new PaintAnimationListener(this, startValues, i, caseType));
                    animatorList.add(animator);
                }
                set.setInterpolator(new DecelerateInterpolator());
                set.playTogether(animatorList);
                set.start();
                return true;
            }
            else if (onTouchChangeListener != null)
            {
                ((HomeActivity) onTouchChangeListener).onCanvasTouchEnd();
            }
            break;

        case MotionEvent.ACTION_MOVE:
            if (touchMode == 1)
            {
                if (!movedInside)
                {
                    if (matrixValues[Matrix.MSCALE_X] >= 1)
                    {
                        if (isInsideImage(bitmapX, bitmapY)) movedInside = true;
                    }
                    else if (isInsideImage(touchX - originX, touchY - originY)) movedInside = true;
                }
                if (drawState.stroke == null) break;
                final float dx = Math.abs(bitmapX - drawState.lastX);
                final float dy = Math.abs(bitmapY - drawState.lastY);
                // Moves under 4 bitmap pixels on both axes are ignored and lastX/lastY stay put,
                // so small jitter builds up until it crosses the threshold.
                if (dx >= 4 || dy >= 4)
                {
                    drawState.moved = true;
                    drawState.onStrokeMoved();
                    final RecordingPath recordingPath = drawState.stroke.path;
                    // The curve is smoothed with the previous point as the control point and the
                    // midpoint as the end; brush paths also get a straight segment to the new
                    // point first.
                    if (recordingPath instanceof BrushPath)
                    {
                        recordingPath.lineTo(bitmapX, bitmapY);
                        recordingPath.quadTo(
                                drawState.lastX,
                                drawState.lastY,
                                (bitmapX + drawState.lastX) / 2,
                                (bitmapY + drawState.lastY) / 2
                        );
                    }
                    else
                    {
                        recordingPath.quadTo(
                                drawState.lastX,
                                drawState.lastY,
                                (bitmapX + drawState.lastX) / 2,
                                (bitmapY + drawState.lastY) / 2
                        );
                    }
                    drawState.lastX = bitmapX;
                    drawState.lastY = bitmapY;
                }
            }
            else if (touchMode == 2)
            {
                float newSpacing = spacing(event);
                if (newSpacing > 10f)
                {
                    // The scale is incremental: spacing going from 100 to 120 gives 1.2 applied to
                    // the snapshot.
                    drawMatrix.set(matrix);
                    float scale = newSpacing / lastSpacing;
                    lastSpacing = newSpacing;
                    drawMatrix.getValues(matrixValues);
                    // Scaling is allowed only when growing below 5 or shrinking above 0.6.
                    if ((scale >= 1 && matrixValues[Matrix.MSCALE_X] < 5) || (scale <= 1 && matrixValues[Matrix.MSCALE_X] > 0.6f))
                    {
                        final float deltaX1 = DisplayUtils.getX(event, 0) - firstFingerStart.x;
                        final float deltaY1 = DisplayUtils.getY(event, 0) - firstFingerStart.y;
                        final float deltaX2 = DisplayUtils.getX(event, 1) - secondFingerStart.x;
                        final float deltaY2 = DisplayUtils.getY(event, 1) - secondFingerStart.y;
                        // Both fingers moving the same way only pans, without scaling
                        if (!(deltaX1 * deltaX2 > 0 && deltaY1 * deltaY2 > 0))
                        {
                            drawMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
                            drawMatrix.getValues(matrixValues);
                            // Overshoot is undone by a corrective scale: 4.5 times 1.2 gives 5.4,
                            // and then 5/5.4 brings it back to exactly 5. The 0.6 floor works the
                            // same way.
                            if (matrixValues[Matrix.MSCALE_X] > 5)
                            {
                                scale = 5;
                                drawMatrix.postScale(scale / matrixValues[Matrix.MSCALE_X], scale / matrixValues[Matrix.MSCALE_Y], midPoint.x, midPoint.y);
                                drawMatrix.getValues(matrixValues);
                            }
                            if (matrixValues[Matrix.MSCALE_X] < 0.6f)
                            {
                                scale = 0.6f;
                                drawMatrix.postScale(scale / matrixValues[Matrix.MSCALE_X], scale / matrixValues[Matrix.MSCALE_Y], midPoint.x, midPoint.y);
                                drawMatrix.getValues(matrixValues);
                            }
                        }
                    }
                    // The pan follows only the first finger's movement since the previous step.
                    final float deltaX = DisplayUtils.getX(event, 0) - firstFingerStart.x;
                    final float deltaY = DisplayUtils.getY(event, 0) - firstFingerStart.y;
                    drawMatrix.postTranslate(deltaX, deltaY);
                    drawMatrix.mapRect(displayRect, imageRect);
                    float dx = 0;
                    float dy = 0;
                    // When zoomed in, the image must cover the view, so any edge showing a gap is
                    // pulled back. When zoomed out, the image must stay inside the view. At
                    // exactly 1, no correction is made.
                    if (matrixValues[Matrix.MSCALE_X] > 1)
                    {
                        if (displayRect.left > 0) dx = -displayRect.left;
                        else if (displayRect.right < getWidth()) dx = getWidth() - displayRect.right;
                        if (displayRect.top > 0) dy = -displayRect.top;
                        else if (displayRect.bottom < getHeight())
                        {
                            dy = getHeight() - displayRect.bottom;
                        }
                        drawMatrix.postTranslate(dx, dy);
                    }
                    else if (matrixValues[Matrix.MSCALE_X] < 1)
                    {
                        if (displayRect.left < 0) dx = -displayRect.left;
                        else if (displayRect.right > getWidth())
                        {
                            dx = -displayRect.right + getWidth();
                        }
                        if (displayRect.top < 0) dy = -displayRect.top;
                        else if (displayRect.bottom > getHeight())
                        {
                            dy = -displayRect.bottom + getHeight();
                        }
                        drawMatrix.postTranslate(dx, dy);
                    }
                    // The baselines are reset so the next move measures only the new movement.
                    firstFingerStart.set(DisplayUtils.getX(event, 0), DisplayUtils.getY(event, 0));
                    secondFingerStart.set(DisplayUtils.getX(event, 1), DisplayUtils.getY(event, 1));
                    matrix.set(drawMatrix);
                }
            }
            else if (touchMode == 3)
            {
                // The cut path and cut bitmap are moved by the bitmap-space delta since the last
                // move.
                final float deltaX = bitmapX - drawState.cutLastX;
                final float deltaY = bitmapY - drawState.cutLastY;
                final Matrix movePathMatrix = drawState.cutMatrix;
                movePathMatrix.setTranslate(deltaX, deltaY);
                drawState.cutBitmapX += deltaX;
                drawState.cutBitmapY += deltaY;
                drawState.cutLastX = bitmapX;
                drawState.cutLastY = bitmapY;
                if (drawState.cutPath != null) drawState.cutPath.transform(movePathMatrix);
            }
            break;
        }
        // Runs after every handled event: refreshes the mapped rectangle, the cache and the
        // origin, then clamps visibleRect to the bitmap size. It returns true so the view keeps
        // receiving the gesture.
        drawMatrix.mapRect(displayRect, imageRect);
        visibleRect.set(displayRect);
        drawMatrix.getValues(matrixValues);
        originX = displayRect.left;
        originY = displayRect.top;
        if (visibleRect.left < 0) visibleRect.left = 0;
        if (visibleRect.right > bitmapWidth) visibleRect.right = bitmapWidth;
        if (visibleRect.top < 0) visibleRect.top = 0;
        if (visibleRect.bottom > bitmapHeight) visibleRect.bottom = bitmapHeight;
        setImageMatrix(drawMatrix);
        postInvalidate();
        return true;
    }

    public void setCutMode(boolean enabled)
    {
        drawState.cutMode = enabled;
        // Turning cut mode off discards the cut state and redraws.
        if (!enabled) drawState.dropCut();
        if (!enabled) postInvalidate();
    }

    @Override
    public void setImageDrawable(Drawable drawable)
    {
        // Only bitmap drawables go through ImageView; any other drawable replaces ImageView's
        // drawable and is drawn by onDraw instead, so only one of the two is ever set.
        if (drawable instanceof BitmapDrawable)
        {
            overlayDrawable = null;
            super.setImageDrawable(drawable);
        }
        else
        {
            overlayDrawable = drawable;
            super.setImageDrawable(null);
        }
    }

    public void setOnTouchChangeListener(OnTouchChangeListener listener)
    {
        this.onTouchChangeListener = listener;
    }
}

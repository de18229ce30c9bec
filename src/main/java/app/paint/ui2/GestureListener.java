package app.paint.ui2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import app.drawing.DrawingLayer;
import app.cache.CacheManager;
import app.dialog.TextDialogFragment;
import app.entity.MotionEntity;
import app.entity.TextEntity;
import app.layer.Font;
import app.layer.TextLayer;
import app.misc.NativePaint;
import stroke.DrawState;

import com.galleto.thien.paint.activity.HomeActivity;
import com.galleto.thien.paint.custom.view.MotionView;
import com.galleto.thien.paint.custom.view.PaintView;

import java.util.ArrayList;

/**
 * The GestureListener class extends {@link GestureDetector.SimpleOnGestureListener} and provides a way to handle
 * a variety of touch gestures, such as double-tap, long-press, and single-tap. It works in conjunction
 * with a custom view (either {@link MotionView} or {@link PaintView}) to respond to user interactions and
 * manipulate the items within the view.
 *
 * <p>Depending on the mode (0 for MotionView, otherwise PaintView), the behavior of the gestures changes
 * to interact with different view components. For MotionView, it handles interactions like editing text stickers,
 * removing stickers and bringing them to the front, while for PaintView, it handles long-pressing to start
 * dragging a template shape.</p>
 */
public final class GestureListener extends GestureDetector.SimpleOnGestureListener {

    /**
     * Mode 0 treats the view as a MotionView and any other value as a PaintView. The view's real
     * type must match, or the casts below throw ClassCastException.
     */
    public int mode;

    @NonNull
    public final View view;

    /**
     * Constructs a new GestureListener with the given mode and view. The mode determines which
     * view type (MotionView or PaintView) this listener will cast and interact with.
     * @param mode The mode to differentiate between MotionView (0) and PaintView (1). This determines which
     *             gesture handling logic will be used.
     * @param view The view that this gesture listener will be attached to. Must not be null.
     */
    public GestureListener(final int mode, @NonNull final View view) {
        this.mode = mode;
        this.view = view;
    }

    /**
     * Constructs a new GestureListener for the given {@link MotionView} in mode 0.
     * @param view The view that this gesture listener will be attached to. Must not be null.
     */
    public GestureListener(@NonNull final MotionView view) {
        this(0, view);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // In mode 1 every down event is reported as consumed; other modes keep the default result
        // of false.
        switch (mode) {
            case 1:
                return true;
            default:
                return super.onDown(e);
        }
    }

    /**
     * Handles the single-tap up gesture.
     *
     * <p><b>Case 0 (MotionView):</b></p>
     * <ul>
     *     <li>Removes the selected item if its delete button was tapped.</li>
     *     <li>Otherwise selects the topmost item under the tap location, or clears the selection.</li>
     * </ul>
     *
     * <p>Other modes:</p>
     * <ul>
     *     <li>Uses the default behavior of the superclass.</li>
     * </ul>
     *
     * @param e The {@link MotionEvent} describing the single-tap up gesture.
     * @return {@code true} if the event was consumed; {@code false} otherwise.
     */
    @Override
    public boolean onSingleTapUp(final MotionEvent e) {
        switch (mode) {
            case 0:
                final MotionView motionView = (MotionView) view;
                final ArrayList<MotionEntity> items = motionView.entities;

                // The selected item's delete button is checked before hit-testing, so a tap on it
                // removes the item instead of reselecting.
                if (motionView.selectedEntity != null) {
                    final PointF point = new PointF(e.getX(), e.getY());
                    if (motionView.selectedEntity.deleteIcon != null) {
                        // Refresh the matrix first so destPoints reflect the item's current
                        // position, scale and rotation.
                        motionView.selectedEntity.updateMatrix();
                        motionView.selectedEntity.matrix.mapPoints(motionView.selectedEntity.destPoints, motionView.selectedEntity.srcPoints);
                        // Uses the center of the icon bounds as a radius, which equals half the
                        // icon width only while the bounds start at 0.
                        final float deleteBtnRadius = motionView.selectedEntity.deleteIcon.getBounds().exactCenterX();
                        // Entries 2 and 3 are the second mapped point, used here as the delete
                        // button center.
                        final float thisDeleteX = motionView.selectedEntity.destPoints[2];
                        final float thisDeleteY = motionView.selectedEntity.destPoints[3];

                        // The hit area is a square with side twice the radius. For example, radius
                        // 24 around (100, 50) accepts x from 76 to 124 and y from 26 to 74.
                        if (point.x >= thisDeleteX - deleteBtnRadius
                                && point.x <= thisDeleteX + deleteBtnRadius
                                && point.y >= thisDeleteY - deleteBtnRadius
                                && point.y <= thisDeleteY + deleteBtnRadius) {
                            // Release the item only if it was really in the list; a tap on the
                            // button consumes the event either way.
                            if (items.remove(motionView.selectedEntity)) {
                                motionView.selectedEntity.release();
                                motionView.selectedEntity = null;
                                motionView.invalidate();
                            }
                            return true;
                        }
                    }
                }

                MotionEntity currentItem = null;
                final PointF p = new PointF(e.getX(), e.getY());
                // Scan from the end because later items are the ones moved to the front, so the
                // first hit is the topmost.
                for (int i = items.size() - 1; i >= 0; i--) {
                    if (items.get(i).pointInLayerRect(p)) {
                        currentItem = items.get(i);
                        break;
                    }
                }

                // A null item clears the selection.
                motionView.selectEntity(currentItem, true);
                return true;
            default:
                return super.onSingleTapUp(e);
        }
    }

    /**
     * Handles the double-tap gesture.
     *
     * <p><b>Case 0 (MotionView):</b></p>
     * <ul>
     *     <li>Opens a {@link TextDialogFragment} to edit the selected {@link TextEntity}.</li>
     * </ul>
     *
     * <p>Other modes:</p>
     * <ul>
     *     <li>Uses the default behavior of the superclass.</li>
     * </ul>
     *
     * @param e The {@link MotionEvent} describing the double-tap gesture.
     * @return {@code true} if the event was consumed; {@code false} otherwise.
     */
    @Override
    public boolean onDoubleTap(final MotionEvent e) {
        switch (mode) {
            case 0:
                final MotionView motionView = (MotionView) view;

                final MotionViewCallback callback = motionView.motionViewCallback;

                // Without a callback or a selection, a double tap still counts as consumed.
                if (callback != null && motionView.selectedEntity != null) {
                    // The callback must be a CacheManager whose host is a HomeActivity; otherwise
                    // the casts throw.
                    @NonNull final CacheManager cacheManager = (CacheManager) callback;
                    @NonNull final MotionEntity item = motionView.selectedEntity;

                    // Only text items open the editor; other items ignore the double tap.
                    if (item instanceof final TextEntity textEntity) {
                        final TextLayer textContent = (TextLayer) textEntity.layer;
                        final Font font = textContent.font;

                        final Bundle args = new Bundle();
                        args.putString("extra_text", textContent.text);
                        args.putInt("extra_color", font.color);

                        @NonNull final HomeActivity activity = (HomeActivity) cacheManager.host;

                        // Dividing by density turns the pixel size into dp. For example, 48 px at
                        // density 3 gives 16.
                        final float scale = activity.getResources().getDisplayMetrics().density;
                        args.putFloat("extra_size", font.size / scale);
                        args.putInt("extra_font_id", textEntity.fontId);
                        args.putInt("extra_sticker_id", item.stickerId);

                        @NonNull final TextDialogFragment dialog = new TextDialogFragment();
                        dialog.setArguments(args);
                        dialog.show(activity.getSupportFragmentManager(), null);
                    }
                }
                return true;
            default:
                return super.onDoubleTap(e);
        }
    }

    /**
     * Handles the long-press gesture.
     *
     * <p><b>Case 0 (MotionView):</b></p>
     * <ul>
     *     <li>Moves the selected item to the front (top layer).</li>
     * </ul>
     *
     * <p>Other modes (PaintView):</p>
     * <ul>
     *     <li>Starts dragging the template shape under the touch point, copies the touched area into
     *         a separate bitmap, clears it from the mask and displays a Toast notification.</li>
     * </ul>
     *
     * @param e The {@link MotionEvent} describing the long-press gesture.
     */
    @Override
    public void onLongPress(final MotionEvent e) {
        switch (mode) {
            case 0:
                final MotionView motionView = (MotionView) view;

                if (motionView.selectedEntity != null) {
                    final PointF p = new PointF(e.getX(), e.getY());
                    // Only a long press on the selected item itself changes the order.
                    if (motionView.selectedEntity.pointInLayerRect(p)) {
                        final MotionEntity currentItem = motionView.selectedEntity;
                        @NonNull final ArrayList<MotionEntity> items = motionView.entities;
                        // Removing and re-adding puts the item last, where taps find it first.
                        if (items.remove(currentItem)) {
                            items.add(currentItem);
                            motionView.invalidate();
                        }
                    }
                }
                break;
            default:
                final PaintView paintView = (PaintView) view;
                final DrawState data = paintView.drawState;

                // A drag starts only for a single pointer on an enabled, unlocked template.
                if (data.cutMode && e.getPointerCount() < 2 && !data.locked) {
                    final RectF imageRect = new RectF(0, 0, paintView.getWidth(), paintView.getHeight());
                    final RectF realImageRect = new RectF();
                    // This is the screen rectangle the image occupies under the current zoom and
                    // pan.
                    paintView.drawMatrix.mapRect(realImageRect, imageRect);
                    float[] point = new float[2];
                    point[0] = e.getX();
                    point[1] = e.getY();
                    // Map the touch point into image coordinates
                    point[0] = (point[0] - realImageRect.left) / (realImageRect.width() / imageRect.width());
                    // For example, with the image scaled 2x and shifted 100 px, a touch at x 300
                    // maps to (300 - 100) / 2 = 100.
                    point[1] = (point[1] - realImageRect.top) / (realImageRect.height() / imageRect.height());
                    if (data.cutBounds.contains(point[0], point[1])) {
                        paintView.touchMode = 3;
                        data.stroke = null;
                        data.cutMatrix.reset();
                        // The drag start point and the starting bounds are recorded so later moves
                        // can be applied relative to them.
                        data.cutLastX = point[0];
                        data.cutLastY = point[1];
                        data.cutBitmapX = data.cutBounds.left;
                        data.cutBitmapY = data.cutBounds.top;

                        // Extract what's currently under the touched shape
                        if (data.cutPath != null && data.cutBitmap == null) {
                            // Get dimensions of shape
                            RectF r1 = data.cutBounds;

                            // Fix rect to lie within original image
                            if (r1.left < 0) { r1.left = 0; }
                            if (r1.right >= data.layer.getBitmap().getWidth()) { r1.right = data.layer.getOverlayBitmap().getWidth(); }
                            // r1 is the same object as data.cutBounds, so this clamping also changes
                            // the stored bounds.
                            if (r1.top < 0) { r1.top = 0; }
                            if (r1.bottom >= data.layer.getBitmap().getHeight()) { r1.bottom = data.layer.getBitmap().getHeight(); }
                            // Sizes are truncated to whole pixels, and a shape under one pixel
                            // wide or tall skips extraction.
                            int shapeW = (int) (r1.width());
                            int shapeH = (int) (r1.height());
                            if (shapeW > 0 && shapeH > 0) {
                                // Clear everything of the template outside the touched shape to transparent
                                Bitmap temp = data.layer.getOverlayBitmap();
                                // The canvas draws into the template bitmap itself, so this clear
                                // is permanent.
                                Canvas c = new Canvas(temp);
                                // The DIFFERENCE clip limits the clear to pixels outside the shape
                                // path.
                                c.clipPath(data.cutPath, Region.Op.DIFFERENCE);
                                c.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                                int shapeX = (int) r1.left;
                                int shapeY = (int) r1.top;
                                // The bitmap is created only while shapeBitmap is null, so a later
                                // long press reuses the earlier extraction.
                                data.cutBitmap = Bitmap.createBitmap(shapeW, shapeH, Bitmap.Config.ARGB_8888);

                                // Copy the touched region into the shape bitmap
                                final DrawingLayer layers = data.layer;
                                final Bitmap originalBitmap = layers.getBitmap();
                                final Bitmap templateBitmap = data.layer.getOverlayBitmap();
                                final NativePaint nativePaint = (NativePaint) layers.nativePaint;
                                // Once the native paint is released, the copy is skipped and the
                                // new bitmap stays blank.
                                if (nativePaint != null && !nativePaint.isInvalid()) {
                                    NativePaint.companion.copyPixelsRegion(
                                            nativePaint.nativeHandle,
                                            originalBitmap,
                                            templateBitmap,
                                            data.cutBitmap,
                                            shapeX,
                                            shapeY
                                    );
                                }

                                // Clear that part of our internal soft mask back to 0
                                Canvas tempCanvas = data.layer.getCanvas();
                                // save and restore keep this clip local to the clear, so later
                                // drawing on the mask canvas is unaffected.
                                tempCanvas.save();
                                tempCanvas.clipPath(data.cutPath);
                                tempCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                                tempCanvas.restore();
                            }
                        }

                        Toast.makeText(paintView.getContext(), "Long pressed ^_^!", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }
}

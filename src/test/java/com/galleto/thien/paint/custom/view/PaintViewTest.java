/*
 * Drives PaintView with synthetic touches and checks the results on a bitmap the test owns. Each
 * test gets a fresh view laid out at 200x100, with a drawing layer whose bitmap, overlay and
 * native history are built by hand. The touch helper sends single events through TestSupport, and
 * drag turns a list of x, y pairs into down, moves and up.
 */
package com.galleto.thien.paint.custom.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.view.MotionEvent;

import app.drawing.DrawingLayer;
import app.misc.NativePaint;
import brush.PaintFactory;

import com.galleto.thien.paint.TestSupport;
import com.galleto.thien.paint.activity.HomeActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Touches on the canvas: drawing, pinch and pan, and cut and move. The layer is set up as the
 * drawing screen's loader sets it (a 200x100 layer with its native history).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaintViewTest {
    private PaintView view;
    /**
     * This is the layer's own bitmap, kept so the asserts can read pixels straight from it.
     */
    private Bitmap layer;

    @Before
    public void setUp() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).create().get();
        view = new PaintView(activity, null);
        // A no-op resize listener is set before layout, so the size change at layout has a
        // callback to call.
        view.resizeListener = (width, height) -> { };
        TestSupport.layout(view, 200, 100);
        DrawingLayer drawingLayer = new DrawingLayer();
        layer = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        drawingLayer.bitmap = layer;
        drawingLayer.canvas = new Canvas(layer);
        // The overlay is the same 200x100 size and goes with the layer into NativePaint.
        drawingLayer.overlayBitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        drawingLayer.nativePaint = new NativePaint(layer, drawingLayer.overlayBitmap, null);
        drawingLayer.ready = true;
        view.drawingLayer = drawingLayer;
        view.drawState.layer = drawingLayer;
        // This is the pen that the drag test expects to paint Color.RED.
        view.drawState.pen = PaintFactory.create(0, 8, null, 0, 0, null);
        view.touchEnabled = true;
    }

    private void touch(int action, float... xy) {
        TestSupport.touch(view, action, xy);
    }

    private void drag(float... xy) {
        touch(MotionEvent.ACTION_DOWN, xy[0], xy[1]);
        // Each pair after the first is sent as a move. The up repeats the last point, so at least
        // one pair is needed.
        for (int i = 2; i < xy.length; i += 2) touch(MotionEvent.ACTION_MOVE, xy[i], xy[i + 1]);
        touch(MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1]);
    }

    @Test
    public void aOneFingerDragDrawsIntoTheLayer() {
        // Draws a horizontal stroke along y = 50 from x = 20 to x = 180.
        drag(20, 50, 60, 50, 100, 50, 140, 50, 180, 50);
        // (100, 50) lies on the stroke, while (100, 10), 40 px above it, must stay untouched.
        assertEquals(Color.RED, layer.getPixel(100, 50));
        assertEquals(Color.TRANSPARENT, layer.getPixel(100, 10));
    }

    @Test
    public void pinchZoomStaysWithinItsLimitsAndPanKeepsTheImageOverTheView() {
        touch(MotionEvent.ACTION_DOWN, 90, 50);
        // The two fingers start 20 px apart, then spread to 200 and to 1000 px apart. That asks
        // for 10x and then 50x, but the scale stops at 5.
        touch(MotionEvent.ACTION_POINTER_DOWN, 90, 50, 110, 50);
        touch(MotionEvent.ACTION_MOVE, 0, 50, 200, 50);
        touch(MotionEvent.ACTION_MOVE, -400, 50, 600, 50);
        float[] values = new float[9];
        view.drawMatrix.getValues(values);
        assertEquals(5f, values[Matrix.MSCALE_X], 0.01f);
        // Both fingers moving right pan without zooming, by the fingers' distance; the left edge
        // may not come into view.
        float left = view.displayRect.left;
        // Both fingers move 50 px right and stay 1000 px apart, so the view pans without zooming.
        touch(MotionEvent.ACTION_MOVE, -350, 50, 650, 50);
        assertEquals(left + 50, view.displayRect.left, 0.5f);
        // A further 250 px to the right would pull the left edge into view, so the pan is clamped.
        touch(MotionEvent.ACTION_MOVE, -100, 50, 900, 50);
        assertTrue(view.displayRect.left <= 0 && view.displayRect.right >= 200);
        // Pinching in stops at 0.6, with the whole image kept inside the view.
        touch(MotionEvent.ACTION_MOVE, 400, 50, 420, 50);
        view.drawMatrix.getValues(values);
        assertEquals(0.6f, values[Matrix.MSCALE_X], 0.01f);
        assertTrue(view.displayRect.left >= 0 && view.displayRect.right <= 200);
    }

    @Test
    public void aCutSelectionIsLiftedMovedAndPutDown() {
        Canvas canvas = new Canvas(layer);
        // Paints a blue square covering x 20 to 40 and y 60 to 80.
        canvas.clipRect(20, 60, 40, 80);
        canvas.drawColor(Color.BLUE);
        view.setCutMode(true);
        // Outlines the rectangle from (10, 50) to (50, 90) around the square and closes the path
        // at its start.
        drag(10, 50, 50, 50, 50, 90, 10, 90, 10, 50);
        // The selection's left and top differ. Long press inside it, then drag it 100 px right.
        touch(MotionEvent.ACTION_DOWN, 30, 70);
        // One second of looper time passes with the finger down, so the long-press timeout fires.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // These two moves carry the finger from x = 30 to x = 130, which is 100 px.
        touch(MotionEvent.ACTION_MOVE, 80, 70);
        touch(MotionEvent.ACTION_MOVE, 130, 70);
        touch(MotionEvent.ACTION_UP, 130, 70);
        view.setCutMode(false);
        // The square's pixel at (30, 70) must now be at (130, 70), and its old place must be
        // cleared.
        assertEquals(Color.BLUE, layer.getPixel(130, 70));
        assertEquals(Color.TRANSPARENT, layer.getPixel(30, 70));
    }
}

/*
 * Checks the sticker layer's text handling under Robolectric with native graphics. A text entity
 * is added to a motion view and dragged with synthetic touch events. finishEditing must then draw
 * it into the paint view's layer at its new place. The home activity is only created, and the
 * paint view and a 300x100 layer are wired in by hand.
 */
package com.galleto.thien.paint.custom.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;

import app.drawing.DrawingLayer;
import app.entity.TextEntity;
import app.layer.TextLayer;

import com.galleto.thien.paint.TestSupport;
import com.galleto.thien.paint.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MotionViewTest {

    /**
     * Counts the columns in [from, to) that hold at least one pixel with a non-zero alpha byte,
     * taken from the top 8 bits by >>> 24. The break stops at the first such pixel, so each column
     * counts once.
     */
    private static int columnsWithPaint(Bitmap bitmap, int from, int to) {
        int count = 0;
        for (int x = from; x < to; x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                if (bitmap.getPixel(x, y) >>> 24 != 0) {
                    count++;
                    break;
                }
            }
        }
        return count;
    }

    @Test
    public void aTextDraggedOnTheStickerLayerIsDrawnWhereItWasLeft() {
        // Only create() is called; the paint view and its layer are then built by hand instead of
        // being loaded.
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).create().get();
        PaintView paintView = new PaintView(activity, null);
        DrawingLayer layer = new DrawingLayer();
        layer.bitmap = Bitmap.createBitmap(300, 100, Bitmap.Config.ARGB_8888);
        layer.canvas = new Canvas(layer.bitmap);
        // The layer is marked ready and hung on the activity's paint view, so the motion view,
        // built on this activity, has a layer to draw into.
        layer.ready = true;
        paintView.drawingLayer = layer;
        activity.paintView = paintView;
        MotionView motionView = new MotionView(activity, null);
        TestSupport.layout(motionView, 300, 100);

        // Adds the text "HI" in blue at size 40 on a 300x100 area.
        motionView.add(new TextEntity(new TextLayer("HI", Color.BLUE, null, 40), -1, 300, 100));
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i <= 10; i++) {
            // Sends 11 events along y = 50, 10 ms apart: a down at x = 150, moves from 160 to 240,
            // and an up at 250.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(down, down + 10 * i, action, 150 + 10 * i, 50, 0);
            motionView.onTouchEvent(event);
            event.recycle();
        }
        // Ends editing, and the asserts below expect the entities to be drawn into the layer and
        // the list to be emptied.
        motionView.finishEditing();

        // The text sat in the middle (about 125..175) and was moved 90 px to the right.
        assertEquals(0, columnsWithPaint(layer.bitmap, 0, 200));
        // Needs more than 20 painted columns at x 200 to 299, where the moved text is expected.
        assertTrue(columnsWithPaint(layer.bitmap, 200, 300) > 20);
        assertTrue(motionView.entities.isEmpty());
        assertTrue(layer.hasContent);
    }
}

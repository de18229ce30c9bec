/*
 * Drives HomeActivity with Robolectric's native graphics. open builds the screen, optionally from
 * a saved Bundle, and waits until paintView accepts touches. stroke dispatches a finger drag along
 * a row, and painted reads the alpha of the drawing cache's bitmap. Tests cover the shared layer,
 * the pen's touch-end hook, undo and redo, saving, reopening a saved drawing, the resize order,
 * restore from state, the back dialog, image export and share. Before each test freshAppCaches
 * resets static caches left by an earlier test's application.
 */
package com.galleto.thien.paint.activity;

import static com.galleto.thien.paint.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.galleto.thien.paint.R;
import com.galleto.thien.paint.TestSupport;
import com.galleto.thien.paint.custom.view.PaintView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import app.paint.ui.HomeHolder;
import app.paint.ui2.SizeChangeListener;
import brush.RandomColorPaint;

/** The drawing screen as the app opens it, drawn on with the finger and left through its buttons. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeActivityTest {
    /**
     * Holds the latest controller, so a test can pause, save state, stop and destroy the same
     * activity that open built.
     */
    private ActivityController<HomeActivity> controller;

    /** The view-model factory and FileProvider keep the first application they are given. */
    @Before
    public void freshViewModelFactory() throws Exception {
        TestSupport.freshAppCaches();
    }

    /** Opens the screen (restored from state when given) and waits until the layer is loaded. */
    private HomeActivity open(Bundle state) throws Exception {
        controller = Robolectric.buildActivity(HomeActivity.class);
        // setup(state) hands the bundle to create as saved state, as after a restart.
        controller = state == null ? controller.setup() : controller.setup(state);
        HomeActivity home = controller.get();
        // Touches are enabled only once the layer has loaded, so this serves as the ready signal.
        waitFor(() -> home.paintView.touchEnabled);
        return home;
    }

    /** A finger dragged from x 20 to 120 at height y. */
    private static void stroke(HomeActivity home, float y) {
        PaintView view = home.paintView;
        long t = SystemClock.uptimeMillis();
        // All events share down time t. Ten MOVE events run from x 30 to 120 in steps of 10, at
        // event time t + x. UP follows at t + 200.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, y, 0));
        for (int x = 30; x <= 120; x += 10) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + x, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 120, y, 0));
        // Runs 400 ms of looper time, so work posted at the end of the touch runs before any
        // assertion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    private static boolean painted(HomeActivity home, int x, int y) {
        // The unsigned shift takes the top byte, the alpha, so 0xFF alpha gives 255 rather than
        // -1. Any nonzero alpha counts as painted.
        return (home.drawingCache.getBitmap().getPixel(x, y) >>> 24) != 0;
    }

    @Test
    public void aNewDrawingsLayerIsTheOneThePaintViewDrawsInto() throws Exception {
        HomeActivity home = open(null);
        // The cache, the view's drawing layer and its draw state's layer must be one object, so
        // strokes land where saving reads them.
        assertSame(home.drawingCache, home.paintView.drawingLayer);
        assertSame(home.drawingCache, home.paintView.drawState.layer);
        assertEquals(home.paintView.getWidth(), home.drawingCache.getBitmap().getWidth());
        assertEquals(View.GONE, home.progressBar.getVisibility());
    }

    @Test
    public void aStrokeLandsOnTheLayerAndTheTouchEndHookRuns() throws Exception {
        HomeActivity home = open(null);
        // Preset 17 with updateBrush makes the current pen a RandomColorPaint, as the cast that
        // follows shows.
        home.onPresetSelected(17, 0, null);
        home.updateBrush();
        RandomColorPaint pen = (RandomColorPaint) home.paintView.getCurrentPen();
        int colorIndex = pen.colorIndex;
        stroke(home, 60);
        assertTrue(painted(home, 70, 60));
        assertFalse(home.saved);
        // The color index moved after the stroke, which shows the touch-end hook ran.
        assertNotEquals(colorIndex, pen.colorIndex);
        assertTrue(home.toolbarClickListener.undoButton.isEnabled());
    }

    @Test
    public void undoTakesTheStrokeBackAndRedoPutsItBack() throws Exception {
        HomeActivity home = open(null);
        stroke(home, 60);
        home.toolbarClickListener.undoButton.performClick();
        // (70, 60) lies on the stroke drawn from x 20 to 120 along row 60.
        assertFalse(painted(home, 70, 60));
        assertTrue(home.toolbarClickListener.redoButton.isEnabled());
        home.toolbarClickListener.redoButton.performClick();
        assertTrue(painted(home, 70, 60));
    }

    @Test
    public void theSaveButtonWritesTheDrawingsFilesAndMarksItSaved() throws Exception {
        HomeActivity home = open(null);
        stroke(home, 60);
        home.findViewById(R.id.saveBtn).performClick();
        waitFor(() -> home.saved);
        // Saving writes three files into SampleStudioPaint under the app's files directory, and
        // each must be non-empty.
        File dir = new File(home.getFilesDir(), "SampleStudioPaint");
        for (String type : new String[] {".jpg", ".idx", ".img"}) {
            assertTrue(type, new File(dir, home.fileName + type).length() > 0);
        }
        assertEquals(home.getString(R.string.drawing_saved), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDrawingOpenedFromTheGalleryIsSavedAgain() throws Exception {
        HomeActivity first = open(null);
        stroke(first, 60);
        first.findViewById(R.id.saveBtn).performClick();
        waitFor(() -> first.saved);
        File dir = new File(first.getFilesDir(), "SampleStudioPaint");
        File jpg = new File(dir, first.fileName + ".jpg");
        // The .jpg is deleted, so the later length check proves the second save wrote it again.
        assertTrue(jpg.delete());
        // Reset so the toast check below sees only the second save's message.
        ShadowToast.reset();

        // The same path and name extras the gallery sends when a drawing is tapped.
        Intent intent = new Intent().putExtra("path", dir.getAbsolutePath()).putExtra("name", first.fileName);
        controller = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        HomeActivity home = controller.get();
        waitFor(() -> home.paintView.touchEnabled);
        assertTrue(painted(home, 70, 60));
        home.findViewById(R.id.saveBtn).performClick();
        waitFor(() -> home.saved);
        assertTrue(jpg.length() > 0);
        assertEquals(home.getString(R.string.drawing_saved), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theBackgroundTakesTheBitmapSizeWhenTheLayerIsReadyInsideTheResize() throws Exception {
        // Stopped short of visible, so no layout or size change has happened before the hook is
        // installed.
        controller = Robolectric.buildActivity(HomeActivity.class).create().start().postCreate(null).resume();
        HomeActivity home = controller.get();
        // The layer-ready result arrives while PaintView is still in its size change.
        SizeChangeListener loader = home.paintView.resizeListener;
        // Runs the original listener, then blocks in waitFor. Because waitFor idles the main
        // looper, the layer-ready result is handled inside the size change.
        home.paintView.resizeListener = (w, h) -> {
            loader.onSizeChanged(w, h);
            waitFor(() -> home.drawingCache.nativePaint != null);
        };
        // Making the activity visible lays it out, which fires the size change and so the wrapped
        // listener.
        controller.visible();
        waitFor(() -> home.paintView.touchEnabled);
        assertTrue(home.paintView.getBitmapWidth() > 0);
        // The background drawable's bounds must equal the bitmap's size, from 0,0 to its width and
        // height.
        assertEquals(new Rect(0, 0, home.paintView.getBitmapWidth(), home.paintView.getBitmapHeight()),
                home.shapeStyle.drawable.getBounds());
    }

    @Test
    public void aRestartFromSavedStateRestoresThePixelsPenAndColors() throws Exception {
        HomeActivity home = open(null);
        // The values set here are read back after the restart: width 18, color 0xFF123456 and
        // points[1] == 2.
        home.onPresetSelected(18, 0, null);
        home.onSizeChanged(0xFF123456);
        home.onColorsChanged(new int[] {1, 2, 3});
        home.updateBrush();
        stroke(home, 60);
        Bundle state = new Bundle();
        controller.pause().saveInstanceState(state);
        File temp = new File(home.getFilesDir(), "SampleStudioTemp/temp.img");
        // The temp layer is written in the background after pause and saving state; the test waits
        // until it decodes.
        waitFor(() -> BitmapFactory.decodeFile(temp.getPath()) != null);
        controller.stop().destroy();
        // Checked again after destroy, so the reopened screen finds a decodable temp file.
        waitFor(() -> BitmapFactory.decodeFile(temp.getPath()) != null);

        HomeActivity again = open(state);
        assertTrue(painted(again, 70, 60));
        assertEquals(18, again.shapeStyle.width);
        assertEquals(0xFF123456, again.shapeStyle.color);
        assertEquals(2, again.shapeStyle.points[1]);
    }

    @Test
    public void backAsksFirstWhenUnsavedAndDontSaveGoesToTheMenu() throws Exception {
        HomeActivity home = open(null);
        stroke(home, 60);
        home.getOnBackPressedDispatcher().onBackPressed();
        // Idling lets the dialog fragment's transaction commit, so findFragmentByTag can find it.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment popup = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("confirm_save_draw");
        assertNotNull(popup);
        // The negative button leaves without saving.
        popup.requireView().findViewById(R.id.negativeBtnId).performClick();
        // Runs 300 ms of looper time, so the posted navigation to the menu happens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(MenuActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void theImageGoesToPicturesAndToTheDocumentTheUserPicks() throws Exception {
        HomeActivity home = open(null);
        stroke(home, 60);
        ByteArrayOutputStream pictures = new ByteArrayOutputStream();
        // This is the uri the first insert into the images collection gets from Robolectric's
        // resolver, so the saved picture is written into pictures.
        shadowOf(home.getContentResolver()).registerOutputStream(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), pictures);
        new HomeHolder(home).onMenuItemClick(new RoboMenuItem(R.id.id_save));
        waitFor(() -> home.viewModel.backgroundUri != null);
        // 0xFF is the first byte of a JPEG file.
        assertEquals((byte) 0xFF, pictures.toByteArray()[0]);

        new HomeHolder(home).onMenuItemClick(new RoboMenuItem(R.id.id_export));
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, pick.getAction());
        File document = new File(home.getCacheDir(), "picked.jpg");
        // A file uri in the cache directory is returned as the document the user picked.
        shadowOf(home).receiveResult(pick, HomeActivity.RESULT_OK, new Intent().setData(Uri.fromFile(document)));
        waitFor(() -> document.length() > 0);
        try (FileInputStream in = new FileInputStream(document)) {
            // FF D8 is the JPEG start-of-image marker, so the exported document is a JPEG.
            assertEquals(0xFF, in.read());
            assertEquals(0xD8, in.read());
        }
    }

    @Test
    public void shareWritesTheShareFileAndSendsItsProviderUri() throws Exception {
        HomeActivity home = open(null);
        stroke(home, 60);
        new HomeHolder(home).onMenuItemClick(new RoboMenuItem(R.id.id_share));
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        // The started intent carries the send intent in EXTRA_INTENT, as a chooser does.
        Intent send = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.example.paint.fileprovider", uri.getAuthority());
        // The uri's last segment is the shared file's name inside DemoAppShare under the files
        // directory.
        assertTrue(new File(home.getFilesDir(), "DemoAppShare/" + uri.getLastPathSegment()).length() > 0);
    }
}

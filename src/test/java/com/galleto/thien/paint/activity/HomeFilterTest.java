/*
 * Checks the drawing screen's photo filter from start to finish under Robolectric with native
 * graphics. The filter menu action must start the filter screen for a result and hand it the
 * drawing. The test then plays the filter screen's part by writing a PNG to the path it was given
 * and returning that path. Finally it checks that the home screen loads those pixels and treats
 * them as an unsaved change.
 */
package com.galleto.thien.paint.activity;

import static com.galleto.thien.paint.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;


import com.dalvotor.filterimage.FilterImageActivity;
import com.galleto.thien.paint.R;
import com.galleto.thien.paint.TestSupport;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;

import app.paint.ui.HomeHolder;

/** The drawing screen's photo filter: the drawing goes to the filter screen and its answer is loaded. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeFilterTest {

    @Test
    public void theFilterActionOpensTheFilterScreenAndItsPictureIsLoaded() throws Exception {
        // Gives this test its own app caches. The view-model factory keeps the first application
        // it is given, so state from an earlier test would otherwise carry over.
        TestSupport.freshAppCaches();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The paint view takes touches only after the screen has finished loading, so the menu
        // action waits for that flag.
        waitFor(() -> home.paintView.touchEnabled);

        new HomeHolder(home).onMenuItemClick(new RoboMenuItem(R.id.id_filter));
        // The start is not recorded at once, so the test polls for it. Peek leaves the request
        // queued for the get on the next line.
        waitFor(() -> shadowOf(home).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(FilterImageActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(301, started.requestCode);
        // The drawing reaches the filter screen through a static field, and its width must match
        // the paint view's width.
        assertEquals(home.paintView.getWidth(), FilterImageActivity.sourceBitmap.getWidth());

        // The filter screen answers with the filtered picture written at save_path.
        String path = started.intent.getStringExtra("save_path");
        // The answer is sized like the layer's bitmap and filled entirely with blue. Any blue
        // pixel, such as (5, 5), then shows that the answer replaced the drawing.
        Bitmap layer = home.drawingCache.getBitmap();
        Bitmap filtered = Bitmap.createBitmap(layer.getWidth(), layer.getHeight(), Bitmap.Config.ARGB_8888);
        filtered.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(path)) {
            filtered.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivers RESULT_OK to the home screen as if the filter screen had finished, with the
        // same save_path passed back.
        shadowOf(home).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("save_path", path));
        // The picture is loaded asynchronously, so the test waits until pixel (5, 5) reads blue
        // rather than checking it once.
        waitFor(() -> home.drawingCache.getBitmap().getPixel(5, 5) == Color.BLUE);
        // The filtered picture is a change (its result comes after the pixels): Back asks before leaving.
        waitFor(() -> !home.saved);
        home.getOnBackPressedDispatcher().onBackPressed();
        // Idling the main looper lets the fragment transaction run, so the confirm dialog can be
        // found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag("confirm_save_draw"));
    }
}

/*
 * Runs the brush preview tool activity and gives it one second of looper time to save its
 * previews. There must be a file in images_tool for each item. The first saved preview must hold a
 * red stroke on a white background.
 */
package com.galleto.thien.paint.tool;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import app.background.ModelData;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** The brush preview tool saves a JPEG of a stroke of each bitmap brush. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BrushPreviewToolTest {

    @Test
    public void savesAPreviewOfEachBrush() {
        ActivityTest activity = Robolectric.buildActivity(ActivityTest.class).setup().get();
        // Everything must be saved within one second of virtual main-looper time.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        File folder = activity.getExternalFilesDir("images_tool");
        for (ModelData data : activity.getItems()) {
            // Each item's name is used directly as its file name in the folder.
            assertTrue(data.name, new File(folder, data.name).isFile());
        }
        Bitmap first = BitmapFactory.decodeFile(new File(folder, activity.getItems().get(0).name).getPath());
        boolean stroke = false;
        // Samples every second pixel in both directions. A pixel with red above 200 and green
        // below 100 counts as stroke, and white, whose green is 255, never does.
        for (int x = 0; x < first.getWidth() && !stroke; x += 2) {
            for (int y = 0; y < first.getHeight() && !stroke; y += 2) {
                stroke = Color.red(first.getPixel(x, y)) > 200 && Color.green(first.getPixel(x, y)) < 100;
            }
        }
        assertTrue("a red stroke on white", stroke);
    }
}

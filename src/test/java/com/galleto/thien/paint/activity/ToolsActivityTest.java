/*
 * Runs the font tool activity, lets it work through its item list on the main looper, and then
 * checks its output. There must be one PNG per name in the external cache. The first PNG must be
 * as wide as the image view and have some non-transparent pixels.
 */
package com.galleto.thien.paint.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** The font tool draws each font's name and saves <name>.png in the external cache. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ToolsActivityTest {

    @Test
    public void savesAPictureOfEachItem() {
        ToolsActivity activity = Robolectric.buildActivity(ToolsActivity.class).setup().get();
        // Idles the main looper for one virtual second per item, so a chain of steps with one item
        // per step can reach the end of the list.
        ShadowLooper.idleMainLooper(activity.itemNames.size(), TimeUnit.SECONDS);

        // When currentIndex equals the list size, every item has been processed.
        assertEquals(activity.itemNames.size(), activity.currentIndex);
        for (String name : activity.itemNames) {
            assertTrue(name, new File(activity.getExternalCacheDir(), name + ".png").isFile());
        }
        Bitmap first = BitmapFactory.decodeFile(new File(activity.getExternalCacheDir(), activity.itemNames.get(0) + ".png").getPath());
        assertEquals(activity.getImageView().getWidth(), first.getWidth());
        boolean inked = false;
        // Scans every column within the band from one third to one half of the image height. Any
        // non-zero pixel counts as ink, because transparent is 0, and finding one stops both
        // loops.
        for (int x = 0; x < first.getWidth() && !inked; x++) {
            for (int y = first.getHeight() / 3; y < first.getHeight() / 2 && !inked; y++) {
                inked = first.getPixel(x, y) != 0;
            }
        }
        assertTrue("the name is drawn", inked);
    }
}

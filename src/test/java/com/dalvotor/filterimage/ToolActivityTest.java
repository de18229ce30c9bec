/*
 * Runs ToolActivity with its GPUImageView replaced by a subclass that records each applied
 * filter's class at the activity's currentIndex and returns a fixed 8x8 bitmap from capture. A
 * single click on toolNext starts the walk. The looper is stepped until the latest toast reads
 * completed. Each index is then checked against the filter FilterUtils builds for the same type,
 * and against a sample file at getSamplePath.
 */
package com.dalvotor.filterimage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.support.v4.media.b_2;

import java.io.File;
import java.util.concurrent.TimeUnit;

import app.filter.FilterType;
import com.galleto.thien.paint.TestSupport;
import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import tools.FilterUtils;

/**
 * The filter sample tool: one tap on Next shows each filter in turn and saves a PNG of each. The
 * view hands over a fixed bitmap, as Robolectric renders nothing through GL.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ToolActivityTest {

    @Test
    public void nextWalksTheListAndSavesEachFilter() throws Exception {
        TestSupport.reportGlEs2();
        ToolActivity activity = Robolectric.buildActivity(ToolActivity.class).setup().get();
        Bitmap rendered = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // One slot per filter, filled at whatever currentIndex is when setFilter is called. A
        // filter applied at the wrong index therefore leaves a slot null or holding the wrong
        // class.
        Class<?>[] shown = new Class<?>[activity.filterCount];
        GPUImageView view = new GPUImageView(activity) {
            @Override
            public void setFilter(GPUImageFilter filter) {
                shown[activity.currentIndex] = filter.getClass();
            }

            @Override
            public Bitmap capture() {
                return rendered;
            }
        };
        // The rebuilt binding keeps fields a, d and h of the existing one and puts the recording
        // view in second place.
        activity.binding = new b_2(activity.binding.a, view, activity.binding.d, activity.binding.h);

        activity.findViewById(com.galleto.thien.paint.R.id.toolNext).performClick();
        // The loop is bounded at 4 rounds per filter. Each round runs up to 2 s of looper time and
        // sleeps 20 ms for background saving. It stops as soon as the completed toast shows.
        for (int i = 0; i < 4 * activity.filterCount && !"completed".equals(ShadowToast.getTextOfLatestToast()); i++) {
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            Thread.sleep(20);
        }

        assertEquals("completed", ShadowToast.getTextOfLatestToast());
        FilterUtils.FilterData data = FilterUtils.loadFilterData();
        for (int i = 0; i < activity.filterCount; i++) {
            assertEquals(FilterUtils.createGpuFilter(activity, data.types.get(i)).getClass(), shown[i]);
            // The filter's name is the failure message, so a missing sample file names its filter.
            assertTrue(data.names.get(i), new File(activity.getSamplePath(i)).isFile());
        }
    }
}

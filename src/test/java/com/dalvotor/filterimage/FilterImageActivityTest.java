/*
 * Drives FilterImageActivity under Robolectric from creation to finish. A static source bitmap and
 * the save_path extra go in before create. Between create and start, the binding is rebuilt around
 * a GPUImageView subclass whose capture returns a solid red bitmap. The test then clicks the
 * Emboss row, moves the seek bar, presses Done and steps the looper until the activity finishes.
 * Finally it decodes the saved PNG to show that the captured pixels reached the file.
 */
package com.dalvotor.filterimage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.concurrent.TimeUnit;

import com.galleto.thien.paint.TestSupport;
import databinding.ActivityFilterBinding;
import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import tools.FilterUtils;

/**
 * The filter screen: the list, a tap and the seek bar set the filter and its strength, Done saves
 * what the view hands over to save_path and returns the path. Robolectric has no GL, so the view
 * here hands over a fixed bitmap instead of its rendering.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FilterImageActivityTest {

    @Test
    public void tapSeekAndDoneSaveTheFilteredPicture() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Runs before the activity is created, so the filter screen's GPUImageView finds GL ES 2
        // reported when it is built.
        TestSupport.reportGlEs2();

        File out = new File(app.getCacheDir(), "filtered.png");
        // The source picture reaches the screen through a static field rather than the intent, so
        // it has to be set before create.
        FilterImageActivity.sourceBitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        Intent intent = new Intent(app, FilterImageActivity.class).putExtra("save_path", out.getPath());
        ActivityController<FilterImageActivity> controller = Robolectric.buildActivity(FilterImageActivity.class, intent).create();
        FilterImageActivity activity = controller.get();
        Bitmap rendered = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        rendered.eraseColor(Color.RED);
        GPUImageView view = new GPUImageView(activity) {
            @Override
            public Bitmap capture() {
                return rendered;
            }
        };
        ActivityFilterBinding b = activity.binding;
        // Every view except the GPU view is taken from the inflated binding, so the layout stays
        // intact. The swap happens before start and resume, so every later step goes through the
        // overriding capture.
        activity.binding = new ActivityFilterBinding(b.getRoot(), b.getBackBtn(), b.getDoneBtn(), view, b.getLayoutProgress(),
                b.getLl(), b.getParentGpuView(), b.getRecycleView(), b.getSeekBar());
        controller.start().resume().visible();

        RecyclerView list = b.getRecycleView();
        assertEquals(FilterUtils.loadFilterData().names.size(), list.getAdapter().getItemCount());
        int emboss = FilterUtils.loadFilterData().names.indexOf("Emboss");
        // Scrolling and then idling the main looper lets the RecyclerView lay out the Emboss row.
        // Without that, findViewHolderForAdapterPosition could return null.
        list.scrollToPosition(emboss);
        ShadowLooper.idleMainLooper();
        list.findViewHolderForAdapterPosition(emboss).itemView.performClick();
        GPUImageEmbossFilter filter = (GPUImageEmbossFilter) activity.getGpuImageView().getFilter();
        assertEquals(View.VISIBLE, b.getSeekBar().getVisibility());
        // The tap sets intensity 2. Progress 75 then moves it to 3, which checks the bar's mapping
        // at one point besides the starting value.
        assertEquals(2f, filter.getIntensity(), 1e-6f);
        b.getSeekBar().setProgress(75);
        assertEquals(3f, filter.getIntensity(), 1e-6f);

        b.getDoneBtn().performClick();
        // The save finishes off the main thread. Each round sleeps 20 ms and then runs the
        // main-looper work due in the next 20 ms. The loop gives up after 100 rounds, about 2 s,
        // and the result assertions then fail.
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
        assertEquals(out.getPath(), Shadows.shadowOf(activity).getResultIntent().getStringExtra("save_path"));
        // Red at (5, 5) shows that the file holds the captured bitmap and not the blank 40x30
        // source.
        assertEquals(Color.RED, BitmapFactory.decodeFile(out.getPath()).getPixel(5, 5));
    }
}

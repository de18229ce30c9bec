/*
 * Button handler for the tool activity, with three actions chosen by an int. Action 0 renders a
 * sample image through the filter at currentIndex and schedules a save after a delay. Action 1
 * steps forward through the filter list, one filter per click. Any other action saves the image
 * for the filter that action 1 showed last. All three use the activity's shared currentIndex and
 * filter data, and they also use its binding, handler or executor.
 */
package app.filter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.media.b_2;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import com.dalvotor.filterimage.ToolActivity;
import com.galleto.thien.paint.R;

import tools.FilterUtils;

import runtime.NullCheckUtils;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

public final class ToolClickListener implements View.OnClickListener {
    public final ToolActivity activity;
    public final int action;

    public ToolClickListener(ToolActivity toolActivity, int action) {
        this.action = action;
        this.activity = toolActivity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        ToolActivity activity = this.activity;
        switch (action) {
            case 0: {
                NullCheckUtils.checkNotNullParameter(activity, "this$0");
                // Each binding read is checked separately and throws if the late-initialized
                // binding is not yet set.
                b_2 binding = activity.binding;
                if (binding == null) {
                    NullCheckUtils.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((ProgressBar) binding.d).setVisibility(View.VISIBLE);
                b_2 textBinding = activity.binding;
                if (textBinding == null) {
                    NullCheckUtils.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((AppCompatTextView) textBinding.h).setText(activity.getFilterData().names.get(activity.currentIndex));
                String samplePath = activity.getSamplePath(activity.currentIndex);
                FilterType filterType = activity.getFilterData().types.get(activity.currentIndex);
                // The same bundled sample drawable is decoded on every click and loaded into the
                // GPU view before the filter is applied.
                Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.tomato_sample);
                b_2 imageBinding = activity.binding;
                if (imageBinding == null) {
                    NullCheckUtils.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((GPUImageView) imageBinding.b).setImage(bitmap);
                activity.showFilter(FilterUtils.createGpuFilter(activity, filterType), false);
                // The save task (mode 0) is posted on the activity's handler to run 2000 ms later,
                // after the filter has been set on the view.
                activity.handler.postDelayed(new BitmapSaveTask(activity, samplePath, null, 0), 2000L);
                return;
            }
            case 1: {
                NullCheckUtils.checkNotNullParameter(activity, "this$0");
                // currentIndex points at the next filter to show. With filterCount 3, clicks show
                // indices 0, 1 and 2, and the fourth click only shows the toast.
                if (activity.currentIndex < activity.filterCount) {
                    b_2 binding = activity.binding;
                    if (binding == null) {
                        NullCheckUtils.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((AppCompatTextView) binding.h).setText(activity.getFilterData().names.get(activity.currentIndex));
                    activity.showFilter(FilterUtils.createGpuFilter(activity, activity.getFilterData().types.get(activity.currentIndex)), true);
                    activity.currentIndex++;
                    return;
                }
                Toast.makeText(activity, "completed", Toast.LENGTH_SHORT).show();
                return;
            }
            default: {
                NullCheckUtils.checkNotNullParameter(activity, "this$0");
                // Uses currentIndex - 1 because action 1 increments after showing a filter, so
                // this is the last filter displayed. The task (mode 1) runs on the executor, not
                // the handler.
                String samplePath = activity.getSamplePath(activity.currentIndex - 1);
                activity.executor.submit(new BitmapSaveTask(activity, samplePath, null, 1));
                return;
            }
        }
    }
}

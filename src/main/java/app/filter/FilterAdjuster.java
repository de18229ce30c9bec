/*
 * Base for adapters that turn a 0..100 slider value into settings on one wrapped GPUImage filter.
 */
package app.filter;

import runtime.NullCheckUtils;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public abstract class FilterAdjuster {
    public final GPUImageFilter filter;

    public FilterAdjuster(GPUImageFilter filter) {
        NullCheckUtils.checkNotNullParameter(filter, "filter");
        this.filter = filter;
    }

    public abstract void applyProgress(int progress);

    // Maps a 0..100 progress value linearly onto the range min..max
    public static float interpolate(float min, float max, int progress) {
        // No clamping is done: progress 25 on -1..1 gives 2 * 25 / 100 - 1 = -0.5, and progress
        // 150 would give 2.
        return (max - min) * progress / 100.0f + min;
    }
}

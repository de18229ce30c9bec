/*
 * Handles six more GPUImage filters in the same way as the main adjuster. Each constructor stores
 * a filter and a kind from 0 to 5, and applyProgress casts the filter back by kind and sets its
 * parameters. Two branches also set a parameter that stays fixed instead of following the slider.
 */
package app.filter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImage3x3ConvolutionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSwirlFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageThresholdEdgeDetectionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVibranceFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;

public final class SecondaryFilterAdjuster extends FilterAdjuster {
    /**
     * Each value from 0 to 5 is set by exactly one constructor, so every cast in applyProgress
     * matches the stored filter.
     */
    public final int kind;

    public SecondaryFilterAdjuster(GPUImage3x3ConvolutionFilter filter) {
        super(filter);
        this.kind = 1;
    }

    @Override
    public final void applyProgress(int progress) {
        int kind = this.kind;
        GPUImageFilter filter = this.filter;
        switch (kind) {
            case 0:
                GPUImageSwirlFilter swirlFilter = (GPUImageSwirlFilter) filter;
                swirlFilter.setAngle(FilterAdjuster.interpolate(0.0f, 2.0f, progress));
                break;
            case 1:
                ((GPUImage3x3ConvolutionFilter) filter).setConvolutionKernel(new float[]{-1.0f, 0.0f, 1.0f, -2.0f, 0.0f, 2.0f, -1.0f, 0.0f, 1.0f});
                break;
            case 2:
                GPUImageThresholdEdgeDetectionFilter thresholdEdgeDetectionFilter = (GPUImageThresholdEdgeDetectionFilter) filter;
                thresholdEdgeDetectionFilter.setLineSize(FilterAdjuster.interpolate(0.0f, 5.0f, progress));
                // The threshold is set to 0.9 on every call; only line size follows the slider,
                // over 0..5.
                thresholdEdgeDetectionFilter.setThreshold(0.9f);
                break;
            case 3:
                GPUImageVibranceFilter vibranceFilter = (GPUImageVibranceFilter) filter;
                // Vibrance spans -1.2..1.2, so progress 50 gives 0 and progress 75 gives 0.6.
                vibranceFilter.setVibrance(FilterAdjuster.interpolate(-1.2f, 1.2f, progress));
                break;
            case 4:
                GPUImageVignetteFilter vignetteFilter = (GPUImageVignetteFilter) filter;
                // Only the vignette start moves, over 0..1.
                vignetteFilter.setVignetteStart(FilterAdjuster.interpolate(0.0f, 1.0f, progress));
                break;
            default:
                GPUImageWhiteBalanceFilter whiteBalanceFilter = (GPUImageWhiteBalanceFilter) filter;
                // Reached for kind 5. Temperature spans 2000..8000, so progress 50 gives 5000 and
                // each step adds 60.
                whiteBalanceFilter.setTemperature(FilterAdjuster.interpolate(2000.0f, 8000.0f, progress));
                break;
        }
    }

    public SecondaryFilterAdjuster(GPUImageSwirlFilter filter) {
        super(filter);
        this.kind = 0;
    }

    public SecondaryFilterAdjuster(GPUImageThresholdEdgeDetectionFilter filter) {
        super(filter);
        this.kind = 2;
    }

    public SecondaryFilterAdjuster(GPUImageVibranceFilter filter) {
        super(filter);
        this.kind = 3;
    }

    public SecondaryFilterAdjuster(GPUImageVignetteFilter filter) {
        super(filter);
        this.kind = 4;
    }

    public SecondaryFilterAdjuster(GPUImageWhiteBalanceFilter filter) {
        super(filter);
        this.kind = 5;
    }
}

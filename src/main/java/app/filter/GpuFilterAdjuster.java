/*
 * Adapts 30 different GPUImage filter classes to a single slider. Each overloaded constructor
 * stores its filter in the base class and records a numeric kind. applyProgress switches on that
 * kind, casts the filter back to its concrete class and writes one or two parameters derived from
 * progress. Most parameters come from FilterAdjuster.interpolate over a range set per filter,
 * while posterize and transform compute integers directly. Because kind is final and is only set
 * by the constructor that also receives the matching filter type, each cast in applyProgress
 * matches the stored object.
 */
package app.filter;

import android.opengl.Matrix;

import jp.co.cyberagent.android.gpuimage.filter.GPUImage3x3TextureSamplingFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBilateralBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBulgeDistortionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBalanceFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageCrosshatchFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDissolveBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGlassSphereFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHazeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLevelsFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLuminanceThresholdFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageOpacityFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePixelationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePosterizeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSobelEdgeDetectionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSolarizeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSphereRefractionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTransformFilter;

public final class GpuFilterAdjuster extends FilterAdjuster {
    /**
     * Selects the branch of applyProgress. Each value from 0 to 29 belongs to exactly one
     * constructor, and the numbering does not follow the order of the constructors in this file.
     */
    public final int kind;

    /**
     * Brightness uses kind 1, so progress 50 maps to brightness 0, the midpoint of -1..1.
     */
    public GpuFilterAdjuster(GPUImageBrightnessFilter filter) {
        super(filter);
        this.kind = 1;
    }

    @Override
    public final void applyProgress(int progress) {
        int kind = this.kind;
        // The filter field is typed as the base GPUImageFilter, so each branch casts it back to
        // the class its constructor accepted.
        GPUImageFilter filter = this.filter;
        switch (kind) {
            case 0:
                GPUImageBilateralBlurFilter bilateralBlurFilter = (GPUImageBilateralBlurFilter) filter;
                // Progress 0..100 gives a distance normalization factor of 0..15, so for example
                // progress 40 gives 6.
                bilateralBlurFilter.setDistanceNormalizationFactor(FilterAdjuster.interpolate(0.0f, 15.0f, progress));
                break;
            case 1:
                GPUImageBrightnessFilter brightnessFilter = (GPUImageBrightnessFilter) filter;
                brightnessFilter.setBrightness(FilterAdjuster.interpolate(-1.0f, 1.0f, progress));
                break;
            case 2:
                GPUImageBulgeDistortionFilter bulgeDistortionFilter = (GPUImageBulgeDistortionFilter) filter;
                // Radius and scale move together from one progress value: progress 50 gives radius
                // 0.5 and scale 0.
                bulgeDistortionFilter.setRadius(FilterAdjuster.interpolate(0.0f, 1.0f, progress));
                bulgeDistortionFilter.setScale(FilterAdjuster.interpolate(-1.0f, 1.0f, progress));
                break;
            case 3:
                GPUImageColorBalanceFilter colorBalanceFilter = (GPUImageColorBalanceFilter) filter;
                // The three midtone channels use progress, progress / 2 and progress / 3 with
                // integer division. Progress 60 yields 0.6, 0.3 and 0.2, and progress 100 yields
                // 1.0, 0.5 and 0.33.
                colorBalanceFilter.setMidtones(new float[]{FilterAdjuster.interpolate(0.0f, 1.0f, progress), FilterAdjuster.interpolate(0.0f, 1.0f, progress / 2), FilterAdjuster.interpolate(0.0f, 1.0f, progress / 3)});
                break;
            case 4:
                GPUImageContrastFilter contrastFilter = (GPUImageContrastFilter) filter;
                // Contrast spans 0..2, so progress 50 gives 1.
                contrastFilter.setContrast(FilterAdjuster.interpolate(0.0f, 2.0f, progress));
                break;
            case 5:
                GPUImageCrosshatchFilter crosshatchFilter = (GPUImageCrosshatchFilter) filter;
                // Spacing and line width scale together at a fixed 10:1 ratio, so progress 50
                // gives spacing 0.03 and width 0.003.
                crosshatchFilter.setCrossHatchSpacing(FilterAdjuster.interpolate(0.0f, 0.06f, progress));
                crosshatchFilter.setLineWidth(FilterAdjuster.interpolate(0.0f, 0.006f, progress));
                break;
            case 6:
                GPUImageDissolveBlendFilter dissolveBlendFilter = (GPUImageDissolveBlendFilter) filter;
                dissolveBlendFilter.setMix(FilterAdjuster.interpolate(0.0f, 1.0f, progress));
                break;
            case 7:
                GPUImageEmbossFilter embossFilter = (GPUImageEmbossFilter) filter;
                embossFilter.setIntensity(FilterAdjuster.interpolate(0.0f, 4.0f, progress));
                break;
            case 8:
                GPUImageExposureFilter exposureFilter = (GPUImageExposureFilter) filter;
                // Exposure spans -10..10, so the slider midpoint 50 gives 0 and each step adds
                // 0.2.
                exposureFilter.setExposure(FilterAdjuster.interpolate(-10.0f, 10.0f, progress));
                break;
            case 9:
                GPUImage3x3TextureSamplingFilter textureSamplingFilter = (GPUImage3x3TextureSamplingFilter) filter;
                // Kind 9 is built from the 3x3 texture sampling base class, and only its line size
                // changes, over 0..5.
                textureSamplingFilter.setLineSize(FilterAdjuster.interpolate(0.0f, 5.0f, progress));
                break;
            case 10:
                GPUImageGammaFilter gammaFilter = (GPUImageGammaFilter) filter;
                // Gamma spans 0..3, so progress 33 gives 0.99.
                gammaFilter.setGamma(FilterAdjuster.interpolate(0.0f, 3.0f, progress));
                break;
            case 11:
                GPUImageGaussianBlurFilter gaussianBlurFilter = (GPUImageGaussianBlurFilter) filter;
                // Blur size spans 0..1, so progress is the blur size times 100.
                gaussianBlurFilter.setBlurSize(FilterAdjuster.interpolate(0.0f, 1.0f, progress));
                break;
            case 12:
                GPUImageGlassSphereFilter glassSphereFilter = (GPUImageGlassSphereFilter) filter;
                glassSphereFilter.setRadius(FilterAdjuster.interpolate(0.0f, 1.0f, progress));
                break;
            case 13:
                GPUImageHazeFilter hazeFilter = (GPUImageHazeFilter) filter;
                // Distance and slope both get the same value from -0.3..0.3, so progress 50 sets
                // both to 0.
                hazeFilter.setDistance(FilterAdjuster.interpolate(-0.3f, 0.3f, progress));
                hazeFilter.setSlope(FilterAdjuster.interpolate(-0.3f, 0.3f, progress));
                break;
            case 14:
                GPUImageHighlightShadowFilter highlightShadowFilter = (GPUImageHighlightShadowFilter) filter;
                // Shadows and highlights both take the same 0..1 value, so one slider moves them
                // together.
                highlightShadowFilter.setShadows(FilterAdjuster.interpolate(0.0f, 1.0f, progress));
                highlightShadowFilter.setHighlights(FilterAdjuster.interpolate(0.0f, 1.0f, progress));
                break;
            case 15:
                GPUImageHueFilter hueFilter = (GPUImageHueFilter) filter;
                // Hue spans 0..360, so progress 25 gives 90.
                hueFilter.setHue(FilterAdjuster.interpolate(0.0f, 360.0f, progress));
                break;
            case 16:
                GPUImageLevelsFilter levelsFilter = (GPUImageLevelsFilter) filter;
                // Only the middle argument follows the slider, while the first and last stay at 0
                // and 1; progress 30 gives 0.3.
                levelsFilter.setMin(0.0f, FilterAdjuster.interpolate(0.0f, 1.0f, progress), 1.0f);
                break;
            case 17:
                GPUImageLuminanceThresholdFilter luminanceThresholdFilter = (GPUImageLuminanceThresholdFilter) filter;
                luminanceThresholdFilter.setThreshold(FilterAdjuster.interpolate(0.0f, 1.0f, progress));
                break;
            case 18:
                GPUImageMonochromeFilter monochromeFilter = (GPUImageMonochromeFilter) filter;
                monochromeFilter.setIntensity(FilterAdjuster.interpolate(0.0f, 1.0f, progress));
                break;
            case 19:
                GPUImageOpacityFilter opacityFilter = (GPUImageOpacityFilter) filter;
                opacityFilter.setOpacity(FilterAdjuster.interpolate(0.0f, 1.0f, progress));
                break;
            case 20:
                GPUImagePixelationFilter pixelationFilter = (GPUImagePixelationFilter) filter;
                // Pixel size starts at 1, not 0: progress 0 gives 1, and progress 50 gives 99 *
                // 0.5 + 1 = 50.5.
                pixelationFilter.setPixel(FilterAdjuster.interpolate(1.0f, 100.0f, progress));
                break;
            case 21:
                ((GPUImagePosterizeFilter) filter).setColorLevels((progress * 49) / 100 + 1);
                break;
            case 22:
                GPUImageRGBFilter rgbFilter = (GPUImageRGBFilter) filter;
                // Only the red channel follows the slider; green and blue are not touched here.
                rgbFilter.setRed(FilterAdjuster.interpolate(0.0f, 1.0f, progress));
                break;
            case 23:
                // A new 16-element array holds the 4x4 matrix that setRotateM fills in
                // column-major order.
                float[] matrix = new float[16];
                // The angle is computed as an integer before conversion: progress 33 gives 11880 /
                // 100 = 118 degrees of rotation about the z axis (0, 0, 1), and progress 100 gives
                // a full 360-degree turn.
                Matrix.setRotateM(matrix, 0, (progress * 360) / 100, 0.0f, 0.0f, 1.0f);
                ((GPUImageTransformFilter) filter).setTransform3D(matrix);
                break;
            case 24:
                GPUImageSaturationFilter saturationFilter = (GPUImageSaturationFilter) filter;
                // Saturation spans 0..2, so progress 50 gives 1.
                saturationFilter.setSaturation(FilterAdjuster.interpolate(0.0f, 2.0f, progress));
                break;
            case 25:
                GPUImageSepiaToneFilter sepiaToneFilter = (GPUImageSepiaToneFilter) filter;
                // Sepia intensity spans 0..2, so progress 50 gives intensity 1.
                sepiaToneFilter.setIntensity(FilterAdjuster.interpolate(0.0f, 2.0f, progress));
                break;
            case 26:
                GPUImageSharpenFilter sharpenFilter = (GPUImageSharpenFilter) filter;
                // Sharpness spans -4..4, so progress 50 gives 0 and lower progress values give
                // negative sharpness.
                sharpenFilter.setSharpness(FilterAdjuster.interpolate(-4.0f, 4.0f, progress));
                break;
            case 27:
                GPUImageSobelEdgeDetectionFilter sobelEdgeDetectionFilter = (GPUImageSobelEdgeDetectionFilter) filter;
                // Uses the same 0..5 line-size mapping as kind 9.
                sobelEdgeDetectionFilter.setLineSize(FilterAdjuster.interpolate(0.0f, 5.0f, progress));
                break;
            case 28:
                GPUImageSolarizeFilter solarizeFilter = (GPUImageSolarizeFilter) filter;
                // Threshold spans 0..1, so progress 70 gives 0.7.
                solarizeFilter.setThreshold(FilterAdjuster.interpolate(0.0f, 1.0f, progress));
                break;
            default:
                ((GPUImageSphereRefractionFilter) filter).setRadius(FilterAdjuster.interpolate(0.0f, 1.0f, progress));
                break;
        }
    }

    /**
     * The 3x3 texture sampling base class maps to kind 9 and shares its line-size rule with Sobel
     * edge detection (kind 27).
     */
    public GpuFilterAdjuster(GPUImage3x3TextureSamplingFilter filter) {
        super(filter);
        this.kind = 9;
    }

    public GpuFilterAdjuster(GPUImageBilateralBlurFilter filter) {
        super(filter);
        this.kind = 0;
    }

    public GpuFilterAdjuster(GPUImageBulgeDistortionFilter filter) {
        super(filter);
        this.kind = 2;
    }

    public GpuFilterAdjuster(GPUImageColorBalanceFilter filter) {
        super(filter);
        this.kind = 3;
    }

    public GpuFilterAdjuster(GPUImageContrastFilter filter) {
        super(filter);
        this.kind = 4;
    }

    public GpuFilterAdjuster(GPUImageCrosshatchFilter filter) {
        super(filter);
        this.kind = 5;
    }

    public GpuFilterAdjuster(GPUImageDissolveBlendFilter filter) {
        super(filter);
        this.kind = 6;
    }

    public GpuFilterAdjuster(GPUImageEmbossFilter filter) {
        super(filter);
        this.kind = 7;
    }

    public GpuFilterAdjuster(GPUImageExposureFilter filter) {
        super(filter);
        this.kind = 8;
    }

    public GpuFilterAdjuster(GPUImageGammaFilter filter) {
        super(filter);
        this.kind = 10;
    }

    public GpuFilterAdjuster(GPUImageGaussianBlurFilter filter) {
        super(filter);
        this.kind = 11;
    }

    public GpuFilterAdjuster(GPUImageGlassSphereFilter filter) {
        super(filter);
        this.kind = 12;
    }

    public GpuFilterAdjuster(GPUImageHazeFilter filter) {
        super(filter);
        this.kind = 13;
    }

    public GpuFilterAdjuster(GPUImageHighlightShadowFilter filter) {
        super(filter);
        this.kind = 14;
    }

    public GpuFilterAdjuster(GPUImageHueFilter filter) {
        super(filter);
        this.kind = 15;
    }

    public GpuFilterAdjuster(GPUImageLevelsFilter filter) {
        super(filter);
        this.kind = 16;
    }

    public GpuFilterAdjuster(GPUImageLuminanceThresholdFilter filter) {
        super(filter);
        this.kind = 17;
    }

    public GpuFilterAdjuster(GPUImageMonochromeFilter filter) {
        super(filter);
        this.kind = 18;
    }

    public GpuFilterAdjuster(GPUImageOpacityFilter filter) {
        super(filter);
        this.kind = 19;
    }

    public GpuFilterAdjuster(GPUImagePixelationFilter filter) {
        super(filter);
        this.kind = 20;
    }

    public GpuFilterAdjuster(GPUImagePosterizeFilter filter) {
        super(filter);
        this.kind = 21;
    }

    public GpuFilterAdjuster(GPUImageRGBFilter filter) {
        super(filter);
        this.kind = 22;
    }

    public GpuFilterAdjuster(GPUImageSaturationFilter filter) {
        super(filter);
        this.kind = 24;
    }

    public GpuFilterAdjuster(GPUImageSepiaToneFilter filter) {
        super(filter);
        this.kind = 25;
    }

    public GpuFilterAdjuster(GPUImageSharpenFilter filter) {
        super(filter);
        this.kind = 26;
    }

    public GpuFilterAdjuster(GPUImageSobelEdgeDetectionFilter filter) {
        super(filter);
        this.kind = 27;
    }

    public GpuFilterAdjuster(GPUImageSolarizeFilter filter) {
        super(filter);
        this.kind = 28;
    }

    public GpuFilterAdjuster(GPUImageSphereRefractionFilter filter) {
        super(filter);
        this.kind = 29;
    }

    /**
     * The transform filter takes kind 23. Its constructor comes last in the file, but its number
     * sits between RGB (22) and saturation (24).
     */
    public GpuFilterAdjuster(GPUImageTransformFilter filter) {
        super(filter);
        this.kind = 23;
    }
}

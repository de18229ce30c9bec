/*
 * Picks, once per filter, the adjuster that maps a slider value onto that GPUImage filter, chosen
 * by the filter's runtime type. Some types get a GpuFilterAdjuster and others a
 * SecondaryFilterAdjuster, and any other type gets null.
 */
package app.filter

import jp.co.cyberagent.android.gpuimage.filter.*

/**
 * The adjuster that turns seek bar progress into a filter's strength, or null for a filter
 * without one. Subclasses come before their parents (emboss, then 3x3 convolution, then 3x3 sampling).
 */
class FilterAdjusterHolder(filter: GPUImageFilter) {
    // A Kotlin `when` with `is` takes the first branch that matches, so an entry for a subclass
    // must sit above every ancestor in the list; otherwise the ancestor's adjuster is used. For
    // example, an emboss filter matches GPUImageEmbossFilter and gets a GpuFilterAdjuster before
    // the 3x3 convolution branch, which would give it a SecondaryFilterAdjuster. The value is
    // fixed at construction, and a filter of a type that is not listed leaves it null for the
    // holder's whole life.
    @JvmField
    val adjuster: FilterAdjuster? = when (filter) {
        is GPUImageSharpenFilter -> GpuFilterAdjuster(filter)
        is GPUImageSepiaToneFilter -> GpuFilterAdjuster(filter)
        is GPUImageContrastFilter -> GpuFilterAdjuster(filter)
        is GPUImageGammaFilter -> GpuFilterAdjuster(filter)
        is GPUImageBrightnessFilter -> GpuFilterAdjuster(filter)
        is GPUImageSobelEdgeDetectionFilter -> GpuFilterAdjuster(filter)
        is GPUImageThresholdEdgeDetectionFilter -> SecondaryFilterAdjuster(filter)
        is GPUImageEmbossFilter -> GpuFilterAdjuster(filter)
        is GPUImage3x3ConvolutionFilter -> SecondaryFilterAdjuster(filter)
        is GPUImage3x3TextureSamplingFilter -> GpuFilterAdjuster(filter)
        is GPUImageHueFilter -> GpuFilterAdjuster(filter)
        is GPUImagePosterizeFilter -> GpuFilterAdjuster(filter)
        is GPUImagePixelationFilter -> GpuFilterAdjuster(filter)
        is GPUImageSaturationFilter -> GpuFilterAdjuster(filter)
        is GPUImageExposureFilter -> GpuFilterAdjuster(filter)
        is GPUImageHighlightShadowFilter -> GpuFilterAdjuster(filter)
        is GPUImageMonochromeFilter -> GpuFilterAdjuster(filter)
        is GPUImageOpacityFilter -> GpuFilterAdjuster(filter)
        is GPUImageRGBFilter -> GpuFilterAdjuster(filter)
        is GPUImageWhiteBalanceFilter -> SecondaryFilterAdjuster(filter)
        is GPUImageVignetteFilter -> SecondaryFilterAdjuster(filter)
        is GPUImageLuminanceThresholdFilter -> GpuFilterAdjuster(filter)
        is GPUImageDissolveBlendFilter -> GpuFilterAdjuster(filter)
        is GPUImageGaussianBlurFilter -> GpuFilterAdjuster(filter)
        is GPUImageBilateralBlurFilter -> GpuFilterAdjuster(filter)
        is GPUImageCrosshatchFilter -> GpuFilterAdjuster(filter)
        is GPUImageBulgeDistortionFilter -> GpuFilterAdjuster(filter)
        is GPUImageGlassSphereFilter -> GpuFilterAdjuster(filter)
        is GPUImageSphereRefractionFilter -> GpuFilterAdjuster(filter)
        is GPUImageSwirlFilter -> SecondaryFilterAdjuster(filter)
        is GPUImageHazeFilter -> GpuFilterAdjuster(filter)
        is GPUImageColorBalanceFilter -> GpuFilterAdjuster(filter)
        is GPUImageLevelsFilter -> GpuFilterAdjuster(filter)
        is GPUImageTransformFilter -> GpuFilterAdjuster(filter)
        is GPUImageSolarizeFilter -> GpuFilterAdjuster(filter)
        is GPUImageVibranceFilter -> SecondaryFilterAdjuster(filter)
        else -> null
    }
}

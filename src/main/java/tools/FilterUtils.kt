/*
 * Builds the data behind the filter picker and turns a chosen FilterType into a GPUImage filter.
 * loadFilterData walks the enum in declaration order and produces four parallel lists, so index i
 * of names, ids, types and defaults describes the same filter. createGpuFilter is an
 * expression-bodied when over the enum, so it must be exhaustive. A new FilterType constant fails
 * compilation until it gets a branch here. Every filter except the dissolve blend is built with
 * its no-argument constructor, so it starts with the library's default settings.
 */
package tools

import android.content.Context
import android.graphics.BitmapFactory
import app.filter.FilterType
import com.galleto.thien.paint.R
import jp.co.cyberagent.android.gpuimage.filter.*

/** The filter list (names, sample images, kinds, default strengths) and the GPUImage filter of each kind. */
object FilterUtils {

    // Lists are parallel and indexed by filter position. @JvmField exposes them as public fields
    // to Java callers instead of getters.
    class FilterData(
        @JvmField val names: List<String>,
        @JvmField val ids: List<Int>,
        @JvmField val types: List<FilterType>,
        @JvmField val defaults: List<Int>
    )

    @JvmStatic
    fun loadFilterData(): FilterData {
        /**
         * values() returns a new array in declaration order, so list positions match the enum
         * ordinals.
         */
        val types = FilterType.values().toList()
        // Each name is the kind's words in title case, e.g. GAUSSIAN_BLUR gives "Gaussian Blur".
        val names = types.map { type ->
            type.name.split('_').joinToString(" ") { it.lowercase().replaceFirstChar(Char::uppercase) }
        }
        // Every filter shows the sample picture; the seek bar's middle is the default strength.
        return FilterData(names, types.map { R.drawable.tomato_sample }, types, types.map { 50 })
    }

    @JvmStatic
    fun createGpuFilter(context: Context, type: FilterType): GPUImageFilter = when (type) {
        FilterType.CONTRAST -> GPUImageContrastFilter()
        FilterType.BRIGHTNESS -> GPUImageBrightnessFilter()
        FilterType.EXPOSURE -> GPUImageExposureFilter()
        FilterType.GAMMA -> GPUImageGammaFilter()
        FilterType.SATURATION -> GPUImageSaturationFilter()
        FilterType.HUE -> GPUImageHueFilter()
        FilterType.SEPIA -> GPUImageSepiaToneFilter()
        FilterType.GRAYSCALE -> GPUImageGrayscaleFilter()
        FilterType.INVERT -> GPUImageColorInvertFilter()
        FilterType.SHARPEN -> GPUImageSharpenFilter()
        FilterType.SOBEL_EDGE_DETECTION -> GPUImageSobelEdgeDetectionFilter()
        FilterType.THRESHOLD_EDGE_DETECTION -> GPUImageThresholdEdgeDetectionFilter()
        // THREE_X_THREE_CONVOLUTION gets the library's 3x3 convolution filter with its built-in
        // kernel.
        FilterType.THREE_X_THREE_CONVOLUTION -> GPUImage3x3ConvolutionFilter()
        FilterType.EMBOSS -> GPUImageEmbossFilter()
        FilterType.TOON -> GPUImageToonFilter()
        FilterType.POSTERIZE -> GPUImagePosterizeFilter()
        FilterType.PIXELATION -> GPUImagePixelationFilter()
        FilterType.HIGHLIGHT_SHADOW -> GPUImageHighlightShadowFilter()
        FilterType.MONOCHROME -> GPUImageMonochromeFilter()
        FilterType.OPACITY -> GPUImageOpacityFilter()
        FilterType.RGB -> GPUImageRGBFilter()
        FilterType.WHITE_BALANCE -> GPUImageWhiteBalanceFilter()
        FilterType.VIGNETTE -> GPUImageVignetteFilter()
        FilterType.LUMINANCE_THRESHOLD -> GPUImageLuminanceThresholdFilter()
        // The blend mixes the picture with the sample image.
        FilterType.DISSOLVE_BLEND -> GPUImageDissolveBlendFilter().apply {
            // The sample bitmap is decoded again on every call for this kind, on the caller's
            // thread. Choosing the blend repeatedly therefore reads the resource each time.
            bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.tomato_sample)
        }
        FilterType.GAUSSIAN_BLUR -> GPUImageGaussianBlurFilter()
        FilterType.BILATERAL_BLUR -> GPUImageBilateralBlurFilter()
        FilterType.CROSSHATCH -> GPUImageCrosshatchFilter()
        FilterType.BULGE_DISTORTION -> GPUImageBulgeDistortionFilter()
        FilterType.GLASS_SPHERE -> GPUImageGlassSphereFilter()
        FilterType.SPHERE_REFRACTION -> GPUImageSphereRefractionFilter()
        FilterType.SWIRL -> GPUImageSwirlFilter()
        FilterType.HAZE -> GPUImageHazeFilter()
        FilterType.COLOR_BALANCE -> GPUImageColorBalanceFilter()
        FilterType.LEVELS -> GPUImageLevelsFilter()
        // ROTATE gets the general transform filter, built here with its default transform.
        FilterType.ROTATE -> GPUImageTransformFilter()
        FilterType.SOLARIZE -> GPUImageSolarizeFilter()
        FilterType.VIBRANCE -> GPUImageVibranceFilter()
    }
}

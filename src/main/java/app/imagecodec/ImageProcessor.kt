/*
 * Rotates, scales and resizes bitmaps, reads EXIF rotation and computes scale factors.
 * getExifRotation yields degrees that rotateBitmap and scaleBitmap consume, and computeScale
 * returns 0 in the case scaleBitmap treats as rotate-only. Each method recycles its input whenever
 * it produces a new bitmap, so callers must use only the returned one afterwards. resizeBitmap
 * reads the application's current screen orientation to choose between fitting and covering the
 * target.
 */
package app.imagecodec

import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import androidx.exifinterface.media.ExifInterface
import com.galleto.thien.paint.PaintApplication
import java.io.IOException

class ImageProcessor @JvmOverloads constructor(
    @JvmField var type: Int = 3
) {

    // Types 22..29 are kept, any other value falls back to 21.
    constructor(type: Int, variant: Int) : this(if (type in 22..29) type else 21)

    companion object {

        @JvmStatic
        fun rotateBitmap(bitmap: Bitmap?, rotation: Int): Bitmap? {
            // A recycled bitmap cannot be drawn, so null is returned instead of a rotated copy.
            if (bitmap!!.isRecycled) return null
            val matrix = Matrix()
            matrix.postRotate(rotation.toFloat())
            val bitmap2 = bitmap.let {
                Bitmap.createBitmap(
                    it, 0, 0,
                    bitmap.width, bitmap.height, matrix, true
                )
            }
            // createBitmap can hand back the source itself, for example at rotation 0; recycling
            // it then would destroy the result, so it is returned untouched.
            if (bitmap2 == bitmap) return bitmap
            bitmap.recycle()
            return bitmap2
        }

        @JvmStatic
        fun scaleBitmap(
            source: Bitmap?,
            rotation: Int,
            scaleX: Float,
            targetWidth: Int,
            targetHeight: Int
        ): Bitmap? {
            var bitmap = source
            // A non-positive factor, such as computeScale's 0, skips scaling: the bitmap is only
            // rotated when rotation is positive, otherwise returned as is.
            if (scaleX <= 0.0f) {
                return if (rotation > 0) rotateBitmap(
                    bitmap,
                    rotation
                ) else bitmap
            }
            val matrix = Matrix()
            // Output size is the target size times the factor, e.g. 1000x800 at 0.5 gives a
            // 500x400 canvas, and the bitmap is drawn scaled from the top-left corner.
            val width = (targetWidth * scaleX).toInt()
            val height = (targetHeight * scaleX).toInt()
            if (rotation > 0) {
                bitmap = rotateBitmap(bitmap, rotation)
            }
            val createBitmap =
                Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(createBitmap)
            matrix.setScale(scaleX, scaleX)
            bitmap?.let {
                canvas.drawBitmap(it, matrix, null)
            }
            // The drawn bitmap is recycled, so only the new canvas bitmap stays usable.
            bitmap?.recycle()

            return createBitmap
        }

        @JvmStatic
        fun getExifRotation(imagePath: String): Int {
            var rotation = 0
            try {
                val orientation = ExifInterface(imagePath).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)
                // Only the three pure rotations map to degrees; flips, transposes and undefined
                // orientation leave 0.
                when (orientation) {
                    ExifInterface.ORIENTATION_ROTATE_180 -> rotation = 180
                    ExifInterface.ORIENTATION_ROTATE_90 -> rotation = 90
                    ExifInterface.ORIENTATION_ROTATE_270 -> rotation = 270
                }
            } catch (e: IOException) {
                // Unreadable files or bad paths are logged and treated as no rotation.
                e.printStackTrace()
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
            return rotation
        }

        @JvmStatic
        fun computeScale(srcWidth: Int, srcHeight: Int, dstWidth: Int, dstHeight: Int): Float {
            // Smaller source on some side: enough width returns 0, a narrower but taller source
            // scales by width alone, otherwise the smaller ratio applies, e.g. 500x300 into
            // 1000x800 gives min(2.0, 2.67) = 2.0.
            if (srcWidth < dstWidth || srcHeight < dstHeight) {
                return if (srcWidth >= dstWidth) 0.0f else if (srcHeight > dstHeight) dstWidth.toFloat() / srcWidth.toFloat() else Math.min(
                    dstWidth.toFloat() / srcWidth.toFloat(),
                    dstHeight.toFloat() / srcHeight.toFloat()
                )
            }
            // A source at least as large on both sides gets the larger ratio so it still covers
            // the target, e.g. 2000x1000 into 1000x800 gives max(0.5, 0.8) = 0.8.
            return Math.max(dstWidth.toFloat() / srcWidth.toFloat(), dstHeight.toFloat() / srcHeight.toFloat())
        }

        @JvmStatic
        fun getApplication(): PaintApplication = PaintApplication.instance

        @JvmStatic
        fun resizeBitmap(
            bitmap: Bitmap?,
            targetWidth: Int,
            targetHeight: Int
        ): Bitmap? {
            // The same input can scale differently in portrait and landscape.
            val isPort = getApplication().resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
            if (bitmap != null) {
                val scale: Float
                // An exact size match is returned without copying or recycling.
                if (bitmap.width == targetWidth && bitmap.height == targetHeight) {
                    return bitmap
                }
                when {
                    bitmap.width > targetWidth || bitmap.height > targetHeight -> {
                        // The image shrinks to fit, e.g. 800x600 against 400x400 gives
                        // min(0.5, 0.67) = 0.5.
                        scale = Math.min(targetWidth.toFloat() / bitmap.width, targetHeight.toFloat() / bitmap.height)
                    }
                    // In portrait a taller-than-wide bitmap is enlarged to cover, e.g. 300x400
                    // into 600x1000 gives max(2.5, 2.0) = 2.5, drawing 750x1000 clipped to 600
                    // wide; other shapes use the smaller ratio to fit.
                    isPort -> {
                        scale = if (bitmap.height > bitmap.width) Math.max(
                            targetHeight.toFloat() / bitmap.height,
                            targetWidth.toFloat() / bitmap.width
                        ) else Math.min(
                            targetHeight.toFloat() / bitmap.height,
                            targetWidth.toFloat() / bitmap.width
                        )
                    }
                    else -> {
                        // In landscape the rule flips: wider-than-tall bitmaps use the larger
                        // ratio, others the smaller.
                        scale = if (bitmap.width > bitmap.height) Math.max(
                            targetHeight.toFloat() / bitmap.height,
                            targetWidth.toFloat() / bitmap.width
                        ) else Math.min(
                            targetHeight.toFloat() / bitmap.height,
                            targetWidth.toFloat() / bitmap.width
                        )
                    }
                }

                if (scale > 0.0f) {
                    val matrix = Matrix()
                    matrix.postScale(scale, scale)
                    // The result always has the exact target size; white shows wherever the scaled
                    // image, drawn from the top-left, does not reach.
                    val bitmap2 = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(bitmap2)
                    canvas.drawColor(Color.WHITE)
                    canvas.drawBitmap(bitmap, matrix, null)
                    bitmap.recycle()
                    return bitmap2
                }
            }
            // A null input returns null, and a non-positive scale returns the source unchanged.
            return bitmap
        }
    }
}

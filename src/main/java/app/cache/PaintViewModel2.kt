/*
 * Holds the state of a drawing screen and starts its background work: regenerating memo
 * backgrounds for the screen size, and saving a drawing taken from a PaintView in viewModelScope.
 * resultLiveData reports background generation, while captureDrawing returns its own g0_2 that
 * SaveDrawingTask receives. saveBitmaps writes a named drawing's files into a directory and
 * reports whether the index file and the drawing bitmap were both written.
 */
package app.cache

import android.app.Application
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import androidx.lifecycle.g0_2
import androidx.lifecycle.viewModelScope
import app.background.BackgroundImages
import app.misc.ShapeStyle
import app.misc.ViewUtils
import com.galleto.thien.paint.PaintApplication
import com.galleto.thien.paint.custom.view.PaintView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.BufferedWriter
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.PrintWriter

class PaintViewModel2(@JvmField val application: Application) : BaseViewModel(application) {
    /**
     * ProgressChecker sets this to true once a background load finishes, whatever the outcome.
     */
    @JvmField var saved = false
    @JvmField var backgroundUri: Uri? = null
    @JvmField var imageUri: Uri? = null
    @JvmField var hasChanged = false
    @JvmField var strokeCount = 0
    @JvmField var pageIndex = 0
    @JvmField var dirty = false
    val resultLiveData = g0_2()
    @JvmField var currentName = ""

    fun refreshBackground() {
        // False is passed before generation starts, and true comes only from the callback, so a
        // screen width of zero or less never gets past false.
        resultLiveData.g(false)
        val g = PaintApplication.screenSize
        if (g[0] > 0) {
            BackgroundImages.generateMemoBackgrounds(
                getApplication(),
                g[0],
                g[1],
                0L,
                { resultLiveData.h(true) }
            )
        }
    }

    fun captureDrawing(
        view: PaintView,
        preferences: ShapeStyle,
        fileName: String,
    ): g0_2 {
        // Starts at 0; SaveDrawingTask receives it and works on the IO dispatcher.
        val result = g0_2(0)
        // Both bitmaps are read on the calling thread before the launch, so the IO coroutine never
        // touches the view itself.
        val bitmap = view.renderToBitmap()
        val currentBitmap = view.drawingBitmap
        this.viewModelScope.launch(Dispatchers.IO) {
            SaveDrawingTask(this@PaintViewModel2, bitmap, fileName, preferences, currentBitmap, result, null).invokeSuspend(Unit)
        }
        // This is returned at once, while the save may still be running.
        return result
    }

    companion object {
        /** Writes the style index file and the drawing bitmap, plus the background image for style 3. */
        @JvmStatic fun saveBitmaps(
            owner: PaintViewModel2,
            preferences: ShapeStyle,
            name: String,
            dir: File,
            bitmap: Bitmap?,
        ): Boolean {
            var previewOk = false
            val depth = preferences.depth
            // For depth 3 and height 40 this is "3_40", which is split back so the file holds "3"
            // and "40" on two lines.
            val previewData = "${depth}_${preferences.height}"
            val previewFile = File(dir, "$name.idx")

            if (previewFile.exists()) {
                previewFile.delete()
            }

            try {
                val writer = BufferedWriter(PrintWriter(FileOutputStream(previewFile)))
                val parts = previewData.split("_")
                writer.write(parts[0])
                writer.newLine()
                writer.flush()
                writer.write(parts[1])
                writer.close()
                previewOk = true
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }

            val thumbOk = ViewUtils.saveBitmap(bitmap, dir, "$name.img", Bitmap.CompressFormat.PNG)

            if (depth == 3) {
                val drawable = preferences.drawable
                if (drawable is BitmapDrawable) {
                    ViewUtils.saveBitmap(drawable.bitmap, dir, "$name.bgimg", Bitmap.CompressFormat.JPEG)
                }
            }
            // The .bgimg write is not counted; the result is true only if both the index file and
            // the .img file were written.
            return previewOk and thumbOk
        }
    }
}

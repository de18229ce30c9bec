package com.galleto.thien.paint.tool

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.background.ModelData
import app.background.SaveBitmapCoroutine
import brush.PaintFactory
import com.galleto.thien.paint.R
import com.galleto.thien.paint.custom.view.DrawingPreviewView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import stroke.StrokeMapper

/**
 * Developer tool (nothing in the app opens it): draws a stroke of each bitmap brush
 * (assets brushs/brush_<n>.png) in a DrawingPreviewView and saves it as the brush's preview,
 * preview_brush_<n>.jpg in the app's images_tool folder.
 */
class ActivityTest : AppCompatActivity() {
    val items = (1..38).map { ModelData(24, "brushs/brush_$it.png", "preview_brush_$it.jpg") }
    lateinit var preview: DrawingPreviewView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        preview = DrawingPreviewView(this, null)
        setContentView(preview)
        // The saved picture takes the view's size, so the work waits for layout.
        preview.post { lifecycleScope.launch { saveAll() } }
    }

    private suspend fun saveAll() {
        val width = resources.getDimension(R.dimen.strokes_bold)
        for (data in items) {
            val pen = PaintFactory.create(data.type, width, null, width, 0, data.path)
            preview.setBrushStrokes(StrokeMapper.create(pen, null))
            // On the main thread, so the screen never draws the view at the same time.
            @Suppress("UNCHECKED_CAST")
            coroutineScope(SaveBitmapCoroutine(preview, this, data, null) as suspend CoroutineScope.() -> Any?)
        }
    }
}

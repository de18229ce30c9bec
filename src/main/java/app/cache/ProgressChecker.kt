/*
 * Loads a NativePaint for a drawing layer with BackgroundLoadTask on the IO dispatcher, installs
 * it on the layer, marks the view model saved and reports the outcome through liveData.g.
 */
package app.cache

import androidx.lifecycle.g0_2
import app.misc.ShapeStyle
import app.drawing.DrawingLayer
import app.misc.NativePaint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ProgressChecker(
    private val owner: PaintViewModel2,
    private val target: DrawingLayer,
    private val liveData: g0_2,
    private val width: Int,
    private val height: Int,
    private val preferences: ShapeStyle,
    private val layerPath: String?,
    private val drawingName: String?,
) {
    suspend fun check() {
        val task = withContext(Dispatchers.IO) {
            BackgroundLoadTask(
                target, width, height, owner, preferences, layerPath, drawingName, null
            ).invokeSuspend(Unit) as NativePaint
        }
        owner.saved = true
        target.nativePaint = task
        // A handle of -1 counts as a failed load and reports 2; any other handle reports 1.
        val hasResult = task.nativeHandle != -1L
        if (hasResult) {
            liveData.g(1)
        } else {
            liveData.g(2)
        }
    }
}

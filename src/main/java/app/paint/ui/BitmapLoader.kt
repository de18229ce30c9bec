package app.paint.ui

import androidx.core.view.doOnNextLayout
import androidx.lifecycle.g0_2
import androidx.lifecycle.viewModelScope
import app.cache.ProgressChecker
import app.paint.ui2.SizeChangeListener
import com.galleto.thien.paint.activity.HomeActivity
import kotlinx.coroutines.launch

/**
 * The paint view's resize listener on the drawing screen: at the first size it makes the drawing
 * layer that size and loads the drawing path/name into it (none for a new drawing); ResultObserver
 * code 3 then joins the layer to the view.
 */
class BitmapLoader(private val home: HomeActivity, private val path: String?, private val name: String?) : SizeChangeListener {
    private var started = false

    override fun onSizeChanged(landImageWidth: Int, landImageHeight: Int) {
        if (started) return
        started = true
        val result = g0_2(0)
        // PaintView sets its bitmap size after this call: the layer-ready step joins at the end of
        // this layout pass, and a result that came before is delivered then.
        home.paintView.doOnNextLayout { result.d(home, ResultObserver(home, result, 3)) }
        val vm = home.viewModel
        vm.viewModelScope.launch {
            ProgressChecker(vm, home.drawingCache, result, landImageWidth, landImageHeight, home.shapeStyle, path, name).check()
        }
    }
}

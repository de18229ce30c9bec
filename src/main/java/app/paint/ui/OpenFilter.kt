package app.paint.ui

import android.content.Intent
import android.graphics.Bitmap
import androidx.lifecycle.lifecycleScope
import app.cache.CacheManager
import com.dalvotor.filterimage.FilterImageActivity
import com.galleto.thien.paint.activity.HomeActivity
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun openFilter(cacheManager: CacheManager, requestCode: Int, saveFilePath: String) {
    // The snapshot is taken off the main thread. A null bitmap or a cleared activity reference
    // ends here without launching.
    val bitmap = withContext(Dispatchers.IO) {
        paintSnapshot(cacheManager)
    } ?: return

    val activity: HomeActivity = cacheManager.activityRef.get() as HomeActivity? ?: return
    // The bitmap travels in a static field rather than the intent, so it must be set before the
    // launch.
    FilterImageActivity.sourceBitmap = bitmap

    activity.startActivityForResult(
        Intent(activity, FilterImageActivity::class.java).apply {
            putExtra("save_path", saveFilePath)
            putExtra("fix_windows_size", true)
        },
        requestCode
    )
}

// The drawing as one picture (background, then the drawing layer), or null: PaintSnapshotCoroutine.
@Suppress("UNCHECKED_CAST")
suspend fun paintSnapshot(cacheManager: CacheManager): Bitmap? =
    coroutineScope(PaintSnapshotCoroutine(cacheManager, null) as suspend CoroutineScope.() -> Bitmap?)

// The popup menu's "Photo filter": the filter screen gets the drawing and answers request 301 with
// the file of the filtered picture, which HomeActivity.onActivityResult loads.
fun openFilter(activity: HomeActivity) {
    activity.lifecycleScope.launch {
        openFilter(activity.cacheManager, 301, File(activity.cacheDir, "filter.png").path)
    }
}

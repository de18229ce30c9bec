package app.paint.ui

import android.content.Intent
import app.cache.CacheManager
import com.dalvotor.filterimage.FilterImageActivity
import com.galleto.thien.paint.activity.HomeActivity
import kotlinx.coroutines.Dispatchers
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

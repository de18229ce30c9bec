package app.cache

import androidx.lifecycle.g0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.net.URL

/**
 * Copies a photo of the photo library from its url into dir and posts the file's path, or "" when
 * it could not be fetched.
 */
class PhotoDownloader(
    private val url: String,
    private val dir: File,
    private val liveData: g0_2,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val path = withContext(Dispatchers.IO) {
            try {
                val file = File(dir, "library_" + Integer.toHexString(url.hashCode()) + ".jpg")
                URL(url).openStream().use { input -> file.outputStream().use { input.copyTo(it) } }
                file.absolutePath
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        }
        liveData.h(path)
    }
}

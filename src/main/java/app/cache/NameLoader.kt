/*
 * Creates a backup zip through the shared BackupManager on the IO dispatcher and passes the
 * resulting path to liveData.h.
 */
package app.cache

import androidx.lifecycle.g0_2
import app.ads.BackupManager
import app.ads.BackupZipCreator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NameLoader(
    private val liveData: g0_2,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
        // This fails with a NullPointerException when BackupManager.instance is null, before any
        // IO starts.
        val manager = BackupManager.instance!!
        val path = withContext(Dispatchers.IO) {
            BackupZipCreator(manager).run()
        }
        // A null path becomes an empty string, so a String is always delivered.
        val result = if (path != null) path else ""
        liveData.h(result)
    }
}

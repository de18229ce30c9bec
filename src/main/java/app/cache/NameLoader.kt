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
        // Throws if no BackupManager instance exists.
        val creator = BackupManager.instance!!
        val name = withContext(Dispatchers.IO) {
            BackupZipCreator(creator).run()
        }
        // A null name becomes an empty string, so a String is always delivered.
        val result = if (name != null) name else ""
        liveData.h(result)
    }
}

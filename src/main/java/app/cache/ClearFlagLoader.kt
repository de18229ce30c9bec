package app.cache

import androidx.lifecycle.g0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ClearFlagLoader(
    private val liveData: g0_2,
    private val request: ApplicationViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
        withContext(Dispatchers.IO) {
            ExtractPatternTask(request, null).invokeSuspend(Unit)
        }
        // Sent once the task finishes; its result is ignored.
        liveData.h(true)
    }
}

/*
 * Builds bitmaps from items with LoadBitmapsTask on the IO dispatcher and passes whatever that
 * returns to liveData.h.
 */
package app.cache

import androidx.lifecycle.g0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ListPoster(
    private val liveData: g0_2,
    private val items: List<*>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = post()

    suspend fun post() {
        val list = withContext(Dispatchers.IO) {
            LoadBitmapsTask(items, null).invokeSuspend(Unit)
        }
        liveData.h(list)
    }
}

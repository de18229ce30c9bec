/*
 * Finds a category by key on the IO dispatcher and passes it to the g0_2 that owner.map holds for
 * its id; a null result or an id with no entry passes nothing.
 */
package app.cache

import androidx.lifecycle.g0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ResultPoster(private val owner: PaintViewModel, private val key: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = post()

    suspend fun post() {
        val cached = withContext(Dispatchers.IO) { FindCategoryTask(owner, key).run() }
        if (cached != null) {
            (owner.map[cached.id] as g0_2?)?.h(cached)
        }
    }
}

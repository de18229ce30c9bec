package app.cache

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ResultPoster(private val owner: PaintViewModel, private val key: String) {
    suspend fun post() {
        val cached = withContext(Dispatchers.IO) { FindCategoryTask(owner, key).run() }
        // Nothing happens when the task returns null or when no entry exists for the returned id.
        if (cached != null) {
            owner.map[cached.id]?.h(cached)
        }
    }
}

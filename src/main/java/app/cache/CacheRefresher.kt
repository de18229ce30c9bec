/*
 * Reloads the sticker categories on the IO dispatcher, then rebuilds owner.map so that each
 * category id keys a fresh g0_2 holding that category, and passes the full list to
 * owner.loading.h.
 */
package app.cache

import androidx.lifecycle.g0_2
import app.model.Category
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CacheRefresher(
    private val owner: PaintViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = refresh()

    suspend fun refresh() {
        val categories = withContext(Dispatchers.IO) {
            LoadStickerCategoriesTask(null).invokeSuspend(Unit) as List<Category>
        }
        // Clearing first drops ids that are no longer listed; if an id repeats, the last category
        // with it wins.
        owner.map.clear()
        for (category in categories) {
            owner.map[category.id] = g0_2(category)
        }
        owner.loading.h(categories)
    }
}

package app.cache

import android.content.Context
import androidx.lifecycle.g0_2
import app.model.BackgroundItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TextLoader(
    private val owner: g0_2,
    private val context: Context,
    private val repository: BackgroundItem,
) {
    /**
     * The path is resolved on the IO dispatcher, then handed to owner on the caller's context.
     */
    suspend fun load() {
        val path = withContext(Dispatchers.IO) {
            CachedFilePathTask(context, repository, null).invokeSuspend(Unit) as String
        }
        owner.g(path)
    }
}

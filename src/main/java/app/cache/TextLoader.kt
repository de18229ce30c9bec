package app.cache

import android.content.Context
import androidx.lifecycle.g0_2
import app.model.BackgroundItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TextLoader(
    private val liveData: g0_2,
    private val context: Context,
    private val item: BackgroundItem,
) {
    /**
     * The path is resolved on the IO dispatcher, then handed to liveData on the caller's context.
     */
    suspend fun load() {
        val path = withContext(Dispatchers.IO) {
            CachedFilePathTask(context, item, null).invokeSuspend(Unit) as String
        }
        liveData.g(path)
    }
}

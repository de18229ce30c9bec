/*
 * Runs ExtractPatternTask for the view model on the IO dispatcher and, once it returns, passes
 * true to liveData.h.
 */
package app.cache

import androidx.lifecycle.g0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ClearFlagLoader(
    private val liveData: g0_2,
    private val viewModel: ApplicationViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
        withContext(Dispatchers.IO) {
            ExtractPatternTask(viewModel, null).invokeSuspend(Unit)
        }
        // This is reached only if the task did not throw.
        liveData.h(true)
    }
}

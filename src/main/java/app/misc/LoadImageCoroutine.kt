package app.misc

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs the provider off the main thread and hands its bitmap (or null) to the callback in the
 * launching context.
 */
class LoadImageCoroutine(
    private val callback: ResultCallback,
    private val provider: BitmapProvider,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        callback.onResult(withContext(Dispatchers.IO) { provider.run() })
    }
}

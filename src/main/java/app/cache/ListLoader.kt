/*
 * Fetches the remote background list on the IO dispatcher and passes it to owner.result.g; since
 * fetch returns an empty list on failure, a list is always passed.
 */
package app.cache

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ListLoader(
    private val owner: StartupViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
        val list = withContext(Dispatchers.IO) {
            RemoteFetcher().fetch()
        }
        owner.result.g(list)
    }
}

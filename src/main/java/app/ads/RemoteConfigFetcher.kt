/*
 * Reads a stored key on the IO dispatcher through AppConfigLoader, then starts fetching and
 * activating remote config. ConfigFetchListener gets that key and handles completion, and an
 * exception while starting the fetch is only printed.
 */
package app.ads

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RemoteConfigFetcher(private val service: RemoteConfigService) {

    suspend operator fun invoke() {
        val storedKey = withContext(Dispatchers.IO) {
            AppConfigLoader(service, null).invokeSuspend(Unit) as String
        }
        try {
            service.remoteConfig.fetchAndActivate()
                .addOnCompleteListener(ConfigFetchListener(service, storedKey))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

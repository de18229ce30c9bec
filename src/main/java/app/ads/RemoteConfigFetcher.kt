package app.ads

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RemoteConfigFetcher(private val options: RemoteConfigService) {

    suspend operator fun invoke() {
        // Runs off the caller's thread; the result goes to the completion listener.
        val data = withContext(Dispatchers.IO) {
            AppConfigLoader(options, null).invokeSuspend(Unit) as String
        }
        // Exceptions from starting the fetch are printed, not rethrown.
        try {
            options.remoteConfig.fetchAndActivate()
                .addOnCompleteListener(ConfigFetchListener(options, data))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/*
 * Downloads a JSON background list over HttpURLConnection and decodes it into BackgroundItem
 * values; fetch does not switch threads, so callers run it off the main thread, as ListLoader
 * does.
 */
package app.cache

import app.model.BackgroundData
import app.model.BackgroundDataSerializer
import app.model.BackgroundItem
import kotlinx.serialization.json.Json
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL

class RemoteFetcher {
    suspend fun fetch(): List<BackgroundItem> {
        return try {
            // The setting names where the background list is; without it the list is empty.
            val url = URL(System.getProperty("paint.background.list.url", ""))
            val connection = url.openConnection() as HttpURLConnection
            val reader = BufferedReader(InputStreamReader(connection.inputStream))
            val sb = StringBuilder()
            var line: String?
            while (reader.readLine().also { line = it } != null) {
                sb.append(line).append('\n')
            }
            reader.close()
            val jsonString = sb.toString()
            val data = Json.decodeFromString(BackgroundDataSerializer.instance, jsonString) as BackgroundData
            data.backgrounds as List<BackgroundItem>
        } catch (e: Exception) {
            e.printStackTrace()
            ArrayList<BackgroundItem>()
        }
    }
}

package app.ads

import java.io.OutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ConfigExporter(private val path: String, private val output: OutputStream) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Writing to the stream blocks, so it runs on the IO dispatcher; the stream is closed after.
        withContext(Dispatchers.IO) {
            output.use { CopyFileToStream(path, it).run() }
        }
    }
}

package app.ads

import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ConfigExporter(private val content: String, private val output: OutputStream) {

    suspend operator fun invoke() {
        // Writing to the stream blocks, so it runs on the IO dispatcher.
        withContext(Dispatchers.IO) {
            CopyFileToStream(content, output)
        }
    }
}

/*
 * Checks on the IO dispatcher whether the URI holds a backup, restores it if so, and reports the
 * outcome through liveData.h as 1 or -1.
 */
package app.cache

import android.net.Uri
import androidx.lifecycle.g0_2
import app.ads.BackupManager
import app.ads.IsBackupFileCheck
import app.ads.RestoreBackupTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FileChecker(
    private val uri: Uri,
    private val liveData: g0_2,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = check()

    suspend fun check() {
        // This fails with a NullPointerException when BackupManager.instance is null, before any
        // IO starts.
        val manager = BackupManager.instance!!
        var verified = withContext(Dispatchers.IO) {
            IsBackupFileCheck(manager, uri).run()
        }
        if (verified) {
            verified = withContext(Dispatchers.IO) {
                RestoreBackupTask(manager, uri).run()
            }
        }
        // The result is 1 only when both the check and the restore succeed; a failed check skips
        // the restore and gives -1.
        val result = if (!verified) -1 else 1
        liveData.h(result)
    }
}

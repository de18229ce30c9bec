/*
 * Connects a fragment's two activity-result launchers to an image load that reports through
 * callback. selectHandler picks pendingAction from requestCode, then handleResult takes an OK
 * result, finds the picture Uri and runs ImageLoadTask through LoadImageCoroutine on the main
 * dispatcher. The outcome goes to a PhotoLoadResultListener.
 */
package app.paint.ui

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.ext.SdkExtensions
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import app.background.BackgroundUtils
import app.misc.LoadImageCoroutine
import app.misc.ResultCallback
import com.galleto.thien.paint.PaintApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ImageResultHandler(
    @JvmField val fragment: Fragment,
    @JvmField val outputWidth: Int,
    @JvmField val outputHeight: Int,
    @JvmField val callback: ResultCallback
) {
    @JvmField val galleryLauncher =
        fragment.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            PhotoResultListener(this, 0)
        )

    @JvmField val cameraLauncher =
        fragment.registerForActivityResult(
            PickVisualMedia(),
            PhotoResultListener(this, 1)
        )

    @JvmField var pendingAction: PhotoActivityBase? = null
    /**
     * -1 means no request was chosen. selectHandler leaves pendingAction unchanged for any code
     * other than 9999 or 10001.
     */
    @JvmField var requestCode: Int = -1
    @JvmField var compressionEnabled: Boolean = true

    fun selectHandler() {
        when (requestCode) {
            9999 -> {
                val sdk = Build.VERSION.SDK_INT
                // Picker variant 1 is used on API 33 and up, or on API 30 to 32 when the R SDK extension is
                // at least 2.
                pendingAction = if (sdk >= 33 || (sdk >= 30 && SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R) >= 2)) {
                    PickerAction(this, 1)
                } else {
                    PickerAction(this, 0)
                }
            }
            10001 -> {
                pendingAction = CameraLauncher(this)
            }
        }
    }

    fun handleResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // A cancelled or failed result returns here for every code, 10002 included, so callback is
        // never called for it.
        if (resultCode != Activity.RESULT_OK) return

        when (requestCode) {
            9999, 10001 -> {
                val uri = when (requestCode) {
                    // For 10001 the Uri comes from the CameraLauncher that selectHandler stored.
                    // It is null when pendingAction is some other type.
                    9999 -> intent?.data
                    else -> (pendingAction as? CameraLauncher)?.imageUri
                }
                // A missing Uri ends silently, with nothing loaded.
                uri?.let {
                    val task = ImageLoadTask(
                        it,
                        PaintApplication.instance!!,
                        compressionEnabled,
                        outputWidth,
                        outputHeight
                    )
                    // A new scope that no lifecycle owns, so the load keeps running after the
                    // fragment goes away.
                    CoroutineScope(Dispatchers.Main).launch(
                        block = LoadImageCoroutine(PhotoLoadResultListener(this, task), task)
                    )
                }
            }
        }

        // 10002 needs no Uri; callback gets BackgroundUtils.customBackground as it is at that
        // moment.
        if (requestCode == 10002) {
            callback.onResult(BackgroundUtils.customBackground)
        }
    }
}

package app.paint.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.ext.SdkExtensions;
import android.provider.MediaStore;

import androidx.activity.result.contract.ActivityResultContract;

/**
 * androidx PickVisualMedia (activity 1.6+, newer than the activity library this build can use): opens
 * the system photo picker where there is one, else the document picker, for images; gives the picked
 * Uri, or null.
 */
public final class PickVisualMedia extends ActivityResultContract<PickVisualMediaRequest, Uri> {
    @Override
    public Intent createIntent(Context context, PickVisualMediaRequest input) {
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= Build.VERSION_CODES.TIRAMISU || (sdk >= Build.VERSION_CODES.R && SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R) >= 2)) {
            return new Intent(MediaStore.ACTION_PICK_IMAGES).setType("image/*");
        }
        return new Intent(Intent.ACTION_OPEN_DOCUMENT).setType("image/*");
    }

    @Override
    public Uri parseResult(int resultCode, Intent intent) {
        return resultCode == Activity.RESULT_OK && intent != null ? intent.getData() : null;
    }

    /** The photo picker's "images only" media type (androidx PickVisualMedia.ImageOnly, activity 1.6+). */
    public static final class ImageOnly {
        public static final ImageOnly INSTANCE = new ImageOnly();

        private ImageOnly() {
        }
    }
}

/*
 * Adapts activity-result callbacks into ImageResultHandler.handleResult, passing the request code
 * the helper holds at the moment the result arrives.
 */
package app.paint.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResult;

/**
 * In mode 0 the result code and data are passed on. In other modes the
 * object is a Uri wrapped in an OK intent.
 */
public final class PhotoResultListener<T> implements ActivityResultCallback<T> {
    public final int mode;
    public final ImageResultHandler helper;

    public PhotoResultListener(ImageResultHandler helper, final int mode) {
        this.mode = mode;
        this.helper = helper;
    }

    @Override
    public void onActivityResult(Object obj) {
        int mode = this.mode;
        ImageResultHandler helper = this.helper;
        switch(mode) {
            case 0 -> {
                ActivityResult result = (ActivityResult) obj;
                t2.g_2.m(helper, "this$0");
                t2.g_2.m(result, "result");
                // requestCode is read now, not at launch, so it reflects whatever the launching
                // code last set, such as 10002 for the crop activity.
                helper.handleResult(helper.requestCode, result.getResultCode(), result.getData());
            }
            default -> {
                Uri uri = (Uri) obj;
                t2.g_2.m(helper, "this$0");
                // A null Uri, as when the picker is closed without a choice, produces no
                // handleResult call at all rather than a cancelled result.
                if (uri != null) {
                    Intent data = new Intent();
                    data.setData(uri);
                    helper.handleResult(helper.requestCode, Activity.RESULT_OK, data);
                }
            }
        }
    }
}

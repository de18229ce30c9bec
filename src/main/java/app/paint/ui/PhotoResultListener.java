package app.paint.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * In mode 0 the result object's c and d are passed on as result code and data. In other modes the
 * object is a Uri wrapped in an OK intent.
 */
public final class PhotoResultListener implements e.b_2 {
    public final int mode;
    public final ImageResultHandler helper;

    public PhotoResultListener(ImageResultHandler helper, final int mode) {
        this.mode = mode;
        this.helper = helper;
    }

    @Override
    public void a(Object obj) {
        int mode = this.mode;
        ImageResultHandler helper = this.helper;
        switch(mode) {
            case 0 -> {
                e.a result = (e.a) obj;
                t2.g_2.m(helper, "this$0");
                t2.g_2.m(result, "result");
                helper.handleResult(helper.requestCode, result.c, result.d);
            }
            default -> {
                Uri uri = (Uri) obj;
                t2.g_2.m(helper, "this$0");
                // A null Uri is dropped and handleResult is not called.
                if (uri != null) {
                    Intent data = new Intent();
                    data.setData(uri);
                    helper.handleResult(helper.requestCode, Activity.RESULT_OK, data);
                }
            }
        }
    }
}

/*
 * Coroutine body that prepares a bitmap for sharing. It empties the DemoAppShare app directory and
 * writes the bitmap there as a JPEG named from the current time. It stores a Uri for that file
 * from StorageUtils.getUriForFile2 in the view model's imageUri, then calls h with 1 on $result.
 */
package app.cache;

import android.app.Application;
import android.graphics.Bitmap;

import androidx.lifecycle.g0_2;

import app.ads.StorageUtils;
import app.misc.ViewUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ShareImageTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Bitmap $bitmap;
    public final g0_2 $result;
    public final PaintViewModel2 viewModel;

    public ShareImageTask(PaintViewModel2 paintViewModel2, Bitmap bitmap, g0_2 liveData, Continuation completion) {
        super(2, completion);
        this.viewModel = paintViewModel2;
        this.$bitmap = bitmap;
        this.$result = liveData;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new ShareImageTask(this.viewModel, this.$bitmap, this.$result, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShareImageTask) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        PaintViewModel2 paintViewModel2 = this.viewModel;
        Application application = paintViewModel2.application;
        File shareDirectory = new File(StorageUtils.getAppDirectory(application, "DemoAppShare"));
        // Clear earlier shared images before writing a new one
        File[] listFiles = shareDirectory.listFiles();
        // listFiles returns null when the directory is missing or unreadable, and the cleanup is
        // then skipped.
        if (listFiles != null && listFiles.length != 0) {
            for (File file : listFiles) {
                file.delete();
            }
        }
        // Names follow yyyyMMdd_HHmmss_share.jpg, with Locale.US keeping the digits ASCII; two
        // shares in the same second get the same name.
        String fileName = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + "_share.jpg";
        ViewUtils.saveBitmap(this.$bitmap, shareDirectory, fileName, Bitmap.CompressFormat.JPEG);
        paintViewModel2.imageUri = StorageUtils.getUriForFile2(paintViewModel2.application, new File(shareDirectory, fileName));
        // h is called after imageUri is set, so anything reacting to it can already read the Uri.
        this.$result.h(new Integer(1));
        return Unit.INSTANCE;
    }
}

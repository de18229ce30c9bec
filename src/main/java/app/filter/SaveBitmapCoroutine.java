/*
 * Coroutine body that captures the filter activity's GPU image view as a bitmap and writes it as a
 * PNG file at the given path. It returns a Boolean with the compress result, or FALSE on any
 * exception.
 */
package app.filter;

import android.graphics.Bitmap;

import com.dalvotor.filterimage.FilterImageActivity;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import java.io.File;
import java.io.FileOutputStream;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

public final class SaveBitmapCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FilterImageActivity activity;
    public final String path;

    public SaveBitmapCoroutine(FilterImageActivity activity, String str, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.path = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each new continuation gets a new instance holding the same activity and path.
        return new SaveBitmapCoroutine(this.activity, this.path, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveBitmapCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure, before any file work starts.
        ResultKt.throwOnFailure(obj);
        try {
            FilterImageActivity filterImageActivity = this.activity;
            final GPUImageView gpuimage = filterImageActivity.getGpuImageView();
            Bitmap bitmap2 = gpuimage.capture();
            // try-with-resources closes the stream before the compress result is returned.
            try (FileOutputStream fileOutputStream = new FileOutputStream(new File(this.path))) {
                // PNG is lossless, so the quality argument 100 has no effect.
                Boolean bool = bitmap2.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                return bool;
            }
        } catch (Exception e) {
            // Any exception from capture, opening the file or writing becomes FALSE instead of
            // reaching the caller.
            return Boolean.FALSE;
        }
    }
}

package app.filter;

import android.graphics.Bitmap;

import com.dalvotor.filterimage.FilterImageActivity;

import continuation.ContinuationHandle;

import coroutine.SuspendBlock;

import function.BinaryFunction;

import java.io.File;
import java.io.FileOutputStream;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

import result.ResultChecks;

import scope.TaskScope;

import suspension.SuspendState;

import unit.UnitValue;

/**
 * Suspend block that captures the GPU view and writes it as a PNG to path. It takes two arguments,
 * a scope and a continuation.
 */
public final class SaveBitmapCoroutine extends SuspendBlock implements BinaryFunction {
    public final FilterImageActivity activity;
    public final String path;

    public SaveBitmapCoroutine(FilterImageActivity activity, String str, ContinuationHandle continuation) {
        super(2, continuation);
        this.activity = activity;
        this.path = str;
    }

    @Override
    public final ContinuationHandle create(Object obj, ContinuationHandle continuation) {
        return new SaveBitmapCoroutine(this.activity, this.path, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invocation builds a fresh instance, so the block can be launched more than once.
        return ((SaveBitmapCoroutine) create((TaskScope) obj, (ContinuationHandle) obj2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SuspendState suspended = SuspendState.COROUTINE_SUSPENDED;
        // A failed result passed in on resumption is rethrown here.
        ResultChecks.throwOnFailure(obj);
        try {
            FilterImageActivity filterImageActivity = this.activity;
            Bitmap bitmap = FilterImageActivity.sourceBitmap;
            final GPUImageView gpuimage = filterImageActivity.getGpuImageView();
            Bitmap bitmap2 = gpuimage.capture();
            // Try-with-resources closes the stream even if compress throws. An existing file at
            // path is overwritten.
            try (FileOutputStream fileOutputStream = new FileOutputStream(new File(this.path))) {
                // PNG is lossless, so the quality value 100 has no effect.
                Boolean bool = bitmap2.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                return bool;
            }
        } catch (Exception e) {
            return Boolean.FALSE;
        }
    }
}

/*
 * Saves the current picture of a GPUImageView to a PNG file, then hands an optional callback to
 * the activity's handler. One class covers both stages, chosen by mode. Mode 0 only checks its
 * inputs and queues a copy of itself with mode 1 on the activity's executor. Every other mode does
 * the capture and the write itself, on whatever thread runs it. The callback is posted after the
 * write attempt, including when capture returns null and no file is written.
 */
package app.filter;

import android.graphics.Bitmap;

import com.dalvotor.filterimage.ToolActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

import runtime.NullCheckUtils;

public final class BitmapSaveTask implements Runnable {

    public final int mode;
    public final ToolActivity activity;
    public final String path;
    public final Runnable callback;

    public BitmapSaveTask(ToolActivity toolActivity, String path, Runnable runnable, int mode) {
        this.mode = mode;
        this.activity = toolActivity;
        this.path = path;
        this.callback = runnable;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                NullCheckUtils.checkNotNull(this.activity, "this$0");
                NullCheckUtils.checkNotNull(this.path, "$path");
                // Mode 0 hands the actual save (mode 1) over to the activity's executor.
                this.activity.executor.submit(new BitmapSaveTask(this.activity, this.path, this.callback, 1));
                return;
            default:
                try {
                    ToolActivity toolActivity = this.activity;
                    NullCheckUtils.checkNotNull(toolActivity, "this$0");
                    NullCheckUtils.checkNotNull(this.path, "$path");
                    android.support.v4.media.b_2 binding = toolActivity.binding;
                    // If throwUninitialized returns, throw null raises a NullPointerException; the
                    // statement also tells the compiler that this branch ends.
                    if (binding == null) {
                        NullCheckUtils.throwUninitialized("binding");
                        throw null;
                    }
                    // The binding's view is cast to GPUImageView before capture() is called, so
                    // the binding must hold that view type here.
                    Bitmap bitmap = ((GPUImageView) binding.b).capture();
                    // A null capture writes nothing, yet control still reaches the callback below.
                    if (bitmap != null) {
                        // FileOutputStream replaces any existing file at path, and
                        // try-with-resources closes it even when compress throws; PNG is lossless,
                        // so the quality of 100 has no effect.
                        try (FileOutputStream fileOutputStream = new FileOutputStream(new File(this.path))) {
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                        }
                    }
                    Runnable runnable = this.callback;
                    // With no callback, the task ends silently after the write.
                    if (runnable != null) {
                        this.activity.handler.post(runnable);
                        return;
                    }
                    return;
                } catch (InterruptedException | IOException e) {
                    // The caught exception leaves run() as itself, not wrapped, since Runnable.run
                    // cannot declare checked exceptions.
                    throw sneakyThrow(e);
                }
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

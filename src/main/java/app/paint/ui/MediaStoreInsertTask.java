/*
 * Coroutine body that writes a bitmap as a JPEG into the MediaStore images collection under
 * fileName in the Pictures folder. It inserts a row, opens an output stream on the returned Uri,
 * compresses at quality 100, records the Uri as backgroundUri on the saver's view model and passes
 * 1 to the shared result's h method. An IOException is rethrown unchecked, so it propagates
 * without h being called.
 */
package app.paint.ui;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import androidx.lifecycle.g0_2;

import java.io.File;
import java.io.IOException;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class MediaStoreInsertTask extends SuspendLambda implements Function2<Object, Object, Object>
{
    public final String fileName;
    public final ImageSaver saver;
    public final g0_2 result;
    public final Bitmap bitmap;

    public MediaStoreInsertTask(String fileName, ImageSaver saver, g0_2 result, Bitmap bitmap, Continuation completion)
    {
        super(2, completion);
        this.fileName = fileName;
        this.saver = saver;
        this.result = result;
        this.bitmap = bitmap;
    }

    @Override
    public final Continuation create(Object value, Continuation completion)
    {
        // Each coroutine start gets a fresh instance carrying the same file name, saver, result
        // and bitmap.
        return new MediaStoreInsertTask(this.fileName, this.saver, this.result, this.bitmap, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2)
    {
        MediaStoreInsertTask task = (MediaStoreInsertTask) this.create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        // The body runs right here, and invoke returns Unit whatever invokeSuspend returned.
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result)
    {
        try
        {
            // A failed resume value is rethrown before any MediaStore work.
            ResultKt.throwOnFailure(result);

            ContentValues values = new ContentValues();

            values.put("_display_name", this.fileName);
            values.put("mime_type", "image/jpeg");

            // scoped storage takes a relative path, older releases a full file path
            if (android.os.Build.VERSION.SDK_INT >= 29)
            {
                values.put("relative_path", android.os.Environment.DIRECTORY_PICTURES);
            } else
            {
                // Below API 29 the full path goes in _data, such as Pictures/sketch.jpg under
                // external storage for fileName "sketch.jpg".
                File picturesDir = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES);
                File imageFile = new File(picturesDir, this.fileName);
                values.put("_data", imageFile.getAbsolutePath());
            }

            android.content.ContentResolver resolver = this.saver.viewModel.application.getContentResolver();
            android.net.Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

            // A null insert result skips the write and backgroundUri, but h(1) is still reached.
            if (uri != null)
            {
                resolver = this.saver.viewModel.application.getContentResolver();
                java.io.OutputStream output = resolver.openOutputStream(uri);
                // With no stream, nothing is written, yet backgroundUri is still set to the new
                // row.
                if (output != null)
                {
                    Bitmap bmp = this.bitmap;

                    bmp.compress(android.graphics.Bitmap.CompressFormat.JPEG, 100, output);
                    output.close();
                }

                this.saver.viewModel.backgroundUri = uri;
            }

            this.result.h(1);

            return Unit.INSTANCE;
        } catch (IOException e)
        {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}

/*
 * Coroutine body that writes a bitmap as a quality-100 JPEG to a given Uri, using the content
 * resolver of the saver's activity. It returns Unit when a stream could be opened and written, and
 * null when openOutputStream gave null; an IOException is rethrown unchecked.
 */
package app.paint.ui;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.IOException;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class SaveBitmapToUri extends SuspendLambda implements Function2<Object, Object, Object>
{
    public final CreateDocumentSaver saver;
    public final Uri uri;
    public final Bitmap bitmap;

    public SaveBitmapToUri(CreateDocumentSaver saver, Uri uri, Bitmap bitmap, Continuation completion)
    {
        super(2, completion);
        this.saver = saver;
        this.uri = uri;
        this.bitmap = bitmap;
    }

    @Override
    public final Continuation create(Object value, Continuation completion)
    {
        // Each coroutine start gets a new instance holding the same saver, Uri and bitmap.
        return new SaveBitmapToUri(this.saver, this.uri, this.bitmap, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2)
    {
        // invoke passes back invokeSuspend's own result, so a caller can tell Unit from null.
        return ((SaveBitmapToUri) this.create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result)
    {
        try
        {
            // A failed resume value is rethrown before the stream is opened.
            ResultKt.throwOnFailure(result);

            android.content.ContentResolver resolver = this.saver.activity.getContentResolver();
            java.io.OutputStream output = resolver.openOutputStream(this.uri);
            if (output != null)
            {
                Bitmap bmp = this.bitmap;

                bmp.compress(android.graphics.Bitmap.CompressFormat.JPEG, 100, output);
            }

            if (output != null)
            {
                output.close();
                return Unit.INSTANCE;
            }

            return null;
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

package app.paint.ui;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.IOException;

import app.callables.Callable2;
import app.continuations.ContinuationHandle;
import app.core.UnitValue;
import app.results.ResultChecks;
import app.scopes.TaskScope;
import app.suspending.SuspendBlock;
import app.suspension.SuspendState;

/**
 * Suspend block that writes a bitmap as JPEG to a URI taken from the saver's activity content
 * resolver.
 */
public final class SaveBitmapToUri extends SuspendBlock implements Callable2
{
    public final CreateDocumentSaver saver;
    public final Uri uri;
    public final Bitmap bitmap;

    public SaveBitmapToUri(CreateDocumentSaver saver, Uri uri, Bitmap bitmap, ContinuationHandle completion)
    {
        super(2, completion);
        this.saver = saver;
        this.uri = uri;
        this.bitmap = bitmap;
    }

    @Override
    public final ContinuationHandle create(Object value, ContinuationHandle completion)
    {
        // Builds a fresh instance with the same captured values, bound to the new completion. The
        // value argument is not used.
        return new SaveBitmapToUri(this.saver, this.uri, this.bitmap, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2)
    {
        // Each invoke creates a new instance and runs it straight away.
        return ((SaveBitmapToUri) this.create((TaskScope) p1, (ContinuationHandle) p2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result)
    {
        try
        {
            SuspendState expected = SuspendState.COROUTINE_SUSPENDED;
            ResultChecks.checkResult(result);

            android.content.ContentResolver resolver = this.saver.activity.getContentResolver();
            java.io.OutputStream output = resolver.openOutputStream(this.uri);
            // openOutputStream may return null. In that case nothing is written and the method
            // returns null instead of unit.
            if (output != null)
            {
                Bitmap bmp = this.bitmap;

                // 100 is the highest JPEG quality.
                bmp.compress(android.graphics.Bitmap.CompressFormat.JPEG, 100, output);
            }

            if (output != null)
            {
                output.close();
                return UnitValue.INSTANCE;
            }

            return null;
        } catch (IOException e)
        {
            // IO errors propagate unchecked to the caller.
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

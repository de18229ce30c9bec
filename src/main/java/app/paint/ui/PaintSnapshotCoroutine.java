/*
 * A Kotlin coroutine body that renders the current picture of HomeActivity's PaintView into a new
 * ARGB_8888 bitmap. It draws the view's drawable, or its overlay drawable when that is null, then
 * the drawing bitmap on top at the origin. The activity is reached through CacheManager's weak
 * reference, so a collected activity or any exception yields null instead of a bitmap.
 */
package app.paint.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.galleto.thien.paint.activity.HomeActivity;
import com.galleto.thien.paint.custom.view.PaintView;

import java.lang.ref.WeakReference;

import app.cache.CacheManager;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

public final class PaintSnapshotCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CacheManager cacheManager;

    public PaintSnapshotCoroutine(CacheManager cacheManager, Continuation continuation) {
        super(2, continuation);
        this.cacheManager = cacheManager;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PaintSnapshotCoroutine(this.cacheManager, continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Each invocation builds a fresh instance through create, so repeated calls do not share
        // coroutine state; the body then runs at once with Unit.
        return ((PaintSnapshotCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure result.
        ResultKt.throwOnFailure(obj);

        HomeActivity act = (HomeActivity) cacheManager.activityRef.get();
        if (act != null) {
            try {
                PaintView view = act.paintView;
                // A view with zero width or height makes createBitmap throw
                // IllegalArgumentException, which the catch below turns into a null result.
                Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                t2.g_2.l(bitmap, "createBitmap(...)");

                Canvas canvas = new Canvas(bitmap);
                Drawable bg = view.getDrawable();
                if (bg == null) {
                    bg = view.overlayDrawable;
                }
                if (bg != null) {
                    bg.draw(canvas);
                }

                Bitmap drawingBitmap = view.getDrawingBitmap();
                if (drawingBitmap != null) {
                    canvas.drawBitmap(drawingBitmap, 0.0F, 0.0F, null);
                }
                return bitmap;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }
}

package app.paint.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.galleto.thien.paint.activity.HomeActivity;
import com.galleto.thien.paint.custom.view.PaintView;

import java.lang.ref.WeakReference;

import cache.CacheManager;
import state.BitmapHolder;

/**
 * Renders the paint view into a new ARGB bitmap, background first and then the drawing layer.
 * Returns null if the activity is gone or rendering throws.
 */
public final class PaintSnapshotCoroutine extends r5.h_2 implements x5.p_2 {
    public final CacheManager activityRef;

    public PaintSnapshotCoroutine(CacheManager cacheManager, p5.e_2 continuation) {
        super(2, continuation);
        this.activityRef = cacheManager;
    }

    @Override
    public final p5.e_2 create(Object obj, p5.e_2 continuation) {
        return new PaintSnapshotCoroutine(this.activityRef, continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return ((PaintSnapshotCoroutine) create((g6.r) obj, (p5.e_2) obj2)).invokeSuspend(l5.u_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        q5.a suspended = q5.a.COROUTINE_SUSPENDED;
        BitmapHolder.throwOnFailure(obj);

        // A weak reference, so a pending snapshot does not keep a finished activity alive. A
        // cleared reference gives null.
        var referent = ((WeakReference) activityRef.activityReference).get();
        var act = (HomeActivity) referent;
        if (act != null) {
            try {
                PaintView view = act.paintView;
                // createBitmap throws for a zero width or height, for example before layout, and
                // the catch turns that into null.
                Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                t2.g_2.l(bitmap, "createBitmap(...)");

                Canvas canvas = new Canvas(bitmap);
                Drawable bg = view.getDrawable();
                // overlayDrawable is the background when the view has no drawable.
                if (bg == null) {
                    bg = view.overlayDrawable;
                }
                if (bg != null) {
                    bg.draw(canvas);
                }

                Bitmap drawingBitmap = view.getDrawingBitmap();
                // The drawing layer is painted unscaled at the origin over the background.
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

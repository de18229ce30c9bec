/*
 * Callback for the preload screen. Kind 0 receives a ready flag and, once it is true, moves to the
 * next screen no sooner than one second after activity.startTime. Any other kind receives a
 * number, ignores its value and posts a kind 1 PreloadRunnable on the activity's handler.
 */
package app.paint.ui;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import runtime.NullCheckUtils;

public final class PreloadCallback extends Lambda implements Function1
{
    public final int kind;
    public final com.galleto.thien.paint.activity.PreloadActivity activity;

    public PreloadCallback(com.galleto.thien.paint.activity.PreloadActivity activity, int kind)
    {
        super(1);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p1)
    {
        Unit result = Unit.INSTANCE;
        switch (this.kind)
        {
            case 0:
            {
                Boolean isReady = (Boolean) p1;
                // A null flag fails here rather than during unboxing; false does nothing.
                NullCheckUtils.checkNotNull(isReady);
                if (isReady)
                {
                    // keep the preload screen visible for at least one second
                    long elapsed = android.os.SystemClock.uptimeMillis() - activity.startTime;
                    if (elapsed >= 1000L)
                    {
                        com.galleto.thien.paint.activity.PreloadActivity.launchNext(activity);
                    } else
                        {
                        android.os.Handler handler = activity.handler;
                        PreloadRunnable runnable = new PreloadRunnable(activity, 0);
                        // Example: becoming ready at 300 ms elapsed posts a kind 0 PreloadRunnable
                        // 700 ms later.
                        handler.postDelayed(runnable, 1000 - elapsed);
                    }
                }
                return result;
            }
            default:
            {
                ((Number) p1).longValue();
                activity.handler.post(new PreloadRunnable(activity, 1));
                return result;
            }
        }
    }
}

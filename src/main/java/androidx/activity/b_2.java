package androidx.activity;

import android.content.Intent;

import com.galleto.thien.paint.activity.PreloadActivity;
import com.galleto.thien.paint.activity.SplashActivity;

/** The splash's launch runnable (an R8 merged lambda; kind 19 is the one the app creates). */
public final class b_2 implements Runnable {
    public final int kind;
    public final Object target;

    public b_2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        if (kind == 19) {
            // The splash hands on to the pattern preload screen, which opens the menu, and closes.
            SplashActivity splash = (SplashActivity) target;
            splash.startActivity(new Intent(splash, PreloadActivity.class));
            splash.finish();
        }
    }
}

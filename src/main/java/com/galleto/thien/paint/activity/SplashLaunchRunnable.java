package com.galleto.thien.paint.activity;

import android.content.Intent;

/** The splash's launch runnable (kind 19 is the one the app creates). */
public final class SplashLaunchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public SplashLaunchRunnable(Object target, int kind) {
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

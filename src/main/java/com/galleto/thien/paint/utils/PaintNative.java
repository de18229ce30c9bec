/*
 * Declares native methods implemented in the paint_native library, most of which take Bitmap
 * arguments, and shares one instance through Provider.
 */
package com.galleto.thien.paint.utils;

import android.graphics.Bitmap;

public final class PaintNative {
    public static volatile PaintNative instance;
    public static final Provider singletonProvider = new Provider();

    static {
        // Runs when the class is first initialized, so the library is loaded before any native
        // method can be called. If the library cannot be found, loading throws
        // UnsatisfiedLinkError and class initialization fails.
        System.loadLibrary("paint_native");
    }

    public final native String b();

    public final native void beginDraw();

    public final native boolean checkCanPerformRedo();

    public final native boolean checkCanPerformUndo();

    public final native void clear(Bitmap bitmap);

    public final native void clearHistory();

    public final native void clearRedoData();

    public final native void copyFromBitmap(Bitmap bitmap, Bitmap bitmap2);

    public final native void endDraw(Bitmap bitmap);

    public final native String i();

    public final native void initNativeSystem(Bitmap bitmap, Bitmap bitmap2);

    public final native String k();

    public final native void performRedo(Bitmap bitmap);

    public final native void performUndo(Bitmap bitmap);

    public final native void release();

    public static final class Provider {
        /**
         * Uses double-checked locking. The first read of the volatile field returns an existing
         * instance without taking the lock. If that read is null, the field is read again while
         * holding the lock on this Provider, so two threads locking the same Provider cannot both
         * create an instance.
         */
        public final PaintNative getInstance() {
            PaintNative i = PaintNative.instance;
            if (i == null) {
                synchronized(this) {
                    i = PaintNative.instance;
                    if (i == null) {
                        i = new PaintNative();
                        PaintNative.instance = i;
                    }
                }
            }
            return i;
        }
    }

}

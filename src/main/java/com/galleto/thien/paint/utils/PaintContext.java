package com.galleto.thien.paint.utils;

import android.graphics.Bitmap;

/**
 * JNI side of the paint_native library (src/main/c/paint_native.c), which app.misc.NativePaint loads.
 * A handle from initNativeSystem names one drawing layer with its snapshot bitmap and undo/redo history;
 * -1 means setup failed. copyPixels and fillBitmapColor need no handle.
 */
public final class PaintContext {

    public static final class Companion {

        /** Draws decoded (if any) into layer at 0,0, copies layer into snapshot, starts an empty history. */
        public native long initNativeSystem(Bitmap layer, Bitmap snapshot, Bitmap decoded);

        /** At the start of a gesture: a stroke since the last call becomes an undo step; layer is copied to the snapshot. */
        public native void beginDraw(long handle);

        public native boolean checkCanPerformUndo(long handle);

        public native boolean checkCanPerformRedo(long handle);

        public native void performUndo(long handle, Bitmap current, Bitmap snapshot);

        public native void performRedo(long handle, Bitmap current, Bitmap snapshot);

        /** Erases both bitmaps, as one undo step. */
        public native void clear(long handle, Bitmap bitmap, Bitmap bitmap2);

        public native void clearHistory(long handle);

        public native void release(long handle);

        /** Copies source's pixels into target. */
        public native void restorePixels(long handle, Bitmap target, Bitmap source);

        /** out = the region of template at x,y the size of out; then template = original again. */
        public native void copyPixelsRegion(long handle, Bitmap original, Bitmap template, Bitmap out, int x, int y);

        public native void copyPixels(long handle, Bitmap source, Bitmap target);

        /** Every pixel with alpha above 0 takes color's RGB and keeps its alpha. */
        public native void fillBitmapColor(long handle, Bitmap bitmap, int color);

        /** Empty: the value comes from remote config. */
        public native String primaryFallback();

        public native String secondaryFallback();
    }
}

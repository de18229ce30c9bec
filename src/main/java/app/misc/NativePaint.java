/*
 * Loads the paint_native library once, when the class is initialised, so the shared companion's
 * native calls find it. Each instance stores the handle that the native side returns for its three
 * bitmaps.
 */
package app.misc;

import android.graphics.Bitmap;

import com.galleto.thien.paint.utils.PaintContext;

public final class NativePaint
{
    static
    {
        System.loadLibrary("paint_native");
    }

    public long nativeHandle;

    public static final PaintContext.Companion companion = new PaintContext.Companion();

    public NativePaint(Bitmap bgmask, Bitmap bitmap, Bitmap bitmap2){
        super();
        this.nativeHandle = companion.initNativeSystem(bgmask,bitmap,bitmap2);
    }

    // A handle of -1 means the native side failed to initialise
    public boolean isInvalid(){
        return (this.nativeHandle == -1L);
    }
}

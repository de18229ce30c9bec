/*
 * Wraps one image value together with a kind code and answers SizedResource's questions about it:
 * its data class, the value itself, how to release it and an approximate byte size. Each method
 * switches on kind and casts data to match. Data must therefore fit its kind, and any kind other
 * than 0 to 2 is treated like a File.
 */
package image;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;

import java.io.File;

import common.Checks;
import imaging.BitmapUtils;
import resource.SizedResource;

/**
 * Kinds: 0 Bitmap, 1 byte[], 2 AnimatedImageDrawable, 3 File.
 */
public final class ImageResource implements SizedResource {

    public final Object data;

    public final int kind;

    /**
     * Nothing is checked here: data may be null and kind any int, so a mismatched pair fails only
     * later, when a method casts data.
     */
    public ImageResource(Object data, int kind) {
        this.kind = kind;
        this.data = data;
    }

    public ImageResource(byte[] bytes) {
        this.kind = 1;
        Checks.checkNotNull(bytes);
        this.data = bytes;
    }

    public ImageResource(File file) {
        kind = 3;
        Checks.checkNotNull(file);
        this.data = file;
    }

    @Override
    public Class getDataClass() {
        // Kind 2 reports Drawable rather than AnimatedImageDrawable. The default reports data's
        // runtime class, which throws if data is null.
        switch (kind) {
            case 0: return Bitmap.class;
            case 1: return byte[].class;
            case 2: return Drawable.class;
            default: return data.getClass();
        }
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0: return (Bitmap) data;
            case 1: return (byte[]) data;
            case 2: return (AnimatedImageDrawable) data;
            default: return data;
        }
    }

    @Override
    public void release() {
        // Only animated drawables hold something to stop; bitmaps, byte arrays and files are left
        // as they are.
        switch (kind) {
            case 2:
                AnimatedImageDrawable drawable = (AnimatedImageDrawable) data;
                drawable.stop();
                drawable.clearAnimationCallbacks();
        }
    }

    @Override
    public int getSize() {
        switch (kind) {
            case 0: return BitmapUtils.getBitmapByteSize((Bitmap) data);
            case 1: return ((byte[]) data).length;
            case 2:
                // Uses the drawable's intrinsic size, e.g. 200 by 100 gives 4 * 200 * 100 * 2 =
                // 160000.
                int width = ((AnimatedImageDrawable) data).getIntrinsicWidth();
                int height = ((AnimatedImageDrawable) data).getIntrinsicHeight();
                // The config is fixed, so the switch below always lands on the default of 4 bytes
                // per pixel.
                Bitmap.Config config = Bitmap.Config.ARGB_8888;
                char[] charTable = BitmapUtils.CHAR_TABLE;
                int bytesPerPixel;
                switch (config == null ? Bitmap.Config.ARGB_8888 : config) {
                    case ALPHA_8:
                        bytesPerPixel = 1;
                        break;
                    case RGB_565:
                    case ARGB_4444:
                        bytesPerPixel = 2;
                        break;
                    case RGBA_F16:
                        bytesPerPixel = 8;
                        break;
                    default:
                        bytesPerPixel = 4;
                        break;
                }
                // Pixel size estimate of the drawable, doubled.
                return bytesPerPixel * width * height * 2;
            // Files and any other kind count as size 1, whatever their contents.
            default: return 1;
        }
    }
}

/*
 * Loads a Typeface from the app's "font/" assets folder and caches it by file name in an LruCache
 * shared by all callers. The cache keeps at most 10 entries and evicts the least recently used
 * one.
 */
package app.misc;

import android.content.Context;
import android.graphics.Typeface;
import android.util.LruCache;

import com.galleto.thien.paint.R;

import app.imagecodec.ImageProcessor;

public abstract class FontLoader
{
    public static final LruCache<String, Typeface> fontCache = new LruCache<>(10);

    /**
     * The cache key is the name after any swap, so both script variants can be cached side by
     * side. For example, "DancingScript-Regular.ttf" with the language "vietnam" loads and caches
     * "font/scripti_vn.ttf". If loading throws, null is returned and nothing is cached, so the
     * next call tries the asset again.
     */
    public static Typeface loadTypeface(Context context, String name) {
        String innerName;
        // The script font is swapped for a Vietnamese variant when the app language asks for it
        if ("DancingScript-Regular.ttf".equals(name)) {
            innerName = ImageProcessor.getApplication().getString(R.string.language);
            if ("vietnam".equals(innerName)) {
                name = "scripti_vn.ttf";
            }
        }
        LruCache<String, Typeface> cache = fontCache;
        Typeface typeface = cache.get(name);
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), "font/" + name);
                cache.put(name, typeface);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }

        return typeface;
    }
}

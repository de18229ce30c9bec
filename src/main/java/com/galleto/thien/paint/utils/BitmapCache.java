/*
 * Process-wide singleton wrapping one LruCache of bitmaps keyed by string, created lazily on the
 * first getInstance call.
 */
package com.galleto.thien.paint.utils;

import android.graphics.Bitmap;
import android.util.LruCache;

public final class BitmapCache {
    private final LruCache<String, Bitmap> mCache;

    private static BitmapCache sCache;

    private BitmapCache() {
        // sizeOf is not overridden, so this limit counts entries rather than bytes.
        mCache = new LruCache<>(2 * 1024 * 1024);
    }

    public static BitmapCache getInstance() {
        if (sCache == null) {
            sCache = new BitmapCache();
        }
        return sCache;
    }


    public void clear() {
        mCache.evictAll();
    }

    public Bitmap get(String key) {
        return mCache.get(key);
    }

    public void put(String key, Bitmap value) {
        mCache.put(key, value);
    }

    public void remove(String key) {
        mCache.remove(key);
    }
}

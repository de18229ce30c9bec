/*
 * A single-method source of a Bitmap, which BitmapRunCoroutine calls inside a coroutine body.
 */
package app.misc;

import android.graphics.Bitmap;

public interface BitmapProvider
{
   Bitmap run();
}

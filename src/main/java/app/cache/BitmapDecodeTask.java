/*
 * Coroutine body that loads an image file into an existing drawing layer and signals completion.
 * It reads the file's bounds first and decodes straight into the layer bitmap when the dimensions
 * match. Otherwise it draws the separately decoded bitmap onto the layer's canvas at the origin
 * and then recycles it. h is called with 1 on $result on every path, including a failed decode.
 */
package app.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;

import androidx.lifecycle.g0_2;

import app.drawing.DrawingLayer;
import runtime.NullCheckUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class BitmapDecodeTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DrawingLayer $layer;
    public final String $path;
    public final g0_2 $result;

    public BitmapDecodeTask(String str, DrawingLayer drawingLayer, g0_2 liveData, Continuation completion) {
        super(2, completion);
        this.$path = str;
        this.$layer = drawingLayer;
        this.$result = liveData;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new BitmapDecodeTask(this.$path, this.$layer, this.$result, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((BitmapDecodeTask) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        String str = this.$path;
        // The bounds-only decode fills outWidth and outHeight, which decide below whether the
        // layer bitmap can be reused.
        BitmapFactory.decodeFile(str, options);
        DrawingLayer layer = this.$layer;
        Bitmap layerBitmap = layer.getBitmap();
        options.inJustDecodeBounds = false;
        // Decode straight into the layer bitmap when the sizes match
        if (options.outWidth == layerBitmap.getWidth() && options.outHeight == layerBitmap.getHeight()) {
            options.inBitmap = layerBitmap;
        }
        Bitmap decodeFile = BitmapFactory.decodeFile(str, options);
        // hasContent turns true only for a successful decode; a null result leaves it as it was.
        if (decodeFile != null) layer.hasContent = true;
        // When the decoder wrote into the layer bitmap, drawing it onto its own canvas is skipped.
        // A separate bitmap is copied over at 0,0 and then recycled, so it must not be used
        // afterwards.
        if (!NullCheckUtils.areEqual(decodeFile, layerBitmap) && decodeFile != null) {
            layer.getCanvas().drawBitmap(decodeFile, 0.0f, 0.0f, (Paint) null);
            decodeFile.recycle();
        }
        this.$result.h(new Integer(1));
        return Unit.INSTANCE;
    }
}

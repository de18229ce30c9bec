/*
 * Coroutine body that writes a drawing to the paint directory and reports the outcome. It saves
 * $bitmap under the drawing name with a .jpg suffix. It then passes the style, name, directory and
 * $drawingBitmap to PaintViewModel2.saveBitmaps. Finally it calls h on $result with a code for the
 * combined result.
 */
package app.cache;

import android.graphics.Bitmap;

import androidx.lifecycle.g0_2;

import app.misc.ShapeStyle;
import app.misc.ViewUtils;
import app.ads.StorageUtils;

import java.io.File;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SaveDrawingTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Bitmap $bitmap;
    public final Bitmap $drawingBitmap;
    public final String $drawingName;
    public final g0_2 $result;
    public final ShapeStyle $state;
    public final PaintViewModel2 viewModel;

    public SaveDrawingTask(PaintViewModel2 paintViewModel2, Bitmap bitmap, String str, ShapeStyle shapeStyle, Bitmap bitmap2, g0_2 liveData, Continuation completion) {
        super(2, completion);
        this.viewModel = paintViewModel2;
        this.$bitmap = bitmap;
        this.$drawingName = str;
        this.$state = shapeStyle;
        this.$drawingBitmap = bitmap2;
        this.$result = liveData;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new SaveDrawingTask(this.viewModel, this.$bitmap, this.$drawingName, this.$state, this.$drawingBitmap, this.$result, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveDrawingTask) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        PaintViewModel2 paintViewModel2 = this.viewModel;
        File paintDirectory = StorageUtils.getPaintDirectory(paintViewModel2.application);
        boolean saveBitmap = ViewUtils.saveBitmap(this.$bitmap, paintDirectory, this.$drawingName + ".jpg", Bitmap.CompressFormat.PNG);
        Bitmap bitmap = this.$drawingBitmap;
        // 1 when both saves succeed, 2 otherwise
        this.$result.h(new Integer((saveBitmap & PaintViewModel2.saveBitmaps(paintViewModel2, this.$state, this.$drawingName, paintDirectory, bitmap)) ? 1 : 2));
        return Unit.INSTANCE;
    }
}

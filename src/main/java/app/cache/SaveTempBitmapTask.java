/*
 * Coroutine body that stores a bitmap and its style under the fixed name temp in a given
 * directory. It delegates to PaintViewModel2.saveBitmaps, passing the view model, ShapeStyle,
 * target File and bitmap straight through. It ignores the success value that saveBitmaps returns
 * and signals nothing, so callers cannot learn from this task whether the save worked.
 */
package app.cache;

import android.graphics.Bitmap;

import app.misc.ShapeStyle;

import java.io.File;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SaveTempBitmapTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Bitmap $bitmap;
    public final File $file;
    public final ShapeStyle $state;
    public final PaintViewModel2 viewModel;

    public SaveTempBitmapTask(PaintViewModel2 paintViewModel2, ShapeStyle shapeStyle, File file, Bitmap bitmap, Continuation completion) {
        super(2, completion);
        this.viewModel = paintViewModel2;
        this.$state = shapeStyle;
        this.$file = file;
        this.$bitmap = bitmap;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new SaveTempBitmapTask(this.viewModel, this.$state, this.$file, this.$bitmap, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveTempBitmapTask) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        PaintViewModel2.saveBitmaps(this.viewModel, this.$state, "temp", this.$file, this.$bitmap);
        return Unit.INSTANCE;
    }
}

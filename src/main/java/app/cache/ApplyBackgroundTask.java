/*
 * Coroutine body that switches a ShapeStyle to a chosen background index and color, then signals
 * completion. The caller supplies the style, the index, the view model, the color and the object
 * to signal. invokeSuspend rebuilds the drawable through BackgroundUtils using the view model's
 * Application. It stores the index in depth and the color in height. It calls h with 1 on $result
 * afterwards, whether or not anything changed.
 */
package app.cache;

import android.app.Application;

import androidx.lifecycle.g0_2;

import app.background.BackgroundUtils;
import app.misc.ShapeStyle;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ApplyBackgroundTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int $blockIndex;
    public final int $color;
    public final g0_2 $result;
    public final ShapeStyle $state;
    public final PaintViewModel2 viewModel;

    public ApplyBackgroundTask(ShapeStyle shapeStyle, int blockIndex, PaintViewModel2 paintViewModel2, int color, g0_2 liveData, Continuation completion) {
        super(2, completion);
        this.$state = shapeStyle;
        this.$blockIndex = blockIndex;
        this.viewModel = paintViewModel2;
        this.$color = color;
        this.$result = liveData;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        // Each run gets a fresh instance that carries the same captured arguments and is bound to
        // the new continuation.
        return new ApplyBackgroundTask(this.$state, this.$blockIndex, this.viewModel, this.$color, this.$result, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs the body at once on a copy bound to the given continuation; the first argument is
        // ignored.
        return ((ApplyBackgroundTask) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ShapeStyle shapeStyle = this.$state;
        // Example: with depth 2, choosing 2 leaves the style untouched, while choosing 3 rebuilds
        // even if depth is already 3.
        int index = shapeStyle.depth;
        int index2 = this.$blockIndex;
        // Backgrounds 3 and 5 are rebuilt even when already selected
        if (index != index2 || index2 == 3 || index2 == 5) {
            PaintViewModel2 paintViewModel2 = this.viewModel;
            Application application = paintViewModel2.application;
            shapeStyle.depth = index2;
            int color = this.$color;
            shapeStyle.height = color;
            shapeStyle.drawable = BackgroundUtils.createBackgroundDrawable(application, index2, color);
        }
        // Completion is signalled on every path, so observers hear back even when nothing was
        // rebuilt.
        this.$result.h(new Integer(1));
        return Unit.INSTANCE;
    }
}

/*
 * A Kotlin coroutine body that loads the banner display gap from private shared preferences into
 * the static BannerConfig.gapConfigDisplay. create copies the captured Context into a fresh
 * instance for each run. invoke builds that instance and runs invokeSuspend once with Unit.
 */
package app.ads;

import android.content.Context;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

public final class BannerConfigLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context $context;

    public BannerConfigLoader(Context context, Continuation continuation) {
        super(2, continuation);
        this.$context = context;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new BannerConfigLoader(this.$context, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((BannerConfigLoader) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure result. Otherwise the body has no
        // suspension points and finishes in a single step.
        ResultKt.throwOnFailure(result);
        // The gap stays 0 when the key was never stored.
        BannerConfig.gapConfigDisplay = this.$context.getSharedPreferences("banner_service_config_prefs", Context.MODE_PRIVATE).getLong("gap_config_display_banner", 0L);
        return Unit.INSTANCE;
    }
}

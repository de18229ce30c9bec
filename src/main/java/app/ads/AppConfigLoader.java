/*
 * Coroutine body that loads cached remote-config options from plain shared preferences into the
 * service, then returns the encrypted value stored under "k". create builds a fresh instance bound
 * to the same service, invoke creates one and runs it, and invokeSuspend does all the work in a
 * single step with no suspension points.
 */
package app.ads;

import android.content.Context;

import app.model.RemoteConfigOptionData;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.serialization.json.Json;

public final class AppConfigLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RemoteConfigService service;


    public AppConfigLoader(RemoteConfigService service, Continuation continuation) {
        super(2, continuation);
        this.service = service;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AppConfigLoader(service, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AppConfigLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure result; otherwise the incoming
        // value is ignored.
        ResultKt.throwOnFailure(obj);

        String jsonString = service.context
                .getSharedPreferences("RemoteConfigService_app_config_data", Context.MODE_PRIVATE)
                .getString("RemoteConfigService_app_config_key", "");

        boolean isEmpty = true;
        // A missing or empty cached string leaves service.config as it was, so the service keeps
        // whatever options it already holds.
        if (jsonString != null && jsonString.length() != 0) {
            isEmpty = false;
        }

        if (!isEmpty) {
            Json json = Json.Default;
            RemoteConfigOptionData config = (RemoteConfigOptionData) json
                    .decodeFromString(RemoteConfigOptionData.Companion.serializer(), jsonString);
            service.config = config;
        }

        // Mode 0 with autoPushValue false means an empty stored value comes back as "" instead of
        // being replaced by a fallback.
        return service.readConfig(0, "k", false);
    }
}

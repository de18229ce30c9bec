package app.ads;

import android.content.Context;

import app.model.RemoteConfigOptionData;

/**
 * Coroutine body that restores the cached config JSON from private preferences, then returns the
 * secure-preferences value stored under key "k".
 */
public final class AppConfigLoader extends suspendlambda.SuspendLambdaBase implements functions.BinaryFunction {
    public final RemoteConfigService service;


    public AppConfigLoader(RemoteConfigService service, continuations.ContinuationRef continuation) {
        super(2, continuation);
        this.service = service;
    }

    @Override
    public final continuations.ContinuationRef create(Object obj, continuations.ContinuationRef continuation) {
        return new AppConfigLoader(service, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AppConfigLoader) create((coroutinescope.TaskScope) obj, (continuations.ContinuationRef) obj2)).invokeSuspend(unitvalue.UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        suspension.SuspendMarker suspended = suspension.SuspendMarker.COROUTINE_SUSPENDED;
        results.ResultChecks.throwOnFailure(obj);

        String jsonString = service.context
                .getSharedPreferences("RemoteConfigService_app_config_data", Context.MODE_PRIVATE)
                .getString("RemoteConfigService_app_config_key", "");

        // A missing or empty string keeps the current service.config.
        boolean isEmpty = true;
        if (jsonString != null && jsonString.length() != 0) {
            isEmpty = false;
        }

        if (!isEmpty) {
            jsonformat.JsonFormat json = jsonformat.JsonFormat.standard;
            RemoteConfigOptionData config = (RemoteConfigOptionData) json
                    .decodeFromString(RemoteConfigOptionData.Companion.serializer(), jsonString);
            service.config = config;
        }

        // autoPushValue is false, so an empty stored value comes back as "" rather than a
        // fallback.
        return service.readConfig(0, "k", false);
    }
}

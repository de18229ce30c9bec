/*
 * Configures the builder passed in by remoteConfigSettings: fetched values count as fresh for
 * 14400 seconds (four hours), and a fetch gives up after 5 seconds.
 */
package app.ads;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import runtime.NullCheckUtils;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class RemoteConfigSettingsInitializer extends Lambda implements Function1 {
    public final RemoteConfigService service;
    public RemoteConfigSettingsInitializer(RemoteConfigService service) {
        super(1);
        this.service = service;
    }

    @Override
    public final Object invoke(Object obj) {
        FirebaseRemoteConfigSettings.Builder remoteConfigSettings = (FirebaseRemoteConfigSettings.Builder) obj;
        NullCheckUtils.requireParameter(remoteConfigSettings, "$this$remoteConfigSettings");
        // Only triggers a null check on the captured service; the settings do not depend on it.
        service.getClass();
        remoteConfigSettings.setMinimumFetchIntervalInSeconds(14400L);
        remoteConfigSettings.setFetchTimeoutInSeconds(5L);
        return Unit.INSTANCE;
    }
}

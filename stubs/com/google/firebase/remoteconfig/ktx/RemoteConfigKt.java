// Stand-in for firebase-config-ktx (not served): Firebase.remoteConfig, one shared instance, and
// the remoteConfigSettings { } builder function.
package com.google.firebase.remoteconfig.ktx;

import com.google.firebase.ktx.Firebase;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RemoteConfigKt {
    private static final FirebaseRemoteConfig REMOTE_CONFIG = new FirebaseRemoteConfig();

    private RemoteConfigKt() {
    }

    /**
     * Needs no initialised default FirebaseApp here, unlike the library, which throws
     * IllegalStateException when that app is missing.
     */
    public static FirebaseRemoteConfig getRemoteConfig(Firebase firebase) {
        return REMOTE_CONFIG;
    }

    public static FirebaseRemoteConfigSettings remoteConfigSettings(
            Function1<? super FirebaseRemoteConfigSettings.Builder, Unit> init) {
        FirebaseRemoteConfigSettings.Builder builder = new FirebaseRemoteConfigSettings.Builder();
        init.invoke(builder);
        return builder.build();
    }
}

// Stand-in for Firebase Remote Config's settings (firebase-config, not served). The fetch timeout
// bounds the stand-in's read of its values; there is no throttling, so the minimum fetch interval
// is accepted and not used.
package com.google.firebase.remoteconfig;

public final class FirebaseRemoteConfigSettings {
    final long fetchTimeoutInSeconds;

    FirebaseRemoteConfigSettings(long fetchTimeoutInSeconds) {
        this.fetchTimeoutInSeconds = fetchTimeoutInSeconds;
    }

    public static final class Builder {
        private long fetchTimeout = 60L;

        public Builder setMinimumFetchIntervalInSeconds(long seconds) {
            return this;
        }

        public Builder setFetchTimeoutInSeconds(long seconds) {
            fetchTimeout = seconds;
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings(fetchTimeout);
        }
    }
}

// Stand-in for Firebase Analytics (not served): nothing is sent anywhere; each logged event is
// kept in memory, in order, so a test can read what the app logged.
package com.google.firebase.analytics;

import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FirebaseAnalytics {
    /** The events logged so far, oldest first. */
    public final List<Event> events = new CopyOnWriteArrayList<>();

    public void logEvent(String name, Bundle params) {
        events.add(new Event(name, params == null ? null : new Bundle(params)));
    }

    public static final class Event {
        public final String name;
        public final Bundle params;

        Event(String name, Bundle params) {
            this.name = name;
            this.params = params;
        }
    }
}

/*
 * Creates one FirebaseAnalytics instance when the class is first loaded and keeps it in a static
 * field, so all users share it.
 */
package app.misc;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;

public abstract class AnalyticsHolder
{
    public static final FirebaseAnalytics analytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
}

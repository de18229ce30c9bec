/*
 * Holds the WorkManager log tag built with Logger's prefix.
 */
package app.work;

import androidx.work.Logger;

public abstract class ConstraintTrackingTags {

    public static final String TAG;

    static {
        TAG = Logger.tagWithPrefix("ConstraintTrkngWrkr");
    }

}

// Stand-in for the User Messaging Platform's request parameters (UMP SDK, not served): carries
// nothing, since no consent server is asked.
package com.google.android.ump;

public final class ConsentRequestParameters {
    private ConsentRequestParameters() {
    }

    public static final class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}

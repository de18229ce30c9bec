// Stand-in for the User Messaging Platform's consent form (UMP SDK, not served); no form is ever
// shown here, only its dismiss listener is used.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}

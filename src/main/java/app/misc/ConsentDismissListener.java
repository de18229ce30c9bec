/*
 * Relays the dismissal of a consent form to a MenuConsentCallback by calling its
 * onConsentFormLoaded method. The FormError is passed through unchanged, and the User Messaging
 * Platform supplies null for it when no error occurred.
 */
package app.misc;

import app.paint.ui.MenuConsentCallback;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class ConsentDismissListener implements ConsentForm.OnConsentFormDismissedListener
{
    public final MenuConsentCallback callback;

    public ConsentDismissListener(MenuConsentCallback onConsentGatheringCompleteListener) {
        super();
        this.callback = onConsentGatheringCompleteListener;
    }

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        MenuConsentCallback listener = this.callback;
        listener.onConsentFormLoaded(formError);
    }
}

/*
 * Fetches the User Messaging Platform consent information for the given context once, at
 * construction, and keeps it in a final field for later consent checks.
 */
package app.misc;

import android.content.Context;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

public final class ConsentHelper
{
    public final ConsentInformation consentInformation;

    public ConsentHelper(Context context) {
        super();
        ConsentInformation information = UserMessagingPlatform.getConsentInformation(context);
        this.consentInformation = information;
    }
}

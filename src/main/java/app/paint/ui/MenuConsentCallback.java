/*
 * Reacts to the consent form step and to a permission result on behalf of MenuActivity. After the
 * form step it logs any error, starts ad setup when consent allows ads, and queries the
 * privacy-options status. A permission result is forwarded to MenuActivity.onPermissionResult.
 */
package app.paint.ui;

import android.util.Log;

import com.google.android.ump.FormError;
import com.galleto.thien.paint.activity.MenuActivity;

import activityresult.ResultCallback;
import app.misc.ConsentHelper;
import runtime.NullCheckUtils;

public final class MenuConsentCallback implements ResultCallback {
    public final MenuActivity activity;

    public MenuConsentCallback(MenuActivity activity) {this.activity = activity;}

    public final void onConsentFormLoaded(FormError formError) {
        MenuActivity menuActivity = activity;
        NullCheckUtils.checkNotNullParameter(menuActivity, "this$0");
        // A form error is only logged as a warning in the form "code: message", and the flow still
        // goes on to check whether ads can be requested.
        if (formError != null) {
            StringBuilder sb = new StringBuilder();
            sb.append(formError.getErrorCode());
            sb.append(": ");
            sb.append(formError.getMessage());
            Log.w("MenuActivity", sb.toString());
        }
        ConsentHelper consentHelper = menuActivity.googleMobileAdsConsentManager;
        if (consentHelper != null) {
            if (consentHelper.consentInformation.canRequestAds()) {
                // runOnUiThread runs the task at once if already on the UI thread and posts it
                // otherwise. Mode 1 initializes the ads library once and loads the banner.
                menuActivity.runOnUiThread(new MenuStartupTask(menuActivity, 1));
            }
            ConsentHelper consentHelper2 = menuActivity.googleMobileAdsConsentManager;
            if (consentHelper2 != null) {
                consentHelper2.consentInformation.getPrivacyOptionsRequirementStatus();
                return;
            }
            // The manager field is read twice, and either read throws if the field was never set.
            NullCheckUtils.throwUninitializedProperty("googleMobileAdsConsentManager");
            throw null;
        }
        NullCheckUtils.throwUninitializedProperty("googleMobileAdsConsentManager");
        throw null;
    }

    @Override
    public final void onResult(Object obj) {
        // Any value other than a Boolean or null fails this cast before the activity is told.
        Boolean result = (Boolean) obj;
        MenuActivity menuActivity = activity;
        NullCheckUtils.checkNotNullParameter(menuActivity, "this$0");
        menuActivity.onPermissionResult();
    }
}

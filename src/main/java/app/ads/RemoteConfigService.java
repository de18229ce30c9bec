/*
 * Holds the app's remote-config state: the Firebase Remote Config client, the decoded options
 * object and access to an encrypted preferences store. The constructor applies fetch settings
 * through RemoteConfigSettingsInitializer. AppConfigLoader fills config from cached JSON, and
 * readConfig reads single secure values with optional fallbacks.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

import com.google.firebase.ktx.Firebase;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.ktx.RemoteConfigKt;

import app.misc.NativePaint;
import app.model.RemoteConfigOptionData;

public final class RemoteConfigService
{
    public static RemoteConfigService instance;

    /**
     * Starts as a default-constructed object and is replaced when AppConfigLoader decodes cached
     * JSON.
     */
    public RemoteConfigOptionData config;
    public final Context context;
    public final FirebaseRemoteConfig remoteConfig;
    public RemoteConfigService(Context context)
    {
        this.context = context;
        this.config = new RemoteConfigOptionData();

        FirebaseRemoteConfig remoteConfig = RemoteConfigKt.getRemoteConfig(Firebase.INSTANCE);
        this.remoteConfig = remoteConfig;

        // The returned Task is not awaited, so the settings may not be in effect yet when the
        // constructor returns.
        remoteConfig.setConfigSettingsAsync(
                RemoteConfigKt.remoteConfigSettings(new RemoteConfigSettingsInitializer(this))
        );
    }

    /**
     * Returns the secure string stored under key, or "" when it is missing or when opening the
     * encrypted store throws. Only when the result is empty and autoPushValue is true is a
     * NativePaint fallback used: primaryFallback for mode 0 and secondaryFallback for any other
     * mode, such as 1.
     */
    public final String readConfig(int mode, String key, boolean autoPushValue) {
        String resolved;
        Context appContext = this.context;
        boolean isEmpty;
        try {
            String value = securePrefs().getString(key, "");
            if (value == null) value = "";
            resolved = value;
        } catch (Exception e) {
            e.printStackTrace();
            resolved = "";
        }

        isEmpty = resolved.length() == 0;
        if (isEmpty && autoPushValue) {
            return mode == 0
                    ? NativePaint.companion.primaryFallback()
                    : NativePaint.companion.secondaryFallback();
        }
        return resolved;
    }

    /** The encrypted preferences that hold the pack key "k" and iv "i" delivered by the remote config. */
    public final SharedPreferences securePrefs() throws java.security.GeneralSecurityException, java.io.IOException {
        // The master key and the encrypted preferences are rebuilt on every call, so each
        // readConfig pays that cost.
        MasterKey key = new MasterKey.Builder(context).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build();
        return EncryptedSharedPreferences.create(context, "RemoteConfigService_secure_data", key,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
    }


}

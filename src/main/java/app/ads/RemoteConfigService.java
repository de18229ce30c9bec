package app.ads;

import android.content.Context;

import com.google.firebase.ktx.Firebase;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.ktx.RemoteConfigKt;

import app.misc.NativePaint;
import app.model.RemoteConfigOptionData;
import repository.FontRepository;
import secureprefs.SecureKeyBuilder;
import secureprefs.SecurePrefsFactory;

/**
 * Holds the app config and the Firebase Remote Config handle.
 */
public final class RemoteConfigService
{
    public static final FontRepository companion = new FontRepository(29, 0);
    public static RemoteConfigService instance;

    public RemoteConfigOptionData config;
    public final Context context;
    public final FirebaseRemoteConfig remoteConfig;
    public RemoteConfigService(Context context)
    {
        this.context = context;
        // This default config stays in place until AppConfigLoader replaces it with the cached
        // JSON.
        this.config = new RemoteConfigOptionData();

        FirebaseRemoteConfig remoteConfig = RemoteConfigKt.getRemoteConfig(Firebase.INSTANCE);
        this.remoteConfig = remoteConfig;

        // The returned Task is ignored, so the constructor does not wait for the settings to take
        // effect.
        remoteConfig.setConfigSettingsAsync(
                RemoteConfigKt.remoteConfigSettings(new RemoteConfigSettingsInitializer(this))
        );
    }

    /**
     * Any exception or missing value resolves to "". With autoPushValue, an empty result is
     * replaced by primaryFallback for mode 0 and by secondaryFallback for any other mode.
     */
    public final String readConfig(int mode, String key, boolean autoPushValue) {
        String resolved;
        Context appContext = this.context;
        boolean isEmpty;
        try {
            // A new key builder and prefs instance are built on every call.
            SecureKeyBuilder keyBuilder = new SecureKeyBuilder(appContext);
            keyBuilder.configure();
            String value = SecurePrefsFactory.create(appContext, keyBuilder.build())
                    .getString(key, "");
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


}

package app.ads;

import android.content.Context;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.model.RemoteConfigOptionData;
import app.model.SecureData;
import kotlinx.serialization.json.Json;

/**
 * Completion listener of RemoteConfigFetcher's fetchAndActivate. The remote parameter "app_config"
 * holds the RemoteConfigOptionData JSON: it becomes service.config and is cached under the key
 * AppConfigLoader restores at the next start. "secure_data" holds the SecureData JSON: its key and
 * iv, which decode the sticker packs, go into the secure preferences as "k" and "i" unless the key
 * equals the one already stored. An empty parameter changes nothing; a malformed one is printed
 * and skipped.
 */
public final class ConfigFetchListener implements OnCompleteListener<Boolean> {
    public final RemoteConfigService service;
    public final String storedKey;

    public ConfigFetchListener(RemoteConfigService service, String storedKey) {
        this.service = service;
        this.storedKey = storedKey;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        if (!task.isSuccessful()) {
            return;
        }
        try {
            String json = service.remoteConfig.getString("app_config");
            if (json.length() != 0) {
                RemoteConfigOptionData config = (RemoteConfigOptionData) Json.Default.decodeFromString(RemoteConfigOptionData.Companion.serializer(), json);
                service.context.getSharedPreferences("RemoteConfigService_app_config_data", Context.MODE_PRIVATE)
                        .edit().putString("RemoteConfigService_app_config_key", json).apply();
                service.config = config;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            String secure = service.remoteConfig.getString("secure_data");
            if (secure.length() != 0) {
                SecureData data = (SecureData) Json.Default.decodeFromString(SecureData.Companion.serializer(), secure);
                if (!data.key.equals(storedKey)) {
                    service.securePrefs().edit().putString("k", data.key).putString("i", data.iv).apply();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

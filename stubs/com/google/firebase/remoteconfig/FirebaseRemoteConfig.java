// Stand-in for Firebase Remote Config (firebase-config, not served). There is no Firebase
// server: fetchAndActivate reads a flat JSON object {"parameter": value, ...} from the URL in the
// system property "firebase.remoteconfig.url" (a file: URL, or an http: URL on this machine) and
// makes its values the active ones. Without the setting nothing is fetched and every parameter
// reads as "". The returned tasks are already complete; their listeners run on the main looper.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class FirebaseRemoteConfig {
    /** The system property naming where the parameter values are fetched from. */
    public static final String URL_PROPERTY = "firebase.remoteconfig.url";

    private volatile FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
    private volatile Map<String, String> active = Collections.emptyMap();

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /** Completes with true when the fetched values differ from the active ones they replace. */
    public Task<Boolean> fetchAndActivate() {
        String url = System.getProperty(URL_PROPERTY);
        try {
            // Without the setting nothing is fetched: every parameter reads as "".
            Map<String, String> fetched = url == null || url.isEmpty() ? Collections.<String, String>emptyMap() : fetch(url);
            boolean changed = !fetched.equals(active);
            active = fetched;
            return Tasks.forResult(changed);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    public String getString(String key) {
        String value = active.get(key);
        return value == null ? "" : value;
    }

    private Map<String, String> fetch(String url) throws Exception {
        URLConnection connection = new URL(url).openConnection();
        int timeoutMillis = (int) Math.min(Integer.MAX_VALUE, settings.fetchTimeoutInSeconds * 1000L);
        connection.setConnectTimeout(timeoutMillis);
        connection.setReadTimeout(timeoutMillis);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
        }
        // A nested object or array value is kept as its JSON text, as a JSON parameter would be.
        JSONObject json = new JSONObject(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
        Map<String, String> values = new HashMap<>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            values.put(key, String.valueOf(json.get(key)));
        }
        return values;
    }
}

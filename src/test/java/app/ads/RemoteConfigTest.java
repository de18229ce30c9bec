/*
 * Runs RemoteConfigService's fetch end to end against a local server, which FirebaseRemoteConfig
 * is pointed at through its URL system property. The dispatcher answers every request with the
 * current parameters field, so a test can change what the next fetch sees without restarting the
 * server. The first test checks that a valid config is applied, that its key and iv can be read
 * back, and that the cached config survives a later fetch of empty parameters. The second checks
 * that an unknown field keeps the defaults and caches nothing.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.concurrent.TimeUnit;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The remote config as the app fetches it from the Remote Config stand-in, pointed at a server on this machine. */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final MockWebServer server = new MockWebServer();
    /**
     * volatile because the dispatcher reads it on the server's thread while the test thread
     * reassigns it between fetches.
     */
    private volatile String parameters;

    @Before
    public void keyStore() {
        TestKeyStore.install();
    }

    @After
    public void stop() throws Exception {
        // Clearing the property keeps a later test's fetch from aiming at this server after it
        // shuts down.
        System.clearProperty(FirebaseRemoteConfig.URL_PROPERTY);
        server.shutdown();
    }

    private void serve(String values) throws Exception {
        parameters = values;
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody(parameters);
            }
        });
        server.start();
        // This is set after start(), because url() needs the port the server bound.
        System.setProperty(FirebaseRemoteConfig.URL_PROPERTY, server.url("/config.json").toString());
    }

    /** Runs the fetch as PaintApplication does, then lets the completion listener run on the main thread. */
    static RemoteConfigService fetch(Context context) throws Exception {
        RemoteConfigService service = new RemoteConfigService(context);
        // runBlocking waits until the fetcher's suspend call completes. The lambda hands its
        // continuation straight to invoke.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> new RemoteConfigFetcher(service).invoke(continuation));
        // Advances the main looper's clock by 100 ms and runs every task due by then.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return service;
    }

    @Test
    public void fetchedConfigAndPackKeyAreAppliedStoredAndRestoredAtTheNextStart() throws Exception {
        serve("{\"app_config\":{\"backgroundOption\":\"all\",\"urlBackup1\":\"http://127.0.0.1/data.json\",\"limitGapDisplayDialogBanner\":60},"
                + "\"secure_data\":{\"key\":\"S2V5S2V5S2V5S2V5S2V5MQ==\",\"iv\":\"SXZJdkl2SXZJdkl2SXZJdg==\"}}");
        RemoteConfigService service = fetch(app);
        assertEquals("all", service.config.backgroundOption);
        assertEquals(Long.valueOf(60), service.config.limitGapDisplayDialogBanner);
        // The key and iv come back unchanged through the service's secure reads under the names k
        // and i.
        assertEquals("S2V5S2V5S2V5S2V5S2V5MQ==", service.readConfig(0, "k", true));
        assertEquals("SXZJdkl2SXZJdkl2SXZJdg==", service.readConfig(1, "i", true));

        // The next start: the remote config now has no parameters, the cached config comes back.
        parameters = "{}";
        // The empty answer has no app_config, so the new service's values can only come from what
        // the first fetch stored.
        RemoteConfigService next = fetch(app);
        assertEquals("all", next.config.backgroundOption);
        assertEquals("http://127.0.0.1/data.json", next.config.urlBackup1);
    }

    @Test
    public void malformedConfigKeepsTheDefaults() throws Exception {
        serve("{\"app_config\":{\"backgroundOption\":\"all\",\"unknownOption\":1}}");
        RemoteConfigService service = fetch(app);
        // One unknown field rejects the whole app_config. Even the valid backgroundOption is not
        // applied, so "off" stays.
        assertEquals("off", service.config.backgroundOption);
        // Nothing is cached under the config key either, so the next start would keep the defaults
        // too.
        assertNull(app.getSharedPreferences("RemoteConfigService_app_config_data", Context.MODE_PRIVATE)
                .getString("RemoteConfigService_app_config_key", null));
    }
}

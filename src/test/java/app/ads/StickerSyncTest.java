package app.ads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import app.misc.AnalyticsHolder;
import app.cache.CacheRefresher;
import app.cache.FindCategoryTask;
import app.cache.PaintViewModel;
import app.model.Category;
import app.model.ItemSticker;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.concurrent.TimeUnit;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.json.Json;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The sticker-pack sync as the sticker screen starts it, against a data and pack server on this machine. */
@RunWith(RobolectricTestRunner.class)
public class StickerSyncTest {
    private static final byte[] KEY = "0123456789abcdef".getBytes();
    private static final byte[] IV = "fedcba9876543210".getBytes();
    private static final byte[] PNG = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};

    private final Context app = RuntimeEnvironment.getApplication();
    private final MockWebServer server = new MockWebServer();

    @Before
    public void keyStore() {
        TestKeyStore.install();
    }

    @After
    public void stop() throws Exception {
        WorkManagerImpl.setDelegate(null);
        server.shutdown();
    }

    /** A pack as the app's packs are: its zip, cut in two, each part AES-encrypted behind "aes" and its length. */
    private static byte[] pack(String title) throws Exception {
        ByteArrayOutputStream zipBytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(zipBytes)) {
            zip.putNextEntry(new ZipEntry(title + "/1.png"));
            zip.write(PNG);
        }
        byte[] plain = zipBytes.toByteArray();
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int half = plain.length / 2;
        for (byte[] part : new byte[][]{java.util.Arrays.copyOfRange(plain, 0, half), java.util.Arrays.copyOfRange(plain, half, plain.length)}) {
            byte[] chunk = cipher.doFinal(part);
            out.write("aes".getBytes());
            out.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(chunk.length).array());
            out.write(chunk);
        }
        return out.toByteArray();
    }

    private static String item(int priority, String title, String url) {
        return "{\"id\":" + priority + ",\"title\":\"" + title + "\",\"description\":\"\",\"created\":\"02/03/2024 10:30\",\"url\":\""
                + url + "\",\"version\":1.0,\"priority\":" + priority + "}";
    }

    @Test
    public void newerPacksAreDownloadedDecodedAndUnzippedAndEachIsReported() throws Exception {
        byte[] cat = pack("cat");
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().equals("/data.json")) {
                    String base = server.url("/").toString();
                    return new MockResponse().setBody("{\"categories\":["
                            + "{\"id\":2,\"name\":\"pets\",\"priority\":2,\"items\":[" + item(1, "cat", base + "cat.dat") + "," + item(2, "dog", base + "dog.dat") + "]},"
                            + "{\"id\":1,\"name\":\"faces\",\"priority\":1,\"items\":[]}]}");
                }
                if (request.getPath().equals("/cat.dat")) {
                    return new MockResponse().setBody(new Buffer().write(cat));
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        RemoteConfigService.instance.config.urlBackup1 = server.url("/data.json").toString();
        RemoteConfigService.instance.securePrefs().edit().putString("k", Base64.encodeToString(KEY, Base64.NO_WRAP))
                .putString("i", Base64.encodeToString(IV, Base64.NO_WRAP)).commit();
        // A WorkManager of this test's app (an earlier test's app may have started one).
        Configuration config = new Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app, config, new WorkManagerTaskExecutor(config.getTaskExecutor())));
        int[] updates = {0};
        StickerSyncManager manager = StickerSyncManager.instance;
        manager.handler.post(new StickerSyncTask(manager, () -> updates[0]++, 0));

        FirebaseAnalytics analytics = AnalyticsHolder.analytics;
        long end = System.currentTimeMillis() + 20_000;
        while (analytics.events.stream().noneMatch(e -> e.name.equals("sync_sticker_service")) && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);

        File stickers = new File(app.getFilesDir(), "Stickers");
        assertArrayEquals(PNG, Files.readAllBytes(new File(stickers, "cat/1.png").toPath()));
        assertFalse(new File(stickers, "dog").exists());
        SharedPreferences prefs = app.getSharedPreferences("sticker_pref", Context.MODE_PRIVATE);
        assertEquals(new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.US).parse("02/03/2024 10:30").getTime(), prefs.getLong("StickerImageService_cat", 0));
        assertFalse(prefs.contains("StickerImageService_dog"));
        List<Category> categories = (List<Category>) Json.Default.decodeFromString(BuiltinSerializersKt.ListSerializer(Category.Companion.serializer()),
                prefs.getString("StickerImageService_categories_data_key", ""));
        assertEquals("faces", categories.get(0).name);
        assertEquals("pets", categories.get(1).name);
        FirebaseAnalytics.Event event = analytics.events.stream().filter(e -> e.name.equals("sync_sticker_service")).findFirst().get();
        assertFalse(event.params.getBoolean("error"));
        // the start, the two packs and the finish
        assertTrue(updates[0] >= 4);

        // The sticker screen's data: the saved categories, and the synced pack's stickers with a loading row for the other.
        PaintViewModel vm = new PaintViewModel((android.app.Application) app);
        vm.name = stickers.getAbsolutePath();
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> new CacheRefresher(vm).refresh(continuation));
        ShadowLooper.idleMainLooper();
        Category pets = new FindCategoryTask(vm, "pets").run();
        assertEquals(2, pets.stickerList.size());
        assertEquals(new File(stickers, "cat/1.png").getAbsolutePath(), ((ItemSticker) pets.stickerList.get(0)).path);
        assertEquals("", ((ItemSticker) pets.stickerList.get(1)).path);
    }
}

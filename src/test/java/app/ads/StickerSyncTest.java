/*
 * Drives the sticker-pack sync through the UI. A fresh HomeActivity opens the sticker dialog, with
 * WorkManager replaced by one built for this test. A local server answers the category list and
 * the cat pack, which is encrypted with the test key and iv stored in the service's secure
 * preferences. Every other path gets 404, so the dog pack cannot download. After the sync's
 * analytics event, the test checks the extracted file, stored timestamps and category order.
 * Finally Retry must show both categories, with the synced sticker and an empty-path row for the
 * missing pack.
 */
package app.ads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static com.galleto.thien.paint.TestSupport.waitFor;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.view.View;

import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import app.dialog.CategoryFragment;
import app.dialog.StickerDialogFragment;
import app.misc.AnalyticsHolder;
import app.model.Category;
import app.model.ItemSticker;

import com.galleto.thien.paint.R;
import com.galleto.thien.paint.TestSupport;
import com.galleto.thien.paint.activity.HomeActivity;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The sticker-pack sync as the sticker dialog starts it, against a data and pack server on this machine. */
@RunWith(RobolectricTestRunner.class)
public class StickerSyncTest {
    /**
     * 16 bytes each: an AES-128 key and an IV of one AES block, as CBC needs.
     */
    private static final byte[] KEY = "0123456789abcdef".getBytes();
    private static final byte[] IV = "fedcba9876543210".getBytes();
    /**
     * File content written into the pack and later compared byte for byte after extraction.
     */
    private static final byte[] PNG = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};

    private final Context app = RuntimeEnvironment.getApplication();
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        TestSupport.freshAppCaches();
        TestKeyStore.install();
    }

    @After
    public void stop() throws Exception {
        // Removing the delegate keeps the next test from getting this test's WorkManager and
        // executor.
        WorkManagerImpl.setDelegate(null);
        server.shutdown();
    }

    /** A pack as the app's packs are: its zip, cut in two, each part AES-encrypted behind "aes" and its length. */
    private static byte[] pack(String title) throws Exception {
        // One entry, <title>/1.png, so extraction under Stickers yields Stickers/cat/1.png.
        ByteArrayOutputStream zipBytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(zipBytes)) {
            zip.putNextEntry(new ZipEntry(title + "/1.png"));
            zip.write(PNG);
        }
        byte[] plain = zipBytes.toByteArray();
        // One Cipher serves both halves. doFinal resets it to its initialized state, so each half
        // is encrypted separately from the same IV.
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Splits at the midpoint; for example, a 101-byte zip gives parts of 50 and 51 bytes.
        int half = plain.length / 2;
        for (byte[] part : new byte[][]{java.util.Arrays.copyOfRange(plain, 0, half), java.util.Arrays.copyOfRange(plain, half, plain.length)}) {
            // PKCS5 padding rounds each part up to the next multiple of 16, so 50 bytes become 64.
            byte[] chunk = cipher.doFinal(part);
            out.write("aes".getBytes());
            // Each chunk is framed as the three letters, then a 4-byte little-endian length, then
            // the ciphertext. A 64-byte chunk gives the length bytes 40 00 00 00.
            out.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(chunk.length).array());
            out.write(chunk);
        }
        return out.toByteArray();
    }

    private static String item(int priority, String title, String url) {
        // id and priority share one value. created uses the day/month/year hour:minute form that
        // the test parses at the end.
        return "{\"id\":" + priority + ",\"title\":\"" + title + "\",\"description\":\"\",\"created\":\"02/03/2024 10:30\",\"url\":\""
                + url + "\",\"version\":1.0,\"priority\":" + priority + "}";
    }

    @Test
    public void openingTheStickerDialogSyncsTheNewerPacksAndRetryShowsThem() throws Exception {
        byte[] cat = pack("cat");
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The list gives pets (priority 2) with cat and dog first, then faces (priority 1)
                // with no items.
                if (request.getPath().equals("/data.json")) {
                    // Item URLs are built from the server's own base, so pack downloads also reach
                    // this dispatcher.
                    String base = server.url("/").toString();
                    return new MockResponse().setBody("{\"categories\":["
                            + "{\"id\":2,\"name\":\"pets\",\"priority\":2,\"items\":[" + item(1, "cat", base + "cat.dat") + "," + item(2, "dog", base + "dog.dat") + "]},"
                            + "{\"id\":1,\"name\":\"faces\",\"priority\":1,\"items\":[]}]}");
                }
                if (request.getPath().equals("/cat.dat")) {
                    return new MockResponse().setBody(new Buffer().write(cat));
                }
                // dog.dat and any other path get 404, so the dog pack fails.
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        // The data URL points here, and the key and iv are stored Base64-encoded under k and i.
        // commit() writes them before the dialog opens.
        RemoteConfigService.instance.config.urlBackup1 = server.url("/data.json").toString();
        RemoteConfigService.instance.securePrefs().edit().putString("k", Base64.encodeToString(KEY, Base64.NO_WRAP))
                .putString("i", Base64.encodeToString(IV, Base64.NO_WRAP)).commit();
        // A WorkManager of this test's app (an earlier test's app may have started one).
        Configuration config = new Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).build();
        // setDelegate makes WorkManager.getInstance return this instance, whose work runs on one
        // background thread.
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app, config, new WorkManagerTaskExecutor(config.getTaskExecutor())));

        // A fresh install: no category is stored; the drawing screen's sticker button opens the dialog.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Idling the main looper after the click runs the fragment transaction that adds the
        // dialog.
        home.findViewById(R.id.emojiBtnId).performClick();
        ShadowLooper.idleMainLooper();
        StickerDialogFragment dialog = (StickerDialogFragment) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof StickerDialogFragment).findFirst().get();
        // A fresh install has no categories to show, so the dialog's error layout becomes visible.
        waitFor(() -> dialog.uiBinding.errorLayout.root.getVisibility() == View.VISIBLE);

        FirebaseAnalytics analytics = AnalyticsHolder.analytics;
        // The sync_sticker_service event is taken as the sign the sync ended. The 50 ms idle then
        // runs the main-thread tasks it posted.
        waitFor(() -> analytics.events.stream().anyMatch(e -> e.name.equals("sync_sticker_service")));
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);

        File stickers = new File(app.getFilesDir(), "Stickers");
        assertArrayEquals(PNG, Files.readAllBytes(new File(stickers, "cat/1.png").toPath()));
        // The failed download leaves no dog folder and, below, no stored timestamp.
        assertFalse(new File(stickers, "dog").exists());
        SharedPreferences prefs = app.getSharedPreferences("sticker_pref", Context.MODE_PRIVATE);
        // The stored value is the created time in epoch milliseconds, parsed with the same pattern
        // in the JVM's default time zone.
        assertEquals(new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.US).parse("02/03/2024 10:30").getTime(), prefs.getLong("StickerImageService_cat", 0));
        assertFalse(prefs.contains("StickerImageService_dog"));
        // The stored categories are a JSON list. faces comes first although the server sent pets
        // first, so the list is ordered by ascending priority.
        List<Category> categories = (List<Category>) Json.Default.decodeFromString(BuiltinSerializersKt.ListSerializer(Category.Companion.serializer()),
                prefs.getString("StickerImageService_categories_data_key", ""));
        assertEquals("faces", categories.get(0).name);
        assertEquals("pets", categories.get(1).name);
        FirebaseAnalytics.Event event = analytics.events.stream().filter(e -> e.name.equals("sync_sticker_service")).findFirst().get();
        // A single failed pack does not set the event's error flag.
        assertFalse(event.params.getBoolean("error"));

        // Retry shows the synced categories; the pets page has the synced pack's sticker and a loading row for the other.
        dialog.uiBinding.errorLayout.retryButton.performClick();
        // After Retry the pager is rebuilt with two pages, and pets is the second.
        waitFor(() -> dialog.uiBinding.viewPager.getAdapter() != null);
        assertEquals(2, dialog.uiBinding.viewPager.getAdapter().getItemCount());
        assertEquals("pets", dialog.uiBinding.tabLayout.getTabAt(1).getText().toString());
        dialog.uiBinding.viewPager.setCurrentItem(1, false);
        // Lays the dialog out at 1000x1600 so the pager creates and binds the pets page.
        TestSupport.layout(dialog.getView(), 1000, 1600);
        waitFor(() -> pets(dialog) != null && pets(dialog).categoryData != null && pets(dialog).categoryData.getItemCount() == 2);
        List<ItemSticker> stickersShown = pets(dialog).categoryData.items;
        assertEquals(new File(stickers, "cat/1.png").getAbsolutePath(), stickersShown.get(0).path);
        // The dog pack, never synced, still gets a row, with an empty path.
        assertEquals("", stickersShown.get(1).path);
    }

    private static CategoryFragment pets(StickerDialogFragment dialog) {
        return (CategoryFragment) dialog.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CategoryFragment && ((CategoryFragment) f).categoryName.equals("pets")).findFirst().orElse(null);
    }
}

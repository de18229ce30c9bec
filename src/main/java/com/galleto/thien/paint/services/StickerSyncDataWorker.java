/*
 * Runs as a WorkManager job that keeps locally stored sticker packs in step with a remote
 * catalogue. doWork first loads the catalogue through loadCategoryData, which serves a cached JSON
 * copy or downloads a fresh one. It then stores the priority-sorted categories and per-sticker
 * priorities in the "sticker_pref" preferences. For each sticker whose created date is newer than
 * its recorded sync time, downloadPack fetches or copies the encrypted .dat file, and
 * decryptArchive turns it into a zip and unpacks it into the Stickers directory. Per-pack outcomes
 * and the overall result go to StickerSyncManager, and isInsideDirectory checks every path built
 * from catalogue titles.
 */
package com.galleto.thien.paint.services;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import okhttp3.Request;
import androidx.work.Worker;
import androidx.work.WorkerParameters;
import androidx.work.ListenableWorker;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.model.Category;
import app.model.PriorityData;
import app.model.StickerData;

import org.json.JSONException;


import app.ads.BoxResolver;
import app.ads.DataResponse;
import app.ads.ICloudResolver;
import app.ads.LinkResolver;
import app.ads.MediaFireResolver;
import app.ads.RemoteConfigService;
import app.ads.StickerDataModel;
import app.ads.StickerSyncManager;
import app.ads.StorageUtils;

import t2.g_2;

import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.OkHttpClient;

import kotlin.io.ByteStreamsKt;
import kotlin.io.FilesKt;

import workimpl.PackUpdateTask;

import kotlin.io.CloseableKt;
import kotlinx.serialization.json.Json;
import kotlin.text.StringsKt;
import kotlin.text.Charsets;
import kotlin.ranges.IntRange;
import kotlin.collections.IntIterator;
import kotlin.collections.CollectionsKt;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

public final class StickerSyncDataWorker extends Worker {
    /**
     * One client is used by loadCategoryData, by downloadPack and by the link resolvers it passes
     * the client to, so every request of a run goes through it.
     */
    public final OkHttpClient httpClient;
    /**
     * Only downloadPack uses this, to open bundled assets; the other methods call
     * getApplicationContext instead.
     */
    public final Context context;

    public StickerSyncDataWorker(Context appContext, WorkerParameters workerParams) throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException {
        super(appContext, workerParams);
        this.context = appContext;
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        this.httpClient = clientBuilder.build();
    }

    /**
     * Returns the catalogue, or throws a plain Exception unless the DataResponse status is 0.
     * Status 0 comes from a cached or freshly downloaded decode, -1 from a page containing the
     * quota text, and -100 from any exception on the network path.
     */
    public final StickerDataModel loadCategoryData() throws Exception {
        RemoteConfigService remoteConfigService = RemoteConfigService.instance;
        g_2.j(remoteConfigService);
        String str = remoteConfigService.config.urlBackup1;
        if (str == null) {
            // Without a URL in the remote config, the setting names where the sticker data is.
            str = System.getProperty("paint.sticker.data.url", "");
        }
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("sticker_pref", 0);
        // Holds the time of the last successful download. It is 0 when the catalogue was never
        // synced, which makes the difference below far larger than the window, so the network is
        // used.
        long j = sharedPreferences.getLong("sticker_last_sync", 0L);
        Context applicationContext = getApplicationContext();
        String str2 = StorageUtils.getAppDirectory(applicationContext, "Paint Data") + File.separator + "category_data_v3.dat";
        String str3 = null;
        // Any failure reading the cache, including a missing file, is swallowed and leaves str3
        // null, which forces the network branch below.
        try {
            File file = new File(str2);
            FileInputStream fileInputStream = new FileInputStream(file);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            while (true) {
                int read = fileInputStream.read(buffer);
                // read returns -1 at end of stream, which ends the loop.
                if (read <= 0) {
                    break;
                }
                bos.write(buffer, 0, read);
            }
            fileInputStream.close();
            str3 = bos.toString("UTF-8");
        } catch (Exception unused) {
        }
        long currentTimeMillis = System.currentTimeMillis();
        DataResponse loadData;
        // The cached copy is used while the last sync is less than 15 minutes old.
        if (str3 != null && currentTimeMillis - j < 900000) {
            // A decode error on the cached text is not caught here and escapes to the caller.
            StickerDataModel cached = (StickerDataModel) Json.Default.decodeFromString(BuiltinSerializersKt.getNullable(StickerDataModel.Companion.serializer()), str3);
            loadData = new DataResponse(0, cached);
        } else {
            try {
                Request.Builder requestBuilder = new Request.Builder();
                requestBuilder.url(str);
                Request request = requestBuilder.build();
                ResponseBody body = this.httpClient.newCall(request).execute().body();
                InputStream source = body != null ? body.byteStream() : null;
                BufferedReader reader = new BufferedReader(new InputStreamReader(source));
                try {
                    StringBuffer content = new StringBuffer();
                    // readLine drops line terminators, so the lines are joined with no newlines
                    // between them.
                    for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                        content.append(line);
                    }
                    reader.close();
                    String json = content.toString();
                    // When a quota page is served in place of the JSON, the result is status -1,
                    // and neither the sync time nor the cache is touched.
                    if (StringsKt.contains(json, "Google Drive - Quota exceeded", false)) {
                        loadData = new DataResponse(-1, null);
                    } else {
                        StickerDataModel downloaded = (StickerDataModel) Json.Default.decodeFromString(BuiltinSerializersKt.getNullable(StickerDataModel.Companion.serializer()), json);
                        loadData = new DataResponse(0, downloaded);
                        // The sync time is stored before the cache file is written. If that write
                        // fails, the error is swallowed and no cache exists, so the next call
                        // still downloads.
                        sharedPreferences.edit().putLong("sticker_last_sync", System.currentTimeMillis()).apply();
                        try {
                            File file = new File(str2);
                            FileOutputStream fileOutputStream = new FileOutputStream(file);
                            byte[] bytes = json.getBytes(Charsets.UTF_8);
                            fileOutputStream.write(bytes);
                            fileOutputStream.close();
                        } catch (Exception unused) {
                        }
                    }
                } catch (Throwable t) {
                    // closeFinally closes the reader and the rethrown error reaches the outer
                    // catch, which turns it into status -100.
                    CloseableKt.closeFinally(reader, t);
                    throw t;
                }
                CloseableKt.closeFinally(reader, null);
            } catch (Exception e) {
                e.printStackTrace();
                loadData = new DataResponse(-100, null);
            }
        }
        if (loadData.status != 0) {
            throw new Exception("can't load data");
        }
        StickerDataModel data = loadData.data;
        g_2.j(data);
        return data;
    }

    /**
     * Produces a local .dat file for one pack in directory str, named title, underscore, timestamp
     * and .dat. For example, the title "cats" gives cats_ followed by the formatted time and
     * ".dat". Any stale file with that name is deleted first.
     */
    public final File downloadPack(StickerData stickerData, String str) throws IOException, JSONException {
        String date = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        StringBuilder builder = new StringBuilder();
        String title = stickerData.title;
        String fileName = builder.append(title).append("_").append(date).append(".dat").toString();
        File file = new File(str, fileName);
        // A title with path parts such as ../ can move the canonical path outside str; such a pack
        // is rejected before anything is written.
        if (!isInsideDirectory(str, file)) {
            throw new IOException("invalid package name: " + title);
        }
        if (file.exists()) {
            file.delete();
        }
        // The "social" and "number" packs ship in the assets; all others are downloaded.
        if (!g_2.e(stickerData.cateName, "social") && !g_2.e(stickerData.cateName, "number")) {
            OkHttpClient client = this.httpClient;
            String str2 = stickerData.url;
            // The resolver is picked by URL prefix, checked in the order Box, MediaFire, iCloud,
            // with LinkResolver taking every other URL. Its resolve result is the address actually
            // fetched.
            String resolve = (StringsKt.startsWith(str2, "https://app.box.com/s", false) ? new BoxResolver(client)
                    : StringsKt.startsWith(str2, "https://www.mediafire.com", false) ? new MediaFireResolver(client)
                    : StringsKt.startsWith(str2, "https://www.icloud.com", false) ? new ICloudResolver(client) : new LinkResolver(client)).resolve(str2);
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(resolve);
            Request request = requestBuilder.build();
            Response response = client.newCall(request).execute();
            boolean successful = response.isSuccessful();
            ResponseBody body = response.body();
            // Only a response that passes isSuccessful is streamed to the file, using 8192-byte
            // buffers.
            if (successful) {
                InputStream source;
                if (body != null) {
                    source = body.byteStream();
                } else {
                    source = null;
                }
                g_2.j(source);
                ByteStreamsKt.copyTo(source, new FileOutputStream(file), 8192);
                return file;
            }
            // On failure the error body, if any, is logged, and then an IOException names the
            // pack.
            if (body != null) {
                String message = body.string();
                if (message != null) {
                    Log.e("StickerImageService", message);
                }
            }
            throw new IOException("request for download error at package: " + title);
        }
        // Bundled packs are read from assets at cateName/title.dat, so the title must match the
        // asset file name.
        InputStream open = this.context.getAssets().open(stickerData.cateName + "/" + title + ".dat");
        ByteStreamsKt.copyTo(open, new FileOutputStream(file), 8192);
        return file;
    }

    /**
     * Decrypts the chunked file into str/str2.zip, deletes the encrypted input and unzips into
     * str, returning the unzip result. It returns false on a bad path, a malformed chunk or any
     * exception inside the loop. The key and IV are Base64-decoded from
     * RemoteConfigService.readConfig.
     */
    public static boolean decryptArchive(String str, String str2, File file) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException {
        RemoteConfigService remoteConfigService = RemoteConfigService.instance;
        g_2.j(remoteConfigService);
        SecretKeySpec secretKeySpec = new SecretKeySpec(Base64.decode(remoteConfigService.readConfig(0, "k", true), 0), "AES");
        IvParameterSpec ivParameterSpec = new IvParameterSpec(Base64.decode(remoteConfigService.readConfig(1, "i", true), 0));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        // Mode 2 is Cipher.DECRYPT_MODE. doFinal resets the cipher to this initialised state, so
        // each chunk below is decrypted on its own with the same key and IV.
        cipher.init(2, secretKeySpec, ivParameterSpec);
        File file2 = new File(str, str2 + ".zip");
        // Both the zip file and the str2 folder must resolve inside str. Otherwise the encrypted
        // input is removed and nothing is written.
        if (!isInsideDirectory(str, file2) || !isInsideDirectory(str, new File(str, str2))) {
            file.delete();
            return false;
        }
        BufferedInputStream bufferedInputStream = new BufferedInputStream(new FileInputStream(file));
        BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(file2));
        byte[] marker = new byte[3];
        byte[] lengthBytes = new byte[4];
        try {
            boolean success = true;
            // Each chunk is the "aes" marker, a 4-byte little-endian length and the encrypted payload.
            while (bufferedInputStream.read(marker, 0, 3) >= 3) {
                if (g_2.e(new String(marker, Charsets.UTF_8), "aes") && bufferedInputStream.read(lengthBytes, 0, 4) >= 4) {
                    // Iterating indexes 0 and 1 swaps byte 0 with byte 3 and byte 1 with byte 2,
                    // reversing the array so that ByteBuffer's big-endian getInt reads the length
                    // correctly. For example, bytes 10 00 00 00 (hex) become 00 00 00 10, giving
                    // 16.
                    IntIterator it = new IntRange(0, 1).iterator();
                    int i = 3;
                    while (it.hasNext()) {
                        int index = it.nextInt();
                        byte swapped = lengthBytes[index];
                        lengthBytes[index] = lengthBytes[i];
                        lengthBytes[i] = swapped;
                        i--;
                    }
                    int chunkSize = ByteBuffer.wrap(lengthBytes).getInt();
                    byte[] chunk = new byte[chunkSize];
                    // A chunk shorter than its declared size falls through to success = false, as
                    // do a wrong marker and a short length field.
                    if (bufferedInputStream.read(chunk, 0, chunkSize) >= chunkSize) {
                        byte[] decrypted = cipher.doFinal(chunk);
                        if (decrypted != null) {
                            bufferedOutputStream.write(decrypted);
                            continue;
                        }
                    }
                }
                success = false;
                break;
            }
            bufferedInputStream.close();
            bufferedOutputStream.close();
            // The encrypted download is deleted whether decryption succeeded or not; the zip is
            // deleted here only on failure.
            file.delete();
            if (!success) {
                file2.delete();
                return false;
            }
            return StorageUtils.unzip(file2, str);
        } catch (Exception e) {
            e.printStackTrace();
            bufferedInputStream.close();
            bufferedOutputStream.close();
            file2.delete();
            file.delete();
            return false;
        }
    }

    @Override
    public final ListenableWorker.Result doWork() {
        Context applicationContext = getApplicationContext();
        boolean synced = false;
        // The migration flag defaults to true. On the first run it is cleared and everything
        // already in Stickers is deleted once; later runs skip this block.
        if (applicationContext.getSharedPreferences("sticker_pref", 0).getBoolean("StickerImageService_run_migrate_data", true)) {
            getApplicationContext().getSharedPreferences("sticker_pref", 0).edit().putBoolean("StickerImageService_run_migrate_data", false).apply();
            Context applicationContext2 = getApplicationContext();
            String appDirectory = StorageUtils.getAppDirectory(applicationContext2, "Stickers");
            File[] listFiles = new File(appDirectory).listFiles();
            if (listFiles != null) {
                for (File file : listFiles) {
                    g_2.j(file);
                    FilesKt.deleteRecursively(file);
                }
            }
        }
        try {
            // Categories are sorted by ascending priority and saved as JSON under the categories
            // key. Any exception from loadCategoryData jumps to the outer catch and skips all pack
            // work.
            List categories = CollectionsKt.sortedWith((Iterable) loadCategoryData().categories, Comparator.comparingInt((Category c) -> c.priority));
            String categoriesJson = Json.Default.encodeToString(BuiltinSerializersKt.ListSerializer(Category.Companion.serializer()), categories);
            getApplicationContext().getSharedPreferences("sticker_pref", 0).edit().putString("StickerImageService_categories_data_key", categoriesJson).apply();
            ArrayList stickers = new ArrayList<>();
            Comparator<StickerData> stickerComparator = Comparator.comparingInt(d -> d.priority);
            // Stickers are flattened category by category, each category's items sorted by
            // priority, so download order follows category priority first and item priority
            // second.
            for (Category category : (List<Category>) categories) {
                if (!((Collection) category.items).isEmpty()) {
                    stickers.addAll((Collection) CollectionsKt.sortedWith((Iterable) category.items, stickerComparator));
                }
            }
            Context applicationContext2 = getApplicationContext();
            String stickersDirectory = StorageUtils.getAppDirectory(applicationContext2, "Stickers");
            SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("sticker_pref", 0);
            if (!stickers.isEmpty()) {
                savePriorityData(stickers);
                Iterator iterator = stickers.iterator();
                while (iterator.hasNext()) {
                    StickerData stickerData = (StickerData) iterator.next();
                    String syncKey = "StickerImageService_" + stickerData.title;
                    String title = stickerData.title;
                    // This is 0 when the pack was never synced, so any created date after the
                    // epoch triggers a download.
                    long lastSync = sharedPreferences.getLong(syncKey, 0L);
                    Date date;
                    try {
                        date = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.US).parse(stickerData.created);
                        g_2.j(date);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // An unparsable created date falls back to a day in 1990 (Calendar months
                        // are zero-based, so month 1 is February). Such a pack syncs once and is
                        // skipped after that time is stored.
                        Calendar instance = Calendar.getInstance();
                        instance.set(1990, 1, 1);
                        date = instance.getTime();
                        g_2.j(date);
                    }
                    long time = date.getTime();
                    // A pack is skipped while its stored sync time is at or after its created
                    // time; a newer created date in the catalogue forces a re-download.
                    if (lastSync >= time) {
                        continue;
                    }
                    File file = new File(stickersDirectory, title);
                    // A title that would resolve outside the Stickers directory is reported as
                    // failed and is never deleted or downloaded.
                    if (!isInsideDirectory(stickersDirectory, file)) {
                        StickerSyncManager stickerSyncManager = StickerSyncManager.instance;
                        g_2.j(stickerSyncManager);
                        stickerSyncManager.onPackageSynced(title, false);
                        continue;
                    }
                    // The old unpacked folder is removed before the download so that stale files
                    // don't survive an update.
                    if (file.exists()) {
                        FilesKt.deleteRecursively(file);
                    }
                    try {
                        if (decryptArchive(stickersDirectory, title, downloadPack(stickerData, stickersDirectory))) {
                            // The stored value is the pack's created time, not the current time,
                            // so it lines up with the comparison above.
                            sharedPreferences.edit().putLong(syncKey, time).apply();
                            StickerSyncManager stickerSyncManager = StickerSyncManager.instance;
                            g_2.j(stickerSyncManager);
                            stickerSyncManager.onPackageSynced(title, true);
                        } else {
                            StickerSyncManager stickerSyncManager = StickerSyncManager.instance;
                            g_2.j(stickerSyncManager);
                            stickerSyncManager.onPackageSynced(title, false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        StickerSyncManager stickerSyncManager = StickerSyncManager.instance;
                        g_2.j(stickerSyncManager);
                        stickerSyncManager.onPackageSynced(title, false);
                    }
                    // A one-second pause follows every attempted download, whether it succeeded or
                    // not.
                    try {
                        Thread.sleep(1000L);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // This is reached only when the catalogue loaded; failures of single packs don't clear
            // synced. logSyncError gets an empty message here, and below it gets the exception's
            // message when there is one.
            StorageUtils.logSyncError("");
            synced = true;
        } catch (Exception e) {
            e.printStackTrace();
            String message = e.getMessage();
            if (message != null) {
                StorageUtils.logSyncError(message);
            }
        }
        StickerSyncManager stickerSyncManager = StickerSyncManager.instance;
        g_2.j(stickerSyncManager);
        // This is posted to the manager's handler after every run, with synced telling whether the
        // catalogue sync finished.
        stickerSyncManager.handler.post(new PackUpdateTask(stickerSyncManager, 0, null, synced));
        return ListenableWorker.Result.success();
    }

    /**
     * Compares canonical paths, so .. segments are resolved first. The base itself fails the check
     * because the prefix needs a trailing separator: base /data/Stickers accepts
     * /data/Stickers/cats but rejects /data/Stickers and /data/StickersX/cats. An IOException
     * while canonicalising counts as outside.
     */
    private static boolean isInsideDirectory(String base, File file) {
        try {
            String basePath = new File(base).getCanonicalPath();
            String path = file.getCanonicalPath();
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            return path.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Stores each sticker's title and priority as a JSON array under the priority key in
     * sticker_pref, keeping the list's order. The list size is passed only as a capacity hint.
     */
    public final void savePriorityData(ArrayList arrayList) {
        ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
        for (StickerData next : (ArrayList<StickerData>) arrayList) {
            arrayList2.add(new PriorityData(next.title, next.priority));
        }
        List priorities = CollectionsKt.toList(arrayList2);
        String priorityJson = Json.Default.encodeToString(BuiltinSerializersKt.ListSerializer(PriorityData.Companion.serializer()), priorities);
        getApplicationContext().getSharedPreferences("sticker_pref", 0).edit().putString("StickerImageService_priority_data_key", priorityJson).apply();
    }
}

/*
 * Drives GalleryActivity against drawings written straight into the app's paint directory. Each
 * drawing is three small files sharing one name. open builds the screen and waits until its
 * progress bar is gone. Tests then act through the screen's menu handler, grid listeners, confirm
 * callback and activity-result paths, and await background work with waitFor. Export is captured
 * through an output stream registered on the picked uri. Import reads a backup served by the
 * Picked provider under authority "picked" plus an input stream registered on the application's
 * resolver.
 */
package com.galleto.thien.paint.activity;

import static com.galleto.thien.paint.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;

import app.ads.StorageUtils;
import com.galleto.thien.paint.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The gallery: list, open, delete, backup export and import, through the screen's own menu and callbacks. */
@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {
    /**
     * Looked up again before each test, because each test runs with a new application.
     */
    private File paintDir;

    @Before
    public void setUp() {
        paintDir = StorageUtils.getPaintDirectory(RuntimeEnvironment.getApplication());
    }

    /** A saved drawing as SaveDrawingTask leaves it: preview, background index and layer. */
    private void drawing(String name) throws Exception {
        // Each file holds its own name as bytes ("X.jpg" holds "X.jpg"), not real image data.
        for (String ext : new String[] {".jpg", ".idx", ".img"}) {
            Files.write(new File(paintDir, name + ext).toPath(), (name + ext).getBytes());
        }
    }

    private GalleryActivity open() throws Exception {
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        // The list loads in the background; a GONE progress bar marks the load as finished.
        waitFor(() -> gallery.progressBar.getVisibility() == View.GONE);
        return gallery;
    }

    private static List<String> keys(GalleryActivity gallery) {
        List<String> keys = new ArrayList<>();
        // Keys are taken in the screen's list order, so comparing them checks the ordering too.
        gallery.items.forEach(item -> keys.add(item.sortKey));
        return keys;
    }

    private static int emptyView(GalleryActivity gallery) {
        return gallery.findViewById(R.id.id_no_content_container).getVisibility();
    }

    @Test
    public void listsTheDrawingsNewestFirstOrShowsTheEmptyView() throws Exception {
        GalleryActivity gallery = open();
        // The paint directory is empty at this point, so the no-content view must show.
        assertEquals(View.VISIBLE, emptyView(gallery));

        drawing("20240101_090000");
        drawing("20240301_090000");
        // The files were written after the screen loaded, so the list only sees them after reload.
        gallery.mViewModel.reload();
        waitFor(() -> gallery.items.size() == 2);
        // The drawing with the later name is listed first.
        assertEquals(List.of("20240301_090000", "20240101_090000"), keys(gallery));
        assertEquals(2, gallery.mGridView.getAdapter().getCount());
        assertEquals(View.GONE, emptyView(gallery));
    }

    @Test
    public void tapOpensTheDrawingScreenWithItsFolderAndName() throws Exception {
        drawing("20240101_090000");
        GalleryActivity gallery = open();
        gallery.mGridView.performItemClick(null, 0, 0);
        Intent next = shadowOf(gallery).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // The path extra is the folder and the name extra is the base name without an extension.
        assertEquals(paintDir.getAbsolutePath(), next.getStringExtra("path"));
        assertEquals("20240101_090000", next.getStringExtra("name"));
    }

    @Test
    public void deleteRemovesTheSelectedDrawingsFilesAndUpdatesTheList() throws Exception {
        drawing("20240101_090000");
        drawing("20240301_090000");
        GalleryActivity gallery = open();
        // Position 0 is the newest drawing, because the list is newest first. That drawing is the
        // one selected and then removed.
        gallery.mGridView.getOnItemLongClickListener().onItemLongClick(gallery.mGridView, null, 0, 0);
        gallery.onPositive("popup_confirm_delete");
        waitFor(() -> gallery.items.size() == 1);
        assertEquals(List.of("20240101_090000"), keys(gallery));
        assertEquals(1, gallery.mGridView.getAdapter().getCount());
        // Only the selected drawing's files are deleted; the other drawing's .img must remain.
        assertFalse(new File(paintDir, "20240301_090000.jpg").exists());
        assertFalse(new File(paintDir, "20240301_090000.img").exists());
        assertTrue(new File(paintDir, "20240101_090000.img").exists());
    }

    /** Records whether the backup's stream was closed. */
    static class Document extends ByteArrayOutputStream {
        /**
         * Volatile because close runs on the export's background thread while waitFor reads the
         * flag on the test thread.
         */
        volatile boolean closed;

        @Override
        public void close() {
            closed = true;
        }
    }

    /** The files under dir that this process holds open. */
    private static List<String> openFilesUnder(File dir) throws Exception {
        List<String> open = new ArrayList<>();
        // Each entry of /proc/self/fd (available on Linux) links to a file this process holds
        // open. The canonical path resolves the link to that file.
        for (File fd : new File("/proc/self/fd").listFiles()) {
            if (fd.getCanonicalPath().startsWith(dir.getCanonicalPath())) open.add(fd.getCanonicalPath());
        }
        return open;
    }

    @Test
    public void exportWritesAllDrawingsIntoAPbuZipAndClosesEveryFile() throws Exception {
        drawing("20240101_090000");
        GalleryActivity gallery = open();
        gallery.onOptionsItemSelected(new RoboMenuItem(R.id.id_export));
        ShadowActivity shadow = shadowOf(gallery);
        // The document picker is started from background work, so the test waits for the request
        // instead of reading it at once.
        waitFor(() -> shadow.peekNextStartedActivityForResult() != null);
        Intent request = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, request.getAction());
        assertEquals("PaintBackupData.pbu", request.getStringExtra(Intent.EXTRA_TITLE));

        Uri picked = Uri.parse("content://documents/PaintBackupData.pbu");
        Document document = new Document();
        // Registered before the result is delivered, so every byte the export writes lands in
        // document.
        shadowOf(gallery.getContentResolver()).registerOutputStream(picked, document);
        shadow.receiveResult(request, Activity.RESULT_OK, new Intent().setData(picked));
        // A closed stream marks the end of the export's writing.
        waitFor(() -> document.closed);
        // No handle on any drawing file may be left open once the export is done.
        assertEquals(List.of(), openFilesUnder(paintDir));
        List<String> entries = new ArrayList<>();
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(document.toByteArray()))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                entries.add(e.getName());
            }
        }
        // Entry order in the zip is not part of the contract, so names are sorted before
        // comparing.
        entries.sort(null);
        assertEquals(List.of("20240101_090000.idx", "20240101_090000.img", "20240101_090000.jpg"), entries);
    }

    /** A document provider serving one picked file under its display name. */
    public static class Picked extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance; the test sets the name through
         * the class.
         */
        static String name;
        static byte[] bytes;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every query returns one row with the display name, whatever the uri, projection or
            // selection.
            MatrixCursor cursor = new MatrixCursor(new String[] {"_display_name"});
            cursor.addRow(new Object[] {name});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private GalleryActivity pick(String name, byte[] bytes) throws Exception {
        Robolectric.setupContentProvider(Picked.class, "picked");
        Picked.name = name;
        Uri uri = Uri.parse("content://picked/1");
        GalleryActivity gallery = open();
        // the backup manager reads the picked file through the application's resolver
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(bytes));
        gallery.onOptionsItemSelected(new RoboMenuItem(R.id.id_import));
        // Unlike export, the import request is expected right away, with no wait.
        Intent request = shadowOf(gallery).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        // Delivering the picked uri as a successful result starts the import.
        shadowOf(gallery).receiveResult(request, Activity.RESULT_OK, new Intent().setData(uri));
        return gallery;
    }

    @Test
    public void importRestoresTheBackupsDrawingsAndRefreshesTheList() throws Exception {
        ByteArrayOutputStream backup = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(backup)) {
            for (String ext : new String[] {".jpg", ".idx", ".img"}) {
                zip.putNextEntry(new ZipEntry("20240101_090000" + ext));
                // Each entry holds only its extension as bytes, so a restored .img must read
                // ".img".
                zip.write(ext.getBytes());
            }
        }
        GalleryActivity gallery = pick("PaintBackupData.pbu", backup.toByteArray());
        waitFor(() -> gallery.items.size() == 1);
        assertEquals(List.of("20240101_090000"), keys(gallery));
        assertEquals(".img", new String(Files.readAllBytes(new File(paintDir, "20240101_090000.img").toPath())));
        assertEquals(gallery.getString(R.string.import_file_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void importPickedBeforeTheScreenIsRecreatedStillRestores() throws Exception {
        ByteArrayOutputStream backup = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(backup)) {
            // A single empty entry is enough for one drawing to appear in the list.
            zip.putNextEntry(new ZipEntry("20240101_090000.jpg"));
        }
        Robolectric.setupContentProvider(Picked.class, "picked");
        Picked.name = "PaintBackupData.pbu";
        Uri uri = Uri.parse("content://picked/1");
        ActivityController<GalleryActivity> controller = Robolectric.buildActivity(GalleryActivity.class).setup();
        controller.get().onOptionsItemSelected(new RoboMenuItem(R.id.id_import));
        // The request code is kept because the recreated screen's result registry must route that
        // same code to its import callback.
        int requestCode = shadowOf(controller.get()).getNextStartedActivityForResult().requestCode;
        // the screen turns while the picker is open; the picked file comes back to the new one
        GalleryActivity gallery = controller.recreate().get();
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(backup.toByteArray()));
        // Dispatching on the new screen's registry with the saved code stands for the picker
        // returning after recreation.
        gallery.getActivityResultRegistry().dispatchResult(requestCode, Activity.RESULT_OK, new Intent().setData(uri));
        waitFor(() -> gallery.items.size() == 1);
        assertEquals(List.of("20240101_090000"), keys(gallery));
    }

    @Test
    public void importRefusesAFileThatIsNotABackup() throws Exception {
        GalleryActivity gallery = pick("photo.png", new byte[] {1, 2, 3});
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(gallery.getString(R.string.file_incorrect), ShadowToast.getTextOfLatestToast());
        // A refused file must write nothing into the paint directory.
        assertEquals(0, paintDir.list().length);
    }
}

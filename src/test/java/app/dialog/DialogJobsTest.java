/*
 * Drives HomeActivity under Robolectric with native graphics: each test clicks a toolbar button,
 * finds the fragment it opened through shown(), works its views, confirms, and checks what reached
 * the drawing, such as the pen, the background, the sticker layer or the drawing cache. home()
 * builds and lays out the activity and waits until its view model reports saved; idle() runs
 * queued main-looper work so posted results land before the asserts. Photo tests write
 * solid-colour PNGs with png() and feed them back through shadow activity results. The
 * photo-library test serves its list and image from a MockWebServer whose address is passed
 * through a system property.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static com.galleto.thien.paint.TestSupport.layout;
import static com.galleto.thien.paint.TestSupport.touch;
import static com.galleto.thien.paint.TestSupport.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galleto.thien.paint.R;
import com.galleto.thien.paint.activity.CropActivity;
import com.galleto.thien.paint.activity.HomeActivity;
import com.galleto.thien.paint.custom.view.MotionView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;

import app.ads.RemoteConfigService;
import app.ads.StickerSyncManager;
import app.background.BackgroundUtils;
import app.entity.MotionEntity;
import app.layer.Layer;
import app.entity.TextEntity;
import app.paint.ui2.ColorViewHolder;
import app.misc.FontCatalog;
import app.paint.ui.HomeHolder;
import app.paint.ui2.GestureListener;
import app.picker.ColorPalette;
import app.popup.PopupDialog;
import brush.BasePaint;
import brush.BitmapBrush;
import request.ImageEntity;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The drawing screen's dialogs, each opened from its button on HomeActivity, handing their result
 * back to the drawing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DialogJobsTest {

    /**
     * Picks tile 13, sets a square cap and seek-bar progress 80, confirms, then checks that the
     * pen, its label and the stroke preview all agree.
     */
    @Test
    public void brushPickerBuildsTheChosenBitmapBrush() {
        HomeActivity home = home();
        home.findViewById(R.id.brushId).performClick();
        BrushSelectorDialog dialog = shown(home, BrushSelectorDialog.class);
        RecyclerView tiles = dialog.getBinding().patternRecyclerView;
        // findViewHolderForAdapterPosition returns null for positions with no bound holder, so the
        // list is laid out tall enough that position 13 is bound.
        layout(tiles, 900, 4000);
        // 13 shape pens come first; tile 13 is the first bitmap brush.
        // the tiles show their preview pictures
        ImageView tile = ((app.picker.LinePatternViewHolder) tiles.findViewHolderForAdapterPosition(13)).imageView;
        // Previews load asynchronously; waitFor polls until the image has arrived.
        waitFor(() -> tile.getDrawable() != null);
        layout(tiles, 900, 4000);
        tiles.findViewHolderForAdapterPosition(13).itemView.performClick();
        dialog.getBinding().squareButton.setChecked(true);
        dialog.getBinding().seekBar.setProgress(80);
        // The preview paint is held by reference before OK, so the later asserts do not have to go
        // through the closed dialog's binding.
        Paint preview = dialog.getBinding().strokePreview.paint;
        dialog.getBinding().okButton.performClick();
        // Runs the posted work that delivers the dialog's result to the activity.
        idle();

        BitmapBrush pen = (BitmapBrush) home.paintView.drawState.pen;
        assertEquals("brushs/brush_1.png", home.shapeStyle.label);
        assertEquals(Paint.Cap.SQUARE, pen.paint.getStrokeCap());
        // the stroke preview draws the chosen width and cap
        assertEquals(Paint.Cap.SQUARE, preview.getStrokeCap());
        // Delta 0: the preview's stroke width must be exactly the float the activity stores as
        // scale.
        assertEquals(home.shapeStyle.scale, preview.getStrokeWidth(), 0);
    }

    /**
     * Clicking swatch 2 must give COLORS[2], so the adapter position indexes the palette array
     * directly.
     */
    @Test
    public void colourPickerSetsThePenColour() {
        HomeActivity home = home();
        home.findViewById(R.id.colorDashboardId).performClick();
        ColorPickerDialog dialog = shown(home, ColorPickerDialog.class);
        layout(dialog.binding.colorTool, 900, 2000);
        ((ColorViewHolder) dialog.binding.colorTool.findViewHolderForAdapterPosition(2)).colorButton.performClick();
        dialog.binding.okButton.performClick();
        idle();

        assertEquals(ColorPalette.COLORS[2], ((BasePaint) home.paintView.drawState.pen).paint.getColor());
    }

    @Test
    public void colourCombinationSetsAGradientPen() {
        HomeActivity home = home();
        home.findViewById(R.id.colorDashboardId).performClick();
        shown(home, ColorPickerDialog.class).binding.gradientButton.performClick();
        // The combination dialog is shown by posted work, so the looper is run before looking for
        // it.
        idle();
        ColorCombinationDialog dialog = shown(home, ColorCombinationDialog.class);
        dialog.getView().findViewById(R.id.id_ok).performClick();
        idle();

        assertEquals(10, home.shapeStyle.width);
        // Pen type 10 and width 10 are the values the gradient path sets when OK is pressed
        // without changes.
        assertEquals(10, ((BasePaint) home.paintView.drawState.pen).type);
        assertEquals(dialog.secondColor, home.colorShader[1]);
    }

    @Test
    public void mixColoursPreviewAStrokeAndSetAMixPenWithThePaletteColour() {
        HomeActivity home = home();
        home.findViewById(R.id.colorDashboardId).performClick();
        shown(home, ColorPickerDialog.class).binding.mixButton.performClick();
        idle();
        ColorCombinationDialog dialog = shown(home, ColorCombinationDialog.class);
        dialog.binding.startBtn.performClick();
        idle();
        // get(0) relies on the palette being the dialog's only child fragment at this point.
        MaterialColorToolDialog palette = (MaterialColorToolDialog) dialog.getChildFragmentManager().getFragments().get(0);
        RecyclerView colours = palette.getView().findViewById(R.id.mct);
        layout(colours, 900, 2000);
        ((ColorViewHolder) colours.findViewHolderForAdapterPosition(2)).colorButton.performClick();
        // The palette's OK sets the combination's first colour, which the preview and
        // colorShader[0] then show.
        palette.getView().findViewById(R.id.id_ok).performClick();
        // the preview draws a stroke in the new first colour
        View preview = dialog.binding.newDrawingPreviewId;
        layout(preview, 400, 200);
        // Drawing the preview into a 400x200 bitmap and finding more than one distinct colour
        // shows a stroke was painted over the background.
        Bitmap drawn = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        preview.draw(new android.graphics.Canvas(drawn));
        assertTrue(colourCount(drawn) > 1);
        dialog.getView().findViewById(R.id.id_ok).performClick();
        idle();

        // Type 26 is the mix pen; colorShader[0] holds the palette swatch picked above.
        assertEquals(26, ((BasePaint) home.paintView.drawState.pen).type);
        assertEquals(ColorPalette.COLORS[2], home.colorShader[0]);
    }

    @Test
    public void backgroundPresetBecomesTheCanvasBackground() {
        HomeActivity home = home();
        home.findViewById(R.id.backgroundPhotoId).performClick();
        BackgroundSelectorDialog dialog = shown(home, BackgroundSelectorDialog.class);
        dialog.getView().findViewById(R.id.bgBlack).performClick();
        dialog.getView().findViewById(R.id.id_ok).performClick();
        // A colour background is drawn by the paint view as its overlay (bitmaps are its image).
        waitFor(() -> home.paintView.overlayDrawable == home.shapeStyle.drawable && home.shapeStyle.depth == 1);

        // The preset is checked by colour, read from the ColorDrawable, against the resource
        // colour.
        assertEquals(home.getColor(R.color.bg_black), ((ColorDrawable) home.paintView.overlayDrawable).getColor());
    }

    @Test
    public void galleryPhotoLargerThanTheCanvasIsCroppedIntoTheBackground() throws Exception {
        HomeActivity home = home();
        home.findViewById(R.id.backgroundPhotoId).performClick();
        BackgroundSelectorDialog dialog = shown(home, BackgroundSelectorDialog.class);
        dialog.getView().findViewById(R.id.id_gallery).performClick();
        // getNextStartedActivityForResult removes the pick intent from the shadow's queue, and
        // receiveResult needs that exact intent to route the answer.
        Intent pick = Shadows.shadowOf(home).getNextStartedActivityForResult().intent;
        // Twice as wide as the canvas after scaling: ImageLoadTask hands it to the crop screen.
        File photo = png(home, "wide.png", 2 * dialog.targetWidth, dialog.targetHeight);
        Shadows.shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // peek waits without consuming, so the following get can still take the crop intent.
        waitFor(() -> Shadows.shadowOf(home).peekNextStartedActivityForResult() != null);
        Intent crop = Shadows.shadowOf(home).getNextStartedActivityForResult().intent;

        // The crop screen is started by hand from the intent home produced, since Robolectric does
        // not launch it.
        CropActivity cropScreen = Robolectric.buildActivity(CropActivity.class, crop).setup().get();
        waitFor(() -> cropScreen.cropView.bitmap != null);
        cropScreen.findViewById(R.id.id_ok).performClick();
        assertTrue(cropScreen.isFinishing());
        // The crop result carries no data; home reacts to RESULT_OK alone and rebuilds its
        // background.
        Shadows.shadowOf(home).receiveResult(crop, Activity.RESULT_OK, null);
        waitFor(() -> home.paintView.getDrawable() == home.shapeStyle.drawable && home.shapeStyle.depth == 3);

        Bitmap background = ((BitmapDrawable) home.paintView.getDrawable()).getBitmap();
        // assertSame checks identity: the displayed drawable wraps
        // BackgroundUtils.customBackground itself, cropped to the target width.
        assertSame(BackgroundUtils.customBackground, background);
        assertEquals(dialog.targetWidth, background.getWidth());
    }

    @Test
    public void cropScreenSaysAPhotoItCannotDecodeCannotOpenAndCloses() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        File photo = new File(app.getCacheDir(), "broken.png");
        // Three bytes are not a decodable image, which drives the crop screen's error path.
        Files.write(photo.toPath(), new byte[] {1, 2, 3});
        Intent crop = new Intent(app, CropActivity.class).putExtra("extra_bitmap_path", photo.getPath())
                .putExtra("extra_bitmap_width", 2000).putExtra("extra_bitmap_height", 1000)
                .putExtra("width_target", 1000).putExtra("height_target", 1000);
        CropActivity cropScreen = Robolectric.buildActivity(CropActivity.class, crop).setup().get();
        // Decoding runs asynchronously, so the test waits for the activity to finish itself.
        waitFor(cropScreen::isFinishing);

        assertEquals(app.getString(R.string.error_decode_image), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cameraPhotoBecomesTheBackground() throws Exception {
        HomeActivity home = home();
        home.findViewById(R.id.backgroundPhotoId).performClick();
        BackgroundSelectorDialog dialog = shown(home, BackgroundSelectorDialog.class);
        // a camera app that answers the capture chooser
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera.app";
        camera.activityInfo.name = "camera.app.Capture";
        // Gives the shadow package manager an activity that answers the chooser intent.
        Shadows.shadowOf(home.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_CHOOSER), camera);
        dialog.getView().findViewById(R.id.id_camera).performClick();
        Intent chooser = Shadows.shadowOf(home).getNextStartedActivityForResult().intent;
        // The capture intent inside the chooser carries its destination in the "output" extra; the
        // test asserts it is a content URI.
        Uri output = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra("output");
        assertEquals("content", output.getScheme());
        // The test plays the camera app by writing a 40x30 PNG into that URI before returning
        // RESULT_OK with no data.
        try (OutputStream out = home.getContentResolver().openOutputStream(output)) {
            Files.copy(png(home, "shot.png", 40, 30).toPath(), out);
        }
        Shadows.shadowOf(home).receiveResult(chooser, Activity.RESULT_OK, null);
        waitFor(() -> home.paintView.getDrawable() == home.shapeStyle.drawable && home.shapeStyle.depth == 3);

        // 0xFF3366CC is png()'s fill colour, so reading it at (0,0) shows the captured file became
        // the background.
        assertEquals(0xFF3366CC, ((BitmapDrawable) home.paintView.getDrawable()).getBitmap().getPixel(0, 0));
    }

    @Test
    public void photoFromThePhotoLibraryBecomesTheBackground() throws Exception {
        MockWebServer server = new MockWebServer();
        byte[] photo = Files.readAllBytes(png(RuntimeEnvironment.getApplication(), "library.png", 40, 30).toPath());
        // The list points back at the same server, so the thumbnail and the pick both fetch
        // /blue.png.
        String list = "{\"backgrounds\":[{\"name\":\"blue\",\"url\":\"" + server.url("/blue.png") + "\"}]}";
        // The grid's thumbnail and the pick both fetch the photo.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Only /blue.png gets the image bytes; every other path, including /backgrounds,
                // gets the JSON list.
                return request.getPath().equals("/blue.png") ? new MockResponse().setBody(new Buffer().write(photo)) : new MockResponse().setBody(list);
            }
        });
        // Read by the code that fetches the background list; cleared in finally together with the
        // server shutdown so later tests see neither.
        System.setProperty("paint.background.list.url", server.url("/backgrounds").toString());
        try {
            HomeActivity home = home();
            // Set after home() has started the app and before the background dialog opens.
            RemoteConfigService.instance.config.backgroundOption = "all";
            home.findViewById(R.id.backgroundPhotoId).performClick();
            shown(home, BackgroundSelectorDialog.class).getView().findViewById(R.id.id_photo_library).performClick();
            PhotoLibraryFragment library = shown(home, PhotoLibraryFragment.class);
            RecyclerView grid = (RecyclerView) library.binding.f;
            // The grid's adapter is attached only once the list has been fetched.
            waitFor(() -> grid.getAdapter() != null);
            layout(grid, 800, 800);
            grid.findViewHolderForAdapterPosition(0).itemView.performClick();
            waitFor(() -> home.paintView.getDrawable() == home.shapeStyle.drawable && home.shapeStyle.depth == 3);

            // The picked photo's first pixel is png()'s fill colour, so the downloaded image
            // became the custom background.
            assertEquals(0xFF3366CC, BackgroundUtils.customBackground.getPixel(0, 0));
        } finally {
            System.clearProperty("paint.background.list.url");
            server.shutdown();
        }
    }

    /**
     * Adds "Hello" in font 5 through the full font list, edits it to "Bye" with a double tap, then
     * leaves text mode and checks the text was merged into the drawing.
     */
    @Test
    public void textDialogPutsTheTextOnTheStickerLayerAndFinishingMergesIt() {
        HomeActivity home = home();
        home.findViewById(R.id.textBtnId).performClick();
        TextDialogFragment dialog = shown(home, TextDialogFragment.class);
        dialog.uiBinding.inputView.setText("Hello");
        RecyclerView list = dialog.uiBinding.recycleView;
        // the row after the fonts is "view more": the full list, where font 5 is picked
        int more = list.getAdapter().getItemCount() - 1;
        // Scrolling first ensures the last row gets a bound holder in a 2000-pixel-wide layout.
        list.scrollToPosition(more);
        layout(list, 2000, 200);
        list.findViewHolderForAdapterPosition(more).itemView.performClick();
        FontSelectionDialog fonts = shown(home, FontSelectionDialog.class);
        RecyclerView all = (RecyclerView) fonts.binding.content;
        layout(all, 600, 3000);
        all.findViewHolderForAdapterPosition(5).itemView.performClick();
        idle();
        dialog.uiBinding.idAddBtn.performClick();
        idle();

        TextEntity text = (TextEntity) home.motionView.entities.get(0);
        assertEquals((int) FontCatalog.fontResIds[5], text.fontId);
        // viewMode 1 is the sticker-layer mode the activity switches to once an entity is added.
        assertEquals(1, home.viewMode);
        // a double tap on the text opens the dialog on its values; OK replaces it
        new GestureListener(home.motionView).onDoubleTap(null);
        // The first dialog is excluded so that shown() returns the newly opened editor rather than
        // an instance still attached.
        TextDialogFragment edit = (TextDialogFragment) shown(home, TextDialogFragment.class, dialog);
        assertEquals("Hello", edit.resultView.getText().toString());
        // its font list shows the text's font selected
        layout(edit.uiBinding.recycleView, 2000, 200);
        assertTrue(edit.uiBinding.recycleView.findViewHolderForAdapterPosition(5).itemView.isSelected());
        edit.uiBinding.inputView.setText("Bye");
        edit.uiBinding.idAddBtn.performClick();
        idle();
        // Still one entity: OK on the editor replaced the text instead of adding a second one.
        assertEquals(1, home.motionView.entities.size());
        assertEquals("Bye", ((app.layer.TextLayer) home.motionView.entities.get(0).layer).text);
        // Back merges the sticker layer into the drawing: the entity list empties and the cache
        // reports content.
        home.onBackPressedRequested();
        assertTrue(home.motionView.entities.isEmpty());
        assertTrue(home.drawingCache.hasContent);
    }

    /**
     * Picks the first shape, confirms through the binding's f view, and expects an image entity in
     * sticker mode.
     */
    @Test
    public void shapeDialogAddsTheChosenShape() {
        HomeActivity home = home();
        home.findViewById(R.id.shapeBtnId).performClick();
        GeometryDialog dialog = shown(home, GeometryDialog.class);
        RecyclerView shapes = (RecyclerView) dialog.getBinding().g;
        layout(shapes, 2000, 600);
        shapes.findViewHolderForAdapterPosition(0).itemView.performClick();
        ((View) dialog.getBinding().f).performClick();
        idle();

        assertTrue(home.motionView.entities.get(0) instanceof ImageEntity);
        assertEquals(1, home.viewMode);
    }

    @Test
    public void stickersChosenInTheDialogGoOnTheStickerLayer() throws Exception {
        HomeActivity home = home();
        // What the sticker sync stored: one category whose pack is unpacked under files/Stickers.
        home.getSharedPreferences("sticker_pref", 0).edit().putString("StickerImageService_categories_data_key",
                "[{\"id\":7,\"name\":\"Fun\",\"priority\":1,\"items\":[{\"id\":1,\"title\":\"pack1\",\"description\":\"\","
                        + "\"created\":\"\",\"url\":\"\",\"version\":1.0,\"priority\":1}]}]").apply();
        // The pack's image must sit under files/Stickers/pack1 for the pack entry above to find
        // it.
        File pack = new File(home.getFilesDir(), "Stickers/pack1");
        pack.mkdirs();
        Files.copy(png(home, "a.png", 30, 30).toPath(), new File(pack, "a.png").toPath());
        // The flag is set directly before the button is clicked.
        StickerSyncManager.instance.syncStarted = true;
        home.findViewById(R.id.emojiBtnId).performClick();
        StickerDialogFragment dialog = shown(home, StickerDialogFragment.class);
        waitFor(() -> dialog.uiBinding.viewPager.getAdapter() != null);
        layout(dialog.getView(), 1000, 1600);
        // page() may return null until the pager creates the category page, so each part of the
        // condition is checked in turn.
        waitFor(() -> page(dialog) != null && page(dialog).categoryData != null && page(dialog).categoryData.getItemCount() == 1);
        RecyclerView stickers = (RecyclerView) page(dialog).binding.listView;
        layout(stickers, 900, 900);
        stickers.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Picking one sticker shows as "1/3" in the count label.
        assertEquals("1/3", dialog.uiBinding.textCount.getText().toString());
        dialog.uiBinding.okBtn.performClick();
        waitFor(() -> home.motionView.entities.size() == 1);

        assertTrue(home.motionView.entities.get(0) instanceof ImageEntity);
        assertEquals(1, home.viewMode);

        // On the sticker layer (MotionViewTest drags one): two fingers spread and turned scale and
        // rotate it, a tap on its delete button removes it.
        MotionView view = home.motionView;
        MotionEntity sticker = view.entities.get(0);
        Layer layer = sticker.getLayer();
        // Gestures start from the canvas centre, taken from the entity's canvas size.
        float scale = layer.scale, cx = sticker.canvasWidth / 2f, cy = sticker.canvasHeight / 2f;
        touch(view, MotionEvent.ACTION_DOWN, cx - 100, cy);
        // The two fingers start 200 px apart on a horizontal line through the centre.
        touch(view, MotionEvent.ACTION_POINTER_DOWN, cx - 100, cy, cx + 100, cy);
        for (int step = 1; step <= 4; step++) {
            // Each of the four moves pushes the fingers 20 px further out and 20 px apart
            // vertically, ending at (cx-180, cy-80) and (cx+180, cy+80): the span grows from 200
            // to about 394 px and the line tilts by about 24 degrees.
            touch(view, MotionEvent.ACTION_MOVE, cx - 100 - 20 * step, cy - 20 * step, cx + 100 + 20 * step, cy + 20 * step);
        }
        touch(view, MotionEvent.ACTION_POINTER_UP, cx - 180, cy - 80, cx + 180, cy + 80);
        touch(view, MotionEvent.ACTION_UP, cx - 180, cy - 80);
        assertTrue(layer.scale > scale);
        // The tilt shows up as a negative rotation in the layer.
        assertTrue(layer.rotation < 0);
        // The matrix is rebuilt after the gesture and the source points mapped through it, so
        // destPoints holds the corner positions on screen.
        sticker.updateMatrix();
        sticker.matrix.mapPoints(sticker.destPoints, sticker.srcPoints);
        // The mapped point at indices 2 and 3 is where a tap removes the sticker, as the following
        // assert shows.
        touch(view, MotionEvent.ACTION_DOWN, sticker.destPoints[2], sticker.destPoints[3]);
        touch(view, MotionEvent.ACTION_UP, sticker.destPoints[2], sticker.destPoints[3]);
        assertTrue(view.entities.isEmpty());
    }

    @Test
    public void clearInTheOverflowMenuAsksThenClearsTheDrawing() {
        HomeActivity home = home();
        // Black lets a cleared pixel, read back as 0, be told apart from the filled state.
        home.drawingCache.getBitmap().eraseColor(0xFF000000);
        // the overflow menu as the toolbar's menu button shows it, with its item handler
        PopupMenu menu = new PopupMenu(home, home.findViewById(R.id.id_menu));
        menu.inflate(R.menu.menu_popup);
        new HomeHolder(home).onMenuItemClick(menu.getMenu().findItem(R.id.id_clear));
        PopupDialog confirm = shown(home, PopupDialog.class);
        assertEquals("confirm_delete_popup", confirm.getTag());
        ((View) confirm.binding.f).performClick();
        idle();

        // Pixel value 0 means fully transparent, so the black fill was erased; the drawing is also
        // marked saved.
        assertEquals(0, home.drawingCache.getBitmap().getPixel(1, 1));
        assertTrue(home.saved);
    }

    // --- the drawing screen, ready to draw (its layer loaded) ---

    private static HomeActivity home() {
        // setup() takes the activity through create, start, resume and visible.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // A full-screen layout gives every view a size, which the lists and canvases need before
        // the tests use them.
        layout(home.getWindow().getDecorView(), 1080, 1920);
        // The view model's saved flag is set once loading has finished.
        waitFor(() -> home.viewModel.saved);
        return home;
    }

    private static CategoryFragment page(StickerDialogFragment dialog) {
        // Returns the first CategoryFragment among the dialog's children, or null before the pager
        // has created one; callers poll with waitFor.
        for (Fragment fragment : dialog.getChildFragmentManager().getFragments()) {
            if (fragment instanceof CategoryFragment) return (CategoryFragment) fragment;
        }
        return null;
    }

    /** The dialog of that type that home shows, other than those listed. */
    private static <T extends Fragment> T shown(HomeActivity home, Class<T> type, Fragment... not) {
        // Runs posted work and pending transactions first, so a dialog shown from a click is
        // attached before the search.
        idle();
        FragmentManager manager = home.getSupportFragmentManager();
        manager.executePendingTransactions();
        for (Fragment fragment : manager.getFragments()) {
            // Fragment equality is identity, so the exclusion list matches exact instances.
            // Failing to find one throws AssertionError naming the type.
            if (type.isInstance(fragment) && !java.util.Arrays.asList(not).contains(fragment)) return type.cast(fragment);
        }
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }

    private static int colourCount(Bitmap bitmap) {
        java.util.Set<Integer> colours = new java.util.HashSet<>();
        // Samples every second pixel in both directions: for 400x200 that is 200x100, or 20,000
        // reads, counting distinct ARGB values.
        for (int y = 0; y < bitmap.getHeight(); y += 2) {
            for (int x = 0; x < bitmap.getWidth(); x += 2) colours.add(bitmap.getPixel(x, y));
        }
        return colours.size();
    }

    private static File png(android.content.Context activity, String name, int width, int height) throws Exception {
        // Written into the cache directory; an existing file of the same name is overwritten.
        File file = new File(activity.getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // An opaque colour saved as lossless PNG reads back as exactly 0xFF3366CC, which the tests
        // compare pixels against.
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static void idle() {
        // Runs the tasks already due on the main looper, so clicks' posted results are delivered
        // before asserts.
        ShadowLooper.idleMainLooper();
    }
}

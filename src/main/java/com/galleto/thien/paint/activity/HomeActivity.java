/*
 * Runs the main drawing screen. The current brush settings live in one ShapeStyle; toolbar clicks
 * and dialog callbacks change that style, and updateBrush turns it into a pen object on the
 * PaintView. Brush settings go to default shared preferences in onPause and are read back in
 * onCreate when a saved instance state exists. The drawing itself is written as a temp bitmap by
 * saveState and reloaded through a BitmapLoader. The saved flag decides whether leaving needs
 * work: onUserLeaveHint clears it, onDestroy then writes the temp bitmap, and the back action asks
 * before leaving. Undo and redo buttons follow native state read through a NativePaint handle,
 * which onDestroy releases.
 */
package com.galleto.thien.paint.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BlendMode;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.g0_2;
import androidx.lifecycle.ViewModelProvider;

import app.paint.ui.BitmapLoader;
import app.paint.ui.CreateDocumentSaver;
import app.paint.ui.FilePickerHelper;
import app.paint.ui.HomeHolder;
import app.paint.ui.ResultObserver;
import app.paint.ui.ToolbarClickListener;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.galleto.thien.paint.R;
import com.galleto.thien.paint.custom.view.MotionView;
import com.galleto.thien.paint.custom.view.PaintView;

import guide.CutToolGuideDialog;
import guide.PopupDialogFactory;
import guide.GuideBackupDialog;

import app.dialog.BackgroundSelectorDialog;
import app.dialog.BaseDialogFragment;
import app.dialog.BrushSelectorDialog;
import app.dialog.ColorPickerDialog;
import app.dialog.DrawingHost;
import app.dialog.GeometryDialog;
import app.dialog.OnBrushChangeListener;
import app.dialog.StickerDialogFragment;
import app.dialog.TextDialogFragment;

import kotlinx.coroutines.Dispatchers;

import app.popup.PopupListener;

import app.cache.ApplyBackgroundTask;
import app.cache.BitmapDecodeTask;
import app.cache.PaintViewModel2;
import app.cache.SaveTempBitmapTask;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import app.paint.ui2.OnTouchChangeListener;

import app.drawing.DrawingLayer;

import runtime.NullCheckUtils;


import brush.BasePaint;
import brush.BitmapBrush;
import brush.PaintFactory;
import brush.GlowPaint;
import brush.DoublePaint;
import brush.EraserPaint;
import brush.PaintTool;
import brush.PathRenderer;
import brush.PatternBrush;
import brush.RandomColorPaint;
import brush.RandomSpreadPen;
import brush.RandomWidthPen;
import brush.ScaledPen;
import brush.ShadowPaint;
import brush.SimplePen;
import brush.GradientPaint;
import brush.ThinBrush;

import app.ads.InterstitialManager;
import app.ads.StorageUtils;

import app.cache.CacheManager;

import app.misc.AnalyticsHolder;
import app.misc.NativePaint;
import app.misc.ShapeStyle;

import com.galleto.thien.paint.PaintApplication;

import androidx.lifecycle.ViewModelKt;

import app.background.BackgroundUtils;
import blend.BlendConfig;

import androidx.appcompat.widget.PopupMenu;
import launching.CoroutineLauncher;

/**
 * Takes touch, brush-change, click, dialog-host and popup callbacks itself, so dialogs and views
 * report straight back into this activity's shared ShapeStyle and view model.
 */
public class HomeActivity extends CommonActivity implements OnTouchChangeListener, OnBrushChangeListener, View.OnClickListener, DrawingHost, PopupListener {
    /**
     * viewMode 0 means the canvas takes touches and the function bar shows; setViewMode treats any
     * other value as sticker editing.
     */
    public static final int DEFAULT_MODE = 0;
    /**
     * Name passed to captureDrawing; it is set from the intent's "name" extra, from the restored
     * bundle, or from a timestamp when the user confirms a save.
     */
    public String fileName = null;
    public ShapeStyle shapeStyle;
    public ProgressBar progressBar;
    public File paintDirectory = null;
    /**
     * Passed to the motion view as its callback in onCreate.
     */
    public CacheManager cacheManager;
    public int viewMode = DEFAULT_MODE;
    /**
     * False when the work may need saving: onDestroy then writes the temp bitmap, and the back
     * action shows the save prompt instead of leaving.
     */
    public boolean saved;
    /**
     * Gradient colors from onColorsChanged or from the restored style points; updateBrush uses
     * them only when the array holds at least three entries.
     */
    public int[] colorShader;
    public PaintViewModel2 viewModel;
    public FilePickerHelper filePickerHelper;
    public CreateDocumentSaver documentSaver;
    public ToolbarClickListener toolbarClickListener;
    public PaintView paintView;
    public MotionView motionView;
    /**
     * Handed to the sticker dialog so it opens on this tab.
     */
    public int selectedTab = 0;
    /**
     * Holds the drawing bitmap and the native handle; hasContent gates both saveState and the
     * confirmed save.
     */
    public final DrawingLayer drawingCache = new DrawingLayer();

    /**
     * Writes the drawing to the temp directory in the background. It only writes when the layer
     * has content, so an empty canvas leaves the temp directory untouched.
     */
    public final void saveState() {
        Log.i("HomeActivity", "call save state");
        if (paintDirectory == null)
            paintDirectory = StorageUtils.getPaintDirectory(this);
        if (drawingCache.hasContent) {
            // The bitmap reference and the style are read here on the calling thread before the
            // task is launched on the IO dispatcher in the view model's scope.
            Bitmap rootBitmap = drawingCache.getBitmap();
            PaintViewModel2 viewModel2 = this.viewModel;
            ShapeStyle preferences = this.shapeStyle;
            File directory = StorageUtils.getTempDirectory(this);
            NullCheckUtils.checkParameter(preferences, "preferences");
            CoroutineLauncher.launch(
                    ViewModelKt.getViewModelScope(viewModel2),
                    Dispatchers.getIO(),
                    new SaveTempBitmapTask(viewModel2, preferences, directory, rootBitmap, null),
                    2
            );
        }
    }

    /**
     * Builds a new pen from ShapeStyle. Fields are read by how the code uses them: width is the
     * pen type, scale the stroke width, style the mask mode, label the brush source, shape the
     * blend mode index, flags the cap and mode fill versus stroke.
     */
    public final void updateBrush() {
        int penType = shapeStyle.width;
        float widthScale = shapeStyle.scale;
        int color = shapeStyle.color;
        float paintWidth = 0.0f;
        if (penType == 10) {
            // Only pen type 10 uses this width, for its gradient. Example: if the dimension
            // resolves to 4 px and scale is 10, the width is max(20, 50) = 50.
            paintWidth = Math.max(5.0f * getResources().getDimension(R.dimen.strokes_normal), 5.0f * widthScale);
        }
        int maskMode = shapeStyle.style;
        String brushUri = shapeStyle.label;
        BasePaint paint = switch (penType) {
            case 3 ->
                    new ShadowPaint(1);
            case 2 ->
                    new EraserPaint();
            case 10 -> {
                ShadowPaint glow = new ShadowPaint(0);
                // The 5.0 fallback applies only when the computed width is negative; for other pen
                // types paintWidth stays 0 and is not read.
                float width = !(paintWidth < 0.0f) ? paintWidth : 5.0f;
                // A gradient needs at least three colors. A missing or shorter array falls back to
                // PaintFactory.DEFAULT_COLORS.
                int[] finalArray = colorShader != null && colorShader.length >= 3 ? colorShader : PaintFactory.DEFAULT_COLORS;
                glow.setGradientColors(finalArray, width);
                yield glow;
            }
            case 14 ->
                    new GradientPaint();
            case 23 ->
                    new GlowPaint();
            // A null label gives the no-argument BitmapBrush; pen type 25 passes the label through
            // as it is.
            case 24 ->
                    brushUri == null ? new BitmapBrush() : new BitmapBrush(brushUri);
            case 25 ->
                    new PatternBrush(brushUri);
            case 16 ->
                    new DoublePaint();
            case 17 ->
                    new RandomColorPaint();
            case 18 ->
                    new SimplePen();
            case 19 ->
                    new RandomWidthPen();
            case 20 ->
                    new ThinBrush();
            case 21 ->
                    new RandomSpreadPen();
            case 22 ->
                    new ScaledPen();
            case 26 -> {
                GlowPaint gp = new GlowPaint();
                // Same three-color rule as pen type 10, here set on the GlowPaint's colors.
                gp.colors = (colorShader == null || colorShader.length < 3) ? PaintFactory.DEFAULT_COLORS : colorShader;
                yield gp;
            }
            default -> {
                // For a pen type not listed above, a positive shape value selects PathRenderer.
                // That is the same value used as the blend mode below. Zero or negative gives the
                // plain BasePaint.
                if (shapeStyle.shape > 0)
                    yield new PathRenderer();

                yield new BasePaint();
            }
        };

        // RandomColorPaint keeps its own palette color, which onCanvasTouchEnd advances after each
        // stroke.
        if (!(paint instanceof RandomColorPaint))
            paint.setColor(color);

        // The stroke width always comes from scale; the pen type 10 width above only feeds the
        // gradient.
        paint.setStrokeWidth(widthScale);
        paint.type = penType;
        paint.setMaskMode(maskMode);

        // The eraser is left out so its own blending is not overwritten by the user's blend
        // choice.
        if (!(paint instanceof EraserPaint)) {
            int mode = this.shapeStyle.shape;
            // BlendMode and Paint.setBlendMode exist only from API 29, so older devices get the
            // no-argument config instead of the stored mode.
            BlendConfig config = Build.VERSION.SDK_INT >= 29 ? new BlendConfig(mode) : new BlendConfig();
            Paint targetPaint = paint.paint;
            // Config type 0 maps indices 0 to 27 onto BlendMode constants, and any other index
            // falls back to SRC_OVER. Other config types only check the paint for null and set no
            // blend mode.
            switch (config.type) {
                case 0:
                    NullCheckUtils.checkParameter(targetPaint, "paint");
                    
                    BlendMode blendMode;
                    switch (config.blendMode) {
                        case 0: blendMode = BlendMode.SRC_OVER; break;
                        case 1: blendMode = BlendMode.SRC; break;
                        case 2: blendMode = BlendMode.DST; break;
                        case 3: blendMode = BlendMode.DST_OVER; break;
                        case 4: blendMode = BlendMode.SRC_IN; break;
                        case 5: blendMode = BlendMode.DST_IN; break;
                        case 6: blendMode = BlendMode.SRC_OUT; break;
                        case 7: blendMode = BlendMode.DST_OUT; break;
                        case 8: blendMode = BlendMode.SRC_ATOP; break;
                        case 9: blendMode = BlendMode.DST_ATOP; break;
                        case 10: blendMode = BlendMode.XOR; break;
                        case 11: blendMode = BlendMode.PLUS; break;
                        case 12: blendMode = BlendMode.MODULATE; break;
                        case 13: blendMode = BlendMode.SCREEN; break;
                        case 14: blendMode = BlendMode.OVERLAY; break;
                        case 15: blendMode = BlendMode.DARKEN; break;
                        case 16: blendMode = BlendMode.LIGHTEN; break;
                        case 17: blendMode = BlendMode.COLOR_DODGE; break;
                        case 18: blendMode = BlendMode.COLOR_BURN; break;
                        case 19: blendMode = BlendMode.HARD_LIGHT; break;
                        case 20: blendMode = BlendMode.SOFT_LIGHT; break;
                        case 21: blendMode = BlendMode.DIFFERENCE; break;
                        case 22: blendMode = BlendMode.EXCLUSION; break;
                        case 23: blendMode = BlendMode.MULTIPLY; break;
                        case 24: blendMode = BlendMode.HUE; break;
                        case 25: blendMode = BlendMode.SATURATION; break;
                        case 26: blendMode = BlendMode.COLOR; break;
                        case 27: blendMode = BlendMode.LUMINOSITY; break;
                        default: blendMode = BlendMode.SRC_OVER; break;
                    }
                    targetPaint.setBlendMode(blendMode);
                    break;
                default:
                    NullCheckUtils.checkParameter(targetPaint, "paint");
                    break;
            }
        }

        // Pen type 1, which the highlighter button selects, gets alpha 50 of 255, about 20 percent
        // opacity, and a square cap whatever flags says. This runs after setColor, so this alpha
        // replaces the one from the color.
        if (penType == 1) {
            paint.paint.setAlpha(50);
            paint.setStrokeCap(Paint.Cap.SQUARE);
        } else {
            paint.setStrokeCap((shapeStyle.flags == 0 ? Paint.Cap.ROUND : Paint.Cap.SQUARE));
        }

        // Mode 0 strokes and any other value fills; the fill button toggles mode between 1 and 0.
        paint.paint.setStyle(shapeStyle.mode == 0 ? Paint.Style.STROKE : Paint.Style.FILL);
        // Assigned last, so the view only receives a pen whose color, width, blend and style are
        // already set.
        paintView.drawState.pen = paint;
    }

    /**
     * Picks the menu layout for large tablets, starts it, and shows any loaded interstitial. The
     * ad is cleared whether or not it existed, so one ad is shown at most once, then this activity
     * finishes.
     */
    public final void openMenu() {
        Class<?> menuClass = PaintApplication.isTabletLarge() ? XLargeMenuActivity.class : MenuActivity.class;
        ActivityHelper.startActivity(this, menuClass, null, false);
        InterstitialManager manager = InterstitialManager.INSTANCE;
        InterstitialAd ad = manager.ad;
        if (ad != null) {
            ad.show(this);
        }
        manager.ad = null;
        finish();
    }

    /**
     * Bounds are the bitmap's size, not the view's, so the background covers exactly the drawing
     * area.
     */
    public final void refreshDrawing() {
        Drawable sd = this.shapeStyle.drawable;
        sd.setBounds(0, 0, paintView.getBitmapWidth(), paintView.getBitmapHeight());
        paintView.setImageDrawable(sd);
        paintView.postInvalidate();
    }

    /**
     * Returns at once when the mode is unchanged. Mode 0 enables the canvas and hides the sticker
     * layer. Any other mode disables painting and shows the motion view with its toolbar.
     */
    public final void setViewMode(int mode) {
        if (this.viewMode == mode) {
            return;
        }
        this.viewMode = mode;

        if (mode == 0) {
            this.paintView.setEnabled(true);
            this.toolbarClickListener.itemFunctionView.setVisibility(View.VISIBLE);
            this.toolbarClickListener.stickerToolbar.setVisibility(View.GONE);
            this.motionView.setVisibility(View.GONE);
        } else {
            this.toolbarClickListener.itemFunctionView.setVisibility(View.GONE);
            this.paintView.setEnabled(false);
            this.motionView.setVisibility(View.VISIBLE);
            this.toolbarClickListener.stickerToolbar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Enables undo and redo only while the native object is valid and reports that the step is
     * possible. Returns quietly when no native object exists yet.
     */
    public final void updateUndoRedo(boolean deferred) {
        NativePaint nativePaint = (NativePaint) drawingCache.nativePaint;
        if (nativePaint == null) {
            return;
        }
        if (deferred) 
        {
            // With deferred set, the check runs on the UI thread 300 ms later and reads native
            // state at that moment, not at posting time.
            Runnable r = () -> {
                toolbarClickListener.undoButton.setEnabled(!nativePaint.isInvalid() && NativePaint.companion.checkCanPerformUndo(nativePaint.nativeHandle));
                toolbarClickListener.redoButton.setEnabled(!nativePaint.isInvalid() && NativePaint.companion.checkCanPerformRedo(nativePaint.nativeHandle));
            };
            paintView.postDelayed(r, 300L);
        } else {
            toolbarClickListener.undoButton.setEnabled(!nativePaint.isInvalid() && NativePaint.companion.checkCanPerformUndo(nativePaint.nativeHandle));
            toolbarClickListener.redoButton.setEnabled(!nativePaint.isInvalid() && NativePaint.companion.checkCanPerformRedo(nativePaint.nativeHandle));
        }
    }

    @Override
    public final void onPreviewSizeChanged(int backgroundIndex, int color) {
        // Before the view model is ready (saved is false), the background is only stored in
        // strokeCount/pageIndex with hasChanged set, for the background to be applied later.
        if (this.viewModel.saved) {
            applyBackground(backgroundIndex, color);
        } else {
            PaintViewModel2 vm = this.viewModel;
            vm.hasChanged = true;
            vm.strokeCount = backgroundIndex;
            vm.pageIndex = color;
        }
    }

    @Override
    public final void onPresetSelected(int presetId, int index, String label) {
        // The preset id becomes the pen type and index is stored as tag. The brush is not rebuilt
        // here; callers call updateBrush afterwards.
        shapeStyle.width = presetId;
        shapeStyle.label = label;
        shapeStyle.tag = index;

        // Any preset other than 2 deselects the eraser button, and any other than 1 deselects the
        // highlighter, so at most one of them stays lit.
        if (presetId != 2) {
            View eraser = findViewById(R.id.eraserId);
            if (eraser != null) eraser.setSelected(false);
        }

        if (presetId != 1) {
            View hilite = findViewById(R.id.highlighterId);
            if (hilite != null) hilite.setSelected(false);
        }
    }

    @Override
    public final void onColorsChanged(int[] colors) {
        // Both fields share one array, so onPause persists exactly these colors as color_shader.
        this.colorShader = colors;
        this.shapeStyle.points = colors;
    }

    @Override
    public final void onWidthChanged(float width) {
        // Like the opacity, cap and type handlers below, this only stores the value; it reaches
        // the pen at the next updateBrush, which onReset triggers.
        this.shapeStyle.scale = width;
    }

    @Override
    public final void onOpacityChanged(int opacity) {
        this.shapeStyle.style = opacity;
    }

    @Override
    public final void onReset() {
        updateBrush();
    }

    @Override
    public final void onTypeChanged(int type) {
        this.shapeStyle.flags = type;
    }

    @Override
    public final void onPositive(String tag) {
        // Clearing the canvas marks the work saved so no save prompt follows, and refreshes undo
        // and redo at once rather than after a delay.
        if (Objects.equals(tag, "confirm_delete_popup")) {
            PaintView pv = this.paintView;
            pv.clearDrawingLayer(true);
            pv.postInvalidate();
            this.saved = true;
            this.updateUndoRedo(false);
            return;
        }
        if (Objects.equals(tag, "confirm_save_draw")) {
            // saved is cleared first, so it stays false if nothing is captured because the view is
            // missing or the layer is empty.
            this.saved = false;
            PaintView pv = this.paintView;
            if (pv == null || !this.drawingCache.hasContent) {
                return;
            }
            if (this.fileName == null) {
                // Locale.US keeps the digits of the pattern yyyyMMdd_HHmmss in ASCII whatever the
                // device locale is.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US);
                this.fileName = sdf.format(new Date());
            }
            g0_2 liveData = this.viewModel.captureDrawing(pv, this.shapeStyle, this.fileName);
            liveData.d(this, new ResultObserver(this, liveData, 1));
        }
    }

    /**
     * Stores the chosen color. If the pen type is 26, 14, 23, 10 or 2, picking a color drops back
     * to pen 0.
     */
    @Override
    public final void onSizeChanged(int color) {
        this.shapeStyle.color = color;
        int pen = shapeStyle.width;

        if (pen == 26 || pen == 14 || pen == 23 || 
            pen == 10 || pen == 2) {
            shapeStyle.width = 0;
        }
    }

    @Override
    public final void onNegative(String tag) {
        // Declining the save counts as saved: the layer is cleared without the flag set in the
        // confirm-delete path, the view matrix is stored, and a delayed action follows 200 ms
        // later.
        if (Objects.equals(tag, "confirm_save_draw")) {
            ShapeStyle ss = this.shapeStyle;
            if (ss != null) {
                this.saved = true;
                PaintView pv = this.paintView;
                if (pv != null) {
                    pv.clearDrawingLayer(false);
                    pv.saveMatrixToPrefs(true);
                }
            }
            Handler handler = new Handler();
            handler.postDelayed(new androidx.activity.d_2(this, 22), 200L);
        }
    }

    /**
     * Handles request 301 carrying a non-empty save_path. If the view model is ready the drawing
     * loads now; otherwise the path is kept in currentName with dirty set, for loading later.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 301 && data != null) {
            String path = data.getStringExtra("save_path");
            if (path != null && !path.isEmpty()) {
                PaintViewModel2 vm = this.viewModel;
                if (vm.saved) {
                    loadDrawing(path);
                } else {
                    vm.dirty = true;
                    vm.currentName = path;
                }
            }

        }
    }

    /**
     * Any click other than selecting the cut tool first turns cut mode off. isCurrentlyDrawing
     * holds the cut state from before that. If cut was on and fill mode is active, the fill button
     * is lit again.
     */
    @Override
    public void onClick(View view) {
        BaseDialogFragment dialog = null;
        Bundle args = new Bundle();
        int vid = view.getId();

        if (vid == R.id.id_cut && !view.isSelected()) {
            PaintView pv = this.paintView;
            pv.setCutMode(true);
            view.setSelected(true);
            toolbarClickListener.cutButton.setSelected(true);
            toolbarClickListener.highlighterButton.setSelected(false);
            toolbarClickListener.fillButton.setSelected(false);
            toolbarClickListener.eraserButton.setSelected(false);

            // the cut tool guide is shown until the user dismisses it for good
            if (!this.getSharedPreferences("Guide", MODE_PRIVATE).getBoolean("GuideCutToolDialog", false)) {
                new CutToolGuideDialog().show(this.getSupportFragmentManager(), null);
            }
        } else {
            PaintView pv = this.paintView;
            boolean isCurrentlyDrawing = pv.drawState.cutMode;
            pv.setCutMode(false);
            if (vid == R.id.id_cut) {
                view.setSelected(false);
                if (shapeStyle.mode == 1) findViewById(R.id.fillToolId).setSelected(true);
                // Leaving cut through its own button resets to preset 0 and rebuilds the brush.
                onPresetSelected(0, 0, null);
                updateBrush();
            } else if (isCurrentlyDrawing && shapeStyle.mode == 1) {
                findViewById(R.id.fillToolId).setSelected(true);
            }
            toolbarClickListener.cutButton.setSelected(false);
        }

        // Tool buttons: handled here, so dialog stays null.
        if (vid == R.id.fillToolId) {
            if (!view.isSelected()) {
                view.setSelected(true);
                shapeStyle.mode = 1;
            } else {
                view.setSelected(false);
                shapeStyle.mode = 0;
            }
            updateBrush();

        } else if (vid == R.id.highlighterId) {
            if (!view.isSelected()) {
                view.setSelected(true);
                onPresetSelected(1, 0, null);
            } else {
                view.setSelected(false);
                onPresetSelected(0, 0, null);
            }
            updateBrush();

        } else if (vid == R.id.eraserId) {
            if (!view.isSelected()) {
                view.setSelected(true);
                toolbarClickListener.highlighterButton.setSelected(false);
                onPresetSelected(2, 0, null);
            } else {
                view.setSelected(false);
                onPresetSelected(0, 0, null);
            }
            updateBrush();

            // Buttons that open a dialog.
        } else if (vid == R.id.colorDashboardId) {
            // The color dialog gets the current color, pen type and preset index so it opens on
            // the active choice.
            args.putInt("color", shapeStyle.color);
            args.putInt("pen_key", shapeStyle.width);
            args.putInt("pen_index", shapeStyle.tag);
            dialog = new ColorPickerDialog();

        } else if (vid == R.id.brushId) {
            dialog = new BrushSelectorDialog();
            args.putParcelable("preference_data_key", shapeStyle);

        } else if (vid == R.id.textBtnId || vid == R.id.textBtnId2) {
            // Analytics failures are swallowed, so the text dialog still opens.
            try {
                AnalyticsHolder.analytics.logEvent("view_text_art", null);
            } catch (Exception ignored) {}
            new TextDialogFragment().show(this.getSupportFragmentManager(), null);

        } else if (vid == R.id.emojiBtnId || vid == R.id.emojiBtnId2) {
            try {
                AnalyticsHolder.analytics.logEvent("view_sticker", null);
            } catch (Exception ignored) {}
            StickerDialogFragment sticker = new StickerDialogFragment();
            sticker.selectedTab = this.selectedTab;
            sticker.show(this.getSupportFragmentManager(), null);
            // The sticker dialog is shown directly; dialog stays null so the generic show path
            // below returns early.
            dialog = null;

        } else if (vid == R.id.backgroundPhotoId) {
            dialog = new BackgroundSelectorDialog();
            // The background dialog is sized to the paint view's current on-screen size, not its
            // bitmap size.
            args.putInt("width_target", paintView.getWidth());
            args.putInt("height_target", paintView.getHeight());
            args.putInt("background_index", shapeStyle.depth);

        } else if (vid == R.id.shapeBtnId || vid == R.id.shapeBtnId2) {
            dialog = new GeometryDialog();
        }
        // The dialog is skipped when nothing was chosen or when the state is already saved.
        if (dialog == null || this.getSupportFragmentManager().isStateSaved()) {
            return;
        }
        // callback = this lets the dialog report back through this activity's listener methods. An
        // IllegalStateException from show is logged and the click does nothing.
        try {
            dialog.setArguments(args);
            dialog.callback = this;
            dialog.show(this.getSupportFragmentManager(), null);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // The view model is fetched first because the file picker and document saver both take it.
        this.viewModel = new ViewModelProvider(this).get(PaintViewModel2.class);
        this.filePickerHelper = new FilePickerHelper(this, this.viewModel);
        this.documentSaver = new CreateDocumentSaver(this, this.viewModel);
        this.cacheManager = new CacheManager(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        androidx.appcompat.app.ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayShowTitleEnabled(false);
        }

        this.toolbarClickListener = new ToolbarClickListener(this);
        // Undo and redo start disabled until updateUndoRedo finds a native object that allows
        // them.
        this.toolbarClickListener.undoButton.setEnabled(false);
        this.toolbarClickListener.redoButton.setEnabled(false);

        this.paintView = findViewById(R.id.paintView);
        this.paintView.setOnTouchChangeListener(this);

        this.motionView = findViewById(R.id.stickerLayout);
        this.progressBar = findViewById(R.id.progressbarId);

        // A fresh start counts as saved; the restore path below clears it.
        this.saved = true;
        this.fileName = null;

        String drawingPath = null;
        String drawingName = null;

        if (this.shapeStyle == null) {
            this.shapeStyle = new ShapeStyle();
        }

        // Fresh start: defaults go into the style, the intent's path and name choose what to load,
        // and loading is handed to a BitmapLoader set as the paint view's resizeListener while the
        // progress bar shows.
        if (savedInstanceState == null) {
            ShapeStyle style = this.shapeStyle;
            style.width = 0;
            int bgIndex = 0;
            style.depth = bgIndex;
            int defaultColor = Color.BLACK;
            style.height = defaultColor;

            style.drawable = BackgroundUtils.createBackgroundDrawable(this, bgIndex, defaultColor);
            style.color = Color.rgb(202, 49, 43);
            style.scale = getResources().getDimension(R.dimen.value_medium);
            style.opacity = 1.0f;
            style.points = null;
            style.flags = 0;
            style.mode = 0;
            style.style = 0;
            style.shape = 0;

            Intent intent = getIntent();
            BaseBundle bundle = intent.getExtras();
            if (bundle != null) {
                drawingPath = bundle.getString("path");
                drawingName = bundle.getString("name");
                this.fileName = drawingName;
            }

            if (this.progressBar != null) {
                this.progressBar.setVisibility(View.VISIBLE);
            }
            this.paintView.resizeListener = new BitmapLoader(this, drawingPath, drawingName);

        } else {
            // Restore path: saved is false so the work is offered for saving again. The style is
            // rebuilt from the keys onPause writes, and the drawing comes from the temp directory
            // instead of the intent.
            this.saved = false;
            Log.i("HomeActivity", "restore state");
            ShapeStyle style = this.shapeStyle;

            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
            style.width = sharedPreferences.getInt("current_pen", 0);

            int bgIndex = sharedPreferences.getInt("current_background", 0);
            int customColor = sharedPreferences.getInt("custom_background_color", Color.BLACK);
            style.depth = bgIndex;
            style.height = customColor;

            style.drawable = BackgroundUtils.createBackgroundDrawable(this, bgIndex, customColor);
            style.scale = sharedPreferences.getFloat("strokes_width", getResources().getDimension(R.dimen.value_medium));
            style.color = sharedPreferences.getInt("color", Color.BLACK);

            // color_shader is stored as three colon-joined ints, so "10:20:30" becomes {10, 20,
            // 30}. An existing points array is reused. A parse failure is logged and leaves the
            // entries already set.
            String colorData = sharedPreferences.getString("color_shader", null);
            if (colorData != null) {
                String[] colorArray = colorData.split(":");
                if (style.points == null) {
                    style.points = new int[3];
                }
                try {
                    style.points[0] = Integer.parseInt(colorArray[0]);
                    style.points[1] = Integer.parseInt(colorArray[1]);
                    style.points[2] = Integer.parseInt(colorArray[2]);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            style.flags = sharedPreferences.getInt("key_cap", 0);
            style.mode = sharedPreferences.getInt("key_style", 0);
            style.style = sharedPreferences.getInt("effect_type", 0);
            style.label = sharedPreferences.getString("path_bitmap", null);
            style.shape = sharedPreferences.getInt("blend_mode_type", 0);

            // colorShader shares the points array, as onColorsChanged does.
            this.colorShader = this.shapeStyle.points;
            this.fileName = savedInstanceState.getString("name");

            this.paintDirectory = StorageUtils.getPaintDirectory(this);
            drawingPath = StorageUtils.getTempDirectory(this).getAbsolutePath();
            drawingName = "temp";

            if (this.progressBar != null) {
                this.progressBar.setVisibility(View.VISIBLE);
            }
            this.paintView.resizeListener = new BitmapLoader(this, drawingPath, drawingName);
        }

        findViewById(R.id.saveBtn).setOnClickListener(new com.google.android.material.datepicker.d_2(this, 2));
        this.motionView.setMotionViewCallback(this.cacheManager);

        FilePickerHelper helper = this.filePickerHelper;
        if (savedInstanceState != null) {
            // Restores the file helper's pending request code, or -1 when the bundle lacks it.
            helper.requestCode = savedInstanceState.getInt("extra_data_file_helper_type", -1);
        }
    }

    @Override
    public final void onDestroy() {
        // Unsaved work is written to the temp directory before the layer is cleared below.
        if (!this.saved) {
            saveState();
        }

        PaintView pv = this.paintView;
        if (pv != null) {
            pv.clearDrawingLayer(false);
            this.paintView.saveMatrixToPrefs(false);
        }

        NativePaint nativeObj = (NativePaint) this.drawingCache.nativePaint;
        // The handle is set to -1 after release, and release only runs for a handle that is not
        // -1, so it is never released twice.
        if (nativeObj != null && nativeObj.nativeHandle != -1L) {
            NativePaint.companion.release(nativeObj.nativeHandle);
            nativeObj.nativeHandle = -1L;
        }

        super.onDestroy();
    }

    /**
     * Persists every brush setting under the keys onCreate reads on restore; apply writes them
     * asynchronously.
     */
    @Override
    public final void onPause() {
        ShapeStyle ss = this.shapeStyle;
        if (ss != null) {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
            SharedPreferences.Editor editor = sharedPreferences.edit();

            editor.putInt("current_pen", ss.width);
            editor.putInt("current_background", ss.depth);
            editor.putFloat("strokes_width", ss.scale);
            editor.putInt("color", ss.color);
            editor.putFloat("saturation", ss.opacity);

            int[] colors = ss.points;
            // color_shader and path_bitmap are written only when present, so a missing value
            // leaves the earlier stored one in place.
            if (colors != null) {
                editor.putString("color_shader", colors[0] + ":" + colors[1] + ":" + colors[2]);
            }

            editor.putInt("key_cap", ss.flags);
            editor.putInt("key_style", ss.mode);
            editor.putInt("effect_type", ss.style);

            String path = ss.label;
            if (path != null) {
                editor.putString("path_bitmap", path);
            }

            editor.putInt("custom_background_color", ss.height);
            editor.putInt("blend_mode_type", ss.shape);
            editor.apply();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.viewModel.refreshBackground();

        SharedPreferences prefs = getSharedPreferences("paint", MODE_PRIVATE);
        // The backup guide shows once: the flag is set false before the dialog is shown.
        boolean showGuide = prefs.getBoolean("pref_show_guide_backup", true);
        if (showGuide) {
            SharedPreferences.Editor editor = getSharedPreferences("paint", MODE_PRIVATE).edit();
            editor.putBoolean("pref_show_guide_backup", false).apply();
            new GuideBackupDialog().show(getSupportFragmentManager(), "GuideBackupDataFragment");
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        String name = this.fileName;
        if (name != null) {
            outState.putString("name", name);
        }

        // The temporary bitmap is written on every instance save, whatever the saved flag says. On
        // restore, onCreate reloads it from the temp directory under the name "temp".
        saveState();

        FilePickerHelper helper = this.filePickerHelper;
        // Read back in onCreate into the file helper's requestCode.
        outState.putInt("extra_data_file_helper_type", helper.requestCode);
    }

    @Override
    public final void onUserLeaveHint() {
        super.onUserLeaveHint();
        // Leaving through home marks the work unsaved, so onDestroy will write the temp bitmap.
        this.saved = false;
    }

    public void showPopupMenu(View v) {
        PopupMenu popup = new PopupMenu(this, v);
        popup.inflate(R.menu.menu_popup);
        // Menu item clicks go to a HomeHolder built with this activity.
        popup.setOnMenuItemClickListener(new HomeHolder(this));
        popup.show();
    }

    @Override
    public final void onBackPressedRequested() {
        // In sticker mode, back ends sticker editing and returns to drawing instead of leaving.
        if (this.viewMode == 1) {
            this.motionView.finishEditing();
            setViewMode(0);
            return;
        }

        // The confirm dialog's tag confirm_save_draw is the tag onPositive and onNegative match to
        // decide between capturing and discarding.
        if (!this.saved) {
            String msg = getString(R.string.save_current_state);
            String posLabel = getString(R.string.ok);
            String negLabel = getString(R.string.cancel);
            PopupDialogFactory.createConfirmDialog(null, msg, android.R.drawable.star_big_on, posLabel, negLabel)
                    .show(getSupportFragmentManager(), "confirm_save_draw");
        } else {
            PaintView pv = this.paintView;
            if (pv != null) {
                pv.clearDrawingLayer(false);
                this.paintView.saveMatrixToPrefs(false);
            }
            this.saved = true;
            openMenu();
        }
    }

    /**
     * Runs on a new IO scope that is not the view model's scope, and observes the result on this
     * activity with code 5.
     */
    public final void applyBackground(int backgroundIndex, int color) {
        PaintViewModel2 vm = this.viewModel;
        ShapeStyle preferences = this.shapeStyle;
        NullCheckUtils.checkParameter(preferences, "preferences");

        g0_2 liveData = new g0_2(0);
        CoroutineLauncher.launch(
                NullCheckUtils.createScope(Dispatchers.getIO()),
                null, 
                new ApplyBackgroundTask(preferences, backgroundIndex, vm, color, liveData, null),
                3
        );
        liveData.d(this, new ResultObserver(this, liveData, 5));
    }

    public final void loadDrawing(String filePath) {
        PaintViewModel2 vm = this.viewModel;
        // The pending name and dirty flag are reset before the empty-path check, so a pending load
        // is used up even when the path is empty.
        vm.currentName = "";
        this.viewModel.dirty = false;
        if (filePath.isEmpty()) return;

        PaintViewModel2 loadVm = this.viewModel;
        DrawingLayer drawingCache = this.drawingCache;
        // Decodes into the shared drawing layer on the view model's IO scope; the result is
        // observed with code 0.
        NullCheckUtils.checkParameter(drawingCache, "drawingCachedBitmap");

        g0_2 liveData = new g0_2(0);
        CoroutineLauncher.launch(
                ViewModelKt.getViewModelScope(loadVm),
                Dispatchers.getIO(),
                new BitmapDecodeTask(filePath, drawingCache, liveData, null),
                2
        );
        liveData.d(this, new ResultObserver(this, liveData, 0));
    }

    /**
     * After each stroke a RandomColorPaint moves to the next of 11 palette entries, wrapping:
     * index 10 becomes 11, which resets to 0. Undo and redo are then refreshed after the delay.
     */
    public final void onCanvasTouchEnd() {
        PaintTool tool = this.paintView.getCurrentPen();
        if (tool instanceof RandomColorPaint randomTool) {
            randomTool.colorIndex++;
            if (randomTool.colorIndex >= 11) randomTool.colorIndex = 0;
            randomTool.setColor(RandomColorPaint.PALETTE[randomTool.colorIndex]);
        }
        this.updateUndoRedo(true);
    }

    /**
     * Passes the layer's bitmap and its overlay bitmap to the native restorePixels. Nothing
     * happens when no native object exists or it is invalid.
     */
    public final void restoreDrawing() {
        DrawingLayer cache = this.drawingCache;
        NativePaint nativeObj = (NativePaint) cache.nativePaint;
        if (nativeObj != null) {
            Bitmap target = cache.getBitmap();
            Bitmap source = cache.getOverlayBitmap();
            if (!nativeObj.isInvalid()) {
                NativePaint.companion.restorePixels(nativeObj.nativeHandle, target, source);
            }
        }
    }
}

/*
 * Prepares a drawing layer and restores its saved background and image from disk. invokeSuspend
 * gives the layer two ARGB_8888 bitmaps of the given size: a main one with a Canvas, and an
 * overlay. When both the directory path and the name are non-null, it reads the .idx file for a
 * background index and an optional color, and applies them to the ShapeStyle. It then decodes the
 * .img file, reusing the layer bitmap when the sizes match. The result is a NativePaint built from
 * the layer bitmap, the overlay and the decoded bitmap, with null in third place when nothing
 * separate was decoded.
 */
package app.cache;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;

import app.background.BackgroundUtils;
import app.drawing.DrawingLayer;
import app.misc.NativePaint;
import app.misc.ShapeStyle;
import runtime.NullCheckUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Collection;
import java.util.List;
import java.util.ListIterator;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import kotlin.text.Regex;

public final class BackgroundLoadTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DrawingLayer $layer;
    public final int $height;
    public final String $layerPath;
    public final String $name;
    public final ShapeStyle $state;
    public final int $width;
    public final PaintViewModel2 viewModel;

    public BackgroundLoadTask(DrawingLayer drawingLayer, int width, int height, PaintViewModel2 paintViewModel2, ShapeStyle shapeStyle, String str, String str2, Continuation completion) {
        super(2, completion);
        this.$layer = drawingLayer;
        this.$width = width;
        this.$height = height;
        this.viewModel = paintViewModel2;
        this.$state = shapeStyle;
        this.$layerPath = str;
        this.$name = str2;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new BackgroundLoadTask(this.$layer, this.$width, this.$height, this.viewModel, this.$state, this.$layerPath, this.$name, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((BackgroundLoadTask) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Bitmap bitmap;
        DrawingLayer layer = this.$layer;
        // The layer is marked initialized first; its bitmaps and canvas are assigned in the lines
        // that follow.
        layer.initialized = true;
        Bitmap createBitmap = Bitmap.createBitmap(this.$width, this.$height, Bitmap.Config.ARGB_8888);
        layer.bitmap = createBitmap;
        // The canvas draws into the bitmap just stored, read back through getBitmap.
        layer.canvas = new Canvas(layer.getBitmap());
        Bitmap createBitmap2 = Bitmap.createBitmap(this.$width, this.$height, Bitmap.Config.ARGB_8888);
        layer.overlayBitmap = createBitmap2;
        // Kept so the decoded result can later be compared with the layer's own bitmap.
        Bitmap layerBitmap = layer.getBitmap();
        ShapeStyle shapeStyle = this.$state;
        PaintViewModel2 paintViewModel2 = this.viewModel;
        String str = this.$layerPath;
        // Without both a directory and a name, no files are read and the result carries no decoded
        // image.
        if (str != null) {
            String str2 = this.$name;
            if (str2 != null) {
                // Example: path /d and name n give /d/n.idx here, and /d/n.bgimg and /d/n.img
                // below.
                String indexPath = str + "/" + str2 + ".idx";
                File file = new File(indexPath);
                // The index file holds the background index and, optionally, a color on its second line
                String str3;
                if (file.exists()) {
                    try {
                        FileInputStream fileInputStream = new FileInputStream(file);
                        InputStreamReader inputStreamReader = new InputStreamReader(fileInputStream);
                        BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                        try {
                            str3 = bufferedReader.readLine();
                            String readLine = bufferedReader.readLine();
                            if (!TextUtils.isEmpty(readLine)) {
                                str3 = str3 + "_" + readLine;
                            }
                            bufferedReader.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                            str3 = "0";
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        str3 = "0";
                    }
                } else {
                    // A missing index file, like a failed read above, means index 0 with black as
                    // the color.
                    str3 = "0";
                }
                // An empty or absent first line skips both the style update and the image decode,
                // and the method ends with no decoded bitmap.
                if (!TextUtils.isEmpty(str3)) {
                    try {
                        int parseInt;
                        int color;
                        if (StringsKt.contains(str3, "_", false)) {
                            // Split with limit 0 keeps trailing empty strings, which the loop
                            // below trims off.
                            List splitList = new Regex("_").split(str3, 0);
                            // Drop trailing empty parts
                            List parts = CollectionsKt.emptyList();
                            if (!splitList.isEmpty()) {
                                // Walks back from the end to the last non-empty part and keeps
                                // everything up to it; if every part is empty, parts stays the
                                // empty list.
                                ListIterator listIterator = splitList.listIterator(splitList.size());
                                while (listIterator.hasPrevious()) {
                                    if (((String) listIterator.previous()).length() == 0) {
                                        continue;
                                    }
                                    parts = CollectionsKt.take(splitList, listIterator.nextIndex() + 1);
                                    break;
                                }
                            }
                            String[] strArr = (String[]) ((Collection) parts).toArray(new String[0]);
                            // Example: 4_255 parses to index 4 and color 255.
                            parseInt = Integer.parseInt(strArr[0]);
                            color = Integer.parseInt(strArr[1]);
                        } else {
                            parseInt = Integer.parseInt(str3);
                            // With no underscore, the color defaults to Color.BLACK.
                            color = Color.BLACK;
                        }
                        // Index 3 loads the .bgimg file into the shared BackgroundUtils field. The
                        // loaded flag turns true only when decoding returns a bitmap, so a failed
                        // decode is tried again on the next load.
                        if (parseInt == 3 && !BackgroundUtils.customBackgroundLoaded) {
                            BackgroundUtils.customBackground = BitmapFactory.decodeFile(str + "/" + str2 + ".bgimg");
                            BackgroundUtils.customBackgroundLoaded = BackgroundUtils.customBackground != null;
                        }
                        Log.i("HomeActivity", " background index = " + parseInt);
                        Application application = paintViewModel2.application;
                        // As elsewhere, depth holds the background index and height holds the
                        // color.
                        shapeStyle.depth = parseInt;
                        shapeStyle.height = color;
                        shapeStyle.drawable = BackgroundUtils.createBackgroundDrawable(application, parseInt, color);
                    } catch (NumberFormatException e) {
                        // A bad number leaves the style unchanged, but the image is still decoded
                        // below.
                        e.printStackTrace();
                    }
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // The first pass reads only the image dimensions and allocates no pixels.
                    options.inJustDecodeBounds = true;
                    String imagePath = str + "/" + str2 + ".img";
                    BitmapFactory.decodeFile(imagePath, options);
                    if (options.outWidth == layerBitmap.getWidth() && options.outHeight == layerBitmap.getHeight()) {
                        // Matching sizes let the decoder write into the layer bitmap itself, so
                        // the result may be that same object.
                        options.inBitmap = layerBitmap;
                    }
                    options.inJustDecodeBounds = false;
                    bitmap = BitmapFactory.decodeFile(imagePath, options);
                    // hasContent is set only when the decode produced a bitmap.
                    if (bitmap != null) layer.hasContent = true;
                    Bitmap bitmap2 = layer.getOverlayBitmap();
                    // When the decoder reused the layer bitmap, the third argument is null so the
                    // same bitmap is not passed twice.
                    return !NullCheckUtils.areEqual(layerBitmap, bitmap) ? new NativePaint(layerBitmap, bitmap2, bitmap) : new NativePaint(layerBitmap, bitmap2, (Bitmap) null);
                }
            }
        }
        // Reached when the path or name is null or the index line is empty; the result then has no
        // decoded bitmap.
        bitmap = null;
        Bitmap bitmap22 = layer.getOverlayBitmap();
        return !NullCheckUtils.areEqual(layerBitmap, bitmap) ? new NativePaint(layerBitmap, bitmap22, bitmap) : new NativePaint(layerBitmap, bitmap22, (Bitmap) null);
    }
}

/*
 * Coroutine body that unpacks a bundled pattern archive into app storage. It runs the work only
 * while a boolean in the Paint_Pref_Data preferences is unset. It copies the asset
 * pattern/new_pattern.zip into the temp directory and makes sure a new_pattern folder exists under
 * the paint directory. It then unzips into that folder and sets the flag only when unzip reports
 * success. Any exception is printed and leaves the flag unset, so the next run tries again.
 */
package app.cache;

import android.content.Context;

import app.ads.StorageUtils;

import com.galleto.thien.paint.PaintApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import kotlin.io.ByteStreamsKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ExtractPatternTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ApplicationViewModel viewModel;

    public ExtractPatternTask(ApplicationViewModel applicationViewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = applicationViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new ExtractPatternTask(this.viewModel, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ExtractPatternTask) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ApplicationViewModel applicationViewModel = this.viewModel;
        Context context = applicationViewModel.application;
        // Preferences are read and written through the global PaintApplication instance, while
        // files go through the view model's Application.
        PaintApplication paintApplication = PaintApplication.instance;
        // The bundled pattern archive is extracted only once
        if (!paintApplication.getSharedPreferences("Paint_Pref_Data", 0).getBoolean("new_pattern_data_extract_completed", false)) {
            try {
                InputStream open = applicationViewModel.application.getAssets().open("pattern/new_pattern.zip");
                File tempDirectory = StorageUtils.getTempDirectory(context);
                File file = new File(tempDirectory, "new_pattern.zip");
                // Copies the asset to the temp file in 8192-byte buffers, replacing any earlier
                // copy.
                ByteStreamsKt.copyTo(open, new FileOutputStream(file), 8192);
                open.close();
                File paintDirectory = StorageUtils.getPaintDirectory(context);
                File file2 = new File(paintDirectory, "new_pattern");
                // Creates the folder and any missing parents when it is absent or is not a
                // directory.
                if (!file2.exists() || !file2.isDirectory()) {
                    file2.mkdirs();
                }
                String absolutePath = file2.getAbsolutePath();
                if (StorageUtils.unzip(file, absolutePath)) {
                    // apply writes the flag asynchronously; a failed unzip leaves it false for a
                    // retry.
                    paintApplication.getSharedPreferences("Paint_Pref_Data", 0).edit().putBoolean("new_pattern_data_extract_completed", true).apply();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return Unit.INSTANCE;
    }
}

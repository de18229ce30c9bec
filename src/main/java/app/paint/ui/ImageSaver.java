/*
 * Saves the drawing into the shared Pictures collection. It snapshots the view into a bitmap,
 * hands it to a MediaStoreInsertTask in the view model's coroutine scope, and returns the task's
 * g0_2 result at once, before the write finishes.
 */
package app.paint.ui;

import android.graphics.Bitmap;

import androidx.lifecycle.g0_2;

import com.galleto.thien.paint.custom.view.PaintView;

import app.cache.PaintViewModel2;
import androidx.lifecycle.ViewModelKt;
import runtime.NullCheckUtils;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineScope;
import launching.CoroutineLauncher;

public class ImageSaver
{
    public final PaintViewModel2 viewModel;

    public ImageSaver(PaintViewModel2 viewModel)
    {
        NullCheckUtils.checkParameter(viewModel, "homeViewModel");
        this.viewModel = viewModel;
    }

    public g0_2 saveImage(PaintView paintView, String fileName)
    {
        g0_2 result = new g0_2(0);

        // The snapshot is taken on the caller's thread, before the coroutine starts.
        Bitmap bmp = paintView.renderToBitmap();

        CoroutineScope coroutine = ViewModelKt.getViewModelScope(this.viewModel);
        MediaStoreInsertTask task = new MediaStoreInsertTask(fileName, this, result, bmp, null);

        // write the image on the IO dispatcher
        CoroutineLauncher.launch(coroutine, Dispatchers.getIO(), task, 2);

        return result;
    }
}

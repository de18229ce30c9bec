/*
 * Runnable whose kind picks one step of the tools screen's bitmap work. Kind 0 creates an
 * ARGB_8888 bitmap the size of the image view, a canvas over it, and shows it in the view. Kind 1
 * writes that bitmap as a PNG into the external cache dir and posts a kind 2 task on the image
 * view 500 ms later. Any other kind calls onImageSaved.
 */
package app.paint.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.galleto.thien.paint.activity.ToolsActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import runtime.NullCheckUtils;

public final class ToolsTask implements Runnable
{
    public final int kind;
    public final ToolsActivity activity;

    public ToolsTask(ToolsActivity activity, int kind)
    {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        try
        {
            switch (this.kind)
            {
                case 0:
                {
                    NullCheckUtils.checkParameter(this.activity, "this$0");
                    // The view must already be laid out, because a zero width or height makes
                    // createBitmap throw.
                    int w = this.activity.getImageView().getWidth();
                    int h = this.activity.getImageView().getHeight();
                    Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                    NullCheckUtils.checkExpression(b, "createBitmap(...)");

                    this.activity.bitmap = b;
                    Canvas c = new Canvas(this.activity.bitmap);
                    this.activity.canvas = c;

                    this.activity.getImageView().setImageBitmap(this.activity.bitmap);
                    break;
                }
                case 1:
                {
                    NullCheckUtils.checkParameter(this.activity, "this$0");
                    int idx = this.activity.currentIndex;

                    // The file name is the item name at currentIndex plus ".png", so "star" gives
                    // star.png; an index outside itemNames throws.
                    String finalName = this.activity.itemNames.get(idx) + ".png";
                    File outFile = new File(this.activity.getExternalCacheDir(), finalName);

                    FileOutputStream fos = new FileOutputStream(outFile);

                    Bitmap outBitmap = this.activity.bitmap;

                    // PNG is lossless, so the quality value of 100 has no effect.
                    outBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.close();

                    this.activity.getImageView().postDelayed(new ToolsTask(this.activity, 2), 500L);
                    break;
                }
                default:
                {
                    NullCheckUtils.checkParameter(this.activity, "this$0");
                    this.activity.onImageSaved();
                    break;
                }
            }
        } catch (IOException e)
        {
            // An IOException from opening or writing the file is rethrown unchecked.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}

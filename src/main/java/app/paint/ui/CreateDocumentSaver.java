/*
 * Exports the drawing by asking the system document picker for a new JPEG document. The picker
 * gets the suggested file name and, on API 26 and later, the public Pictures folder as its
 * starting location. The constructor registers the result launcher with a CallbackDispatcher, so
 * the picked document arrives through that callback, not through saveImage's return value.
 */
package app.paint.ui;

import androidx.lifecycle.g0_2;

import com.galleto.thien.paint.activity.HomeActivity;
import com.galleto.thien.paint.custom.view.PaintView;

import java.io.File;

import app.cache.PaintViewModel2;
import app.compat.CallbackDispatcher;
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;
import androidx.activity.result.ActivityResultLauncher;
import runtime.NullCheckUtils;

public final class CreateDocumentSaver extends ImageSaver
{
    public final HomeActivity activity;
    public final ActivityResultLauncher launcher;

    public CreateDocumentSaver(HomeActivity activity, PaintViewModel2 viewModel)
    {
        super(viewModel);
        NullCheckUtils.checkParameter(activity, "context");
        NullCheckUtils.checkParameter(viewModel, "homeViewModel");

        this.activity = activity;
        // AndroidX accepts registerForActivityResult only before the activity reaches STARTED, so
        // this object has to be built during activity setup.
        ActivityResultLauncher cb = this.activity.registerForActivityResult(new StartActivityForResult(), new CallbackDispatcher(this, 22));
        NullCheckUtils.checkExpression(cb, "registerForActivityResult(...)");

        this.launcher = cb;
    }

    /**
     * Unlike the parent, this does not read paintView and writes nothing; it returns null on every
     * path, including when launch throws.
     */
    @Override
    public final g0_2 saveImage(PaintView paintView, String fileName)
    {
        android.content.Intent intent = new android.content.Intent("android.intent.action.CREATE_DOCUMENT");
        intent.addCategory("android.intent.category.OPENABLE");
        intent.setType("image/jpeg");
        intent.putExtra("android.intent.extra.TITLE", fileName);
        intent.addFlags(android.content.Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        intent.addFlags(android.content.Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        if (android.os.Build.VERSION.SDK_INT >= 26)
        {
            File picturesDir = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES);
            android.net.Uri uri = android.net.Uri.fromFile(picturesDir);
            intent.putExtra("android.provider.extra.INITIAL_URI", uri);
        }

        try
        {
            this.launcher.launch(intent);
        } catch (Exception ignored)
        {
            return null;
        }

        return null;
    }
}

/*
 * Handles the values delivered through an ObserverWrapper for FilePickerHelper's two file flows,
 * and the constructor used decides which flow: (helper, liveData) gives mode 0 and (liveData,
 * helper) gives mode 1. Mode 0 takes an Integer import status, shows a toast and reloads the
 * gallery. Mode 1 takes a String produced for export and opens a create-document chooser with it.
 * Both modes call liveData.f with the activity when they handle a value, and each returns Unit.
 */
package app.paint.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.widget.Toast;

import com.galleto.thien.paint.R;

import kotlin.jvm.functions.Function1;
import app.coroutine.GalleryViewModel;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import runtime.NullCheckUtils;

public final class FileResultHandler extends Lambda implements Function1 {
    /**
     * 0 selects the import-status branch; any other value selects the export branch.
     */
    public final int mode;

    public final androidx.lifecycle.g0_2 liveData;

    public final FilePickerHelper helper;

    public FileResultHandler(FilePickerHelper filePickerHelper, androidx.lifecycle.g0_2 liveData) {
        super(1);
        this.mode = 0;
        this.helper = filePickerHelper;
        this.liveData = liveData;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (mode) {
            case 0:
                Integer incorrectMessage = Integer.valueOf(R.string.file_incorrect);
                Integer num = (Integer) obj;
                // A status of 0 does nothing at all: no toast, no call to f and no reload. A
                // status of 1 shows the success string, and null or any other number, e.g. 2,
                // falls back to file_incorrect.
                if (num == null || num.intValue() != 0) {
                    if (num == null || num.intValue() != 1) {
                        num = incorrectMessage;
                    } else {
                        num = Integer.valueOf(R.string.import_file_success);
                    }
                    Toast.makeText(helper.context, num.intValue(), Toast.LENGTH_LONG).show();
                    this.liveData.f(helper.context);
                    // The gallery reload is skipped when helper.model was never set, but a set
                    // model whose activity has no mViewModel throws.
                    GalleryHolder galleryHolder = helper.model;
                    if (galleryHolder != null) {
                        GalleryViewModel galleryViewModel = galleryHolder.activity.mViewModel;
                        if (galleryViewModel != null) {
                            galleryViewModel.reload();
                        } else {
                            NullCheckUtils.throwUninitializedProperty("mViewModel");
                            throw null;
                        }
                    }
                }
                return Unit.INSTANCE;
            default:
                String str = (String) obj;
                // A null string is ignored entirely. An empty string still reaches f but launches
                // nothing.
                if (str != null) {
                    this.liveData.f(helper.context);
                    if (str.length() > 0) {
                        // The export string and code 8000 are stored before launching, so both are
                        // already set when any result can arrive.
                        helper.pendingPath = str;
                        helper.requestCode = 8000;
                        Intent intent = new Intent("android.intent.action.CREATE_DOCUMENT");
                        intent.addCategory("android.intent.category.OPENABLE");
                        intent.setType("*/*");
                        // Suggests PaintBackupData.pbu as the file name, which the user can change
                        // in the chooser.
                        intent.putExtra("android.intent.extra.TITLE", "PaintBackupData.pbu");
                        intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                        if (Build.VERSION.SDK_INT >= 26) {
                            intent.putExtra("android.provider.extra.INITIAL_URI", Uri.fromFile(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)));
                        }
                        try {
                            helper.resultLauncher.launch(intent);
                        } catch (Exception ignored) {
                        }
                    }
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * Argument order alone selects mode 1, so swapping the two arguments changes which branch
     * invoke runs.
     */
    public FileResultHandler(androidx.lifecycle.g0_2 liveData, FilePickerHelper filePickerHelper) {
        super(1);
        this.mode = 1;
        this.liveData = liveData;
        this.helper = filePickerHelper;
    }
}

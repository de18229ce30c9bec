/*
 * Starts system document pickers for two flows: importing a file and exporting a backup. Both
 * flows share one activity-result launcher that is registered when the object is built. pickFile
 * launches an open-document chooser directly. startExport first runs a NameLoader coroutine in the
 * view model's scope, then hands a mode-1 FileResultHandler, wrapped in an ObserverWrapper, to the
 * shared g0_2 instance, and that handler later launches the create-document chooser. requestCode
 * is set to 8001 before an import launch and to 8000 before an export launch, and pendingPath
 * holds the export string.
 */
package app.paint.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.appcompat.app.AppCompatActivity;

import androidx.activity.result.ActivityResultLauncher;
import app.cache.BaseViewModel;
import app.cache.NameLoader;
import app.compat.CallbackDispatcher;
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;
import launching.CoroutineLauncher;
import runtime.NullCheckUtils;
import androidx.lifecycle.ViewModelKt;

public final class FilePickerHelper {
    public String pendingPath;

    public final AppCompatActivity context;

    public final ActivityResultLauncher resultLauncher;

    public int requestCode;

    public final BaseViewModel viewModel;

    public GalleryHolder model;

    public FilePickerHelper(AppCompatActivity appCompatActivity, BaseViewModel baseViewModel) {
        NullCheckUtils.checkNotNullParameter(appCompatActivity, "context");
        this.context = appCompatActivity;
        this.viewModel = baseViewModel;
        // Registration goes through the activity, so this object must be built before the activity
        // reaches STARTED, because registering later throws.
        ActivityResultLauncher registerForActivityResult = appCompatActivity.registerForActivityResult(new StartActivityForResult(), new CallbackDispatcher(this, 21));
        NullCheckUtils.checkNotNullExpressionValue(registerForActivityResult, "registerForActivityResult(...)");
        this.resultLauncher = registerForActivityResult;
    }

    public final void pickFile() {
        // Set before the launch, so it stays 8001 even if launching fails and the exception below
        // is dropped.
        this.requestCode = 8001;
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.addCategory("android.intent.category.OPENABLE");
        intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        intent.setType("*/*");
        // The initial-folder extra exists only from API 26, so older devices open the picker at
        // its default location.
        if (Build.VERSION.SDK_INT >= 26) {
            intent.putExtra("android.provider.extra.INITIAL_URI", Uri.fromFile(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)));
        }
        try {
            this.resultLauncher.launch(intent);
        } catch (Exception ignored) {
        }
    }

    public final void startExport() {
        BaseViewModel baseViewModel = this.viewModel;
        baseViewModel.getClass();
        androidx.lifecycle.g0_2 liveData = new androidx.lifecycle.g0_2();
        // The loader receives the same liveData that is then passed, with the activity, to d; the
        // mode-1 handler is what receives its String value.
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(baseViewModel), null, new NameLoader(liveData), 3);
        liveData.d(this.context, new ObserverWrapper(0, new FileResultHandler(liveData, this)));
    }
}

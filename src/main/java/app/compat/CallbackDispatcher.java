/*
 * Single callback object that routes Android, Material and UMP callbacks to a captured target,
 * with kind selecting the onResult behaviour. For kind 21, onResult treats target as a
 * FilePickerHelper and handles backup export and file import. For any other kind, it treats target
 * as a CreateDocumentSaver and exports the drawing. The other three callbacks each cast target to
 * one fixed type: a Function2 for fragment results, a category list for tab titles and a
 * MenuConsentCallback for consent failures. A dispatcher built with the wrong target type fails
 * with ClassCastException when it is called.
 */
package app.compat;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentResultListener;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.galleto.thien.paint.R;
import com.galleto.thien.paint.activity.HomeActivity;

import java.io.OutputStream;
import java.util.List;

import activityresult.ResultCallback;
import androidx.activity.result.ActivityResult;
import app.ads.BackupManager;
import app.ads.ConfigExporter;
import app.cache.BaseViewModel;
import app.cache.FileChecker;
import app.model.Category;
import app.paint.ui.CreateDocumentSaver;
import app.paint.ui.FilePickerHelper;
import app.paint.ui.FileResultHandler;
import app.paint.ui.MenuConsentCallback;
import app.paint.ui.ObserverWrapper;
import app.paint.ui.SaveBitmapToUri;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import launching.CoroutineLauncher;
import runtime.NullCheckUtils;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.LifecycleOwnerKt;

public final class CallbackDispatcher implements FragmentResultListener, ResultCallback, TabLayoutMediator.TabConfigurationStrategy, ConsentInformation.OnConsentInfoUpdateFailureListener {
    /**
     * Read only by onResult; the other callbacks ignore it.
     */
    public final int kind;
    public final Object target;

    public CallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onResult(Object value) {
        int currentKind = this.kind;
        Object obj0 = this.target;
        switch(currentKind) {
            case 21: {
                FilePickerHelper activity = (FilePickerHelper) obj0;
                ActivityResult result = (ActivityResult) value;
                NullCheckUtils.requireParameter(activity, "this$0");
                NullCheckUtils.requireParameter(result, "result");
                int requestCode = activity.requestCode;
                // -1 is Activity.RESULT_OK, so cancelled or failed results do nothing.
                if(result.getResultCode() == -1) {
                    Intent data = result.getData();
                    AppCompatActivity context = activity.context;
                    // 8000 is the backup request: the chosen Uri is opened for writing and handed
                    // to ConfigExporter together with the pending path.
                    if(requestCode == 8000) {
                        if(data != null) {
                            Uri output = data.getData();
                            if(output != null) {
                                try {
                                    OutputStream stream = context.getContentResolver().openOutputStream(output);
                                    BackupManager backupManager = BackupManager.instance;
                                    NullCheckUtils.requireValue(backupManager);
                                    String lastPickedUri = activity.pendingPath;
                                    NullCheckUtils.requireValue(lastPickedUri);
                                    NullCheckUtils.requireValue(stream);
                                    CoroutineLauncher.launch(NullCheckUtils.scopeFor(Dispatchers.getMain()), null, new ConfigExporter(lastPickedUri, stream), 3);
                                    // The success toast follows the launch call. Any exception
                                    // thrown before it, including one from opening the stream,
                                    // shows backup_error instead.
                                    Toast.makeText(context, R.string.backup_success, Toast.LENGTH_SHORT).show();
                                }
                                catch(Exception e) {
                                    e.printStackTrace();
                                    Toast.makeText(context, R.string.backup_error, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                    else if(requestCode == 8001 && data != null) {
                        Uri realUri = data.getData();
                        if(realUri != null) {
                            BaseViewModel ctrl = activity.viewModel;
                            ctrl.getClass();
                            androidx.lifecycle.g0_2 liveData = new androidx.lifecycle.g0_2(0);
                            CoroutineLauncher.launch(ViewModelKt.getViewModelScope(ctrl), null, new FileChecker(realUri, liveData), 3);
                            FileResultHandler handler = new FileResultHandler(activity, liveData);
                            ObserverWrapper observer = new ObserverWrapper(0, handler);
                            liveData.d(context, observer);
                        }
                    }
                }
                return;
            }
            default: {
                CreateDocumentSaver saver = (CreateDocumentSaver)obj0;
                ActivityResult result = (ActivityResult)value;
                NullCheckUtils.requireParameter(saver, "this$0");
                NullCheckUtils.requireParameter(result, "result");
                Intent intent = result.getData();
                Uri uri;
                if(intent == null) {
                    uri = null;
                }
                else {
                    uri = intent.getData();
                }
                // A cancelled result, or one that carries no Uri, does nothing.
                if(result.getResultCode() != -1 || uri == null) {
                }
                else {
                    HomeActivity act = saver.activity;
                    // The bitmap is exported only while the drawing is loaded and the activity is
                    // neither destroyed nor finishing.
                    if(act.drawingCache.ready && !act.isDestroyed() && !act.isFinishing()) {
                        // The bitmap is taken here, before SaveBitmapToUri is launched.
                        Bitmap bitmap = act.paintView.renderToBitmap();
                        CoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(saver.activity);
                        // SaveBitmapToUri receives the saver, the Uri and the captured bitmap, and
                        // runs on the main dispatcher in the activity's lifecycle scope, so it is
                        // cancelled along with that activity.
                        CoroutineLauncher.launch(scope, Dispatchers.getMain(), new SaveBitmapToUri(saver, uri, bitmap, null), 2);
                    }
                }
            }
        }
    }

    @Override
    public void onFragmentResult(String key, Bundle bundle0) {
        Function2 tmp = (Function2)this.target;
        NullCheckUtils.requireParameter(tmp, "$tmp0");
        NullCheckUtils.requireParameter(key, "p0");
        // The target takes the key first, then the bundle.
        tmp.invoke(key, bundle0);
    }

    @Override  // com.google.android.material.tabs.TabLayoutMediator$TabConfigurationStrategy
    public final void onConfigureTab(TabLayout.Tab tab, int num) {
        List tmp = (List)this.target;
        NullCheckUtils.requireParameter(tab, "tab");
        // num is the tab position and indexes the category list directly, so the list needs at
        // least as many entries as there are tabs.
        tab.setText(((Category) tmp.get(num)).name);
    }

    @Override  // com.google.android.ump.ConsentInformation$OnConsentInfoUpdateFailureListener
    public final void onConsentInfoUpdateFailure(FormError error) {
        MenuConsentCallback listener = (MenuConsentCallback)this.target;
        NullCheckUtils.requireParameter(listener, "$onConsentGatheringCompleteListener");
        // A failed consent-info update is reported through onConsentFormLoaded, with the FormError
        // as its argument.
        listener.onConsentFormLoaded(error);
    }
}

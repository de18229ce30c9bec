package app.compat;

import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.j1_2;
import androidx.fragment.app.c2_2;
import androidx.fragment.app.h1_2;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.canvas.CanvasCompat;
import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.Transaction;
import com.google.firebase.firestore.auth.FirebaseAuthCredentialsProvider;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.galleto.thien.paint.R;
import com.galleto.thien.paint.activity.HomeActivity;

import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import accessibility.CommandArguments;
import accessibility.ViewCommand;
import activityresult.InputContentWrapper;
import activityresult.ResultCallback;
import activityresult.ResultData;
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
import app.paint.ui.SaveBitmapTask;
import coroutinescope.DispatcherSet;
import coroutinescope.TaskScope;
import dispatchers.SchedulerDispatcher;
import functions.BinaryFunction;
import inputcontent.CommitContentListener;
import inputinfo.ContentInfoImpl;
import launching.CoroutineLauncher;
import lifecyclescope.Checks;
import maindispatch.MainDispatcherHolder;
import nullcheck.NullCheckUtils;

/**
 * One class serving many callback interfaces. kind picks the action each method takes, and target
 * must have the type that kind expects, or the cast throws ClassCastException.
 */
public final class CallbackDispatcher implements h1_2, CommitContentListener, SynchronizationGuard.CriticalSection, ViewCommand, CanvasCompat.CanvasOperation, Deferred.DeferredHandler, Continuation, SuccessContinuation, ResultCallback, TabLayoutMediator.TabConfigurationStrategy, ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final int kind;
    public final Object target;

    public CallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onResult(Object value) {
        // Kind 21 handles FilePickerHelper results. Every other kind is treated as a
        // CreateDocumentSaver result.
        int currentKind = this.kind;
        Object obj0 = this.target;
        switch(currentKind) {
            case 21: {
                FilePickerHelper activity = (FilePickerHelper) obj0;
                ResultData result = (ResultData) value;
                NullCheckUtils.requireParameter(activity, "this$0");
                NullCheckUtils.requireParameter(result, "result");
                int requestCode = activity.requestCode;
                // -1 is Activity.RESULT_OK. Cancelled picks do nothing.
                if(result.resultCode == -1) {
                    Intent data = result.data;
                    AppCompatActivity context = activity.context;
                    // Request code 8000 writes a backup to the chosen document, and 8001 checks
                    // the chosen file. Other codes are ignored.
                    if(requestCode == 8000) {
                        if(data != null) {
                            Uri output = data.getData();
                            if(output != null) {
                                output.toString();
                                try {
                                    // A failure from opening the stream through launching the
                                    // export shows backup_error instead of backup_success.
                                    OutputStream stream = context.getContentResolver().openOutputStream(output);
                                    BackupManager backupManager = BackupManager.instance;
                                    NullCheckUtils.requireValue(backupManager);
                                    String lastPickedUri = activity.pendingPath;
                                    NullCheckUtils.requireValue(lastPickedUri);
                                    NullCheckUtils.requireValue(stream);
                                    SchedulerDispatcher background = DispatcherSet.background;
                                    // The success toast follows launch directly and does not wait
                                    // for ConfigExporter to finish.
                                    CoroutineLauncher.launch(NullCheckUtils.scopeFor(MainDispatcherHolder.dispatcher), null, new ConfigExporter(lastPickedUri, stream, null), 3);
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
                            BaseViewModel ctrl = activity.photoHelper;
                            ctrl.getClass();
                            // liveData is shared: FileChecker writes into it, and
                            // FileResultHandler receives it through the observer registered with
                            // context.
                            androidx.lifecycle.g0_2 liveData = new androidx.lifecycle.g0_2(0);
                            CoroutineLauncher.launch(Checks.scopeOfViewModel(ctrl), null, new FileChecker(realUri, liveData, null), 3);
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
                ResultData result = (ResultData)value;
                NullCheckUtils.requireParameter(saver, "this$0");
                NullCheckUtils.requireParameter(result, "result");
                Intent intent = result.data;
                Uri uri;
                if(intent == null) {
                    uri = null;
                }
                else {
                    uri = intent.getData();
                }
                // Nothing happens unless the result is OK and carries a URI.
                if(result.resultCode != -1 || uri == null) {
                }
                else {
                    HomeActivity act = saver.activity;
                    // The bitmap is exported only while the page is active and the activity is
                    // neither destroyed nor finishing.
                    if(act.pageState.active && !act.isDestroyed() && !act.isFinishing()) {
                        // The bitmap is taken here, before SaveBitmapTask is launched.
                        Bitmap bitmap = act.drawingView.exportBitmap();
                        TaskScope scope = Checks.scopeOfOwner(saver.owner);
                        SchedulerDispatcher background = DispatcherSet.background;
                        CoroutineLauncher.launch(scope, MainDispatcherHolder.dispatcher, new SaveBitmapTask(saver, uri, bitmap, null), 2);
                    }
                }
            }
        }
    }

    @Override
    public void b() {
        // Ignores kind. target must be the c2_2 owner.
        c2_2 owner = (c2_2)this.target;
        NullCheckUtils.requireParameter(owner, "this$0");
        owner.a();
    }

    @Override
    public void c(Bundle bundle0, String key) {
        BinaryFunction tmp = (BinaryFunction)this.target;
        NullCheckUtils.requireParameter(tmp, "$tmp0");
        NullCheckUtils.requireParameter(key, "p0");
        // Arguments are passed in swapped order: key first, then the bundle.
        tmp.invoke(key, bundle0);
    }

    /**
     * Turns an IME content commit into a content payload for the view. On API 25 and up, with flag
     * bit 0 set, URI permission is requested first, and if that fails the method returns false.
     */
    public final boolean commitContent(InputContentWrapper contentWrapper, int flags, Bundle opts) {
        View view = (View)this.target;
        int sdk = Build.VERSION.SDK_INT;
        boolean committed = true;
        if (sdk >= 25 && (flags & 1) != 0) {
            try {
                ((ContentInfoImpl) contentWrapper.impl).requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            Parcelable parcelable = (Parcelable) ((ContentInfoImpl) contentWrapper.impl).getInfo();
            // opts is copied, so the caller's Bundle is never modified.
            if (opts == null) {
                opts = new Bundle();
            } else {
                opts = new Bundle(opts);
            }
            opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
        }
        ClipData clip = new ClipData(((ContentInfoImpl) contentWrapper.impl).getDescription(), new ClipData.Item(((ContentInfoImpl) contentWrapper.impl).getContentUri()));
        androidx.core.view.f_2 payloadBuilder;
        // API 31 and up uses one builder and older releases the other. Both get the same clip and
        // source 2.
        if (sdk >= 31) {
            payloadBuilder = new androidx.core.view.e_2(clip, 2);
        } else {
            payloadBuilder = new androidx.core.view.g_2(clip, 2);
        }
        payloadBuilder.b(((ContentInfoImpl) contentWrapper.impl).getLinkUri());
        payloadBuilder.setExtras(opts);
        // Only a null return counts as committed. Any non-null return gives false.
        if (j1_2.j(view, payloadBuilder.build()) == null) {
            return committed;
        }
        return false;
    }

    @Override  // SynchronizationGuard$CriticalSection
    public final Object execute() {
        // Kinds 4, 5 and 6 are the metrics store, event store cleanup and uploader. Every other
        // kind runs WorkInitializer.
        int currentKind = this.kind;
        Object captured = this.target;
        switch(currentKind) {
            case 4: {
                return ((ClientHealthMetricsStore)captured).loadClientMetrics();
            }
            case 5: {
                return ((EventStore)captured).cleanUp();
            }
            case 6: {
                return Uploader.i(((Uploader)captured));
            }
            default: {
                return WorkInitializer.a(((WorkInitializer)captured));
            }
        }
    }

    @Override  // com.google.firebase.inject.Deferred$DeferredHandler
    public final void handle(Provider provider) {
        // Kind 11 goes to the Crashlytics native proxy. Every other kind goes to the auth
        // credentials provider.
        switch(this.kind) {
            case 11: {
                CrashlyticsNativeComponentDeferredProxy.a(((CrashlyticsNativeComponentDeferredProxy)this.target), provider);
                break;
            }
            default: {
                FirebaseAuthCredentialsProvider.b(((FirebaseAuthCredentialsProvider)this.target), provider);
            }
        }
    }

    @Override  // com.google.android.material.tabs.TabLayoutMediator$TabConfigurationStrategy
    public final void onConfigureTab(TabLayout.Tab tab, int num) {
        // target is the category list. num must be a valid index into it, and the tab shows that
        // category's name.
        List tmp = (List)this.target;
        NullCheckUtils.requireParameter(tab, "tab");
        tab.setText(((Category) tmp.get(num)).name);
    }

    @Override  // com.google.android.ump.ConsentInformation$OnConsentInfoUpdateFailureListener
    public final void onConsentInfoUpdateFailure(FormError error) {
        MenuConsentCallback listener = (MenuConsentCallback)this.target;
        // A failed consent-info update is still reported through onConsentFormLoaded, with the
        // error.
        NullCheckUtils.requireParameter(listener, "$onConsentGatheringCompleteListener");
        listener.onConsentFormLoaded(error);
    }

    @Override
    public final boolean perform(View v, CommandArguments arguments) {
        // Ignores kind and arguments.
        return BottomSheetDragHandleView.c(((BottomSheetDragHandleView)this.target), v);
    }

    @Override  // com.google.android.material.canvas.CanvasCompat$CanvasOperation
    public final void run(Canvas canvas) {
        // Kind 9 draws through MaskableFrameLayout. Every other kind draws through NavigationView.
        switch(this.kind) {
            case 9: {
                MaskableFrameLayout.a(((MaskableFrameLayout)this.target), canvas);
                break;
            }
            default: {
                NavigationView.a(((NavigationView)this.target), canvas);
            }
        }
    }

    @Override  // com.google.android.gms.tasks.SuccessContinuation
    public final Task then(Object container) {
        // Ignores kind. target must be a FetchResponse.
        return ConfigFetchHandler.d(((ConfigFetchHandler.FetchResponse)this.target), ((ConfigContainer)container));
    }

    @Override  // com.google.android.gms.tasks.Continuation
    public final Object then(Task task0) {
        Object captured = this.target;
        // Kinds 12 to 16 and 18 have their own handlers. Any other kind, 17 included, treats
        // target as a Task for FirebaseRemoteConfig.
        switch(this.kind) {
            case 12: {
                return SessionReportingCoordinator.a(((SessionReportingCoordinator)captured), task0);
            }
            case 13: {
                return Utils.c(((CountDownLatch)captured), task0);
            }
            case 14: {
                return FirebaseFirestore.a(((FirebaseFirestore)captured), task0);
            }
            case 15: {
                return Query.b(((Query)captured), task0);
            }
            case 16: {
                return Transaction.a(((Transaction)captured), task0);
            }
            case 18: {
                return com.google.firebase.firestore.core.Transaction.b(((com.google.firebase.firestore.core.Transaction)captured), task0);
            }
            default: {
                return FirebaseRemoteConfig.h(((Task)captured), task0);
            }
        }
    }
}

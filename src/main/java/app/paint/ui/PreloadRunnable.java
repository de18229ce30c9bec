/*
 * A Runnable for PreloadActivity. Mode 0 moves on through PreloadActivity.launchNext. Any other
 * mode starts ClearFlagLoader in the view model's scope on the main dispatcher, then attaches a
 * PreloadCallback to the holder it shares with that loader.
 */
package app.paint.ui;

import com.galleto.thien.paint.activity.PreloadActivity;

import app.cache.ApplicationViewModel;
import app.cache.ClearFlagLoader;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import launching.CoroutineLauncher;
import androidx.lifecycle.ViewModelKt;

public final class PreloadRunnable implements Runnable {
    public final int mode;
    public final PreloadActivity activity;

    public PreloadRunnable(PreloadActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void run() {
        int mode = this.mode;
        PreloadActivity activity = this.activity;
        switch(mode) {
            case 0 -> {
                t2.g_2.m(activity, "this$0");
                PreloadActivity.launchNext(activity);
            }
            default -> {
                t2.g_2.m(activity, "this$0");
                ApplicationViewModel viewModel = activity.viewModel;
                // A missing viewModel is a hard error: the code throws instead of skipping the
                // load.
                if (viewModel == null) {
                    t2.g_2.N("viewModel");
                    throw null;
                }

                androidx.lifecycle.g0_2 liveData = new androidx.lifecycle.g0_2(Boolean.FALSE);
                CoroutineScope scope = ViewModelKt.getViewModelScope(viewModel);

                // viewModelScope cancels the loader when the view model is cleared, so the work
                // does not outlive it.
                CoroutineLauncher.launch(scope, Dispatchers.getMain(), new ClearFlagLoader(liveData, viewModel), 2);
                PreloadCallback resultWrapper = new PreloadCallback(activity, 0);

                liveData.d(activity, new ObserverWrapper(2, resultWrapper));
            }
        }
    }
}

package app.paint.ui;

import com.galleto.thien.paint.activity.PreloadActivity;

import app.cache.ApplicationViewModel;
import app.cache.ClearFlagLoader;
import util.DisplayUtils;

/**
 * Mode 0 proceeds straight away. Other modes launch ClearFlagLoader in the viewModel's scope and
 * observe its LiveData, which starts at FALSE, with the activity as owner.
 */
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
                PreloadActivity.proceed(activity);
            }
            default -> {
                t2.g_2.m(activity, "this$0");
                ApplicationViewModel viewModel = activity.viewModel;
                // A null viewModel ends in an exception, so it must be set before this runs.
                if (viewModel == null) {
                    t2.g_2.N("viewModel");
                    throw null;
                }

                androidx.lifecycle.g0_2 liveData = new androidx.lifecycle.g0_2(Boolean.FALSE);
                g6.r scope = m2.f_2.x(viewModel);
                m6.d_2 coro = g6.a0_2.a;

                DisplayUtils.launch(scope, l6.o_2.a, new ClearFlagLoader(liveData, viewModel, null), 2);
                PreloadCallback resultWrapper = new PreloadCallback(activity, 0);

                liveData.d(activity, new ObserverWrapper(2, resultWrapper));
            }
        }
    }
}

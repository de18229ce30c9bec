package com.galleto.thien.paint.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.lifecycle.ViewModelProvider;

import com.galleto.thien.paint.PaintApplication;
import com.galleto.thien.paint.R;
import com.galleto.thien.paint.base.BaseActivity;

import app.background.BackgroundImages;
import app.cache.ApplicationViewModel;
import app.paint.ui.PreloadCallback;

/**
 * Start screen between the splash and the menu: makes sure the memo backgrounds exist, extracts
 * the bundled pattern brushes once (PreloadRunnable, ClearFlagLoader), and opens the menu when
 * that is done, after at least one second on screen.
 */
public class PreloadActivity extends BaseActivity {
    public long startTime;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public ApplicationViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preload);
        startTime = SystemClock.uptimeMillis();
        viewModel = new ViewModelProvider(this).get(ApplicationViewModel.class);
        int[] screenSize = PaintApplication.screenSize;
        BackgroundImages.generateMemoBackgrounds(getApplicationContext(), screenSize[0], screenSize[1], 0L, new PreloadCallback(this, 1));
    }

    /** Opens the menu (the large-tablet one where it applies) and closes this screen. */
    public static void launchNext(PreloadActivity activity) {
        ActivityHelper.startMenuScreen(activity, null, true);
    }
}

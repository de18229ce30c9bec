package com.galleto.thien.paint.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import binding.SplashBinding;

import com.galleto.thien.paint.PaintApplication;
import com.galleto.thien.paint.R;
import com.galleto.thien.paint.base.BaseActivity;
import com.galleto.thien.paint.custom.view.ResizeView;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.paint.ui2.SizeChangeListener;

import app.ads.AppConfigLoader;
import app.ads.RemoteConfigService;
import app.background.BackgroundImages;

import views.ViewFinder;

/**
 * Splash screen that waits for the frame view's measured size, stores it, and then schedules
 * launchRunnable after a delay that BackgroundImages.generateMemoBackgrounds reports.
 */
public final class SplashActivity extends BaseActivity implements SizeChangeListener {
   public SplashBinding binding;
   public final SplashLaunchRunnable launchRunnable = new SplashLaunchRunnable(this, 19);
   public final Handler handler = new Handler(Looper.getMainLooper());

   public SplashActivity() {
   }

   @Override
   public void onSizeChanged(int w, int h) {
      ((ResizeView)this.binding.frameView).setSizeChangeListener(null);
      int[] screenSize = PaintApplication.screenSize;
      screenSize[0] = w;
      screenSize[1] = h;
      // These keys mirror the values just written into PaintApplication.screenSize. apply() writes
      // them asynchronously.
      PreferenceManager.getDefaultSharedPreferences(PaintApplication.appContext).edit().putInt("width", w).putInt("height", h).apply();
      Context applicationContext = this.getApplicationContext();
      // The runnable is posted on the main-looper handler after whatever delay BackgroundImages passes
      // to the callback. onDestroy removes it if it is still pending.
      BackgroundImages.generateMemoBackgrounds(applicationContext, screenSize[0], screenSize[1], 1000L, (Function1<Number, Unit>) delay -> {
         this.handler.postDelayed(this.launchRunnable, delay.longValue());
         return Unit.INSTANCE;
      });
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      View view = this.getLayoutInflater().inflate(R.layout.splash_activity, null, false);
      // Resolve the required child views; the id of the first missing one is reported
      int missingId = R.id.frameView;
      ResizeView frameView = ViewFinder.findChildViewById(R.id.frameView, view);
      if (frameView != null) {
         missingId = R.id.tvTitle;
         AppCompatTextView tvTitle = ViewFinder.findChildViewById(R.id.tvTitle, view);
         if (tvTitle != null) {
            this.binding = new SplashBinding((FrameLayout)view, 4, frameView, tvTitle);
            // On a device where isTable10inch is true and the activity is not in landscape,
            // landscape is requested and no content is set. Content, font and listener are
            // installed only when onCreate runs in landscape.
            if (this.getResources().getBoolean(R.bool.isTable10inch) && this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
               this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
               this.setContentView(this.binding.root);
               Typeface typeface = Typeface.createFromAsset(this.getAssets(), "font/aachenb.ttf");
               ((AppCompatTextView)this.binding.tvTitle).setTypeface(typeface);
               ((ResizeView)this.binding.frameView).setSizeChangeListener(this);
            }
            return;
         }
      }
      // Reached only when frameView or tvTitle is absent. missingId then holds the first one that
      // was not found.
      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      // Drops a launch that is still pending, so it never runs after the activity is destroyed.
      this.handler.removeCallbacks(this.launchRunnable);
   }

   @Override
   public void onResume() {
      super.onResume();
      RemoteConfigService configService = RemoteConfigService.instance;
      // Throws if RemoteConfigService.instance has not been set before the first resume.
      Intrinsics.checkNotNull(configService);
      // This runs on every resume, so AppConfigLoader is started again on the IO dispatcher each
      // time the activity returns to the foreground.
      BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AppConfigLoader(configService, null));
   }
}

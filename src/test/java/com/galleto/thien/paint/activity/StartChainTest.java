/*
 * Follows the app's start chain under Robolectric. The application reads back the stored time of
 * the last dialog banner. Splash stores the screen size and a memo background, then starts
 * preload. Preload extracts the patterns once, sets a flag, and opens the menu. The nextScreen
 * helper drives the main looper and also sleeps in real time, because some of this work runs on
 * other threads.
 */
package com.galleto.thien.paint.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import app.ads.BannerConfig;

import com.galleto.thien.paint.PaintApplication;
import com.galleto.thien.paint.TestSupport;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class StartChainTest {

    /** Runs the main looper (and waits for the memo-background thread) until the screen starts another one. */
    private static Intent nextScreen(Activity activity) throws InterruptedException {
        // Makes up to 100 rounds of 100 ms looper time, for 10 s in all, with at least 20 ms of
        // real sleep in each round. After that it gives up.
        for (int i = 0; i < 100; i++) {
            // idleFor moves the paused looper's clock forward, so tasks posted with a delay, such
            // as the splash delay, get to run.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            // Background threads are not driven by the looper, so a real pause gives them time to
            // finish.
            Thread.sleep(20);
        }
        // A null return makes the caller's getComponent() throw, which fails the test instead of
        // letting it hang.
        return null;
    }

    /** The view-model factory keeps the first application it is given; each test has its own. */
    @Before
    public void freshViewModelFactory() throws Exception {
        TestSupport.freshAppCaches();
    }

    @Test
    public void aStartReadsBackTheTimeOfTheLastDialogBanner() {
        PaintApplication app = (PaintApplication) RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the value is on disk before onCreate reads the same
        // file and key.
        app.getSharedPreferences("banner_service_config_prefs", 0).edit().putLong("gap_config_display_banner", 1234L).commit();
        // The static is cleared first, so the wait below can succeed only if onCreate loads the
        // value again.
        BannerConfig.gapConfigDisplay = 0;

        // Runs onCreate a second time by hand on the Robolectric application, after the stored
        // value is in place.
        app.onCreate();

        // The stored value is read asynchronously, hence the wait rather than a direct assert.
        TestSupport.waitFor(() -> BannerConfig.gapConfigDisplay == 1234L);
    }

    @Test
    public void splashStoresTheScreenSizeAndHandsOnAfterTheDelay() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        Intent next = nextScreen(splash);

        assertEquals(PreloadActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // screenSize holds width then height, and each is stored under its own key in the default
        // preferences.
        int[] size = PaintApplication.screenSize;
        assertTrue(size[0] > 0 && size[1] > 0);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(splash);
        assertEquals(size[0], prefs.getInt("width", 0));
        assertEquals(size[1], prefs.getInt("height", 0));
        assertTrue(new File(splash.getFilesDir(), "memo/background_memo1.png").isFile());
    }

    @Test
    public void preloadExtractsThePatternsOnceAndOpensTheMenu() throws Exception {
        // Fills the static screen size with small values itself, since splash does not run first
        // in this test.
        PaintApplication.screenSize[0] = 60;
        PaintApplication.screenSize[1] = 80;
        File patterns = new File(RuntimeEnvironment.getApplication().getFilesDir(), "SampleStudioPaint/new_pattern/new_pattern");

        PreloadActivity first = Robolectric.buildActivity(PreloadActivity.class).setup().get();
        Intent next = nextScreen(first);

        assertEquals(MenuActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(new File(patterns, "new_pattern_1.png").isFile());
        assertTrue(first.getSharedPreferences("Paint_Pref_Data", 0).getBoolean("new_pattern_data_extract_completed", false));

        // A second start finds the flag set and leaves the folder alone.
        for (File file : patterns.listFiles()) {
            file.delete();
        }
        PreloadActivity second = Robolectric.buildActivity(PreloadActivity.class).setup().get();
        assertEquals(MenuActivity.class.getName(), nextScreen(second).getComponent().getClassName());
        assertEquals(0, patterns.listFiles().length);
        // No temporary zip is left in the temp folder after the second start.
        assertFalse(new File(second.getFilesDir(), "SampleStudioTemp/new_pattern.zip").exists());
    }
}

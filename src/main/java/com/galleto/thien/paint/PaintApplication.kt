package com.galleto.thien.paint

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.preference.PreferenceManager
import androidx.core.app.NotificationManagerCompat
import androidx.work.Configuration
import app.ads.BackupManager
import app.ads.BannerConfigLoader
import app.ads.RemoteConfigFetcher
import app.ads.RemoteConfigService
import app.ads.StickerSyncManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * The application: sets the app-wide singletons its screens, dialogs and workers read, and keeps
 * the screen size the splash measures (restored from the default prefs when the app is re-created
 * without the splash).
 */
class PaintApplication : Application(), Configuration.Provider {
    /** Whether notifications may be shown; MenuActivity refreshes it after the permission request. */
    @JvmField
    var notifyEnabled = false

    override fun onCreate() {
        super.onCreate()
        instance = this
        appContext = this
        RemoteConfigService.instance = RemoteConfigService(this)
        StickerSyncManager.instance = StickerSyncManager(this)
        BackupManager.instance = BackupManager(this)
        // The cached remote config comes back first; the fetched one then replaces it.
        MainScope().launch { RemoteConfigFetcher(RemoteConfigService.instance).invoke() }
        // The time of the last dialog banner comes back, so the dialogs count their gap from it.
        MainScope().launch(Dispatchers.IO) { BannerConfigLoader(this@PaintApplication, null).invokeSuspend(Unit) }
        val prefs = PreferenceManager.getDefaultSharedPreferences(this)
        screenSize[0] = prefs.getInt("width", 0)
        screenSize[1] = prefs.getInt("height", 0)
        notifyEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled()
        registerActivityLifecycleCallbacks(LastActiveRecorder())
    }

    /** Records when a screen was last in use: a push "notify" is shown only after an hour without one. */
    private inner class LastActiveRecorder : ActivityLifecycleCallbacks {
        private fun record() = getSharedPreferences("Paint_Pref_Data", Context.MODE_PRIVATE).edit()
            .putLong("last_active_key", System.currentTimeMillis()).apply()

        override fun onActivityResumed(activity: Activity) = record()
        override fun onActivityPaused(activity: Activity) = record()
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    /** WorkManager starts on demand, when the sticker sync is first enqueued. */
    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()

    companion object {
        lateinit var instance: PaintApplication

        @JvmStatic
        lateinit var appContext: Context

        /** Width and height of the drawing area, written by SplashActivity. */
        @JvmField
        val screenSize = IntArray(2)

        /** The large-tablet layouts (XLarge* screens) are used where `isTable10inch` is set. */
        @JvmStatic
        fun isTabletLarge(): Boolean = appContext.resources.getBoolean(R.bool.isTable10inch)
    }
}

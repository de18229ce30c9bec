package app.cache;

import com.galleto.thien.paint.activity.HomeActivity;

import java.lang.ref.WeakReference;

import app.paint.ui2.MotionViewCallback;

/**
 * The drawing screen as seen from work that may outlive it: the sticker layer's callback (host)
 * and the filter snapshot, which holds it weakly (activityRef).
 */
public final class CacheManager implements MotionViewCallback {
    public final HomeActivity host;
    public final WeakReference<HomeActivity> activityRef;

    public CacheManager(HomeActivity host) {
        this.host = host;
        this.activityRef = new WeakReference<>(host);
    }
}

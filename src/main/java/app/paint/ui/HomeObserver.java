/*
 * When a Boolean true arrives and the home activity's pending action is 2 or 4, runs that action
 * with its data and then passes Boolean.FALSE to homeViewModel.readyState.g.
 */
package app.paint.ui;

import androidx.lifecycle.Observer;

import com.galleto.thien.paint.activity.HomeActivity;

public final class HomeObserver implements Observer {
    public final HomeActivity activity;

    public HomeObserver(HomeActivity homeActivity) {
        activity = homeActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        Boolean bool = (Boolean) obj;
        HomeActivity homeActivity = activity;
        int action = homeActivity.pendingRequest.action;
        // The value is unboxed, so a null delivery throws. A false value or any other action
        // leaves the pending request untouched.
        if (bool && (action == 2 || action == 4)) {
            homeActivity.handlePendingAction(action, homeActivity.pendingRequest.data);
            homeActivity.homeViewModel.readyState.g(Boolean.FALSE);
        }
    }
}

/*
 * Plain AndroidViewModel subclass that adds nothing beyond its Application constructor.
 */
package app.cache;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

public class BaseViewModel extends AndroidViewModel {
    public BaseViewModel(Application application) {
        super(application);
    }
}

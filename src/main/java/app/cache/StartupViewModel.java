/*
 * AndroidViewModel exposing a single g0_2 field, result, constructed with a null argument.
 */
package app.cache;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.g0_2;

public final class StartupViewModel extends AndroidViewModel {
    public final g0_2 result = new g0_2((Object) null);

    public StartupViewModel(Application application) {
        super(application);
    }
}

/*
 * Android ViewModel that keeps the Application it was created with in a public field, so tasks can
 * reach it.
 */
package app.cache;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

public final class ApplicationViewModel extends AndroidViewModel {
    public final Application application;

    public ApplicationViewModel(Application application) {
        super(application);
        this.application = application;
    }
}

/*
 * AndroidViewModel holding shared state: a g0_2 named loading, an insertion-ordered map, two
 * lists, and a name that starts empty.
 */
package app.cache;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.g0_2;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class PaintViewModel extends AndroidViewModel {
    public final g0_2 loading = new g0_2();
    public final LinkedHashMap map = new LinkedHashMap();
    public final ArrayList list = new ArrayList();
    public String name = "";
    public final ArrayList items = new ArrayList();

    public PaintViewModel(Application application) {
        super(application);
    }
}

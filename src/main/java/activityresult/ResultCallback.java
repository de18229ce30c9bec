package activityresult;

import androidx.activity.result.ActivityResultCallback;

/** androidx ActivityResultCallback under the name the callers use (onResult = onActivityResult). */
@SuppressWarnings("rawtypes")
public interface ResultCallback extends ActivityResultCallback {
    void onResult(Object result);

    @Override
    default void onActivityResult(Object result) {
        onResult(result);
    }
}

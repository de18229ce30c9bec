package app.fonts;

import android.content.Context;
import android.os.Handler;

import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;

import java.util.Collections;

/**
 * Asks the downloadable-fonts provider for a font by its query (a family name or a "name=...&..."
 * query) and answers on the callback. The fonts of the catalog ship with the app; this is the
 * fallback when a bundled font cannot be read, and it fails (onTypefaceRequestFailed) where no
 * provider is installed.
 */
public final class FontRepository {
    private FontRepository() {
    }

    public static void download(Context context, String query, Handler handler, FontsContractCompat.FontRequestCallback callback) {
        FontRequest request = new FontRequest("com.google.android.gms.fonts", "com.google.android.gms", query, Collections.emptyList());
        FontsContractCompat.requestFont(context, request, callback, handler);
    }
}

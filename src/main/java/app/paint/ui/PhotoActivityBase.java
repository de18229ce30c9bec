package app.paint.ui;

import android.os.Bundle;

import runtime.NullCheckUtils;

/**
 * Subclasses supply launch. State save and restore do nothing by default, though onSaveState
 * still rejects a null bundle.
 */
public abstract class PhotoActivityBase {

    public final ImageResultHandler photoHelper;

    public abstract void launch();
    public PhotoActivityBase(ImageResultHandler photoHelper) {
        NullCheckUtils.checkNotNullParameter(photoHelper, "photoHelper");
        this.photoHelper = photoHelper;
    }
    public void onSaveState(Bundle outState) {
        NullCheckUtils.checkNotNullParameter(outState, "outState");
    }
    public void onRestoreState(Bundle savedInstanceState) {
    }
}

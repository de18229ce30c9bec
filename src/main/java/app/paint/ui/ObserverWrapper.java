/*
 * Adapts a Kotlin Function1 to the lifecycle Observer interface by passing every delivered value
 * straight to that function. It also implements FunctionAdapter. Equality, hashing and
 * getFunctionDelegate all rest on the wrapped function rather than on the wrapper, so two wrappers
 * built around the same function count as equal. The mode field picks a switch branch in each
 * method, but every branch does the same thing, so mode changes neither delivery nor equality.
 */
package app.paint.ui;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import runtime.NullCheckUtils;

public final class ObserverWrapper implements Observer, FunctionAdapter {
    /**
     * Any int works: 0 to 4 have their own branches, and all other values use the default, which
     * behaves the same.
     */
    public final int mode;
    /**
     * Must not be null, because hashCode calls its hashCode directly and onChanged invokes it.
     */
    public final Function1 callback;

    public ObserverWrapper(int mode, Function1 callback) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object obj) {
        // The value is neither filtered nor null-checked, so the callback receives whatever was
        // delivered, including null.
        switch (mode) {
            case 0:
                callback.invoke(obj);
                return;
            case 1:
                callback.invoke(obj);
                return;
            case 2:
                callback.invoke(obj);
                return;
            case 3:
                callback.invoke(obj);
                return;
            case 4:
                callback.invoke(obj);
                return;
            default:
                callback.invoke(obj);
                return;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        Function1 ownCallback = callback;
        int currentMode = this.mode;
        boolean result = false;
        boolean mismatch = true;
        // Mode is not compared, so wrappers with modes 0 and 3 around the same callback are equal.
        switch (currentMode) {
            case 0:
                // null and anything that is not both an Observer and a FunctionAdapter compare
                // unequal.
                if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
                    mismatch = false;
                }
                if (mismatch) {
                    return false;
                }
                // The other object is read as an ObserverWrapper, and the two callbacks are
                // compared with NullCheckUtils.areEqual.
                if (NullCheckUtils.areEqual(ownCallback, ((ObserverWrapper) ((FunctionAdapter) obj)).callback)) {
                    result = true;
                } else {
                    result = false;
                }
                return result;
            case 1:
                if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
                    mismatch = false;
                }
                if (mismatch) {
                    return false;
                }
                if (NullCheckUtils.areEqual(ownCallback, ((ObserverWrapper) ((FunctionAdapter) obj)).callback)) {
                    result = true;
                } else {
                    result = false;
                }
                return result;
            case 2:
                if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
                    mismatch = false;
                }
                if (mismatch) {
                    return false;
                }
                if (NullCheckUtils.areEqual(ownCallback, ((ObserverWrapper) ((FunctionAdapter) obj)).callback)) {
                    result = true;
                } else {
                    result = false;
                }
                return result;
            case 3:
                if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
                    mismatch = false;
                }
                if (mismatch) {
                    return false;
                }
                if (NullCheckUtils.areEqual(ownCallback, ((ObserverWrapper) ((FunctionAdapter) obj)).callback)) {
                    result = true;
                } else {
                    result = false;
                }
                return result;
            case 4:
                if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
                    mismatch = false;
                }
                if (mismatch) {
                    return false;
                }
                if (NullCheckUtils.areEqual(ownCallback, ((ObserverWrapper) ((FunctionAdapter) obj)).callback)) {
                    result = true;
                } else {
                    result = false;
                }
                return result;
            default:
                if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
                    mismatch = false;
                }
                if (mismatch) {
                    return false;
                }
                if (NullCheckUtils.areEqual(ownCallback, ((ObserverWrapper) ((FunctionAdapter) obj)).callback)) {
                    result = true;
                } else {
                    result = false;
                }
                return result;
        }
    }

    @Override
    public final int hashCode() {
        // Matches equals: the hash comes only from the callback, so equal wrappers hash alike
        // whenever the callback's own equals and hashCode agree.
        int currentMode = this.mode;
        Function1 ownCallback = callback;
        switch (currentMode) {
            case 0:
                return ownCallback.hashCode();
            case 1:
                return ownCallback.hashCode();
            case 2:
                return ownCallback.hashCode();
            case 3:
                return ownCallback.hashCode();
            case 4:
                return ownCallback.hashCode();
            default:
                return ownCallback.hashCode();
        }
    }

    /**
     * Returns the wrapped function itself, the same object that equals compares.
     */
    @Override
    public final kotlin.Function getFunctionDelegate() {
        return callback;
    }
}

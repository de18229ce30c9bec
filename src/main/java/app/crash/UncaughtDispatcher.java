/*
 * Forwards an uncaught exception to the platform's pre-handler on API levels 26 and 27 and does
 * nothing on other levels. Thread.getUncaughtExceptionPreHandler is found by reflection on the
 * first call. The result, or null, is cached in _preHandler so later calls skip the lookup.
 */
package app.crash;

import android.os.Build;

import androidx.lifecycle.u0_2;

import util.ErrorHandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import execution.ExecutionContext;

public final class UncaughtDispatcher extends execution.ContextElement implements ErrorHandler {
    // Holds "this" until the pre-handler lookup has been done, then the found method or null.
    private volatile Object _preHandler;

    public UncaughtDispatcher() {
        super(u0_2.g);
        this._preHandler = this;
    }

    // On API 26 and 27, also passes the error to the platform's uncaught exception pre-handler.
    public void dispatchUncaught(ExecutionContext context, Throwable exception) throws IllegalAccessException, InvocationTargetException {
        int i = Build.VERSION.SDK_INT;
        boolean affectedVersion = true;
        // affectedVersion stays true only for 26 <= SDK_INT < 28; for example, SDK_INT 28 fails
        // the second test, so the method returns without doing anything.
        if (26 > i || i >= 28) {
            affectedVersion = false;
        }
        if (affectedVersion) {
            boolean accessible = false;
            Method method = null;
            Object objInvoke = null;
            Object obj = this._preHandler;
            // Any value other than this means the lookup has already run, and the cached value may
            // be null when it found nothing usable.
            if (obj != this) {
                method = (Method) obj;
            } else {
                // Any failure during the lookup, such as NoSuchMethodException, is swallowed and
                // leaves method null.
                try {
                    Method declaredMethod = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
                    // The method is kept only if it is both public and static, because it is
                    // invoked below with a null receiver.
                    if (Modifier.isPublic(declaredMethod.getModifiers()) && Modifier.isStatic(declaredMethod.getModifiers())) {
                        accessible = true;
                    }
                    if (!accessible) {
                        declaredMethod = null;
                    }
                    method = declaredMethod;
                } catch (Throwable ignored) {
                }
                // A null result is cached as well, so a failed lookup is never retried; because
                // the field is volatile, other threads see the stored result.
                this._preHandler = method;
            }
            if (method != null) {
                // Reflective errors from this call propagate to the caller through the declared
                // throws clause.
                objInvoke = method.invoke(null);
            }
            // A null result, or one that is not a handler, means there is no pre-handler to call.
            Thread.UncaughtExceptionHandler preHandler = objInvoke instanceof Thread.UncaughtExceptionHandler ? (Thread.UncaughtExceptionHandler) objInvoke : null;
            if (preHandler != null) {
                preHandler.uncaughtException(Thread.currentThread(), exception);
            }
        }
    }
}

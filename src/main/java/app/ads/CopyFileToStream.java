package app.ads;

import continuation.SuspendContinuation;

import coroutinestate.SuspendMarker;

import fontdata.FontRepository;

import function.TwoArgFunction;

import scope.TaskScope;

import suspendimpl.SuspendBlock;

import support.RuntimeHelpers;

import unitvalue.UnitValue;

import java.io.FileInputStream;
import java.io.OutputStream;

/**
 * Copies the file at path into output. Exceptions are printed and swallowed, so the result is
 * always UnitValue.INSTANCE.
 */
public final class CopyFileToStream extends SuspendBlock implements TwoArgFunction {

    public final String path;

    public final OutputStream output;

    public CopyFileToStream(String path, OutputStream output, SuspendContinuation continuation) {
        super(2, continuation);
        this.path = path;
        this.output = output;
    }

    @Override
    public final SuspendContinuation create(Object value, SuspendContinuation continuation) {
        return new CopyFileToStream(path, output, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CopyFileToStream task = (CopyFileToStream) create((TaskScope) scope, (SuspendContinuation) continuation);
        UnitValue unit = UnitValue.INSTANCE;
        // The result of invokeSuspend is discarded; invoke always returns the unit value itself.
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object suspended = SuspendMarker.COROUTINE_SUSPENDED;
        {
            RuntimeHelpers.throwOnFailure(obj);
            try {
                // A missing or unreadable path throws here, is caught below, and leaves output
                // untouched.
                FileInputStream fileInputStream = new FileInputStream(path);
                FontRepository.copy(fileInputStream, output);
                return UnitValue.INSTANCE;
            } catch (Exception e) {
                e.printStackTrace();
                return UnitValue.INSTANCE;
            }
        }
    }
}

package app.ads;

import android.database.Cursor;
import android.net.Uri;

import continuation.SuspendContinuation;

import coroutinestate.SuspendMarker;

import function.TwoArgFunction;

import intrinsics.NullCheckUtils;

import scope.TaskScope;

import suspendimpl.SuspendBlock;

import support.RuntimeHelpers;

import text.StringExtensions;

import unitvalue.UnitValue;

/**
 * Yields true only when the URI's display name ends with ".pbu" or ".zip". A null cursor or any
 * exception yields false.
 */
public final class IsBackupFileCheck extends SuspendBlock implements TwoArgFunction {

    public final BackupManager manager;

    public final Uri uri;

    public IsBackupFileCheck(BackupManager manager, Uri uri, SuspendContinuation continuation) {
        super(2, continuation);
        this.manager = manager;
        this.uri = uri;
    }

    @Override
    public final SuspendContinuation create(Object value, SuspendContinuation continuation) {
        return new IsBackupFileCheck(manager, uri, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((IsBackupFileCheck) create((TaskScope) scope, (SuspendContinuation) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SuspendMarker suspended = SuspendMarker.COROUTINE_SUSPENDED;
        RuntimeHelpers.throwOnFailure(obj);
        try {
            Cursor it = manager.context.getContentResolver().query(uri, null, null, null, null);
            if (it != null) {
                int columnIndex = it.getColumnIndex("_display_name");
                // The moveToFirst result is not checked. An empty result or a missing display-name
                // column makes getString throw, which is caught and ends in false.
                it.moveToFirst();
                String string = it.getString(columnIndex);
                it.close();
                NullCheckUtils.checkNotNull(string);
                // Backups are recognised by the extension of their display name
                return Boolean.valueOf(StringExtensions.endsWith(string, ".pbu") || StringExtensions.endsWithSequence(string, ".zip"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}

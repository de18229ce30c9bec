/*
 * Coroutine body that turns a BackgroundItem's url into a local file path through Glide. It builds
 * a file request, blocks on the submitted future until Glide supplies the file, and returns that
 * file's absolute path. If any step throws, it returns an empty string instead.
 */
package app.cache;

import android.content.Context;

import app.model.BackgroundItem;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import java.io.File;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class CachedFilePathTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context $context;
    public final BackgroundItem $source;

    public CachedFilePathTask(Context context, BackgroundItem backgroundItem, Continuation completion) {
        super(2, completion);
        this.$context = context;
        this.$source = backgroundItem;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new CachedFilePathTask(this.$context, this.$source, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CachedFilePathTask) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            // Downloads the source into Glide's cache and waits for the local file
            RequestManager requestManager = Glide.with(this.$context);
            RequestBuilder<File> requestBuilder = requestManager.asFile().load(this.$source.url);
            // get() blocks until the request finishes, so this body belongs on a background
            // dispatcher.
            return requestBuilder.submit().get().getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            // Errors are only printed, so callers must treat an empty string as failure.
            return "";
        }
    }
}

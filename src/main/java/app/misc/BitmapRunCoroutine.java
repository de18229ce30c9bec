/*
 * Adapts a BitmapProvider into a two-argument Kotlin suspend lambda that can be launched in a
 * coroutine scope and returns the provider's bitmap as its result. invoke calls create to get a
 * fresh instance bound to the given continuation, then runs that instance's invokeSuspend.
 * invokeSuspend has no suspension point, so the provider runs to completion on whatever thread
 * resumes the coroutine.
 */
package app.misc;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class BitmapRunCoroutine extends SuspendLambda implements Function2<Object, Object, Object>
{
    public final BitmapProvider bitmapProvider;

    public BitmapRunCoroutine(BitmapProvider bitmapProvider, Continuation completion) {
        super(2, completion);
        this.bitmapProvider = bitmapProvider;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion)
    {
        return new BitmapRunCoroutine(this.bitmapProvider, completion);
    }

    @Override
    public final Object invoke(Object scope,Object completion)
    {
        return ((BitmapRunCoroutine)this.create((CoroutineScope)scope,(Continuation)completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        // Rethrows the failure if the coroutine was resumed with one, so the provider is never
        // called after an error.
        ResultKt.throwOnFailure(obj);
        return this.bitmapProvider.run();
    }
}

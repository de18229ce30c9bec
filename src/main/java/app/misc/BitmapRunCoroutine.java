package app.misc;

import g6.r;

import l5.u_2;

import p5.e_2;

import r5.h_2;

import x5.p_2;

/**
 * Coroutine body that returns the bitmap from the provider's run() as its result.
 */
public final class BitmapRunCoroutine extends h_2 implements p_2
{
    public final BitmapProvider bitmapProvider;

    public BitmapRunCoroutine(BitmapProvider bitmapProvider, e_2 completion) {
        super(2, completion);
        this.bitmapProvider = bitmapProvider;
    }

    @Override
    public final e_2 create(Object obj, e_2 completion)
    {
        return new BitmapRunCoroutine(this.bitmapProvider, completion);
    }

    @Override
    public final Object invoke(Object scope,Object completion)
    {
        // Each invocation runs a fresh copy bound to the same provider.
        return ((BitmapRunCoroutine)this.create((r)scope,(e_2)completion)).invokeSuspend(u_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        q5.a suspended = q5.a.COROUTINE_SUSPENDED;
        u3.a.H(obj);
        // No suspension point: the bitmap is built and returned in one step.
        return this.bitmapProvider.run();
    }
}

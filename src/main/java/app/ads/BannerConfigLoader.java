package app.ads;

import android.content.Context;

import app.common.FontRepository;

/**
 * Coroutine body that loads the banner display gap from shared preferences into BannerConfig.
 */
public final class BannerConfigLoader extends r5.h_2 implements x5.p_2 {
    public final Context $context;

    public BannerConfigLoader(Context context, p5.e_2 continuation) {
        super(2, continuation);
        this.$context = context;
    }

    @Override
    public final p5.e_2 create(Object value, p5.e_2 continuation) {
        return new BannerConfigLoader(this.$context, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((BannerConfigLoader) create((g6.r) scope, (p5.e_2) continuation)).invokeSuspend(l5.u_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        q5.a coroutineSuspended = q5.a.COROUTINE_SUSPENDED;
        u3.a.H(result);
        FontRepository fontRepository = BannerConfig.configKey;
        // Mode 0 is MODE_PRIVATE; the gap stays 0 when the key was never stored.
        BannerConfig.gapConfigDisplay = this.$context.getSharedPreferences("banner_service_config_prefs", 0).getLong("gap_config_display_banner", 0L);
        return l5.u_2.a;
    }
}

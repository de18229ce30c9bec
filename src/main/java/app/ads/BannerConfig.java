package app.ads;

import app.common.FontRepository;

public abstract class BannerConfig {
    public static final FontRepository configKey = new FontRepository(23, 0);
    /**
     * Stays 0 until BannerConfigLoader has run.
     */
    public static long gapConfigDisplay;
}

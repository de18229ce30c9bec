/*
 * Holds the banner display gap that BannerConfigLoader reads from shared preferences.
 */
package app.ads;

public abstract class BannerConfig {
    public static long gapConfigDisplay;
}

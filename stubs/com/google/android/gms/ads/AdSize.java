// Stand-in for the Google Mobile Ads AdSize (com.google.android.gms.ads). No ad server is
// reachable here; the sizes are only names the banner is configured with.
package com.google.android.gms.ads;

/** A banner size. Only the two sizes the app uses exist. */
public final class AdSize {

    /**
     * No dimensions here; the real BANNER is 320 x 50 dp.
     */
    public static final AdSize BANNER = new AdSize();

    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}

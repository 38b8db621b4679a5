// Stand-in for the Facebook Audience Network AdSize (com.facebook.ads). No ad server is reachable
// here; the size is only a name the banner is created with.
package com.facebook.ads;

/** A banner size. Only the size the app uses exists. */
public final class AdSize {

    /**
     * Holds no width or height, unlike the real banner size.
     */
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();

    private AdSize() {
    }
}

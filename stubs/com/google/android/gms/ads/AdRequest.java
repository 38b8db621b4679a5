// Stand-in for the Google Mobile Ads AdRequest (com.google.android.gms.ads). No ad server is
// reachable here; a request carries nothing and only names the no-fill error code.
package com.google.android.gms.ads;

/** An ad request. It carries no targeting; every load made with it ends in no fill. */
public final class AdRequest {

    /** Error code passed to AdListener.onAdFailedToLoad when no ad was returned. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    /** Builds an empty request. */
    public static final class Builder {

        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}

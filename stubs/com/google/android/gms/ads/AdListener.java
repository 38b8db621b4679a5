// Stand-in for the Google Mobile Ads AdListener (com.google.android.gms.ads). No ad server is
// reachable here; only the callbacks the app overrides exist, and each is empty.
package com.google.android.gms.ads;

/** Receives ad lifecycle callbacks. Subclasses override only the callbacks they need. */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}

// Stand-in for the Google Mobile Ads InterstitialAd (com.google.android.gms.ads). No ad server is
// reachable here: a load always ends in no fill, nothing is ever loaded, and show does nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * A full-screen ad that never loads. loadAd marks it as loading and posts a no-fill failure to the
 * main thread; when that runs, loading is cleared and the listener set at that time receives
 * onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL). isLoaded is always false.
 */
public final class InterstitialAd {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final Runnable reportNoFill = new Runnable() {
        @Override
        public void run() {
            loading = false;
            AdListener listener = adListener;
            if (listener != null) {
                listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        }
    };

    private AdListener adListener;

    private boolean loading;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    /**
     * No check for an ad unit ID; the real loadAd throws IllegalStateException without one.
     */
    public void loadAd(AdRequest request) {
        loading = true;
        mainHandler.post(reportNoFill);
    }

    public boolean isLoaded() {
        return false;
    }

    public boolean isLoading() {
        return loading;
    }

    /** Nothing is ever loaded, so there is nothing to show. */
    public void show() {
    }
}

package com.SoltaLix.couplephotoeditor;

import android.content.Context;

import com.SoltaLix.couplephotoeditor.CommonDataUtils.Utils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Ad helpers for the editor screen: the connectivity check, a full-screen Google interstitial,
 * the Facebook banner placement id, and the folder prefix the save paths use.
 */
public class UtilityAds {

    /** Placement id of the Facebook banner; a placeholder until a real one is set. */
    public static String fb_banner = "FB_BANNER_PLACEMENT_ID_PLACEHOLDER";

    /** Folder prefix put before the package name in the save paths. */
    public static String Android_Data = "Android/data/";

    private static final String INTERSTITIAL_AD_UNIT_ID = "INTERSTITIAL_AD_UNIT_ID_PLACEHOLDER";

    /**
     * Same answer as Utils.isInternetConnected: true when mobile data or Wi-Fi is connected or
     * connecting.
     */
    public static boolean isOnline(Context context) {
        // Delegates, so both checks always give the same answer.
        return Utils.isInternetConnected(context);
    }

    /**
     * Requests a Google interstitial and shows it as soon as it has loaded; a failed load shows
     * nothing.
     */
    public static void fullScreenAdGgl(Context context) {
        // Each call makes and loads a new ad, so repeated calls can show repeated ads.
        final InterstitialAd interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(INTERSTITIAL_AD_UNIT_ID);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Checked again before showing.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }
        });
        // loadAd returns at once; the showing happens later, in onAdLoaded.
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}

/*
 * Shows Google Mobile Ads banners and interstitials and keeps counters in shared preferences that
 * decide when an interstitial appears. A banner AdView is built into banner_container and retried
 * once at a smaller size if it fails. Its pause, resume and destroy follow the activity's own
 * callbacks. processAd loads and shows an interstitial owned by each activity. processDirectAd
 * works through a static preloaded interstitial that every instance shares and that is preloaded
 * again after it closes. reloadAdData, posted on the handler, toggles the visibility of the banner
 * container, and two helpers request or check storage read and write permission.
 */
package com.SoltaLix.couplephotoeditor.Ui;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;

import com.SoltaLix.couplephotoeditor.CommonDataUtils.Constant;
import com.SoltaLix.couplephotoeditor.CommonDataUtils.Debug;
import com.SoltaLix.couplephotoeditor.CommonDataUtils.Utils;
import com.SoltaLix.couplephotoeditor.R;
import com.SoltaLix.couplephotoeditor.dialog.AlertDialogManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Base activity that owns the banner, interstitial and rotate-ad flow plus the storage permission
 * helpers. Subclasses call loadBannerAdd, processAd or processDirectAd at the points where an ad
 * may appear; the banner goes into their layout's banner_container.
 */
public class LocalBaseActivity extends AppCompatActivity {
    public static String TAG = "LocalBaseActivity";
    /**
     * Used only by openReadWritePermissionDialog, after the first permission request has already
     * been made.
     */
    public AlertDialogManager alert = new AlertDialogManager();
    /**
     * Created with the looper of the thread that builds the activity, the main thread, so
     * reloadAdData changes views on that thread.
     */
    public Handler handler = new Handler();
    /**
     * Set on the first banner failure and never reset, so each activity instance retries once. The
     * retry uses AdSize.BANNER, and a second failure hides the container instead of retrying
     * again.
     */
    boolean isRetry = false;
    /**
     * One listener is shared by every AdView that loadGoogleBannerAdd builds. It records load
     * success in isLoad, and rotateAd checks isLoad before doing anything.
     */
    AdListener adGoogleListener = new AdListener() {

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            try {
                isLoad = true;
            } catch (Exception e) {
                Debug.printException(e);
            }
        }

        @Override
        public void onAdOpened() {
            super.onAdOpened();
        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            super.onAdFailedToLoad(errorCode);
            try {
                // Clearing the flag stops rotateAd from toggling the container while its banner
                // has failed.
                isLoad = false;
                // The failed view is destroyed first because the retry builds a fresh AdView and
                // replaces the container's children.
                if (mAdmobAdView != null) {
                    mAdmobAdView.destroy();
                    mAdmobAdView = null;
                }
                if (!isRetry) {
                    isRetry = true;
                    // Goes back through loadBannerAdd, so the ad gates and the rotate_data
                    // preference are checked again before the second view is built.
                    loadBannerAdd();
                } else {
                    // After the second failure the emptied container is set to GONE so it takes no
                    // space in the layout.
                    if (addLayout != null) {
                        addLayout.removeAllViews();
                        if (addLayout.getVisibility() == View.VISIBLE) {
                            addLayout.setVisibility(View.GONE);
                        }
                    }
                }
            } catch (Exception e) {
                Debug.printException(e);
            }
        }
    };
    /**
     * True only from a banner's onAdLoaded until its failure or the next load. rotateAd does
     * nothing while it is false.
     */
    boolean isLoad = false;
    private AdView mAdmobAdView;
    private LinearLayout addLayout;
    /**
     * Phase flag for reloadAdData: true after the container has been hidden and a reshow is still
     * pending.
     */
    private boolean isRotate = true;
    /**
     * Mirrors the rotate_data preference, which defaults to true. While it is true, reloadAdData
     * only shows the container and never hides it.
     */
    private boolean isRotateDataStop = true;
    /**
     * Example with isRotateDataStop false: rotateAd sets isRotate to false and posts this
     * runnable. The first run sets isRotate to true, hides the container and posts itself again
     * after Constant.AD_ROTATION. The second run sees isRotate true, sets it back to false and
     * shows the container. Each rotation therefore hides the banner for one AD_ROTATION delay.
     */
    protected Runnable reloadAdData = new Runnable() {

        @Override
        public void run() {
            if (isRotateDataStop) {
                isRotate = false;
                if (addLayout != null && addLayout.getVisibility() == View.GONE) {
                    addLayout.setVisibility(View.VISIBLE);
                }
            } else {
                if (!isRotate) {
                    isRotate = true;
                    if (addLayout != null && addLayout.getVisibility() == View.VISIBLE) {
                        addLayout.setVisibility(View.GONE);
                    }
                    handler.postDelayed(reloadAdData, Constant.AD_ROTATION);
                } else {
                    isRotate = false;
                    if (addLayout != null && addLayout.getVisibility() == View.GONE) {
                        addLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    };
    /**
     * Interstitial for processAd, owned by this activity. Each call replaces it with a new
     * instance unless the current one is already loaded.
     */
    private InterstitialAd interstitialGoogleAd;
    /**
     * Built lazily by showAdProgress(true) and cleared on dismiss, so the next show builds a new
     * dialog.
     */
    private ProgressDialog progressDialog;
    /**
     * Static, so an ad preloaded by one activity can be shown by any other activity that extends
     * this class.
     */
    public static InterstitialAd interstitialGooglePreLoadAd;

    /**
     * Looks up banner_container in the current layout, so it must run after setContentView. It
     * returns without building an ad when any Utils gate fails. The failure listener also calls it
     * for the single retry.
     */
    public void loadBannerAdd() {
        try {
            addLayout = findViewById(R.id.banner_container);
            // The stored rotate_data value is read again on every banner load.
            isRotateDataStop(Utils.getPref(getActivity(), "rotate_data", true));
            Debug.e(TAG, "isRotateDataStop:" + Utils.getPref(getActivity(), "rotate_data", true));
            if (Utils.checkForAdLoad(getActivity()) && !Utils.IsAccountDisabled(getActivity())
                    && Utils.IsAdViewDisabled(getActivity())
                    && Utils.isInternetConnected(getActivity())) {
                loadGoogleBannerAdd();
            }
        } catch (Exception e) {
            Debug.printException(e);
        }
    }

    public void loadInterstitialAd() {
        try {
            loadGoogleInterstitialAd();
        } catch (Exception e) {
            Debug.printException(e);
        }
    }

    /**
     * Builds a new AdView on every call: SMART_BANNER on the first attempt and BANNER on the
     * retry. Resetting isLoad makes rotateAd wait for this view's own onAdLoaded.
     */
    public void loadGoogleBannerAdd() {
        isLoad = false;
        // On Lollipop and Nexus devices the container draws in a software layer.
        if (addLayout != null) {
            try {
                final int sdkVersion = Build.VERSION.SDK_INT;
                // The match ignores case: a model of "Nexus 5" lowercases to "nexus 5" and
                // matches.
                final boolean canUseCanvas = Build.MODEL.toLowerCase().contains("nexus");
                if (sdkVersion == Build.VERSION_CODES.LOLLIPOP || canUseCanvas) {
                    addLayout.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                }
            } catch (final Exception e) {
                Debug.printException(e);
            }
        }
        mAdmobAdView = new AdView(getActivity());
        mAdmobAdView.setAdUnitId("BANNER_AD_UNIT_ID_PLACEHOLDER");
        if (isRetry) {
            mAdmobAdView.setAdSize(AdSize.BANNER);
        } else {
            mAdmobAdView.setAdSize(AdSize.SMART_BANNER);
        }

        // The listener is attached before loadAd, so this view's load result reaches
        // adGoogleListener.
        mAdmobAdView.setAdListener(adGoogleListener);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdmobAdView.loadAd(adRequest);
        // A screen without a banner_container still loads the AdView but never attaches it.
        if (addLayout != null) {
            // Drops any earlier AdView so the container holds only one banner.
            addLayout.removeAllViews();
            addLayout.addView(mAdmobAdView);
            if (addLayout.getVisibility() == View.GONE) {
                addLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-applied on every resume because the system can clear these flags while the activity
        // is in the background.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        try {
            if (mAdmobAdView != null) {
                mAdmobAdView.resume();
            }
        } catch (Exception e) {
            Debug.printException(e);
        }
    }

    @Override
    protected void onPause() {
        try {
            if (mAdmobAdView != null) {
                mAdmobAdView.pause();
            }
        } catch (Exception e) {
            Debug.printException(e);
        }
        // The AdView is paused before the superclass pause runs.
        super.onPause();
    }

    @Override
    public void onDestroy() {
        try {
            // Dismisses an open wait dialog so it does not outlive the activity's window.
            showAdProgress(false);
            // Removes any pending rotation step so reloadAdData cannot run after the activity is
            // gone.
            handler.removeCallbacks(reloadAdData);
            if (addLayout != null) {
                addLayout.removeAllViews();
            }
            if (mAdmobAdView != null) {
                mAdmobAdView.destroy();
                mAdmobAdView = null;
            }
        } catch (Exception e) {
            Debug.printException(e);
        }
        super.onDestroy();
        try {
            // Only a request for garbage collection; the runtime decides whether to collect.
            Runtime.getRuntime().gc();
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    /**
     * A setter despite its name: it stores the flag that reloadAdData reads.
     */
    public void isRotateDataStop(boolean isRotateDataStop) {
        this.isRotateDataStop = isRotateDataStop;
    }

    /**
     * Counts one rotate event and, when Utils.canShowRotateAd allows it, restarts the rotation
     * cycle from its first step. Without a container or a loaded banner, the counter is not
     * incremented.
     */
    public void rotateAd() {
        try {
            if (addLayout != null && isLoad) {
                Utils.incrementRotateAdCounter(getActivity());
                if (Utils.canShowRotateAd(getActivity())) {
                    isRotateDataStop(Utils.getPref(getActivity(), "rotate_data", true));
                    Debug.e(TAG, "canShowRotateAd Now");
                    isRotate = false;
                    // Removing before posting keeps at most one pending reloadAdData, so repeated
                    // calls do not stack rotation cycles.
                    handler.removeCallbacks(reloadAdData);
                    handler.post(reloadAdData);
                }
            }
        } catch (Exception e) {
            Debug.printException(e);
        }
    }

    /**
     * Uses four preferences: rotate_ad_counter, rotate_position (default 3), ad_counter_rotate,
     * and rotate_ad_count (defaulting to rotate_position). It returns true when ad_counter_rotate
     * equals rotate_position, or when ad_counter_rotate reaches rotate_ad_count while
     * rotate_ad_counter is still below rotate_position.
     */
    public static boolean canShowRotateAd(final Context context) {
        try {
            int rotate_ad_counter = Utils.getPref(context, "rotate_ad_counter", 0);
            int rotate_position = Utils.getPref(context, "rotate_position", 3);
            int ad_counter_rotate = Utils.getPref(context, "ad_counter_rotate", 0);
            int rotate_ad_count = Utils.getPref(context, "rotate_ad_count", rotate_position);
            Debug.e("TAG", "canShowRotateAd #######################################");
            Debug.e("TAG", "canShowRotateAd rotate_ad_counter:" + rotate_ad_counter);
            Debug.e("TAG", "canShowRotateAd rotate_position:" + rotate_position);
            Debug.e("TAG", "canShowRotateAd ad_counter:" + ad_counter_rotate);
            Debug.e("TAG", "canShowRotateAd rotate_ad_count:" + rotate_ad_count);
            // Example with rotate_position 3 and ad_counter_rotate 3: both counters reset to 0,
            // Utils.random(1, 3) is stored as the next rotate_ad_count, and the call returns true.
            if (ad_counter_rotate == rotate_position) {
                Utils.setPref(context, "rotate_ad_counter", 0);
                Utils.setPref(context, "ad_counter_rotate", 0);
                // Above a position of 3 the next target is drawn near the top: a position of 6
                // stores Utils.random(4, 6).
                if (rotate_position > 3) {
                    Utils.setPref(context, "rotate_ad_count", Utils.random(rotate_position - 2, rotate_position));
                } else {
                    Utils.setPref(context, "rotate_ad_count", Utils.random(1, rotate_position));
                }
                Debug.e("TAG", "canShowRotateAd set after rotate_ad_count:" + Utils.getPref(context, "rotate_ad_count", 0));
                return true;
            } else if (rotate_ad_counter >= rotate_position) {
                Utils.setPref(context, "rotate_ad_counter", 0);
                Utils.setPref(context, "ad_counter_rotate", 0);
                if (rotate_position > 3) {
                    Utils.setPref(context, "rotate_ad_count", Utils.random(rotate_position - 2, rotate_position));
                } else {
                    Utils.setPref(context, "rotate_ad_count", Utils.random(1, rotate_position));
                }
                Debug.e("TAG", "canShowRotateAd set without rotate_ad_count:" + Utils.getPref(context, "rotate_ad_count", 0));
                return false;
            } else {
                // Reads the same preference as ad_counter_rotate. Example: with a rotate_ad_count
                // of 2 and ad_counter_rotate 2, the counter resets, the target becomes
                // rotate_position + 1 (4 for a position of 3), and the call returns true.
                int adCounter = Utils.getPref(context, "ad_counter_rotate", 0);
                Debug.e("TAG", "canShowRotateAd check ad_counter:" + adCounter);
                if (adCounter >= rotate_ad_count) {
                    Utils.setPref(context, "ad_counter_rotate", 0);
                    Utils.setPref(context, "rotate_ad_count", rotate_position + 1);
                    Debug.e("TAG", "canShowRotateAd set rotate rotate_ad_count:" + Utils.getPref(context, "rotate_ad_count", 0));
                    return true;
                }
            }
        } catch (final Exception e) {
            Debug.PrintException(e);
        }
        // Reached when no branch allows a show, and also when reading or writing a preference
        // throws.
        return false;
    }

    /**
     * Adds one to the common counter and to the ad counter, then asks Utils.canShowAd whether to
     * load or show this activity's interstitial. When any gate fails, for example with no
     * internet, neither counter changes.
     */
    public void processAd() {
        try {
            if (Utils.checkForAdLoad(getActivity()) && !Utils.IsAccountDisabled(getActivity())
                    && Utils.IsAdViewDisabled(getActivity())
                    && Utils.isInternetConnected(getActivity())) {
                Utils.incrementCommonCounter(getActivity());
                Utils.incrementAdCounter(getActivity());
                if (Utils.canShowAd(getActivity())) {
                    loadInterstitialAd();
                }
            }
        } catch (final Exception e) {
            Debug.PrintException(e);
        }

    }

    /**
     * Adds one to Common_Counter, then broadcasts the new value as the some_msg extra of a
     * SETCOMMONPREF intent. If the broadcast throws, the error is printed and the stored increment
     * is kept.
     */
    public static void incrementCommonCounter(final Activity context) {
        Utils.setPref(context, "Common_Counter", (Utils.getPref(context, "Common_Counter", 0) + 1));
        try {
            context.sendBroadcast(new Intent("android.intent.action.SETCOMMONPREF").putExtra("some_msg", Utils.getPref(context, "Common_Counter", 0)));
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Showing does something only when the show_progress preference is true, and the dialog cannot
     * be cancelled while rotate_data is true. Hiding dismisses the dialog and drops it, and does
     * nothing when no dialog is showing.
     */
    private void showAdProgress(final boolean show) {
        if (show) {
            try {
                if (Utils.getPref(getActivity(), "show_progress", false)) {
                    // An existing dialog is reused, so a second show call does not create another.
                    if (progressDialog == null) {
                        progressDialog = new ProgressDialog(Utils.GetDialogContext(getActivity()));
                        progressDialog.setMessage(getString(R.string.please_wait));
                        progressDialog.setTitle("");
                        progressDialog.setIndeterminate(true);
                        if (Utils.getPref(getActivity(), "rotate_data", true)) {
                            progressDialog.setCancelable(false);
                        } else {
                            progressDialog.setCancelable(true);
                        }
                    }
                    progressDialog.show();
                }
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (final Exception e2) {
                    e2.printStackTrace();
                }
            }
        } else {
            try {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    // Nulled only if it was showing, so a dialog that was built but is hidden
                    // stays for reuse.
                    progressDialog = null;
                }
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (final Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    /**
     * Shows the interstitial at once if it has already loaded. Otherwise it shows the wait dialog,
     * starts a fresh load and shows the ad from onAdLoaded. Each of the loaded, opened and failed
     * callbacks hides the dialog.
     */
    private void loadGoogleInterstitialAd() {
        if (interstitialGoogleAd != null && interstitialGoogleAd.isLoaded()) {
            Debug.e(TAG, "interstitialAd Loaded");
            interstitialGoogleAd.show();
        } else {
            Debug.e(TAG, "interstitialAd Load");
            showAdProgress(true);
            interstitialGoogleAd = new InterstitialAd(getActivity());
            interstitialGoogleAd.setAdUnitId("INTERSTITIAL_AD_UNIT_ID_PLACEHOLDER");
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialGoogleAd.loadAd(adRequest);
            interstitialGoogleAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    try {
                        showAdProgress(false);
                        // Checked again because the ad is shown directly from the load callback.
                        if (interstitialGoogleAd.isLoaded()) {
                            interstitialGoogleAd.show();
                        }
                    } catch (final Exception e) {
                        Debug.PrintException(e);
                    }
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                    try {
                        showAdProgress(false);
                    } catch (final Exception e) {
                        Debug.PrintException(e);
                    }
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    try {
                        showAdProgress(false);
                    } catch (final Exception e) {
                        Debug.PrintException(e);
                    }
                }
            });
        }
    }

    /**
     * When show_progress is true it defers to processAd. Otherwise, once the same gates pass, a
     * direct_position of 0 also uses processAd. Any other value counts a direct event, then either
     * shows the preloaded ad or makes sure a preload exists or is still loading.
     */
    public void processDirectAd() {
        try {
            final boolean isfullClick = Utils.getPref(getActivity(), "show_progress", false);
            if (isfullClick) {
                processAd();
            } else if (Utils.checkForAdLoad(getActivity()) && !Utils.IsAccountDisabled(getActivity()) && Utils.IsAdViewDisabled(getActivity()) && Utils.isInternetConnected(getActivity())) {
                // Defaults to 5 when the preference is unset.
                int direct_position = Utils.getPref(getActivity(), "direct_position", 5);
                if (direct_position == 0) {
                    processAd();
                } else {
                    Utils.incrementDirectAdCounter(getActivity());
                    if (Utils.canShowDirectAd(getActivity())) {

                        loadPreInterstitialAd();
                    } else {
                        // A new preload starts only when the current one is neither loaded nor
                        // loading, or when there is none. A loaded ad is kept for the next allowed
                        // show.
                        if (interstitialGooglePreLoadAd != null && !interstitialGooglePreLoadAd.isLoaded()
                                && !interstitialGooglePreLoadAd.isLoading()) {

                            preloadGoogleInterstitialAd();
                        } else if (interstitialGooglePreLoadAd == null) {

                            preloadGoogleInterstitialAd();
                        }
                    }
                }
            }
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    /**
     * Shows the preloaded ad if it is ready. If it is not ready, it starts a preload and shows
     * nothing on this call.
     */
    public void loadPreInterstitialAd() {
        if (interstitialGooglePreLoadAd != null && interstitialGooglePreLoadAd.isLoaded()) {
            Debug.e(TAG, "interstitialAd Already Loaded");
            interstitialGooglePreLoadAd.show();
            // Replaces the preload listener, so closing this ad starts a fresh preload into the
            // static field.
            interstitialGooglePreLoadAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    preloadGoogleInterstitialAd();
                }
            });
        } else {
            preloadGoogleInterstitialAd();
        }
    }

    /**
     * Always replaces the static preload with a new instance and requests an ad for it. On failure
     * the field goes back to null, so a later processDirectAd sees null and starts another
     * preload.
     */
    public void preloadGoogleInterstitialAd() {
        Debug.e(TAG, "preloadGoogleInterstitialAd  Call");
        interstitialGooglePreLoadAd = new InterstitialAd(getActivity());
        interstitialGooglePreLoadAd.setAdUnitId("INTERSTITIAL_AD_UNIT_ID_PLACEHOLDER");

        interstitialGooglePreLoadAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                try {
                    Debug.e(TAG, "preloadGoogleInterstitialAd New onAdLoaded");
                } catch (final Exception e) {
                    Debug.PrintException(e);
                }

            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                try {
                    interstitialGooglePreLoadAd = null;
                } catch (final Exception e) {
                    Debug.PrintException(e);
                }
            }
        });
        Debug.e(TAG, "preloadGoogleInterstitialAd  New Request");
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialGooglePreLoadAd.loadAd(adRequest);
    }

    /**
     * Requests storage permission, using permissionCallback as the request code that
     * onRequestPermissionsResult receives. When a rationale is due for write, or failing that for
     * read, only that one permission is requested. Otherwise the first call requests both and
     * stores firstTimePermission as false, and later calls show the app's permission dialog.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void openReadWritePermissionDialog(final int permissionCallback) {
        boolean firstTimePermission = Utils.getPref(getActivity(), "firstTimePermission", true);
        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionCallback);
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, permissionCallback);
        } else {
            // shouldShowRequestPermissionRationale is false both before the first request and
            // after the user chose not to be asked again. The stored flag separates these two
            // cases.
            if (firstTimePermission) {
                Utils.setPref(getActivity(), "firstTimePermission", false);
                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                        permissionCallback);
            } else {
                alert.showAlertPermissionDialog(getActivity());
            }
        }
    }

    /**
     * Below API 23 storage permissions are granted at install, so the result is true. From API 23
     * on, both write and read must be granted.
     */
    public boolean canReadWritePermission() {
        return (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) || ((ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) &&
                (ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED));
    }

    /**
     * Returns this activity itself, so every getActivity() call in this class passes the activity
     * as the context.
     */
    public FragmentActivity getActivity() {
        return this;
    }
}

// Stand-in for the Google Mobile Ads banner AdView (com.google.android.gms.ads). No ad server is
// reachable here: a load always ends in no fill, and the view takes no height and draws nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * A banner view that never shows an ad. loadAd posts a no-fill failure to the main thread; the
 * listener set when that post runs receives onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL).
 * destroy drops a failure that has not been delivered yet.
 */
public class AdView extends View {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final Runnable reportNoFill = new Runnable() {
        @Override
        public void run() {
            AdListener listener = adListener;
            if (listener != null) {
                listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        }
    };

    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    /**
     * No check that the unit ID and size were set; the real loadAd throws IllegalStateException
     * without them.
     */
    public void loadAd(AdRequest request) {
        mainHandler.post(reportNoFill);
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
        mainHandler.removeCallbacks(reportNoFill);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Nothing is ever loaded, so the banner keeps no height.
        setMeasuredDimension(resolveSize(0, widthMeasureSpec), 0);
    }
}

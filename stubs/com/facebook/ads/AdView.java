// Stand-in for the Facebook Audience Network banner AdView (com.facebook.ads). No ad server is
// reachable here: loading does nothing, the view stays empty, takes no height and draws nothing.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** A banner view that never shows an ad. */
public class AdView extends View {

    /**
     * Ignores placementId and adSize; the real view loads the banner with them.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    /** No ad server is reachable, so the banner simply stays empty. */
    public void loadAd() {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Nothing is ever loaded, so the banner keeps no height.
        setMeasuredDimension(resolveSize(0, widthMeasureSpec), 0);
    }
}

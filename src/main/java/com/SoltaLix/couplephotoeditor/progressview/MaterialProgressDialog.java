package com.SoltaLix.couplephotoeditor.progressview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * A busy indicator: a dialog with no title that shows only a spinning ProgressBar on a clear
 * window. A touch outside does not close it; run() shows it and ClosePD() closes it.
 */
public class MaterialProgressDialog extends Dialog {

    private final Context mContext;
    private final ProgressBar mProgressBar;

    public MaterialProgressDialog(Context context) {
        super(context);
        mContext = context;
        // A window feature must be requested before setContentView, which fails otherwise.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mProgressBar = new ProgressBar(getContext());
        mProgressBar.setIndeterminate(true);
        setContentView(mProgressBar);
        Window window = getWindow();
        if (window != null) {
            // A clear background leaves only the spinner visible instead of the dialog's own
            // framed box.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setCanceledOnTouchOutside(false);
    }

    /**
     * Tints the spinner with the given colour.
     */
    public void setLoaderColor(int color) {
        // setIndeterminateTintList exists only from Lollipop; older versions tint the drawable
        // with a colour filter instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mProgressBar.setIndeterminateTintList(ColorStateList.valueOf(color));
        } else {
            Drawable drawable = mProgressBar.getIndeterminateDrawable();
            if (drawable != null) {
                // mutate keeps the filter off the drawable state shared with other progress bars
                // loaded from the same resource.
                drawable.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
            }
        }
    }

    /**
     * Shows the dialog unless it is already showing or its activity is finishing or gone.
     */
    public void run() {
        // When no activity wraps the context, findActivity returns null and the dialog is shown
        // without the finishing checks.
        Activity activity = findActivity(mContext);
        if (activity != null) {
            if (activity.isFinishing()) {
                return;
            }
            // isDestroyed exists only from Jelly Bean MR1; earlier versions get only the
            // isFinishing check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
                return;
            }
        }
        if (!isShowing()) {
            show();
        }
    }

    /**
     * Dismisses the dialog if it is showing.
     */
    public void ClosePD() {
        if (isShowing()) {
            try {
                dismiss();
            } catch (IllegalArgumentException e) {
                // The window went with its activity; nothing is left to close.
            }
        }
    }

    private static Activity findActivity(Context context) {
        // Follows base contexts inward, so an activity inside a ContextThemeWrapper is still
        // found. A chain ending in a non-wrapper context gives null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}

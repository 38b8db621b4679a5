/*
 * Builds share intents and launches them through a system chooser, with Constant.DEFAULT_INTENT as
 * the request code: the two shareImageDialog overloads send an image file plus promotional text,
 * and shareAppUrl sends text only. The text comes from getShareText or getShareAppText, which
 * prepend a randomly picked adjective phrase and append tiny_url. Exceptions from building or
 * starting an intent are caught and passed to DebugMode.
 */
package com.SoltaLix.couplephotoeditor.CommonDataUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.SoltaLix.couplephotoeditor.R;

import java.io.File;

public class CommonUtils {
    public static String TAG = "CommonUtils";
    /**
     * Of the string constants, the ad and rate-us keys have values equal to their lowercased
     * names, while the colors, the folder, the category names and tiny_url hold literal text.
     */
    public static final String AD_COUNTER_PROGRESS = "ad_counter_progress";
    public static final String AD_COUNTER_ROTATE = "ad_counter_rotate";
    public static final String AD_DIRECT_COUNTER_ROTATE = "ad_direct_counter_rotate";
    public static final String APP_COLOR_BG_THEME = "#D32F2F";
    public static final String CAMERA_IMAGE_FOLDER = "Android/data/Potrait Mode Camera";
    public static final String COLOR_DEFAULT_LOADER = "#D32F2F";
    public static final String Category_name = "Couple Photo Editor";
    public static final String Category_name_my_work = "Couple Photo Editor";
    public static final boolean DEBUG = false;
    public static final String DIRECT_AD_COUNT = "direct_ad_count";
    public static final int DIRECT_AD_DEFAULT_COUNTER = 5;
    public static final String PROGRESS_AD_COUNT = "progress_ad_count";
    public static final String PROGRESS_AD_COUNTER = "progress_ad_counter";
    public static final int PROGRESS_AD_DEFAULT_COUNTER = 7;
    public static final String RATE_US_COUNT = "rate_us_count";
    public static final int RATE_US_DIALOG_DEFAULT_COUNTER = 5;
    public static final String ROTATE_AD_COUNT = "rotate_ad_count";
    public static final String ROTATE_AD_COUNTER = "rotate_ad_counter";
    public static final int ROTATE_AD_DEFAULT_COUNTER = 3;
    public static final String ROTATE_AD_DIRECT_COUNTER = "rotate_ad_direct_counter";
    /**
     * It is appended after a newline at the end of both getShareText and getShareAppText, so
     * changing it changes every shared message.
     */
    public static final String tiny_url = "https://share.example/app";

    public static void shareImageDialog(Activity mContext, String id, String photoPath) {
        try {
            Intent share = new Intent("android.intent.action.SEND");
            share.putExtra("android.intent.extra.STREAM", Uri.parse("file://" + id));
            share.putExtra("android.intent.extra.TEXT", "" + getShareText(mContext, "" + mContext.getString(R.string.share_txt)));
            share.putExtra("android.intent.extra.SUBJECT", "" + mContext.getString(R.string.app_name));
            share.setType("image/*");
            // Lets the receiving app read the shared image.
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // Any failure here is passed to DebugMode, which does nothing with it.
            mContext.startActivityForResult(Intent.createChooser(share, "Share image by..."), Constant.DEFAULT_INTENT);
        } catch (Exception e) {
            DebugMode.printException(e);
        }
    }

    /**
     * Works like the first overload, but takes the body text from default_share_text and passes
     * the intent to Utils.filterByPackageName with packageName before wrapping it in the chooser.
     */
    public static void shareImageDialog(Activity mContext, String id, String photoPath, String packageName) {
        try {
            String message = "" + mContext.getString(R.string.default_share_text);
            Intent share = new Intent("android.intent.action.SEND");
            share.putExtra("android.intent.extra.STREAM", Uri.fromFile(new File(id)));
            share.putExtra("android.intent.extra.TEXT", "" + getShareText(mContext, message));
            share.putExtra("android.intent.extra.SUBJECT", "" + mContext.getString(R.string.app_name));
            share.setType("image/*");
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Utils.filterByPackageName(mContext, share, packageName);
            mContext.startActivityForResult(Intent.createChooser(share, "Share image by..."), Constant.DEFAULT_INTENT);
        } catch (Exception e) {
            DebugMode.PrintException(e);
        }
    }

    /**
     * Shares text only; unlike the image variants, it adds no stream and no read-permission flag.
     */
    public static void shareAppUrl(Activity mActivity) {
        try {
            Intent share = new Intent("android.intent.action.SEND");
            share.setType("text/plain");
            share.putExtra("android.intent.extra.SUBJECT", mActivity.getString(R.string.app_name));
            share.putExtra("android.intent.extra.TEXT", "" + getShareAppText(mActivity));
            mActivity.startActivityForResult(Intent.createChooser(share, "Share App on..."), Constant.DEFAULT_INTENT);
        } catch (Exception e) {
            DebugMode.printException(e);
        }
    }

    public static String getShareText(Context context, String appName) {
        // Example: if the random pick is "Cool" and appName is "Hi", the result is Cool
        // application of "Hi" download from the following link:, then a newline and tiny_url.
        return getRandomStartText() + " application of \"" + appName + "\" download from the following link: \n" + tiny_url;
    }

    public static String getShareAppText(Context context) {
        return "Download the " + getRandomShareText() + " " + context.getString(R.string.app_name) + " from the following link: \n" + tiny_url;
    }

    public static String getRandomShareText() {
        try {
            String[] text = new String[]{"beautiful", "cool", "awesome", "best"};
            // The bounds 0 and length-1 must yield a valid index; any exception, including an
            // out-of-range index, lands in the catch and returns "A beautiful".
            return text[Utils.random(0, text.length - 1)];
        } catch (Exception e) {
            DebugMode.printException(e);
            return "A beautiful";
        }
    }

    public static String getRandomStartText() {
        try {
            String[] text = new String[]{"A beautiful", "Cool", "An Awesome", "The best"};
            // Same pick as getRandomShareText, but from capitalised openers, because this text
            // begins the message built by getShareText.
            return text[Utils.random(0, text.length - 1)];
        } catch (Exception e) {
            DebugMode.printException(e);
            return "A beautiful";
        }
    }
}

/*
 * Static helpers for an Android photo app. They wrap one private SharedPreferences file named
 * after the package, decide when three kinds of ads may show, compare dates for a days-since
 * check, and save, list, load or snapshot bitmaps. Each of canShowAd, canShowDirectAd and
 * canShowRotateAd reads two counters that its matching increment method raises, plus a threshold
 * and a randomized target, and resets them when it fires, so callers increment before they ask.
 * savePicture and getFromSdcard resolve the same folder with the same fallback, so files one
 * writes are the ones the other lists.
 */
package com.SoltaLix.couplephotoeditor.CommonDataUtils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.view.ContextThemeWrapper;
import android.widget.FrameLayout;

import com.SoltaLix.couplephotoeditor.Ui.MyApplication;
import com.SoltaLix.couplephotoeditor.UtilityAds;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Utils {

    public static String TAG = "Utils";
    public static final String Category_name = "Couple Photo Editor";

    /**
     * Intent action used by incrementCommonCounter's broadcast; receivers must register for this
     * exact string.
     */
    public static final String COMMON_PREFERENCES_ACTION = "android.intent.action.SETCOMMONPREF";

    public static final String COMMON_COUNTER = "Common_Counter";

    /**
     * Every setPref overload writes to the same file and uses apply, which updates the in-memory
     * copy at once and disk later; exceptions are printed and swallowed, so a failed write leaves
     * the old value.
     */
    public static void setPref(Context activity, String key, String value) {
        try {
            SharedPreferences.Editor editor = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).edit();
            editor.putString(key, value);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the counter (0 when absent), stores it plus one, then rereads it for the broadcast
     * extra; because apply updates memory immediately, the reread already sees the new value, e.g.
     * 4 becomes 5 and 5 is broadcast.
     */
    public static void incrementCommonCounter(Activity activity) {
        setPref(activity,COMMON_COUNTER,getPref(activity,COMMON_COUNTER,0)+1);
        try {
            activity.sendBroadcast(new Intent(COMMON_PREFERENCES_ACTION).putExtra("some_msg", getPref(activity,COMMON_COUNTER,0)));
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Raises both counters that canShowAd reads: progress_ad_counter is checked against
     * interstitial_position, and ad_counter_progress against the randomized target, so they move
     * together until a gate resets one of them.
     */
    public static void incrementAdCounter(Context activity) {
        setPref(activity, "progress_ad_counter", Utils.getPref(activity, "progress_ad_counter", 0) + 1);
        setPref(activity, "ad_counter_progress", Utils.getPref(activity, "ad_counter_progress", 0) + 1);
    }


    /**
     * Returns the given default when the key is absent; a key stored with another type makes
     * SharedPreferences throw ClassCastException, which is not caught here.
     */
    public static String getPref(Context activity, String key, String value) {
        SharedPreferences Pref = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        return Pref.getString(key, value);
    }

    public static void setPref(Context activity, String key, int value) {
        try {
            SharedPreferences.Editor editor = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).edit();
            editor.putInt(key, value);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chosen whenever the default is an int literal, as in getPref(ctx, key, 0), which all the ad
     * counters use.
     */
    public static int getPref(Context activity, String key, int value) {
        SharedPreferences Pref = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        return Pref.getInt(key, value);
    }

    public static void setPref(Context activity, String key, long value) {
        try {
            SharedPreferences.Editor editor = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).edit();
            editor.putLong(key, value);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only picked with a long default such as 0L; an int literal default selects the int overload
     * instead, which throws on a key stored as long.
     */
    public static long getPref(Context activity, String key, long value) {
        SharedPreferences Pref = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        return Pref.getLong(key, value);
    }

    /**
     * A null Boolean fails when unboxed in putBoolean; the catch below prints it and nothing is
     * written.
     */
    public static void setPref(Context activity, String key, Boolean value) {
        try {

            SharedPreferences.Editor editor = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).edit();
            editor.putBoolean(key, value);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean getPref(Context activity, String key, Boolean value) {
        SharedPreferences Pref = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        return Pref.getBoolean(key, value);
    }

    /**
     * After removal, any getPref on this key returns the caller's default.
     */
    public static void delPref(Context activity, String key) {
        try {
            SharedPreferences.Editor editor = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).edit();
            editor.remove(key);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes every key in the file, including all ad counters, so the canShow gates restart from
     * their built-in defaults.
     */
    public static void ClearAllPreference(Context activity) {
        try {
            SharedPreferences.Editor editor = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).edit();
            editor.clear();
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * An absent key reads as false, i.e. the account counts as enabled.
     */
    public static boolean IsAccountDisabled(Context context) {
        return Utils.getPref(context, Constant.DISABLE_ACCOUNT, false);
    }

    /**
     * Defaults to true, so ads count as disabled until a false value has been stored.
     */
    public static boolean IsAdViewDisabled(Context context) {
        return Utils.getPref(context, Constant.DISABLE_AD, true);
    }

    /**
     * Checks only the mobile and Wi-Fi network types, and a connection still being set up counts
     * as connected; a null manager or any exception yields false.
     */
    public static boolean isInternetConnected(Context con) {
        try {
            ConnectivityManager cm = (ConnectivityManager) con.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
                    return true;
                } else {
                    return wifi != null && wifi.isConnectedOrConnecting();
                }
            }
        } catch (Exception e) {
            DebugMode.printException(e);
        }
        return false;
    }

    /**
     * Raises the pair of counters canShowDirectAd reads, in the same way incrementAdCounter feeds
     * canShowAd.
     */
    public static void incrementDirectAdCounter(Context context) {
        setPref(context, "rotate_ad_direct_counter", getPref(context, "rotate_ad_direct_counter", 0) + 1);
        setPref(context, "ad_direct_counter_rotate", getPref(context, "ad_direct_counter_rotate", 0) + 1);
    }


    /**
     * Interstitial gate with threshold interstitial_position (default 7) and target
     * progress_ad_count (default the threshold). Trace with 7: after seven increments both
     * counters equal 7, the first branch returns true and picks a target in 5..7, say 5. Five more
     * increments give 5 and 5, so the third branch returns true, resets only ad_counter_progress
     * and sets the target to 8. Two increments later progress_ad_counter reaches 7, so the second
     * branch resets both and returns false.
     */
    public static boolean canShowAd(Context activity) {
        try {
            int ad_counter = Utils.getPref(activity, "progress_ad_counter", 0);
            int rotate_position = Utils.getPref(activity, "interstitial_position", 7);
            int progress_counter = Utils.getPref(activity, "ad_counter_progress", 0);
            int rotate_ad_count = Utils.getPref(activity, "progress_ad_count", rotate_position);

            Debug.e("TAG", "canShowAd #######################################");
            Debug.e("TAG", "canShowAd progress_ad_counter:" + ad_counter);
            Debug.e("TAG", "canShowAd interstitial_position:" + rotate_position);
            Debug.e("TAG", "canShowAd ad_counter_progress:" + progress_counter);
            Debug.e("TAG", "canShowAd progress_ad_count:" + rotate_ad_count);

            // Fires when the frequently reset counter lands exactly on the threshold: both
            // counters restart, and a new target is drawn just under the threshold, e.g. 5..7 for
            // 7, or 1..3 when the threshold is 3 or less.
            if (progress_counter == rotate_position) {
                setPref(activity, "progress_ad_counter", 0);
                setPref(activity, "ad_counter_progress", 0);
                if (rotate_position > 3)
                    Utils.setPref(activity, "progress_ad_count", Utils.random(rotate_position - 2, rotate_position));
                else
                    Utils.setPref(activity, "progress_ad_count", Utils.random(1, rotate_position));
                Debug.e("TAG", "canShowAd set after progress_ad_count:" + getPref(activity, "progress_ad_count", 0));
                return true;
            }
            // The rarely reset counter caps a cycle: once it reaches the threshold, everything
            // restarts and no ad is shown on this call.
            if (ad_counter >= rotate_position) {
                setPref(activity, "progress_ad_counter", 0);
                setPref(activity, "ad_counter_progress", 0);
                if (rotate_position > 3)
                    Utils.setPref(activity, "progress_ad_count", Utils.random(rotate_position - 2, rotate_position));
                else
                    Utils.setPref(activity, "progress_ad_count", Utils.random(1, rotate_position));
                Debug.e("TAG", "canShowAd set without progress_ad_count:" + getPref(activity, "progress_ad_count", 0));
                return false;
            }
            progress_counter = getPref(activity, "ad_counter_progress", 0);
            Debug.e("TAG", "canShowAd check ad_counter_progress:" + progress_counter);
            // Shows an ad at the randomized target. Setting the target to threshold plus one means
            // this branch cannot fire again before one of the two branches above resets, since the
            // restarted counter meets the threshold first.
            if (progress_counter >= rotate_ad_count) {
                setPref(activity, "ad_counter_progress", 0);
                setPref(activity, "progress_ad_count", rotate_position + 1);
                Debug.e("TAG", "canShowAd set rotate progress_ad_count:" + getPref(activity, "progress_ad_count", 0));
                return true;
            }
        } catch (Exception e) {
            Debug.PrintException(e);
        }
        return false;
    }

    /**
     * Same three-branch scheme as canShowAd, on the direct counters, with threshold
     * direct_position (default 5), so the first redrawn target lies in 3..5.
     */
    public static boolean canShowDirectAd(Context activity) {
        try {
            int ad_counter = Utils.getPref(activity, "rotate_ad_direct_counter", 0);
            int direct_position = Utils.getPref(activity, "direct_position", 5);
            int direct_counter = Utils.getPref(activity, "ad_direct_counter_rotate", 0);
            int direct_ad_count = Utils.getPref(activity, "direct_ad_count", direct_position);
            Debug.e(TAG, "canShowDirectAd #######################################");
            Debug.e(TAG, "canShowDirectAd rotate_ad_direct_counter:" + ad_counter);
            Debug.e(TAG, "canShowDirectAd direct_position:" + direct_position);
            Debug.e(TAG, "canShowDirectAd ad_direct_counter_rotate:" + direct_counter);
            Debug.e(TAG, "canShowDirectAd direct_ad_count:" + direct_ad_count);

            if (direct_counter == direct_position) {
                setPref(activity, "rotate_ad_direct_counter", 0);
                setPref(activity, "ad_direct_counter_rotate", 0);
                if (direct_position > 3)
                    Utils.setPref(activity, "direct_ad_count", Utils.random(direct_position - 2, direct_position));
                else
                    Utils.setPref(activity, "direct_ad_count", Utils.random(1, direct_position));
                Debug.e(TAG, "canShowDirectAd set after direct_ad_count:" + getPref(activity, "direct_ad_count", 0));
                return true;
            }
            if (ad_counter >= direct_position) {
                setPref(activity, "rotate_ad_direct_counter", 0);
                setPref(activity, "ad_direct_counter_rotate", 0);
                if (direct_position > 3)
                    Utils.setPref(activity, "direct_ad_count", Utils.random(direct_position - 2, direct_position));
                else
                    Utils.setPref(activity, "direct_ad_count", Utils.random(1, direct_position));
                Debug.e(TAG, "canShowDirectAd set without direct_ad_count:" + getPref(activity, "direct_ad_count", 0));
                return false;
            }
            direct_counter = getPref(activity, "ad_direct_counter_rotate", 0);
            Debug.e(TAG, "canShowDirectAd check ad_direct_counter_rotate:" + direct_counter);
            if (direct_counter >= direct_ad_count) {
                setPref(activity, "ad_direct_counter_rotate", 0);
                setPref(activity, "direct_ad_count", direct_position + 1);
                Debug.e(TAG, "canShowDirectAd set rotate direct_ad_count:" + getPref(activity, "direct_ad_count", 0));
                return true;
            }
        } catch (Exception e) {
            Debug.PrintException(e);
        }
        return false;
    }






    /**
     * Only whether the lookup throws NameNotFoundException matters; the returned package info and
     * its activity list are discarded.
     */
    public static boolean isAppInstalled(Context activity, String packageName) {
        PackageManager pm = activity.getPackageManager();
        boolean app_installed;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }


    /**
     * Delegates to the application object; any exception, including a failed cast when the
     * application is not MyApplication, is silently ignored.
     */
    public static void refreshdeleteGallery(Context activity, File savePicturePath) {
        try {
            MyApplication app = (MyApplication) activity.getApplicationContext();
            app.refreshdeleteGallery(savePicturePath);
        } catch (Exception e) {
        }
    }

    public static void refreshGallery(Context activity, File savePicturePath) {
        try {
            MyApplication app = (MyApplication) activity.getApplicationContext();
            app.refreshGallery(savePicturePath);
        } catch (Exception e) {
        }
    }


    @SuppressLint("ObsoleteSdkInt")
    public static ContextThemeWrapper GetDialogContext(Activity ctx) {
        ContextThemeWrapper context;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            context = new ContextThemeWrapper(ctx, android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
        else
            context = new ContextThemeWrapper(ctx, android.R.style.Theme_Light_NoTitleBar);

        return context;
    }


    /**
     * Returns paths in the folder savePicture writes to whose name contains Category_name, in
     * reversed listing order.
     */
    public static ArrayList<String> getFromSdcard(Context ctx) {
        ArrayList<String> arrFilePath = new ArrayList<String>();
        File rootFile = Environment.getExternalStorageDirectory();
        // The primary folder is external storage root, then UtilityAds.Android_Data, then the
        // package name, exactly as in savePicture.
        String custom_path = rootFile.getAbsolutePath() + "/" + UtilityAds.Android_Data + ctx.getPackageName();
        File appfolder = new File(custom_path);
        boolean success = true;
        if (!appfolder.exists()) {
            success = appfolder.mkdirs();
            if (!success) {
                DebugMode.e("savePicture", appfolder + " not success");
                // The same fallback folder savePicture writes to.
                appfolder = new File(rootFile, CommonUtils.CAMERA_IMAGE_FOLDER);
                success = appfolder.exists() || appfolder.mkdirs();
            }
        }

        // When both the primary folder and the fallback cannot be created, the result is an empty
        // list.
        if (success && appfolder.isDirectory()) {
            File[] allFiles = appfolder.listFiles();
            // listFiles returns null on an I/O error; then nothing is listed.
            for (int i = 0; allFiles != null && i < allFiles.length; i++) {
                // Matches Category_name anywhere in the absolute path, not only in the file name.
                if (allFiles[i].getAbsolutePath().contains(Category_name))
                    arrFilePath.add(allFiles[i].getAbsolutePath());
            }
        }
        // listFiles gives no guaranteed order, so the reversed order follows whatever the file
        // system returned.
        Collections.reverse(arrFilePath);
        return arrFilePath;
    }


    /**
     * min + Math.random() * (max - min + 1) lies in [min, max + 1); rounding gives min..max+1 and
     * the top value is clamped to max. For 5..7, 5 comes from [5, 5.5), 6 from [5.5, 6.5) and 7
     * from [6.5, 8), so the chances are 1/6, 1/3 and 1/2.
     */
    public static int random(int min, int max) {
        int random = Math.round((float) (min + (Math.random() * ((max - min) + 1))));
        return random < max ? random : max;
    }


    /**
     * Package names are lowercased before the startsWith test, so a prefix with uppercase letters
     * never matches. The first match is set on the given intent in place; with no match the intent
     * is left as it was.
     */
    public static void filterByPackageName(Context ctx, Intent intent, String prefix) {
        PackageManager pm = ctx.getPackageManager();
        List<ResolveInfo> matches = pm.queryIntentActivities(intent, 0);
        for (ResolveInfo info : matches) {
            DebugMode.e("packageName:", info.activityInfo.packageName.toLowerCase() + "");
            if (info.activityInfo.packageName.toLowerCase().startsWith(prefix)) {
                intent.setPackage(info.activityInfo.packageName);
                return;
            }
        }
    }


    /**
     * A stored show_ad_after_days of 0, which is also the value when the key is absent, allows ads
     * at once. Otherwise the days since last_user_ad_update_date must be strictly greater, e.g.
     * with a setting of 2, a gap of 3 returns true and a gap of 2 returns false. Both dates are
     * converted from dd-MM-yyyy to yyyy-MM-dd for getDayDifference, and a failed parse yields an
     * empty string and a difference of 0.
     */
    public static boolean checkForAdLoad(Context activity) {
        int day = 0;
        String default_date = "01-01-2016";
        String last_update = getPref(activity, "last_user_ad_update_date", default_date);
        String current_update = format(new Date().getTime(), "dd-MM-yyyy");
        String last_date_update = format(last_update, "dd-MM-yyyy", "yyyy-MM-dd");
        String current_date_update = format(current_update, "dd-MM-yyyy", "yyyy-MM-dd");
        int day_different = getDayDifference(last_date_update, current_date_update);
        Debug.e("checkForAdLoad", "last_update:" + last_update);
        Debug.e("checkForAdLoad", "current_update:" + current_update);
        Debug.e("checkForAdLoad", "day_different:" + day_different);
        if (Utils.getPref(activity, "show_ad_after_days", day) == 0) {
            return true;
        } else return day_different > Utils.getPref(activity, "show_ad_after_days", day);
    }


    /**
     * Parses both yyyy-MM-dd strings as local midnights and divides the millisecond gap by
     * 86,400,000, truncating toward zero. An end before the start gives a negative count, and any
     * parse failure leaves 0.
     */
    public static int getDayDifference(String startDateString, String endDateString) {
        int daydifference = 0;
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date startDate;
        Date endDate;
        long difference;
        try {
            startDate = df.parse(startDateString);
            endDate = df.parse(endDateString);
            if (startDate != null && endDate != null) {
                difference = endDate.getTime() - startDate.getTime();
                daydifference = (int) (difference / (1000 * 60 * 60 * 24));
            }
        } catch (Exception exception) {
            Debug.printException(exception);
        }
        return daydifference;
    }

    /**
     * Returns an empty string when the input does not parse with inputFormat, so callers see ""
     * rather than an exception.
     */
    public static String format(String date, String inputFormat, String outputFormat) {
        SimpleDateFormat inputDateFormat = new SimpleDateFormat(inputFormat, Locale.getDefault());
        String strResult = "";
        try {
            Date inputDate = inputDateFormat.parse(date);
            SimpleDateFormat display2 = new SimpleDateFormat(outputFormat, Locale.getDefault());
            strResult = display2.format(inputDate);
        } catch (Exception e) {
            Debug.printException(e);
        }
        return strResult;
    }

    /**
     * Formats in the default time zone and locale, so the same instant can give a different
     * calendar day on another device.
     */
    public static String format(long dateMilliSecond, String outputFormat) {
        SimpleDateFormat inputDateFormat = new SimpleDateFormat(outputFormat, Locale.getDefault());
        String strResult = "";
        try {
            strResult = inputDateFormat.format(new Date(dateMilliSecond));
        } catch (Exception e) {
            Debug.printException(e);
        }
        return strResult;
    }


    /**
     * createBitmap copies the cached image, so the returned bitmap survives destroyDrawingCache.
     * If the cache cannot be built, getDrawingCache is null, the copy throws, and null is
     * returned.
     */
    public static Bitmap getCacheBitMap(FrameLayout layout) {
        try {
            layout.buildDrawingCache();
            Bitmap b = Bitmap.createBitmap(layout.getDrawingCache());
            layout.destroyDrawingCache();
            return b;
        } catch (Exception e) {
            DebugMode.PrintException(e);
        }
        return null;
    }

    /**
     * Raises the pair of counters canShowRotateAd reads.
     */
    public static void incrementRotateAdCounter(Context activity) {
        Utils.setPref(activity, "rotate_ad_counter", Utils.getPref(activity, "rotate_ad_counter", 0) + 1);
        Utils.setPref(activity, "ad_counter_rotate", Utils.getPref(activity, "ad_counter_rotate", 0) + 1);
    }


    /**
     * Writes the bitmap to the same folder getFromSdcard lists, falling back to
     * CommonUtils.CAMERA_IMAGE_FOLDER under the storage root when the primary folder cannot be
     * created. png_jpg is the compression quality, which PNG ignores. Returns the file path, or
     * null when the folder or the write fails.
     */
    public static String savePicture(Context context, Bitmap b, String picName, int png_jpg, String format) {
        File rootFile = Environment.getExternalStorageDirectory();
        String custom_path = rootFile.getAbsolutePath() + "/" + UtilityAds.Android_Data + context.getPackageName();
        File appfolder = new File(custom_path);
        boolean success = true;
        if (!appfolder.exists()) {
            success = appfolder.mkdirs();
            if (!success) {
                DebugMode.e("savePicture", appfolder + " not success");
                appfolder = new File(rootFile, CommonUtils.CAMERA_IMAGE_FOLDER);
                success = appfolder.exists() || appfolder.mkdirs();
            }
        }
        if (success) {
            DebugMode.e("savePicture", appfolder + " is success");
            File saveFilePath = new File(appfolder, picName + "." + format);
            try {
                // The boolean result is ignored; an existing file with the same name is simply
                // overwritten by the stream below.
                saveFilePath.createNewFile();
            } catch (IOException e) {
                DebugMode.e("savePicture", "cannot save picture");
                DebugMode.printStackTrace(context, "savePicture", e);
                return null;
            }
            FileOutputStream fOut;
            try {
                fOut = new FileOutputStream(saveFilePath);
                // Only "jpg", in any case, selects JPEG; any other format string, including
                // "jpeg", is written as PNG under that extension.
                if (format.equalsIgnoreCase("png"))
                    b.compress(Bitmap.CompressFormat.PNG, png_jpg, fOut);
                else if (format.equalsIgnoreCase("jpg"))
                    b.compress(Bitmap.CompressFormat.JPEG, png_jpg, fOut);
                else
                    b.compress(Bitmap.CompressFormat.PNG, png_jpg, fOut);

                // The stream is closed before the gallery refresh so the media scan sees the
                // complete file.
                fOut.close();
                refreshGallery(context, saveFilePath);
            } catch (Exception e) {
                DebugMode.e("savePicture", "cannot save picture");
                DebugMode.printStackTrace(context, "savePicture", e);
                return null;
            }
            return saveFilePath.toString();
        } else {
            DebugMode.e("savePicture", appfolder + " not success");
            return null;
        }
    }

    /**
     * Returns a 320 by 320 ARGB_8888 bitmap filled with the color; height serves for both
     * rectangle extents, which covers the whole bitmap because the sides are equal.
     */
    public static Bitmap createImage(int color) {
        int width = 320;
        int height = 320;

        Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        Paint paint = new Paint();
        paint.setColor(color);
        canvas.drawRect(0F, 0F, height, height, paint);
        return image;
    }


    /**
     * decodeStream yields null for data it cannot decode, so null can also mean an unreadable
     * image, not only a missing asset.
     */
    public static Bitmap getBitmapFromAsset(Context context, String strName) {
        AssetManager assetManager = context.getAssets();
        InputStream istr;
        Bitmap bitmap = null;
        try {
            istr = assetManager.open(strName);
            bitmap = BitmapFactory.decodeStream(istr);
            istr.close();
        } catch (IOException exception) {
            // a missing asset yields null
        }
        return bitmap;
    }

    /**
     * Uses ContextCompat.getColor on API 23 and newer and the older Resources.getColor otherwise;
     * both resolve a color resource id to an ARGB int.
     */
    public static int getColor(Activity activity, int color) {
        int color_id;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            color_id = ContextCompat.getColor(activity, color);
        else
            color_id = activity.getResources().getColor(color);
        return color_id;
    }



    /**
     * Same three-branch scheme as canShowAd on the rotate counters. With the default threshold of
     * 3, the first two branches redraw the target with random(1, 3), giving 1, 2 and 3 with
     * chances of 1/6, 1/3 and 1/2.
     */
    public static boolean canShowRotateAd(Context activity) {
        try {
            int ad_counter = Utils.getPref(activity, "rotate_ad_counter", 0);
            int rotate_position = Utils.getPref(activity, "rotate_position", 3);
            int counter = Utils.getPref(activity, "ad_counter_rotate", 0);
            int rotate_ad_count = Utils.getPref(activity, "rotate_ad_count", rotate_position);

            Debug.e(TAG, "canShowRotateAd #######################################");
            Debug.e(TAG, "canShowRotateAd rotate_ad_counter:" + ad_counter);
            Debug.e(TAG, "canShowRotateAd rotate_position:" + rotate_position);
            Debug.e(TAG, "canShowRotateAd ad_counter:" + counter);
            Debug.e(TAG, "canShowRotateAd rotate_ad_count:" + rotate_ad_count);

            if (counter == rotate_position) {
                setPref(activity, "rotate_ad_counter", 0);
                setPref(activity, "ad_counter_rotate", 0);
                if (rotate_position > 3)
                    Utils.setPref(activity, "rotate_ad_count", Utils.random(rotate_position - 2, rotate_position));
                else
                    Utils.setPref(activity, "rotate_ad_count", Utils.random(1, rotate_position));
                Debug.e(TAG, "canShowRotateAd set after rotate_ad_count:" + getPref(activity, "rotate_ad_count", 0));
                return true;
            }
            if (ad_counter >= rotate_position) {
                setPref(activity, "rotate_ad_counter", 0);
                setPref(activity, "ad_counter_rotate", 0);
                if (rotate_position > 3)
                    Utils.setPref(activity, "rotate_ad_count", Utils.random(rotate_position - 2, rotate_position));
                else
                    Utils.setPref(activity, "rotate_ad_count", Utils.random(1, rotate_position));
                Debug.e(TAG, "canShowRotateAd set without rotate_ad_count:" + getPref(activity, "rotate_ad_count", 0));
                return false;
            }
            counter = getPref(activity, "ad_counter_rotate", 0);
            Debug.e(TAG, "canShowRotateAd check ad_counter:" + counter);
            if (counter >= rotate_ad_count) {
                setPref(activity, "ad_counter_rotate", 0);
                setPref(activity, "rotate_ad_count", rotate_position + 1);
                Debug.e(TAG, "canShowRotateAd set rotate rotate_ad_count:" + getPref(activity, "rotate_ad_count", 0));
                return true;
            }
        } catch (Exception e) {
            Debug.PrintException(e);
        }
        return false;
    }


}

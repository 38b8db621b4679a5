/*
 * Stores a set of per-item string values and two integer counters in Android SharedPreferences,
 * with one preference file for each item. Each item has a public static String that names its
 * file. It also has an overloaded pair of static methods: the two-argument form writes under the
 * key "name" with apply(), and the one-argument form reads that key back, falling back to "On".
 * The integer pair works the same way with putInt and getInt, and falls back to 5 and 4. As the
 * field values stand, no two items share a file, so each item is read and written independently of
 * the others.
 */
package com.SoltaLix.couplephotoeditor.DAO;

import android.content.Context;
import android.content.SharedPreferences;

public class DAODownload {


    /**
     * Names the file for the third emoji slot. The field is public and not final, so any
     * assignment redirects both downloadEmoji_3 methods to a different file from then on.
     */
    public static String str_android = "android";
    /**
     * Names the file used by DownloadEmoji_1. Inside it, the value sits under the key "name", as
     * it does for every item in this class.
     */
    public static String str_pref = "Download";
    /**
     * Names a separate file for DownloadEmoji_2, so that slot cannot overwrite the "name" value of
     * the first slot.
     */
    public static String str_pref1 = "Download1";

    /**
     * apply() updates the in-memory preferences at once and writes to disk later, so an immediate
     * DownloadEmoji_1(context) already returns the new value. Passing a null name is treated as
     * removing the key, so the reader then returns "On" again.
     */
    public static void DownloadEmoji_1(Context context, String name){
        SharedPreferences prefs = context.getSharedPreferences(str_pref, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("name", name);
        editor.apply();
    }

    /**
     * Returns the string last stored by DownloadEmoji_1(context, name), or "On" if nothing has
     * been stored yet or the file was cleared.
     */
    public static String DownloadEmoji_1(Context context){
        SharedPreferences prefs = context.getSharedPreferences(str_pref, context.MODE_PRIVATE);
        return prefs.getString("name", "On");
    }
    /**
     * Does the same write as DownloadEmoji_1 but into the "Download1" file. MODE_PRIVATE is read
     * through the context instance and resolves to the static Context constant.
     */
    public static void DownloadEmoji_2(Context context, String name){
        SharedPreferences prefs = context.getSharedPreferences(str_pref1, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("name", name);
        editor.apply();
    }

    /**
     * Reads only the "Download1" file, so a value written by DownloadEmoji_1 never appears here,
     * and a fresh slot returns "On".
     */
    public static String DownloadEmoji_2(Context context){
        SharedPreferences prefs = context.getSharedPreferences(str_pref1, context.MODE_PRIVATE);
        return prefs.getString("name", "On");
    }
    /**
     * Uses the same pattern as the two slots above, but its file is named by str_android.
     */
    public static void downloadEmoji_3(Context context, String name){
        SharedPreferences prefs = context.getSharedPreferences(str_android, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("name", name);
        editor.apply();
    }

    /**
     * The "On" fallback applies per file, so this slot can return "On" while the other emoji slots
     * hold stored values.
     */
    public static String downloadEmoji_3(Context context){
        SharedPreferences prefs = context.getSharedPreferences(str_android, context.MODE_PRIVATE);
        return prefs.getString("name", "On");
    }


    //  ===========================Start Font======================
    public static String str_downloadApercu_abc = "downloadApercu_abc";

    /**
     * Starts the font items: each font has its own file, named by the field declared just above
     * its setter.
     */
    public static void downloadApercu_abc(Context context, String name){
        SharedPreferences prefs = context.getSharedPreferences(str_downloadApercu_abc, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("name", name);
        editor.apply();
    }

    /**
     * getSharedPreferences returns the same cached instance for a file name within the process, so
     * the file is loaded from disk only once, and later reads come from memory.
     */
    public static String downloadApercu_abc(Context context){
        SharedPreferences prefs = context.getSharedPreferences(str_downloadApercu_abc, context.MODE_PRIVATE);
        return prefs.getString("name", "On");
    }
    /**
     * The field and both methods share this one identifier. Java keeps field and method names
     * apart, so inside the method bodies the identifier resolves to the String field.
     */
    public static String downloadArbutusRegularfontText = "downloadArbutusRegularfontText";

    /**
     * Stores the value for the Arbutus font item. Its file name equals the identifier above.
     */
    public static void downloadArbutusRegularfontText(Context context, String name){
        SharedPreferences prefs = context.getSharedPreferences(downloadArbutusRegularfontText, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("name", name);
        editor.apply();
    }

    /**
     * Returns "On" until the two-argument overload has stored something for this font.
     */
    public static String downloadArbutusRegularfontText(Context context){
        SharedPreferences prefs = context.getSharedPreferences(downloadArbutusRegularfontText, context.MODE_PRIVATE);
        return prefs.getString("name", "On");
    }
    /**
     * The file name is the same text as the field name, as it is for most font items here.
     */
    public static String downloadArcadenormala = "downloadArcadenormala";

    public static void downloadArcadenormala(Context context, String name){
        SharedPreferences prefs = context.getSharedPreferences(downloadArcadenormala, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("name", name);
        editor.apply();
    }

    /**
     * Reads only its own file, so values stored for other fonts never affect the result.
     */
    public static String downloadArcadenormala(Context context){
        SharedPreferences prefs = context.getSharedPreferences(downloadArcadenormala, context.MODE_PRIVATE);
        return prefs.getString("name", "On");
    }
    /**
     * The lower-case "a" in arcade is part of both the field value and the file name; changing the
     * case would make the method read a different, empty file.
     */
    public static String downloadarcadeRoundedAbc = "downloadarcadeRoundedAbc";
    public static void downloadarcadeRoundedAbc(Context context, String name){
        SharedPreferences prefs = context.getSharedPreferences(downloadarcadeRoundedAbc, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("name", name);
        editor.apply();
    }

    /**
     * Returns "On" when nothing is stored, for example right after the app's data is cleared.
     */
    public static String downloadarcadeRoundedAbc(Context context){
        SharedPreferences prefs = context.getSharedPreferences(downloadarcadeRoundedAbc, context.MODE_PRIVATE);
        return prefs.getString("name", "On");
    }
    /**
     * Names the file for the Lemon font item. It follows the same "name"-key pattern as the fonts
     * above.
     */
    public static String downloadLemonRegular = "downloadLemonRegular";
    public static void downloadLemonRegular(Context context, String name){
        SharedPreferences prefs = context.getSharedPreferences(downloadLemonRegular, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("name", name);
        editor.apply();
    }

    public static String downloadLemonRegular(Context context){
        SharedPreferences prefs = context.getSharedPreferences(downloadLemonRegular, context.MODE_PRIVATE);
        return prefs.getString("name", "On");
    }
    /**
     * Names the file for the Chela font item.
     */
    public static String downloadChela = "downloadChela";
    public static void downloadChela(Context context, String name){
        SharedPreferences prefs = context.getSharedPreferences(downloadChela, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("name", name);
        editor.apply();
    }

    public static String downloadChela(Context context){
        SharedPreferences prefs = context.getSharedPreferences(downloadChela, context.MODE_PRIVATE);
        return prefs.getString("name", "On");
    }
    /**
     * Names the file for the Dokter Monstro font item.
     */
    public static String downloadDokterMonstroRotate = "downloadDokterMonstroRotate";
    public static void downloadDokterMonstroRotate(Context context, String name){
        SharedPreferences prefs = context.getSharedPreferences(downloadDokterMonstroRotate, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("name", name);
        editor.apply();
    }

    public static String downloadDokterMonstroRotate(Context context){
        SharedPreferences prefs = context.getSharedPreferences(downloadDokterMonstroRotate, context.MODE_PRIVATE);
        return prefs.getString("name", "On");
    }
    /**
     * Names the file for the bowlby font item. The file name keeps the exact mixed case shown
     * here.
     */
    public static String downloadbowlbyOneSC = "downloadbowlbyOneSC";
    public static void downloadbowlbyOneSC(Context context, String name){
        SharedPreferences prefs = context.getSharedPreferences(downloadbowlbyOneSC, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("name", name);
        editor.apply();
    }

    public static String downloadbowlbyOneSC(Context context){
        SharedPreferences prefs = context.getSharedPreferences(downloadbowlbyOneSC, context.MODE_PRIVATE);
        return prefs.getString("name", "On");
    }
    /**
     * Names the file for the Creepster font item.
     */
    public static String downloadCreepsterfont = "downloadCreepsterfont";
    public static void downloadCreepsterfont(Context context, String name){
        SharedPreferences prefs = context.getSharedPreferences(downloadCreepsterfont, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("name", name);
        editor.apply();
    }

    public static String downloadCreepsterfont(Context context){
        SharedPreferences prefs = context.getSharedPreferences(downloadCreepsterfont, context.MODE_PRIVATE);
        return prefs.getString("name", "On");
    }
    /**
     * Names the file for the Nosifer font item.
     */
    public static String downloadNosiferRegular = "downloadNosiferRegular";
    public static void downloadNosiferRegular(Context context, String name){
        SharedPreferences prefs = context.getSharedPreferences(downloadNosiferRegular, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("name", name);
        editor.apply();
    }

    public static String downloadNosiferRegular(Context context){
        SharedPreferences prefs = context.getSharedPreferences(downloadNosiferRegular, context.MODE_PRIVATE);
        return prefs.getString("name", "On");
    }
    /**
     * Names the file for the Sancreek font item.
     */
    public static String downloadSancreek = "downloadSancreek";
    public static void downloadSancreek(Context context, String name){
        SharedPreferences prefs = context.getSharedPreferences(downloadSancreek, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("name", name);
        editor.apply();
    }

    public static String downloadSancreek(Context context){
        SharedPreferences prefs = context.getSharedPreferences(downloadSancreek, context.MODE_PRIVATE);
        return prefs.getString("name", "On");
    }
    /**
     * Names the file for the fredoka font item.
     */
    public static String downloadfredokaone = "downloadfredokaone";
    public static void downloadfredokaone(Context context, String name){
        SharedPreferences prefs = context.getSharedPreferences(downloadfredokaone, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("name", name);
        editor.apply();
    }

    public static String downloadfredokaone(Context context){
        SharedPreferences prefs = context.getSharedPreferences(downloadfredokaone, context.MODE_PRIVATE);
        return prefs.getString("name", "On");
    }
    /**
     * Here the field name, and therefore the file name, lacks the "download" prefix that the
     * methods below carry. The methods still use this field, so they read and write the file
     * "KomikaAxis".
     */
    public static String KomikaAxis = "KomikaAxis";
    public static void downloadKomikaAxis(Context context, String name){
        SharedPreferences prefs = context.getSharedPreferences(KomikaAxis, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("name", name);
        editor.apply();
    }

    public static String downloadKomikaAxis(Context context){
        SharedPreferences prefs = context.getSharedPreferences(KomikaAxis, context.MODE_PRIVATE);
        return prefs.getString("name", "On");
    }
    /**
     * Like KomikaAxis, the file name is the bare field value "Luckiest_Guy", not the method name.
     */
    public static String Luckiest_Guy = "Luckiest_Guy";
    public static void downloadLuckiest_Guy(Context context, String name){
        SharedPreferences prefs = context.getSharedPreferences(Luckiest_Guy, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("name", name);
        editor.apply();
    }

    public static String downloadLuckiest_Guy(Context context){
        SharedPreferences prefs = context.getSharedPreferences(Luckiest_Guy, context.MODE_PRIVATE);
        return prefs.getString("name", "On");
    }
    /**
     * Names the file for the blackopone font item.
     */
    public static String downloadblackopone = "downloadblackopone";
    public static void downloadblackopone(Context context, String name){
        SharedPreferences prefs = context.getSharedPreferences(downloadblackopone, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("name", name);
        editor.apply();
    }

    public static String downloadblackopone(Context context){
        SharedPreferences prefs = context.getSharedPreferences(downloadblackopone, context.MODE_PRIVATE);
        return prefs.getString("name", "On");
    }
    /**
     * Names the file "bignoodletitling", without the "download" prefix that the methods use.
     */
    public static String bignoodletitling = "bignoodletitling";
    public static void downloadbignoodletitling(Context context, String name){
        SharedPreferences prefs = context.getSharedPreferences(bignoodletitling, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("name", name);
        editor.apply();
    }

    public static String downloadbignoodletitling(Context context){
        SharedPreferences prefs = context.getSharedPreferences(bignoodletitling, context.MODE_PRIVATE);
        return prefs.getString("name", "On");
    }
    // ================================End Font===============


    // ================================================Start Background Image================
    public static String downloadbgImage = "downloadbgImage";

    /**
     * Stores the background-image item's string under "name" in its own file. It shares the same
     * "On" fallback as the font and emoji items.
     */
    public static void downloadbgImage(Context context, String name){
        SharedPreferences prefs = context.getSharedPreferences(downloadbgImage, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("name", name);
        editor.apply();
    }

    /**
     * Returns the stored background-image value, or "On" if none has been stored.
     */
    public static String downloadbgImage(Context context){
        SharedPreferences prefs = context.getSharedPreferences(downloadbgImage, context.MODE_PRIVATE);
        return prefs.getString("name", "On");
    }

    // ================================================End Background Image========



    public static String backdownload = "backdownload";
    /**
     * Stores an int rather than a String. getInt throws ClassCastException if a value of another
     * type sits under the same key, and this file is used by no string method in this class.
     */
    public static void setBackdownload(Context context, int name){
        SharedPreferences prefs = context.getSharedPreferences(backdownload, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("name", name);
        editor.apply();
    }
    /**
     * Returns 5 until setBackdownload has run. For example, a fresh install reads 5, and after
     * setBackdownload(ctx, 2) it reads 2.
     */
    public static int getBackdownload(Context context){
        SharedPreferences prefs = context.getSharedPreferences(backdownload, context.MODE_PRIVATE);
        return prefs.getInt("name", 5);
    }

    public static String Backdownloadcount = "Backdownloadcount";
    /**
     * Stores the second counter in a file separate from backdownload, so writing one counter never
     * changes the other.
     */
    public static void setBackdownloadcount(Context context, int name){
        SharedPreferences prefs = context.getSharedPreferences(Backdownloadcount, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("name", name);
        editor.apply();
    }
    /**
     * Falls back to 4 rather than the 5 used by getBackdownload. For example, with nothing stored,
     * the two getters return 5 and 4.
     */
    public static int getBackdownloadCount(Context context){
        SharedPreferences prefs = context.getSharedPreferences(Backdownloadcount, context.MODE_PRIVATE);
        return prefs.getInt("name", 4);
    }

}

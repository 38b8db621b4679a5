/*
 * Keeps editor settings in Android SharedPreferences through paired static setters and getters,
 * one preferences file per setting. The file name comes from one of the static String fields, and
 * the entry inside it uses a fixed key. "Open" holds an on/off string, "add" holds an int, "Tag"
 * holds a string set and "TAP" holds a download-state string. Every setter writes with commit(),
 * so the write finishes before it returns, and every getter returns a built-in default when
 * nothing has been written. Some field values are the same text, so those settings share one file,
 * and getters for tag lists expect their setter to have run first.
 */
package com.SoltaLix.couplephotoeditor.DAO;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static android.content.Context.MODE_PRIVATE;

/**
 * Has no instance state: each method opens its preferences file by name on every call, so any
 * Context from the same app reaches the same stored values.
 */
public class DAO {
    /**
     * Names the file whose "Tag" entry holds the string set written by
     * setShow_backgroundEffectImage.
     */
    public static String show_background = "show";
    /**
     * Names the file whose "Tag" entry holds the string set written by
     * setShow_outerline_EffectImage.
     */
    public static String show_outerline_Image = "image";
    /**
     * Names the file whose int "add" entry is used by setImageValue and getImageValue.
     */
    public static String MY_PREFS_NAME = "MY_PREFS_NAME";
    /**
     * Names the file holding the magic brush int under "add", which reads as 4 until first set.
     */
    public static String magic_brush = "Brush";
    /**
     * Files emoji_1 to emoji_3 hold only a "Tag" set. Files emoji_4 to emoji_11 carry the same
     * text as the emoji_N fields below, so each of those files also holds an "Open" string.
     */
    public static String My_PREF_Emoji_1 = "emoji_1";
    public static String My_PREF_Emoji_2 = "emoji_2";
    public static String My_PREF_Emoji_3 = "emoji_3";
    public static String My_PREF_Emoji_4 = "emoji_4";
    public static String My_PREF_Emoji_11 = "emoji_11";
    public static String My_PREF_Emoji_5 = "emoji_5";
    public static String My_PREF_Emoji_6 = "emoji_6";
    public static String My_PREF_Emoji_7 = "emoji_7";
    public static String My_PREF_Emoji_8 = "emoji_8";
    public static String My_PREF_Emoji_9 = "emoji_9";
    public static String My_PREF_Emoji_10 = "emoji_10";
    /**
     * Each save_N file holds a single string under "TAP", read back as "Online" until a setter
     * stores something else.
     */
    public static String MY_download_1 = "save_1";
    public static String MY_download_2 = "save_2";
    public static String MY_download_3 = "save_3";
    public static String MY_download_4 = "save_4";
    public static String MY_download_5 = "save_5";
    public static String MY_download_6 = "save_6";
    public static String MY_download_7 = "save_7";
    public static String MY_download_8 = "save_8";
    public static String MY_download_9 = "save_9";
    public static String MY_download_10 = "save_10";
    public static String MY_download_11 = "save_11";
    /**
     * Names the file behind setouterline_download and getouterline_download, with the same "TAP"
     * key and "Online" default as the save_N files.
     */
    public static String show_download_outerline = "download";
    /**
     * Same text as My_PREF_Emoji_4, so the open flag and the tag set for emoji 4 sit in one file
     * under different keys ("Open" and "Tag"), and writing one leaves the other unchanged; the
     * same holds for 5 to 11.
     */
    public static String emoji_4 = "emoji_4";
    public static String emoji_5 = "emoji_5";
    public static String emoji_6 = "emoji_6";
    public static String emoji_7 = "emoji_7";
    public static String emoji_8 = "emoji_8";
    public static String emoji_9 = "emoji_9";
    public static String emoji_10 = "emoji_10";
    public static String emoji_11 = "emoji_11";
    /**
     * Same text as color below, so getImageOuterValue and getcolorValue read the very same "add"
     * entry.
     */
    public static String outerLine = "outer";

    /**
     * Names the texture file, whose "add" int reads as 4 until set.
     */
    public static String TEXTURE = "texture";

    /**
     * Names the file behind setShow_background_donload9 and getetShow_background_donload9, stored
     * under "TAP".
     */
    public static String Show_background9 = "Show_background9";
    /**
     * Names the file holding the colour list int, which is stored under "add" and defaults to 4.
     */
    public static String ColorList = "Text";
    /**
     * Equal to outerLine, so setcolorValue and setImageOuterValue both overwrite one shared value.
     */
    public static String color = "outer";



//-----------------------------------------------------------------------------
// Emoji Open
//-----------------------------------------------------------------------------

    public static void setEmoji_open_4(Context context, String s) {
        // Stores the given string under "Open" in file emoji_4. No check is made on its text, so
        // getEmoji_open_4 returns exactly what was stored.
        SharedPreferences.Editor editor = context.getSharedPreferences(emoji_4, MODE_PRIVATE).edit();
        editor.putString("Open", s);
        // commit() blocks the calling thread until the preferences file is written, so a long run
        // of setter calls on the main thread does disk work each time.
        editor.commit();
    }

    public static String getEmoji_open_4(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(emoji_4, MODE_PRIVATE);
        // Returns "On" for an entry never written, so a fresh install treats emoji 4 as open until
        // setEmoji_open_4 stores something else.
        String value = prefs.getString("Open", "On");
        return value;
    }


    public static void setEmoji_open_5(Context context, String s) {
        // Shares file emoji_5 with the tag set written by setEmoji_5; only the "Open" key is
        // touched here.
        SharedPreferences.Editor editor = context.getSharedPreferences(emoji_5, MODE_PRIVATE).edit();
        editor.putString("Open", s);
        editor.commit();
    }

    public static String getEmoji_open_5(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(emoji_5, MODE_PRIVATE);
        // Default "On" applies only while no "Open" value has been committed to emoji_5.
        String value = prefs.getString("Open", "On");
        return value;
    }


    public static void setEmoji_open_6(Context context, String s) {
        // Writes the open flag for emoji 6; the "Tag" set in the same file is kept.
        SharedPreferences.Editor editor = context.getSharedPreferences(emoji_6, MODE_PRIVATE).edit();
        editor.putString("Open", s);
        editor.commit();
    }

    public static String getEmoji_open_6(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(emoji_6, MODE_PRIVATE);
        String value = prefs.getString("Open", "On");
        return value;
    }


    public static void setEmoji_open_7(Context context, String s) {
        // Writes the open flag for emoji 7 into the file that also holds its "Tag" set.
        SharedPreferences.Editor editor = context.getSharedPreferences(emoji_7, MODE_PRIVATE).edit();
        editor.putString("Open", s);
        editor.commit();
    }

    public static String getEmoji_open_7(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(emoji_7, MODE_PRIVATE);
        String value = prefs.getString("Open", "On");
        return value;
    }


    public static void setEmoji_open_8(Context context, String s) {
        // Writes the open flag for emoji 8, keyed "Open" in file emoji_8.
        SharedPreferences.Editor editor = context.getSharedPreferences(emoji_8, MODE_PRIVATE).edit();
        editor.putString("Open", s);
        editor.commit();
    }

    public static String getEmoji_open_8(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(emoji_8, MODE_PRIVATE);
        String value = prefs.getString("Open", "On");
        return value;
    }


    public static void setEmoji_open_9(Context context, String s) {
        // Writes the open flag for emoji 9, keyed "Open" in file emoji_9.
        SharedPreferences.Editor editor = context.getSharedPreferences(emoji_9, MODE_PRIVATE).edit();
        editor.putString("Open", s);
        editor.commit();
    }

    public static String getEmoji_open_9(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(emoji_9, MODE_PRIVATE);
        String value = prefs.getString("Open", "On");
        return value;
    }

    public static void setEmoji_open_10(Context context, String s) {
        // Writes the open flag for emoji 10 beside that file's tag set.
        SharedPreferences.Editor editor = context.getSharedPreferences(emoji_10, MODE_PRIVATE).edit();
        editor.putString("Open", s);
        editor.commit();
    }

    public static String getEmoji_open_10(Context context) {
        // Reads the emoji 10 flag; the getter and setter both go through the emoji_10 field, so
        // they stay on the same file.
        SharedPreferences prefs = context.getSharedPreferences(emoji_10, MODE_PRIVATE);
        String value = prefs.getString("Open", "On");
        return value;
    }

    public static void setEmoji_open_11(Context context, String s) {
        // Writes the open flag for emoji 11, the last of the numbered open flags.
        SharedPreferences.Editor editor = context.getSharedPreferences(emoji_11, MODE_PRIVATE).edit();
        editor.putString("Open", s);
        editor.commit();
    }

    public static String getEmoji_open_11(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(emoji_11, MODE_PRIVATE);
        // Gives "On" when emoji 11 has no stored flag, the same default as 4 to 10.
        String value = prefs.getString("Open", "On");
        return value;
    }

//------------------------------------------------------------------------------
// Integer values
//------------------------------------------------------------------------------
    public static void setMagic_brush(Context context, int s) {
        // Each int setting has its own file, so reusing the key "add" does not collide, apart from
        // the shared "outer" file.
        SharedPreferences.Editor editor = context.getSharedPreferences(magic_brush, MODE_PRIVATE).edit();
        editor.putInt("add", s);
        editor.commit();
    }

    public static int getMagic_brush(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(magic_brush, MODE_PRIVATE);
        // Brush value reads as 4 until setMagic_brush has committed a value.
        int value = prefs.getInt("add", 4);
        return value;
    }

    public static void setImageValue(Context context, int s) {
        // Stores the image int in the MY_PREFS_NAME file under "add".
        SharedPreferences.Editor editor = context.getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE).edit();
        editor.putInt("add", s);
        editor.commit();
    }

    public static int getImageValue(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE);
        // Unlike the brush, texture and colour list values, this one reads as 5 when unset.
        int value = prefs.getInt("add", 5);
        return value;
    }

    public static void settexture(Context context, int s) {
        // Texture int goes to its own file, so it never overwrites the brush or image value.
        SharedPreferences.Editor editor = context.getSharedPreferences(TEXTURE, MODE_PRIVATE).edit();
        editor.putInt("add", s);
        editor.commit();
    }

    public static int gettexture(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(TEXTURE, MODE_PRIVATE);
        // Texture reads as 4 before any write.
        int value = prefs.getInt("add", 4);
        return value;
    }

    public static void setcolorList(Context context, int s) {
        // Colour list int is written to the file named "Text", under "add".
        SharedPreferences.Editor editor = context.getSharedPreferences(ColorList, MODE_PRIVATE).edit();
        editor.putInt("add", s);
        editor.commit();
    }

    public static int getcolorList(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(ColorList, MODE_PRIVATE);
        // Colour list reads as 4 before any write.
        int value = prefs.getInt("add", 4);
        return value;
    }

    public static void setImageOuterValue(Context context, int s) {
        // Writes to the "outer" file that getcolorValue also reads. For example,
        // setImageOuterValue(ctx, 8) followed by getcolorValue(ctx) returns 8.
        SharedPreferences.Editor editor = context.getSharedPreferences(outerLine, MODE_PRIVATE).edit();
        editor.putInt("add", s);
        editor.commit();
    }

    public static int getcolorValue(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(color, MODE_PRIVATE);
        // Reads the shared "outer" entry; both this and getImageOuterValue default to 5, so they
        // agree before any write as well as after.
        int value = prefs.getInt("add", 5);
        return value;
    }

    public static void setcolorValue(Context context, int s) {
        // Replaces the value that getImageOuterValue returns. For example, setcolorValue(ctx, 2)
        // makes getImageOuterValue(ctx) return 2.
        SharedPreferences.Editor editor = context.getSharedPreferences(color, MODE_PRIVATE).edit();
        editor.putInt("add", s);
        editor.commit();
    }





    public static int getImageOuterValue(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(outerLine, MODE_PRIVATE);
        // Reads the shared "outer" entry, giving 5 until either that setter or setcolorValue
        // writes.
        int value = prefs.getInt("add", 5);
        return value;
    }


//----------------------------------------------------------------------------
// Emoji_1
//----------------------------------------------------------------------------

    public static void setEmoji_1(Context context, List<String> tag) {
        SharedPreferences.Editor editor = context.getSharedPreferences(My_PREF_Emoji_1, MODE_PRIVATE).edit();
        // Copying into a HashSet drops duplicates and order. For example, ["b","a","b"] is stored
        // as two entries, and the getter may return them as ["a","b"] or ["b","a"].
        Set<String> set = new HashSet<>();
        set.addAll(tag);
        // Replaces the whole stored set, so the list passed in must hold every tag to keep, not
        // just new ones.
        editor.putStringSet("Tag", set);
        editor.commit();
    }


    public static List<String> getEmoji_1(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(My_PREF_Emoji_1, MODE_PRIVATE);
        // Precondition: setEmoji_1 must have run first. With no stored set the null default is
        // passed to the ArrayList constructor, which throws NullPointerException.
        Set<String> set = prefs.getStringSet("Tag", null);
        // Copying into a new ArrayList gives the caller a list it can change without touching the
        // set held by SharedPreferences.
        List<String> listItem = new ArrayList<>(set);
        return listItem;
    }

//----------------------------------------------------------------------------
// Show background effect
//----------------------------------------------------------------------------

    public static void setShow_backgroundEffectImage(Context context, List<String> tag) {
        // Stores the background effect list as a set, so duplicates collapse and order is lost.
        SharedPreferences.Editor editor = context.getSharedPreferences(show_background, MODE_PRIVATE).edit();
        Set<String> set = new HashSet<>();
        set.addAll(tag);
        editor.putStringSet("Tag", set);
        editor.commit();
    }


    public static List<String> getShow_backgroundEffectImage(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(show_background, MODE_PRIVATE);
        // Needs a prior setShow_backgroundEffectImage call, since the null default reaches the
        // ArrayList constructor.
        Set<String> set = prefs.getStringSet("Tag", null);
        List<String> listItem = new ArrayList<>(set);
        return listItem;
    }

//----------------------------------------------------------------------------
// Show outer line Image Effect
//----------------------------------------------------------------------------


    public static void setShow_outerline_EffectImage(Context context, List<String> tag) {
        // Replaces the outer line effect set with the given tags, removing any duplicates.
        SharedPreferences.Editor editor = context.getSharedPreferences(show_outerline_Image, MODE_PRIVATE).edit();
        Set<String> set = new HashSet<>();
        set.addAll(tag);
        editor.putStringSet("Tag", set);
        editor.commit();
    }


    public static List<String> getShow_outerline_EffectImage(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(show_outerline_Image, MODE_PRIVATE);
        // Reads the outer line set; with nothing stored, null reaches the ArrayList constructor.
        Set<String> set = prefs.getStringSet("Tag", null);
        List<String> listItem = new ArrayList<>(set);
        return listItem;
    }

//----------------------------------------------------------------------------
// DownLoad 1
//----------------------------------------------------------------------------

    public static void setDownload_1(Context context, String tag) {
        SharedPreferences.Editor editor = context.getSharedPreferences(MY_download_1, MODE_PRIVATE).edit();

        // Any string is stored as is under "TAP", and the getter returns it unchanged.
        editor.putString("TAP", tag);
        editor.commit();
    }


    public static String getDownload_1(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(MY_download_1, MODE_PRIVATE);
        // Returns "Online" until setDownload_1 stores another value.
        String listItem = prefs.getString("TAP", "Online");
        return listItem;
    }



    //----------------------------------------------------------------------------
// Emoji_2
//----------------------------------------------------------------------------

    public static void setEmoji_2(Context context, List<String> tag) {
        // Stores emoji 2 tags, with duplicates and input order discarded.
        SharedPreferences.Editor editor = context.getSharedPreferences(My_PREF_Emoji_2, MODE_PRIVATE).edit();
        Set<String> set = new HashSet<>();
        set.addAll(tag);
        editor.putStringSet("Tag", set);
        editor.commit();
    }


    public static List<String> getEmoji_2(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(My_PREF_Emoji_2, MODE_PRIVATE);
        // Requires setEmoji_2 to have run, as a missing set gives null to the list constructor.
        Set<String> set = prefs.getStringSet("Tag", null);
        List<String> listItem = new ArrayList<>(set);
        return listItem;
    }
//----------------------------------------------------------------------------
// DownLoad 2
//----------------------------------------------------------------------------

    public static void setDownload_2(Context context, String tag) {
        SharedPreferences.Editor editor = context.getSharedPreferences(MY_download_2, MODE_PRIVATE).edit();

        // Overwrites the single "TAP" string in save_2, leaving other save files untouched.
        editor.putString("TAP", tag);
        editor.commit();
    }


    public static String getDownload_2(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(MY_download_2, MODE_PRIVATE);
        String listItem = prefs.getString("TAP", "Online");
        return listItem;
    }
//----------------------------------------------------------------------------
// Show_outer_line  DownLoad
//---------------------------------------------------------------------------

    public static void setouterline_download(Context context, String tag) {
        SharedPreferences.Editor editor = context.getSharedPreferences(show_download_outerline, MODE_PRIVATE).edit();

        // Stores the outer line download state in the "download" file.
        editor.putString("TAP", tag);
        editor.commit();
    }


    public static String getouterline_download(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(show_download_outerline, MODE_PRIVATE);
        // Reads "Online" until setouterline_download writes.
        String listItem = prefs.getString("TAP", "Online");
        return listItem;
    }

    //----------------------------------------------------------------------------
// DownLoad 3
//----------------------------------------------------------------------------

    public static void setDownload_3(Context context, String tag) {
        SharedPreferences.Editor editor = context.getSharedPreferences(MY_download_3, MODE_PRIVATE).edit();

        // Stores the download state for slot 3.
        editor.putString("TAP", tag);
        editor.commit();
    }


    public static String getDownload_3(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(MY_download_3, MODE_PRIVATE);
        // Returns "Online" for slot 3 until it is set.
        String listItem = prefs.getString("TAP", "Online");
        return listItem;
    }
    //----------------------------------------------------------------------------
// Emoji_3
//----------------------------------------------------------------------------

    public static void setEmoji_3(Context context, List<String> tag) {
        // Stores emoji 3 tags in file emoji_3, which has no "Open" flag.
        SharedPreferences.Editor editor = context.getSharedPreferences(My_PREF_Emoji_3, MODE_PRIVATE).edit();
        Set<String> set = new HashSet<>();
        set.addAll(tag);
        editor.putStringSet("Tag", set);
        editor.commit();
    }


    public static List<String> getEmoji_3(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(My_PREF_Emoji_3, MODE_PRIVATE);
        // Requires a prior setEmoji_3 call; otherwise null is wrapped in the list constructor.
        Set<String> set = prefs.getStringSet("Tag", null);
        List<String> listItem = new ArrayList<>(set);
        return listItem;
    }

    public static void setEmoji_4(Context context, List<String> tag) {
        // Same file as setEmoji_open_4; the "Tag" key keeps this set apart from the open flag.
        SharedPreferences.Editor editor = context.getSharedPreferences(My_PREF_Emoji_4, MODE_PRIVATE).edit();
        Set<String> set = new HashSet<>();
        set.addAll(tag);
        editor.putStringSet("Tag", set);
        editor.commit();
    }


    //----------------------------------------------------------------------------
// Emoji_5
//----------------------------------------------------------------------------

    public static List<String> getEmoji_5(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(My_PREF_Emoji_5, MODE_PRIVATE);
        // Requires setEmoji_5 to have run first; without a stored set, null reaches the list
        // constructor.
        Set<String> set = prefs.getStringSet("Tag", null);
        List<String> listItem = new ArrayList<>(set);
        return listItem;
    }

    public static void setEmoji_5(Context context, List<String> tag) {
        // Writes into the emoji_5 file beside its "Open" flag.
        SharedPreferences.Editor editor = context.getSharedPreferences(My_PREF_Emoji_5, MODE_PRIVATE).edit();
        Set<String> set = new HashSet<>();
        set.addAll(tag);
        editor.putStringSet("Tag", set);
        editor.commit();
    }


    //----------------------------------------------------------------------------
// Emoji_4
//----------------------------------------------------------------------------

    public static List<String> getEmoji_4(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(My_PREF_Emoji_4, MODE_PRIVATE);
        // Reads the set written by setEmoji_4 and returns its items in set order, not the order
        // given.
        Set<String> set = prefs.getStringSet("Tag", null);
        List<String> listItem = new ArrayList<>(set);
        return listItem;
    }


    //----------------------------------------------------------------------------
// DownLoad 4
//----------------------------------------------------------------------------

    public static void setDownload_4(Context context, String tag) {
        SharedPreferences.Editor editor = context.getSharedPreferences(MY_download_4, MODE_PRIVATE).edit();

        // Stores the download state for slot 4.
        editor.putString("TAP", tag);
        editor.commit();
    }


    public static String getDownload_4(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(MY_download_4, MODE_PRIVATE);
        // Slot 4 reads as "Online" until set.
        String listItem = prefs.getString("TAP", "Online");
        return listItem;
    }
//----------------------------------------------------------------------------
// Emoji_6
//----------------------------------------------------------------------------

    public static void setEmoji_6(Context context, List<String> tag) {
        SharedPreferences.Editor editor = context.getSharedPreferences(My_PREF_Emoji_6, MODE_PRIVATE).edit();
        // Duplicates in the emoji 6 tag list collapse into one entry.
        Set<String> set = new HashSet<>();
        set.addAll(tag);
        editor.putStringSet("Tag", set);
        editor.commit();
    }


    public static List<String> getEmoji_6(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(My_PREF_Emoji_6, MODE_PRIVATE);
        // Requires setEmoji_6 to have stored a set, or the list constructor gets null.
        Set<String> set = prefs.getStringSet("Tag", null);
        List<String> listItem = new ArrayList<>(set);
        return listItem;
    }

    public static void setEmoji_7(Context context, List<String> tag) {
        SharedPreferences.Editor editor = context.getSharedPreferences(My_PREF_Emoji_7, MODE_PRIVATE).edit();
        // Stores emoji 7 tags; a later call replaces the whole set.
        Set<String> set = new HashSet<>();
        set.addAll(tag);
        editor.putStringSet("Tag", set);
        editor.commit();
    }


    public static List<String> getEmoji_7(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(My_PREF_Emoji_7, MODE_PRIVATE);
        // Requires a prior setEmoji_7 call before reading.
        Set<String> set = prefs.getStringSet("Tag", null);
        List<String> listItem = new ArrayList<>(set);
        return listItem;
    }

    public static void setEmoji_8(Context context, List<String> tag) {
        SharedPreferences.Editor editor = context.getSharedPreferences(My_PREF_Emoji_8, MODE_PRIVATE).edit();
        // Stores emoji 8 tags in the file that also carries its open flag.
        Set<String> set = new HashSet<>();
        set.addAll(tag);
        editor.putStringSet("Tag", set);
        editor.commit();
    }


    public static List<String> getEmoji_8(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(My_PREF_Emoji_8, MODE_PRIVATE);
        // Requires setEmoji_8 to have run first.
        Set<String> set = prefs.getStringSet("Tag", null);
        List<String> listItem = new ArrayList<>(set);
        return listItem;
    }
    public static void setEmoji_9(Context context, List<String> tag) {
        SharedPreferences.Editor editor = context.getSharedPreferences(My_PREF_Emoji_9, MODE_PRIVATE).edit();
        // Stores emoji 9 tags, replacing any earlier set.
        Set<String> set = new HashSet<>();
        set.addAll(tag);
        editor.putStringSet("Tag", set);
        editor.commit();
    }

    //----------------------------------------------------------------------------
// Emoji_9
//----------------------------------------------------------------------------
    public static List<String> getEmoji_9(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(My_PREF_Emoji_9, MODE_PRIVATE);
        // Requires setEmoji_9 first; a missing set is null here.
        Set<String> set = prefs.getStringSet("Tag", null);
        List<String> listItem = new ArrayList<>(set);
        return listItem;
    }
    public static void setEmoji_10(Context context, List<String> tag) {
        SharedPreferences.Editor editor = context.getSharedPreferences(My_PREF_Emoji_10, MODE_PRIVATE).edit();
        // Stores emoji 10 tags with duplicates removed.
        Set<String> set = new HashSet<>();
        set.addAll(tag);
        editor.putStringSet("Tag", set);
        editor.commit();
    }


    //----------------------------------------------------------------------------
// Emoji_10
//----------------------------------------------------------------------------

    public static List<String> getEmoji_10(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(My_PREF_Emoji_10, MODE_PRIVATE);
        // Requires setEmoji_10 to have stored a set first.
        Set<String> set = prefs.getStringSet("Tag", null);
        List<String> listItem = new ArrayList<>(set);
        return listItem;
    }

    public static void setEmoji_11(Context context, List<String> tag) {
        SharedPreferences.Editor editor = context.getSharedPreferences(My_PREF_Emoji_11, MODE_PRIVATE).edit();
        // Stores emoji 11 tags in file emoji_11 under "Tag".
        Set<String> set = new HashSet<>();
        set.addAll(tag);
        editor.putStringSet("Tag", set);
        editor.commit();
    }


    //----------------------------------------------------------------------------
// Emoji_11
//----------------------------------------------------------------------------

    public static List<String> getEmoji_11(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(My_PREF_Emoji_11, MODE_PRIVATE);
        // Requires setEmoji_11 first, as the null default cannot be copied into a list.
        Set<String> set = prefs.getStringSet("Tag", null);
        List<String> listItem = new ArrayList<>(set);
        return listItem;
    }
    public static void setDownload_5(Context context, String tag) {
        SharedPreferences.Editor editor = context.getSharedPreferences(MY_download_5, MODE_PRIVATE).edit();

        // Stores the download state for slot 5.
        editor.putString("TAP", tag);
        editor.commit();
    }


    public static String getDownload_5(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(MY_download_5, MODE_PRIVATE);
        // Slot 5 reads as "Online" until set.
        String listItem = prefs.getString("TAP", "Online");
        return listItem;
    }


    public static void setDownload_6(Context context, String tag) {
        SharedPreferences.Editor editor = context.getSharedPreferences(MY_download_6, MODE_PRIVATE).edit();

        // Stores the download state for slot 6.
        editor.putString("TAP", tag);
        editor.commit();
    }


    public static String getDownload_6(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(MY_download_6, MODE_PRIVATE);
        // Slot 6 reads as "Online" until set.
        String listItem = prefs.getString("TAP", "Online");
        return listItem;
    }

    public static void setDownload_7(Context context, String tag) {
        SharedPreferences.Editor editor = context.getSharedPreferences(MY_download_7, MODE_PRIVATE).edit();

        // Stores the download state for slot 7.
        editor.putString("TAP", tag);
        editor.commit();
    }


    public static String getDownload_7(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(MY_download_7, MODE_PRIVATE);
        String listItem = prefs.getString("TAP", "Online");
        return listItem;
    }



    public static void setDownload_8(Context context, String tag) {
        // Slot 8 uses file save_8, which no other method writes.
        SharedPreferences.Editor editor = context.getSharedPreferences(MY_download_8, MODE_PRIVATE).edit();

        editor.putString("TAP", tag);
        editor.commit();
    }


    public static String getDownload_8(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(MY_download_8, MODE_PRIVATE);
        String listItem = prefs.getString("TAP", "Online");
        return listItem;
    }



    public static void setShow_background_donload9(Context context, String tag) {
        SharedPreferences.Editor editor = context.getSharedPreferences(Show_background9, MODE_PRIVATE).edit();

        // Stores the background 9 download state in its own "Show_background9" file rather than
        // save_9.
        editor.putString("TAP", tag);
        editor.commit();
    }


    public static String getetShow_background_donload9(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(Show_background9, MODE_PRIVATE);
        // Reads the value stored by setShow_background_donload9, defaulting to "Online".
        String listItem = prefs.getString("TAP", "Online");
        return listItem;
    }

    public static void setDownload_9(Context context, String tag) {
        SharedPreferences.Editor editor = context.getSharedPreferences(MY_download_9, MODE_PRIVATE).edit();

        // Slot 9 is separate from the background 9 entry above, though both use key "TAP".
        editor.putString("TAP", tag);
        editor.commit();
    }


    public static String getDownload_9(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(MY_download_9, MODE_PRIVATE);
        String listItem = prefs.getString("TAP", "Online");
        return listItem;
    }

    public static void setDownload_10(Context context, String tag) {
        SharedPreferences.Editor editor = context.getSharedPreferences(MY_download_10, MODE_PRIVATE).edit();

        // Stores the download state for slot 10.
        editor.putString("TAP", tag);
        editor.commit();
    }


    public static String getDownload_10(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(MY_download_10, MODE_PRIVATE);
        String listItem = prefs.getString("TAP", "Online");
        return listItem;
    }

    public static void setDownload_11(Context context, String tag) {
        SharedPreferences.Editor editor = context.getSharedPreferences(MY_download_11, MODE_PRIVATE).edit();

        // Stores the download state for slot 11, the highest numbered save file.
        editor.putString("TAP", tag);
        editor.commit();
    }


    public static String getDownload_11(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(MY_download_11, MODE_PRIVATE);
        // Slot 11 reads as "Online" until setDownload_11 has committed a value.
        String listItem = prefs.getString("TAP", "Online");
        return listItem;
    }

}

/*
 * Reads the third sticker set from a JSON response. The constructor stores the text, and the
 * same-named method parses "posts" into the static emoji3 array and a list of "message" strings,
 * then saves the list and an "Offline" flag through DAO with SplashActivity.activity as context.
 */
package com.SoltaLix.couplephotoeditor.store_token;

import android.util.Log;

import com.SoltaLix.couplephotoeditor.DAO.DAO;
import com.SoltaLix.couplephotoeditor.Ui.SplashActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParseJSONSticker3 {
    public static String[] emoji3;
    public static final String JSON_ARRAY = "posts";
    public static final String KEY_S_MESSAGE = "message";
    private JSONArray users = null;
    private String json;
    /**
     * The list only grows, so repeating the parse on one instance stores each string twice.
     */
    private List<String> aStrings=new ArrayList<>();

    public ParseJSONSticker3(String json) {
        this.json = json;
    }

    public void ParseJSONSticker3() {
        JSONObject jsonObject = null;

        try {
            jsonObject = new JSONObject(json);
            users = jsonObject.getJSONArray(JSON_ARRAY);

            // The array is sized first, so a failing entry leaves the remaining slots null and the
            // catch skips the save.
            emoji3 = new String[users.length()];

            for (int i = 0; i < users.length(); i++) {
                JSONObject jo = users.getJSONObject(i);
                emoji3[i] = jo.getString(KEY_S_MESSAGE);

                Log.e("Tag", "emoji:" + emoji3[i]);
                aStrings.add(emoji3[i]);

            }
            // Nothing is written when "posts" is empty.
            if (aStrings.size()>0){
                DAO.setEmoji_3(SplashActivity.activity,aStrings);
                Log.d("Tag", "Length" + emoji3.length);
                DAO.setDownload_3(SplashActivity.activity,"Offline");

            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}

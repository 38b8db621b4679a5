/*
 * Builds the fifth sticker set from a JSON response. The same-named method, called after the
 * constructor stores the text, fills the static emoji5 array and a list from every "posts" entry's
 * "message", then writes an "Offline" flag and the list through DAO.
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

public class ParseJSONSticker5 {
    public static String[] emoji5;
    public static final String JSON_ARRAY = "posts";
    public static final String KEY_S_MESSAGE = "message";
    private JSONArray users = null;
    private String json;
    /**
     * Because the list is kept across calls on one instance, parsing twice saves each string
     * twice.
     */
    private List<String> aStrings=new ArrayList<>();

    public ParseJSONSticker5(String json) {
        this.json = json;
    }

    public void ParseJSONSticker5() {
        JSONObject jsonObject = null;

        try {
            jsonObject = new JSONObject(json);
            users = jsonObject.getJSONArray(JSON_ARRAY);

            // A JSONException from any entry leaves the remaining slots null and skips the DAO
            // calls.
            emoji5 = new String[users.length()];

            for (int i = 0; i < users.length(); i++) {
                JSONObject jo = users.getJSONObject(i);
                emoji5[i] = jo.getString(KEY_S_MESSAGE);

                Log.e("Tag", "emoji:" + emoji5[i]);
                aStrings.add(emoji5[i]);

            }
            // Once the loop completes, the array length equals the list size, so this acts like
            // the size check in the sibling parsers; zero posts saves nothing.
            if (emoji5.length>0){
                DAO.setDownload_5(SplashActivity.activity,"Offline");
                DAO.setEmoji_5(SplashActivity.activity,aStrings);
                Log.d("Tag", "Length" + emoji5.length);
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}

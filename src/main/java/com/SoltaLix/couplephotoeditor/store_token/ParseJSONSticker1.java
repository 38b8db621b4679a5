/*
 * Turns a JSON response into the first sticker set. The constructor only stores the text, and
 * calling the same-named void method does the work: it reads every "posts" entry's "message"
 * string into the static emoji1 array and a list, then saves that list and an "Offline" flag
 * through DAO.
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

public class ParseJSONSticker1 {

    public static String[] emoji1;
    public static final String JSON_ARRAY = "posts";
    public static final String KEY_S_MESSAGE = "message";
    private JSONArray users = null;
    private String json;
    /**
     * This is an instance field that is never cleared, so parsing twice on one object saves each
     * entry twice.
     */
    private List<String> aStrings=new ArrayList<>();

    public ParseJSONSticker1(String json) {
        this.json = json;
    }

    public void ParseJSONSticker1() {
        JSONObject jsonObject = null;

        try {
            jsonObject = new JSONObject(json);
            users = jsonObject.getJSONArray(JSON_ARRAY);

            // It is sized before the loop, so if a later entry lacks "message", the JSONException
            // leaves the rest null and skips the DAO save.
            emoji1 = new String[users.length()];

            for (int i = 0; i < users.length(); i++) {
                JSONObject jo = users.getJSONObject(i);
                emoji1[i] = jo.getString(KEY_S_MESSAGE);

                Log.e("Tag", "emoji:" + emoji1[i]);
                aStrings.add(emoji1[i]);

            }
            // An empty "posts" array leaves emoji1 at length zero and writes nothing through DAO.
            if (aStrings.size()>0){
                Log.d("Tag", "Length" + emoji1.length);
                DAO.setEmoji_1(SplashActivity.activity,aStrings);
                DAO.setDownload_1(SplashActivity.activity,"Offline");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}

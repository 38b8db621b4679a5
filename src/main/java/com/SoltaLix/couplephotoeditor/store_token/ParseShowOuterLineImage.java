/*
 * Builds the outline image list from a JSON response. The same-named method reads "message"
 * strings from "posts" into showOuterline and the static outline_res list, stops at the count
 * returned by DAO.getImageOuterValue, and then saves the list and an "Offline" flag through DAO.
 */
package com.SoltaLix.couplephotoeditor.store_token;

import android.util.Log;

import com.SoltaLix.couplephotoeditor.DAO.DAO;
import com.SoltaLix.couplephotoeditor.Ui.SplashActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParseShowOuterLineImage {
    /**
     * This list is static and shared by every instance, and each parse appends to its existing
     * contents.
     */
    public static ArrayList<String> outline_res=new ArrayList<>();
    public static String[] showOuterline;
    public static final String JSON_ARRAY = "posts";
    public static final String KEY_S_MESSAGE = "message";
    private JSONArray users = null;
    private String json;

    public ParseShowOuterLineImage(String json) {
        this.json = json;
    }

    public void ParseShowOuterLineImage() {
        JSONObject jsonObject = null;

        try {
            jsonObject = new JSONObject(json);
            users = jsonObject.getJSONArray(JSON_ARRAY);

            showOuterline = new String[users.length()];

            for (int i = 0; i < users.length(); i++) {
                JSONObject jo = users.getJSONObject(i);
                showOuterline[i] = jo.getString(KEY_S_MESSAGE);

                Log.e("Tag", "emoji:" + showOuterline[i]);
                outline_res.add(showOuterline[i]);
                // The count is re-read each iteration. For example, 2 with 4 posts adds two paths
                // and the add-button asset, then breaks; 4 adds all four with no button; 0 or any
                // value above 4 never matches i+1, so every post is added.
                int imageOuterValue = DAO.getImageOuterValue(SplashActivity.activity);

                // Stop at the stored image count; append the add button if more images remain
                if(i+1==imageOuterValue){
                    // The add-button asset is appended only when the stored count is below the
                    // number of posts.
                    if(imageOuterValue!=users.length()){
                        outline_res.add("assets://addImage/add.png");
                    }
                    break;
                }

            }
            // Earlier parses can leave entries in the static list, so a save may happen even when
            // this response has no posts.
            if (outline_res.size()>0){
                DAO.setouterline_download(SplashActivity.activity,"Offline");
                DAO.setShow_outerline_EffectImage(SplashActivity.activity,outline_res);
                Log.d("Tag", "Length" + showOuterline.length);
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}

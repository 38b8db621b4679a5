/*
 * Builds the background image list from a JSON response. The same-named method reads "message"
 * strings from "posts" into showBackGround and the static background_res list, stops once the
 * count from DAO.getImageValue is reached, and then saves the list and an "Offline" flag through
 * DAO.
 */
package com.SoltaLix.couplephotoeditor.store_token;

import android.util.Log;

import com.SoltaLix.couplephotoeditor.DAO.DAO;
import com.SoltaLix.couplephotoeditor.Ui.SplashActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParseShowBackground {
    /**
     * This list is static, so all instances share it and each parse appends to whatever it already
     * holds.
     */
    public static ArrayList<String> background_res=new ArrayList<>();
    public static String[] showBackGround;
    public static final String JSON_ARRAY = "posts";
    public static final String KEY_S_MESSAGE = "message";
    private JSONArray users = null;
    private String json;

    public ParseShowBackground(String json) {
        this.json = json;
    }

    public void ParseShowBackground() {
        JSONObject jsonObject = null;

        try {
            jsonObject = new JSONObject(json);
            users = jsonObject.getJSONArray(JSON_ARRAY);

            showBackGround = new String[users.length()];

            for (int i = 0; i < users.length(); i++) {
                JSONObject jo = users.getJSONObject(i);
                showBackGround[i] = jo.getString(KEY_S_MESSAGE);

                Log.e("Tag", "emoji:" + showBackGround[i]);
                background_res.add(showBackGround[i]);
                // The count is read again on every pass. For example, 3 with 5 posts adds three
                // paths plus the add-button asset, then breaks; 5 adds all five with no add
                // button; 0 or anything above 5 never matches, so every post is added.
                int imageValue = DAO.getImageValue(SplashActivity.activity);

                // Stop at the stored image count; append the add button if more images remain
                if(i+1==imageValue){
                    // The add-button asset is appended only when posts remain beyond the stored
                    // count.
                    if(imageValue!=users.length()){
                        background_res.add("assets://addImage/add.png");
                    }
                    break;
                }

            }
            // This can be true even with zero posts if earlier parses left entries in the shared
            // static list.
            if (background_res.size()>0){
                DAO.setShow_background_donload9(SplashActivity.activity,"Offline");
                DAO.setShow_backgroundEffectImage(SplashActivity.activity,background_res);
                Log.d("Tag", "Length" + showBackGround.length);
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }}

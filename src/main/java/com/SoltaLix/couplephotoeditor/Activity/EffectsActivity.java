/*
 * Builds the effect picker list from the photo path passed in and the bundled lookup images, and
 * shows it with Effect_recyclerAdapter through the shared ImageLoader. A tap returns the index to
 * the caller through setResult and then finishes.
 */
package com.SoltaLix.couplephotoeditor.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.SoltaLix.couplephotoeditor.Adapter.Effect_recyclerAdapter;
import com.SoltaLix.couplephotoeditor.R;
import com.SoltaLix.couplephotoeditor.util.Constant;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Lists one preview per effect: entry 0 is the photo itself ("image_uri"), entry i the lookup
 * table of effect i. A tap returns the chosen index as "effect_position".
 */
public class EffectsActivity extends AppCompatActivity {
    public static int effect_position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_effects);
        ArrayList<String> effects = new ArrayList<>();
        effects.add("file://" + getIntent().getStringExtra("image_uri"));
        // Starting at 1 keeps the list the same length as Constant.effect_name; effect i uses
        // lookup image i - 1, so i = 1 loads lookup0.png.
        for (int i = 1; i < Constant.effect_name.length; i++) {
            effects.add("assets://lookupFliter/lookup" + (i - 1) + ".png");
        }
        RecyclerView recyclerView = findViewById(R.id.recyclerViewEffects);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        Effect_recyclerAdapter adapter = new Effect_recyclerAdapter(this, effects, ImageLoader.getInstance());
        recyclerView.setAdapter(adapter);
        adapter.setClickListener(new Effect_recyclerAdapter.EffectItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The caller receives this in onActivityResult, where 0 means the unfiltered
                // photo.
                setResult(RESULT_OK, new Intent().putExtra("effect_position", position));
                finish();
            }
        });
    }
}

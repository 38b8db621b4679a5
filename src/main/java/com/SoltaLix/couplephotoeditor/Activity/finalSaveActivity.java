/*
 * Decodes the file at the given path into the preview, and hands that same path to
 * CommonUtils.shareImageDialog when share is tapped.
 */
package com.SoltaLix.couplephotoeditor.Activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.SoltaLix.couplephotoeditor.CommonDataUtils.CommonUtils;
import com.SoltaLix.couplephotoeditor.R;

/**
 * Shows the saved picture ("imageSaveLocation") and offers to share it.
 */
public class finalSaveActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_final_save);
        final String path = getIntent().getStringExtra("imageSaveLocation");
        ((ImageView) findViewById(R.id.imgFinal)).setImageBitmap(BitmapFactory.decodeFile(path));
        findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.shareImageDialog(finalSaveActivity.this, path, path);
            }
        });
    }
}

/*
 * Has no layout of its own: onCreate writes the bitmap through Utils.savePicture and then
 * finishes, so going back from the final screen skips this one.
 */
package com.SoltaLix.couplephotoeditor.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.SoltaLix.couplephotoeditor.CommonDataUtils.CommonUtils;
import com.SoltaLix.couplephotoeditor.CommonDataUtils.Utils;

/**
 * Saves the merged picture in Utility_Activity.bitmap as a JPEG and opens the final screen with
 * its path.
 */
public class SaveActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The millisecond timestamp keeps names distinct between saves; 100 is passed as the
        // quality.
        String path = Utils.savePicture(this, Utility_Activity.bitmap,
                CommonUtils.Category_name + "_" + System.currentTimeMillis(), 100, "jpg");
        if (path != null) {
            startActivity(new Intent(this, finalSaveActivity.class).putExtra("imageSaveLocation", path));
        } else {
            Toast.makeText(this, "Could not save the picture", Toast.LENGTH_SHORT).show();
        }
        // Finishing in both branches means a failed save returns to the previous screen.
        finish();
    }
}

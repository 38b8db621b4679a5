/*
 * Starts the editing flow from the home screen: a gallery tap either opens the storage-permission
 * dialog or launches the system content picker, and the picked image comes back through
 * onActivityResult. There getPath turns the Uri into a file path, the image is decoded into the
 * static Utility_Activity.bitmap, and BeautifyActivity is opened only if that decode gave a
 * bitmap.
 */
package com.SoltaLix.couplephotoeditor.Activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import com.SoltaLix.couplephotoeditor.CommonDataUtils.Constant;
import com.SoltaLix.couplephotoeditor.CommonDataUtils.ImageUtils;
import com.SoltaLix.couplephotoeditor.R;
import com.SoltaLix.couplephotoeditor.Ui.LocalBaseActivity;

/**
 * Home screen. Gallery asks for storage permission first, then lets the system pick a photo and
 * opens the editor with it.
 */
public class Dashboard_Activity extends LocalBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        findViewById(R.id.gallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without permission, this tap only opens the permission dialog and the picker is
                // not launched.
                if (!canReadWritePermission()) {
                    openReadWritePermissionDialog(Constant.READ_WRITE_PERMISSION_DASHBOARD);
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, Constant.GALLERY_PICTURE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result with no Uri, leaves the current bitmap and screen
        // unchanged.
        if (requestCode == Constant.GALLERY_PICTURE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Utility_Activity.bitmap = ImageUtils.getInstant().getCompressedBitmap(this, getPath(data.getData()));
            // A failed decode opens nothing and shows no message.
            if (Utility_Activity.bitmap != null) {
                startActivity(new Intent(this, BeautifyActivity.class));
            }
        }
    }

    /**
     * A content Uri is looked up in the media store's DATA column; a file Uri is its own path.
     */
    private String getPath(Uri uri) {
        if (!"content".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        // This is null when the query returns no cursor or no rows.
        return path;
    }
}

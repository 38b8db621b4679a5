/*
 * Keeps the last dialog it built, so that dismissAlertDialog and each new show can close it;
 * Cancel only closes the dialog and grants nothing.
 */
package com.SoltaLix.couplephotoeditor.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Shows the dialog that explains why storage permission is needed and offers to open the app's
 * settings page, where the user can grant it.
 */
public class AlertDialogManager {

    private AlertDialog alertDialog;

    public void showAlertPermissionDialog(final Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Closing any earlier dialog first keeps repeated calls from stacking dialogs.
        dismissAlertDialog();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Permission required");
        builder.setMessage("Storage permission is needed to pick, edit and save your photos. "
                + "Open Settings and allow Storage for this app.");
        // The dialog is not cancelable, so back and outside taps do nothing; only the two buttons
        // close it.
        builder.setCancelable(false);
        builder.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The package: Uri selects this app's own details page.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.parse("package:" + activity.getPackageName()));
                // NEW_TASK lets the settings page start as its own task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog = builder.create();
        alertDialog.show();
    }

    public void dismissAlertDialog() {
        // Does nothing when no dialog was built or it is already closed.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }
}

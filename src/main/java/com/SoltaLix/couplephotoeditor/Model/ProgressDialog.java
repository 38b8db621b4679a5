package com.SoltaLix.couplephotoeditor.Model;

import android.content.Context;

/**
 * The platform progress dialog under the app's own name.
 */
public class ProgressDialog extends android.app.ProgressDialog {

    /**
     * Only the Context constructor is offered, and it adds no behaviour.
     */
    public ProgressDialog(Context context) {
        super(context);
    }
}

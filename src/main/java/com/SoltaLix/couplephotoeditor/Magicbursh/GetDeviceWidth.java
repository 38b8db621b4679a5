/*
 * Returns the current display width in pixels from the context's resources.
 */
package com.SoltaLix.couplephotoeditor.Magicbursh;

import android.content.Context;

public class GetDeviceWidth {

    public static int GetDeviceWidth(Context context){
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}

package com.SoltaLix.couplephotoeditor.Activity;

import android.graphics.Bitmap;

/**
 * Holds the photo being edited, handed from screen to screen.
 */
public class Utility_Activity {
    /**
     * One shared bitmap: each new pick replaces it, and SaveActivity saves whatever it holds then.
     */
    public static Bitmap bitmap;
}

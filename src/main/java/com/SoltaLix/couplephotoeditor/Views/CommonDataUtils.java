/*
 * Static holders for two bitmaps and a width and height, shared process-wide.
 */
package com.SoltaLix.couplephotoeditor.Views;

import android.graphics.Bitmap;

public class CommonDataUtils {

	public static Bitmap mSavedBitmap;
	public static Bitmap bitmap;
	public static int width,height;
}

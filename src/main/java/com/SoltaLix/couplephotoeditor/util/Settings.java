/*
 * Keeps a few user preferences in the default SharedPreferences: first-run flag, mirror flag,
 * camera flash mode, watermark toggle and watermark index. getInstance builds one instance on its
 * first call and stores it statically, so later calls reuse it and ignore the context they pass.
 * Each setter writes with commit(), which finishes the write before returning. Each getter
 * supplies its own default when the key has never been stored.
 */
package com.SoltaLix.couplephotoeditor.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Settings 
{
	private static Settings store = null;
	
	private SharedPreferences pref;
	
	private String PRE_IS_FIRST = "is_first";
	private String PRE_IS_MIRROR = "is_mirror";
	private String PRE_CAMERA_FLASH_MODE = "camera_flash_mode";
	private String PRE_IS_WATERMARK = "is_watermark";
	private String PRE_WATERMARK_INDEX = "watermark_index";
	
	private Settings(Context context) 
	{
		pref = PreferenceManager.getDefaultSharedPreferences(context);
	}
	
	public static Settings getInstance(Context context)
	{
		if(store == null)
		{
			store = new Settings(context);
		}
		return store;
	}
	
	public void setIsFirst(boolean state) 
	{
		pref.edit().putBoolean(PRE_IS_FIRST, state).commit();
	}

	public boolean getIsFirst() 
	{
		// Returns false until setIsFirst(true) has been stored, including on a fresh install.
		return pref.getBoolean(PRE_IS_FIRST, false);
	}
	public void setIsMirrorImage(boolean state) 
	{
		pref.edit().putBoolean(PRE_IS_MIRROR, state).commit();
	}

	public boolean getIsMirrorImage() 
	{
		return pref.getBoolean(PRE_IS_MIRROR, false);
	}
	
	public void setCameraFlashMode(String state)
	{
		pref.edit().putString(PRE_CAMERA_FLASH_MODE, state).commit();
	}
	
	public String getCameraFlashMode()
	{
		// Falls back to "auto" when no flash mode has been saved.
		return pref.getString(PRE_CAMERA_FLASH_MODE, "auto");
	}

	public void setIsWatermark(boolean state)
	{
		pref.edit().putBoolean(PRE_IS_WATERMARK, state).commit();
	}
	
	public boolean getIsWatermark()
	{
		// The watermark counts as enabled until it is explicitly set to false.
		return pref.getBoolean(PRE_IS_WATERMARK, true);
	}
	
	public void setWatermarkIndex(int value) 
	{
		pref.edit().putInt(PRE_WATERMARK_INDEX, value).commit();
	}
	public int getWatermarkIndex() 
	{
		// Returns 0 when no watermark index has been stored.
		return pref.getInt(PRE_WATERMARK_INDEX,0);
	}
}

/*
 * Sets up services for the whole process when it starts: OneSignal push notifications, a stored
 * user agent string, and the global Universal Image Loader configuration. It also holds one
 * selected bitmap that screens share through the application object. Two MediaScannerConnection
 * helpers are offered: one only scans a file, and the other scans it, deletes the file's media
 * store entry and broadcasts the change.
 */
package com.SoltaLix.couplephotoeditor.Ui;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;

import com.SoltaLix.couplephotoeditor.CommonDataUtils.DebugMode;
import com.SoltaLix.couplephotoeditor.CommonDataUtils.Utils;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.onesignal.OneSignal;

import java.io.File;

public class MyApplication extends Application {
  /**
   * Nothing here clears it, so the bitmap stays in memory until a caller replaces it or sets it to
   * null.
   */
  public Bitmap photo_selected = null;

  @Override public void onCreate() {
    super.onCreate();

    // Notifications that arrive while the app is in front are shown as system notifications, and
    // the device is unsubscribed when notifications are turned off.
    OneSignal.startInit(this).inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
        .unsubscribeWhenNotificationsAreDisabled(true)
        .init();

    try {
      // Example: versionCode 12 and versionName 1.2 give "(12;1.2)", which is appended to the
      // http.agent property and stored as USER_AGENT. If http.agent is unset, string concatenation
      // puts "null" before the version.
      final String appversion =
          "(" + getApplicationContext().getPackageManager()
              .getPackageInfo(getApplicationContext().getPackageName(), 0).versionCode + ";" +
              getApplicationContext().getPackageManager()
                  .getPackageInfo(getApplicationContext().getPackageName(), 0).versionName +
              ")";
      final String user_agent = System.getProperty("http.agent") + appversion;
      Utils.setPref(getApplicationContext(), "USER_AGENT", user_agent);
    } catch (PackageManager.NameNotFoundException e1) {
      DebugMode.printException(e1);
    }
    // Outside the try, so the image loader is set up even when the package lookup fails.
    initImageLoader();
  }

  /**
   * Configures the ImageLoader singleton with memory and disk caching and EXIF orientation
   * honoured. Bitmaps are ARGB_8888, scaled exactly to their target size, and kept as one memory
   * entry per image in a weakly held cache. The disk cache has no size limit and sits in the app
   * cache directory, and worker threads run two steps below normal priority.
   */
  public void initImageLoader() {
    try {
      // The true argument makes StorageUtils prefer external storage for the cache.
      final File cacheDir =
          StorageUtils.getCacheDirectory(getApplicationContext(), true);
      System.out.println("AlexcacheDir:" + cacheDir.getAbsolutePath());
      final DisplayImageOptions defaultOptions =
          new DisplayImageOptions.Builder().cacheInMemory(true).considerExifParams(true).cacheOnDisk(true)
              .bitmapConfig(Bitmap.Config.ARGB_8888).imageScaleType(ImageScaleType.EXACTLY).build();
      final ImageLoaderConfiguration config =
          new ImageLoaderConfiguration.Builder(getApplicationContext()).threadPriority(Thread.NORM_PRIORITY - 2)
              .denyCacheImageMultipleSizesInMemory()
              .memoryCache(new WeakMemoryCache())
              .diskCache(new UnlimitedDiscCache(cacheDir))
              .defaultDisplayImageOptions(defaultOptions)
              .build();
      ImageLoader.getInstance().init(config);
    } catch (final Exception e) {
      DebugMode.printException(e);
    }
  }

  public void resumeAdd() {
  }

  /**
   * Scans the file so the media store has a URI for it, then deletes that entry and broadcasts a
   * scan of the URI so galleries drop the image. When the callback gets a null URI, it stops after
   * logging.
   */
  public void refreshdeleteGallery(final File file) {
    try {
      MediaScannerConnection.scanFile(getApplicationContext(), new String[] { file.getAbsolutePath() }, null,
          new MediaScannerConnection.OnScanCompletedListener() {
            @Override public void onScanCompleted(String path, Uri uri) {
              System.out.println("AlexGallery Refreshed Successfully");
              try {
                if (path != null) {
                  System.out.println("AlexGallery Refreshed path:" + path);
                }
                if (uri == null) {
                  return;
                }
                System.out.println("AlexGallery Refreshed uri:" + uri);
                try {
                  // If the delete throws, the method returns without sending a broadcast.
                  getApplicationContext().getContentResolver().delete(uri, null, null);
                } catch (final Exception e) {
                  DebugMode.printException(e);
                  return;
                }

                // From KITKAT on, the single-item scan broadcast is sent; older releases get
                // MEDIA_MOUNTED with the URI.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                  try {
                    final Intent mediaScanIntent =
                        new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    mediaScanIntent.setData(uri);
                    getApplicationContext().sendBroadcast(
                        mediaScanIntent);
                  } catch (Exception e) {
                    try {
                      e.printStackTrace();
                    } catch (final Exception e1) {
                      DebugMode.printException(e1);
                    }
                  }
                } else {
                  try {
                    getApplicationContext().sendBroadcast(
                        new Intent(Intent.ACTION_MEDIA_MOUNTED,
                            uri));
                  } catch (Exception e) {
                    try {
                      e.printStackTrace();
                    } catch (final Exception e1) {
                      DebugMode.printException(e1);
                    }
                  }

                }
              } catch (final Exception e) {
                DebugMode.printException(e);
              }
            }
          });
    } catch (final Exception e) {
      DebugMode.printException(e);
    }
  }

  /**
   * Only scans the file so it shows up in the media store; the callback just logs the path and
   * URI.
   */
  public void refreshGallery(final File file) {
    try {
      MediaScannerConnection.scanFile(getApplicationContext(), new String[] { file.getAbsolutePath() }, null,
          new MediaScannerConnection.OnScanCompletedListener() {
            @Override public void onScanCompleted(String path, Uri uri) {
              System.out.println("AlexGallery Refreshed Successfully");
              try {
                if (uri != null) {
                  System.out.println("AlexGallery Refreshed uri:" + uri);
                }
                if (path != null) {
                  System.out.println("AlexGallery Refreshed path:" + path);
                }
              } catch (final Exception e) {
                DebugMode.printException(e);
              }
            }
          });
    } catch (final Exception e) {
      DebugMode.printException(e);
    }
  }
}

/*
 * Drives the app through AppDriver from its launcher entry to the dashboard and then to the
 * editor, and checks what the ad code leaves behind: stored preferences, media scans, dialogs,
 * banner container children and the static preloaded interstitial. Ad loads report their failure
 * through the main looper, so each test idles it at the point where that report should arrive and
 * asserts the state before and after. Preferences set through Utils steer the flows, and the
 * static preload is reset by hand because it outlives a single test.
 */
package com.SoltaLix.couplephotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.SoltaLix.couplephotoeditor.CommonDataUtils.Utils;
import com.SoltaLix.couplephotoeditor.Ui.LocalBaseActivity;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;

/** The ad flows of LocalBaseActivity on the no-fill stand-ins, and what MyApplication does for the app. */
@RunWith(RobolectricTestRunner.class)
public class AdFlowsTest {

    /**
     * Storage permissions are granted before the pick, and the editor is the activity that the
     * picker result opens, here for a 200x100 photo.
     */
    private static Activity openEditor() throws Exception {
        Activity dashboard = AppDriver.next(AppDriver.launch());
        AppDriver.grantStorage();
        return AppDriver.pickPhoto(dashboard, AppDriver.photo(200, 100));
    }

    @Test
    public void applicationStoresUserAgentAndEditorScansItsWorkingCopies() throws Exception {
        Activity editor = openEditor();
        // The user agent ends with "(versionCode;versionName)" from the manifest.
        assertTrue(Utils.getPref(editor, "USER_AGENT", "").endsWith("(1;1.0)"));
        // Each of the editor's two working copies in its files directory must have been handed to
        // the media scanner.
        for (String copy : new String[] {"forground.jpg", "background.jpg"}) {
            String path = new File(editor.getFilesDir(), copy).getAbsolutePath();
            // Passing the path as the message names the copy that was not scanned when the check
            // fails.
            assertTrue(path, ShadowMediaScannerConnection.getSavedPaths().contains(path));
        }
    }

    @Test
    public void failedInterstitialClosesItsProgressDialogAndOfflineAsksForNone() throws Exception {
        Activity editor = openEditor();
        // With show_progress on, the interstitial request is expected to bring up a
        // ProgressDialog, which the next lines check.
        Utils.setPref(editor, "show_progress", true);
        Utils.setPref(editor, "interstitial_position", 1);
        // Rotate counts towards an interstitial; with position 1 every tap asks for one.
        editor.findViewById(R.id.lay9).performClick();
        // getLatestDialog returns the dialog created most recently, so this is the one the tap
        // opened.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog);
        assertTrue(progress.isShowing());
        AppDriver.idle(); // the no-fill report
        assertFalse(progress.isShowing());

        // With both network entries cleared the device reads as offline.
        ConnectivityManager network = (ConnectivityManager) editor.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(network).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        editor.findViewById(R.id.lay9).performClick();
        // The latest dialog is still the earlier one, so the offline tap created no new dialog.
        assertSame(progress, ShadowDialog.getLatestDialog());
    }

    @Test
    public void bannerGoesIntoTheBannerContainerIsRetriedOnceThenTheContainerIsHidden() throws Exception {
        // loadBannerAdd is declared on LocalBaseActivity, hence the cast.
        LocalBaseActivity editor = (LocalBaseActivity) openEditor();
        ViewGroup container = editor.findViewById(R.id.banner_container);
        editor.loadBannerAdd();
        assertTrue(container.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
        // Only one task runs, the first failure, so the retry's banner can be seen before its own
        // failure arrives.
        shadowOf(Looper.getMainLooper()).runOneTask(); // no fill: the retry's banner replaces the first
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
        AppDriver.idle(); // no fill again
        // The second failure removes the banner rather than retrying again.
        assertEquals(0, container.getChildCount());
        assertEquals(View.GONE, container.getVisibility());
    }

    @Test
    public void directAdPreloadsOnceUntilTheLoadFails() {
        LocalBaseActivity dashboard = AppDriver.next(AppDriver.launch());
        // The preloaded ad is static: one left by an earlier test in this JVM would be kept.
        LocalBaseActivity.interstitialGooglePreLoadAd = null;
        // The first call finds no preload and starts one.
        dashboard.processDirectAd();
        InterstitialAd preload = LocalBaseActivity.interstitialGooglePreLoadAd;
        assertNotNull(preload);
        assertTrue(preload.isLoading());
        // While the preload is still loading, a second call keeps the same ad.
        dashboard.processDirectAd();
        assertSame(preload, LocalBaseActivity.interstitialGooglePreLoadAd);
        AppDriver.idle(); // the no-fill report
        // The failed load clears the static field, so the next call must start over.
        assertNull(LocalBaseActivity.interstitialGooglePreLoadAd);
        dashboard.processDirectAd();
        assertNotSame(preload, LocalBaseActivity.interstitialGooglePreLoadAd);
        // Three calls give a count of 3, so a call that reuses the loading preload is still
        // counted.
        assertEquals(3, Utils.getPref(dashboard, "ad_direct_counter_rotate", 0));
    }
}

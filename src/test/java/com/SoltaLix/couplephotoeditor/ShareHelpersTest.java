/*
 * Checks the share intents built by CommonUtils and Utils against a finalSaveActivity started the
 * way SaveActivity starts it. chooserTarget reads the next activity started for result, checks its
 * request code and chooser title, and unwraps the inner intent that each test then inspects. For
 * pinning, registerSendActivity puts fake ACTION_SEND image receivers in Robolectric's package
 * manager so that filterByPackageName has apps to match. The app-share test loops because its text
 * draws one of four words on each call.
 */
package com.SoltaLix.couplephotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import com.SoltaLix.couplephotoeditor.Activity.finalSaveActivity;
import com.SoltaLix.couplephotoeditor.CommonDataUtils.CommonUtils;
import com.SoltaLix.couplephotoeditor.CommonDataUtils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.regex.Pattern;

/** Share helpers: the image and app share choosers, their texts, and pinning to one app. */
@RunWith(RobolectricTestRunner.class)
public class ShareHelpersTest {

    /**
     * Every share text ends with this suffix built from CommonUtils.tiny_url, so the tests compare
     * endings rather than whole texts.
     */
    private static final String LINK = " download from the following link: \n" + CommonUtils.tiny_url;

    /** The final screen, started as SaveActivity starts it, with a saved photo. */
    private static Activity finalScreen(File photo) {
        // Only the saved path is passed; the screen reads it from the imageSaveLocation extra.
        return AppDriver.start(new Intent(AppDriver.app(), finalSaveActivity.class)
                .putExtra("imageSaveLocation", photo.getAbsolutePath()));
    }

    /** Checks the chooser asked for with request code 108 and returns the intent it offers. */
    private static Intent chooserTarget(Activity activity, String title) {
        // This consumes the next started-for-result activity, so each call checks one chooser, in
        // the order they were launched.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(108, started.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, started.intent.getAction());
        assertEquals(title, started.intent.getStringExtra(Intent.EXTRA_TITLE));
        return started.intent.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private static void registerSendActivity(String packageName) throws Exception {
        ComponentName component = new ComponentName(packageName, packageName + ".ShareActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addDataType("image/*");
        shadowOf(AppDriver.app().getPackageManager()).addActivityIfNotPresent(component);
        shadowOf(AppDriver.app().getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    @Test
    public void shareOnTheFinalScreenOffersTheSavedImageWithText() throws Exception {
        File photo = AppDriver.photo(40, 20);
        Activity screen = finalScreen(photo);
        screen.findViewById(R.id.share).performClick();

        Intent share = chooserTarget(screen, "Share image by...");
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        assertEquals(Uri.parse("file://" + photo.getAbsolutePath()), share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals("Couple Photo Editor", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(" application of \""
                + screen.getString(R.string.share_txt) + "\"" + LINK));
    }

    @Test
    public void imageShareForOnePackageIsPinnedToThatApp() throws Exception {
        // Two receivers are registered, so pinning must choose the requested package rather than
        // the only one present.
        registerSendActivity("org.other.gallery");
        registerSendActivity("com.whatsapp");
        File photo = AppDriver.photo(40, 20);
        Activity screen = finalScreen(photo);
        // The path is passed twice, along with the target package; the inner intent comes back
        // pinned to that package and uses the default_share_text wording.
        CommonUtils.shareImageDialog(screen, photo.getAbsolutePath(), photo.getAbsolutePath(), "com.whatsapp");

        Intent share = chooserTarget(screen, "Share image by...");
        assertEquals("com.whatsapp", share.getPackage());
        // Here the stream is compared with Uri.fromFile of the photo.
        assertEquals(Uri.fromFile(photo), share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(
                "\"" + screen.getString(R.string.default_share_text) + "\"" + LINK));

        // No installed app matches: the intent is left open to all.
        Intent none = new Intent(Intent.ACTION_SEND).setType("image/*");
        // A package with no registered receiver leaves the intent's package unset.
        Utils.filterByPackageName(screen, none, "com.facebook");
        assertNull(none.getPackage());
    }

    @Test
    public void appShareOffersTheLinkWithOneOfItsWords() throws Exception {
        Activity screen = finalScreen(AppDriver.photo(40, 20));
        // A word picked outside its list would fall back to "A beautiful" and match neither.
        Pattern appText = Pattern.compile("Download the (beautiful|cool|awesome|best) Couple Photo Editor"
                + " from the following link: \n" + Pattern.quote(CommonUtils.tiny_url));
        // getShareText puts the given name in quotes after one of four openers and ends with LINK.
        Pattern startText = Pattern.compile("(A beautiful|Cool|An Awesome|The best) application of \"Name\""
                + Pattern.quote(LINK));
        // Each round draws a new word and consumes its own chooser, so a repeated run checks many
        // picks against both patterns.
        for (int i = 0; i < 100; i++) {
            CommonUtils.shareAppUrl(screen);
            Intent share = chooserTarget(screen, "Share App on...");
            assertEquals(Intent.ACTION_SEND, share.getAction());
            assertEquals("text/plain", share.getType());
            assertEquals("Couple Photo Editor", share.getStringExtra(Intent.EXTRA_SUBJECT));
            assertTrue(appText.matcher(share.getStringExtra(Intent.EXTRA_TEXT)).matches());
            assertTrue(startText.matcher(CommonUtils.getShareText(screen, "Name")).matches());
        }
    }
}

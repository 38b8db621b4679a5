package com.SoltaLix.couplephotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.SoltaLix.couplephotoeditor.CommonDataUtils.Utils;
import com.SoltaLix.couplephotoeditor.Ui.LocalBaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Predicate;

/** Ad pacing: one show per cycle of counted steps, the day rule, and the random draw's range. */
@RunWith(RobolectricTestRunner.class)
public class AdPacingTest {

    /** One pacing rule: its increment, its check, its default position and its threshold key. */
    private static final class Pacing {
        final Consumer<Context> increment;
        final Predicate<Context> canShow;
        final int position;
        final String thresholdKey;

        Pacing(Consumer<Context> increment, Predicate<Context> canShow, int position, String thresholdKey) {
            this.increment = increment;
            this.canShow = canShow;
            this.position = position;
            this.thresholdKey = thresholdKey;
        }
    }

    @Test
    public void eachRuleShowsOncePerCycleOnTheCountedStep() {
        Context context = AppDriver.app();
        // The last rule shares the rotate counter and threshold key with the one before, so it
        // starts from the state that rule left.
        List<Pacing> rules = Arrays.asList(
                new Pacing(Utils::incrementAdCounter, Utils::canShowAd, 7, "progress_ad_count"),
                new Pacing(Utils::incrementDirectAdCounter, Utils::canShowDirectAd, 5, "direct_ad_count"),
                new Pacing(Utils::incrementRotateAdCounter, Utils::canShowRotateAd, 3, "rotate_ad_count"),
                new Pacing(Utils::incrementRotateAdCounter, LocalBaseActivity::canShowRotateAd, 3, "rotate_ad_count"));
        for (Pacing rule : rules) {
            // The lowest draw allowed: position 7 gives 5, 5 gives 3, and 3 gives 1.
            int lowest = rule.position > 3 ? rule.position - 2 : 1;
            boolean pushedPast = false;
            // Runs at least 10 cycles and stops once a threshold below the position has been seen;
            // 200 caps the loop if draws keep landing on the position.
            for (int cycle = 0; cycle < 200 && !(cycle >= 10 && pushedPast); cycle++) {
                // Before any draw the threshold is the position itself, then a draw in range.
                int threshold = Utils.getPref(context, rule.thresholdKey, rule.position);
                assertTrue(threshold >= lowest && threshold <= rule.position);
                List<Integer> shown = new ArrayList<>();
                for (int step = 1; step <= rule.position; step++) {
                    rule.increment.accept(context);
                    if (rule.canShow.test(context)) {
                        shown.add(step);
                    }
                    // Only a threshold below the position leads to an early show that moves the
                    // stored threshold.
                    if (step == threshold && threshold < rule.position) {
                        // A show inside the cycle pushes the threshold past the position.
                        assertEquals(rule.position + 1, Utils.getPref(context, rule.thresholdKey, 0));
                        pushedPast = true;
                    }
                }
                // The cycle closes on the position step (silently after an earlier show), so
                // the next cycle counts from zero again.
                assertEquals(Arrays.asList(threshold), shown);
            }
            // Fails if, within 200 cycles, no draw ever fell below the position.
            assertTrue(pushedPast);
        }
    }

    @Test
    public void adsLoadOnlyAfterMoreThanTheSetNumberOfDays() {
        TimeZone zone = TimeZone.getDefault();
        // The default zone is fixed so the stored dd-MM-yyyy days line up with the day arithmetic.
        // finally restores it for later tests in this JVM.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            Context context = AppDriver.app();
            long now = System.currentTimeMillis();
            // No setting: ads load at once, even on the day of the update.
            Utils.setPref(context, "last_user_ad_update_date", Utils.format(now, "dd-MM-yyyy"));
            assertTrue(Utils.checkForAdLoad(context));
            Utils.setPref(context, "show_ad_after_days", 2);
            // A setting of 2 days: today and two days ago are refused, three days ago passes, so
            // the gap must be more than the setting.
            assertFalse(Utils.checkForAdLoad(context));
            Utils.setPref(context, "last_user_ad_update_date", Utils.format(now - TimeUnit.DAYS.toMillis(2), "dd-MM-yyyy"));
            assertFalse(Utils.checkForAdLoad(context));
            Utils.setPref(context, "last_user_ad_update_date", Utils.format(now - TimeUnit.DAYS.toMillis(3), "dd-MM-yyyy"));
            assertTrue(Utils.checkForAdLoad(context));
            // No stored date counts from 2016, long enough ago.
            Utils.delPref(context, "last_user_ad_update_date");
            assertTrue(Utils.checkForAdLoad(context));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void randomStaysWithinMinAndMax() {
        Set<Integer> seen = new HashSet<>();
        for (int i = 0; i < 1000; i++) {
            // A thousand draws over three values should hit each one, so a range that leaves out 5
            // or 7 fails.
            seen.add(Utils.random(5, 7));
        }
        assertEquals(new HashSet<>(Arrays.asList(5, 6, 7)), seen);
        // A range whose min equals its max returns that value.
        assertEquals(4, Utils.random(4, 4));
    }
}

/*
 * Starts a trial from the store's base set page and checks what happens when it ends: a toast, an
 * offer screen for the full set, and two alarms. The computation scheduler is swapped for a
 * TestScheduler just before the trial is confirmed, so the countdown is created on it and its time
 * can be moved forward by hand. The @After method resets the RxJava hooks. Alarm times are rounded
 * to whole days from the current time before being compared.
 */
package com.branerio.feature.trialbrushaccess;

import static com.branerio.feature.billing.store.StoreVmTest.openStore;
import static com.branerio.feature.billing.store.StoreVmTest.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import com.branerio.feature.billing.singlebrushproduct.SingleBrushProductVm;
import com.branerio.feature.billing.store.StoreVm;
import com.branerio.ui.activity.NewSilkActivity;
import com.dalbefen.misc.EffectSet;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
public class TrialManagerTest {

    @After
    public void resetSchedulers() {
        // Without this reset, the TestScheduler handler would stay installed for other tests
        // running in the same process.
        RxJavaPlugins.reset();
    }

    @Test
    public void aTrialStartedFromAProductPageEndsAfterItsTimeWithToastOfferAndNewAlarms() throws Exception {
        NewSilkActivity draw = Robolectric.buildActivity(NewSilkActivity.class).setup().get();
        StoreVm store = openStore(draw);
        page(store, EffectSet.BASE).upgradeToPremiumButton.performClick(); // "Try all"
        shadowOf(Looper.getMainLooper()).idle();
        TestScheduler clock = new TestScheduler();
        // The handler is installed after the store opens but before the confirmation, so the timer
        // created by confirming runs on the test clock.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming the trial closes the store screen.
        assertTrue(store.isFinishing());

        // The countdown runs on a worker thread, as it does on a device.
        Thread countdown = new Thread(() -> clock.advanceTimeBy(TrialConfig.INSTANCE.getTrialDuration(), TimeUnit.SECONDS));
        countdown.start();
        // join makes sure every timer action has run before the main looper executes what those
        // actions posted.
        countdown.join();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("The trial has ended", ShadowToast.getTextOfLatestToast());
        Intent offer = shadowOf(draw).getNextStartedActivity();
        assertEquals(SingleBrushProductVm.class.getName(), offer.getComponent().getClassName());
        assertEquals(EffectSet.FULL, offer.getSerializableExtra("EXTRA_BRUSH_SET"));
        // Activation a day after the end, the next reminder three days after it.
        List<Long> days = new ArrayList<>();
        for (ScheduledAlarm alarm : shadowOf((AlarmManager) draw.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            // For example, a trigger 86,400,000 ms ahead gives 1.0 and rounds to 1; rounding
            // absorbs the milliseconds that pass during the test.
            days.add(Math.round((alarm.getTriggerAtMs() - System.currentTimeMillis()) / (double) TimeUnit.DAYS.toMillis(1)));
        }
        // Sorting makes the check independent of the order in which the alarms were scheduled.
        Collections.sort(days);
        assertEquals(Arrays.asList(1L, 3L), days);
    }
}

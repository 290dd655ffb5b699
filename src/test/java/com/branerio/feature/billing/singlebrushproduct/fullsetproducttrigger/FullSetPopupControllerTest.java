/*
 * Checks when the drawing screen offers the full set product page. startToTheDrawingScreen walks
 * through splash, greetings and its tap to the drawing screen, building each activity from the
 * intent the previous one recorded. With one earlier start stored, the offer starts at once. On a
 * first start it waits on the computation scheduler, here a TestScheduler, and also for the finger
 * to leave the canvas.
 */
package com.branerio.feature.billing.singlebrushproduct.fullsetproducttrigger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.branerio.feature.billing.singlebrushproduct.SingleBrushProductVm;
import com.branerio.ui.activity.GreetingsActivity;
import com.branerio.ui.activity.NewSilkActivity;
import com.branerio.ui.activity.SplashActivity;
import com.dalbefen.SilkApplication;
import com.dalbefen.misc.EffectSet;
import com.qualaza.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
public class FullSetPopupControllerTest {

    /** The app's start, Greetings and its tap. */
    private static NewSilkActivity startToTheDrawingScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        GreetingsActivity greetings = Robolectric.buildActivity(GreetingsActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        greetings.findViewById(R.id.clicker).performClick();
        NewSilkActivity draw = Robolectric.buildActivity(NewSilkActivity.class, shadowOf(greetings).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return draw;
    }

    @Test
    public void theSecondStartOffersTheFullSetOnTheDrawingScreen() {
        // One start was counted before this one.
        SilkApplication.getPreferences().edit().putInt("PREF_APP_ENTER_COUNT", 1).commit();
        NewSilkActivity draw = startToTheDrawingScreen();

        Intent offer = shadowOf(draw).getNextStartedActivity();
        assertEquals(SingleBrushProductVm.class.getName(), offer.getComponent().getClassName());
        assertEquals(EffectSet.FULL, offer.getSerializableExtra("EXTRA_BRUSH_SET"));
    }

    @Test
    public void atTheFirstStartTheOfferWaitsThreeMinutesAndForTheFingerToLift() {
        TestScheduler clock = new TestScheduler(); // the offer's three minutes, from the start on
        // Each computation scheduler requested while the screens start is this clock, so the three
        // minutes pass only when advanceTimeBy runs. reset() afterwards restores the real
        // schedulers for later requests, while timers already made keep the test clock.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        NewSilkActivity draw = startToTheDrawingScreen();
        RxJavaPlugins.reset();
        View canvas = draw.findViewById(R.id.canvas);
        long t = SystemClock.uptimeMillis();
        // The finger goes down before the minutes pass, so once the time is up the offer must
        // still hold back while the finger stays down.
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        clock.advanceTimeBy(3, TimeUnit.MINUTES);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(draw).getNextStartedActivity());

        // Lifting the finger 100 ms later releases the waiting offer.
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 100, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SingleBrushProductVm.class.getName(), shadowOf(draw).getNextStartedActivity().getComponent().getClassName());
    }
}

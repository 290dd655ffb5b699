package com.branerio.feature.billing.singlebrushproduct.fullsetproducttrigger;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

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

@RunWith(RobolectricTestRunner.class)
public class FullSetPopupControllerTest {

    @Test
    public void theSecondStartOffersTheFullSetOnTheDrawingScreen() {
        // One start was counted before this one.
        SilkApplication.getPreferences().edit().putInt("PREF_APP_ENTER_COUNT", 1).commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        GreetingsActivity greetings = Robolectric.buildActivity(GreetingsActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        greetings.findViewById(R.id.clicker).performClick();
        NewSilkActivity draw = Robolectric.buildActivity(NewSilkActivity.class, shadowOf(greetings).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Intent offer = shadowOf(draw).getNextStartedActivity();
        assertEquals(SingleBrushProductVm.class.getName(), offer.getComponent().getClassName());
        assertEquals(EffectSet.FULL, offer.getSerializableExtra("EXTRA_BRUSH_SET"));
    }
}

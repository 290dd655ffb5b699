/*
 * Drives the first start from SplashActivity into GreetingsActivity and checks the privacy policy
 * fragment it shows. Acceptance becomes possible only after the page reports that it finished
 * loading. Agreeing and pressing the primary button removes the fragment, and a second start shows
 * none. Cancelling and then confirming exit finishes the activity while acceptance is still
 * required. With no network, a retry view appears and no URL loads until the network returns and
 * retry is tapped. startFromSplash builds the splash, takes the intent it started, and builds
 * GreetingsActivity from it, optionally clearing the active network in between.
 */
package com.branerio.feature.privacypolicy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.branerio.ui.activity.GreetingsActivity;
import com.branerio.ui.activity.SplashActivity;
import com.qualaza.databinding.PrivacyPolicyBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyFragmentTest {

    @Test
    public void firstStartShowsThePolicyUntilItIsAccepted() throws InterruptedException {
        GreetingsActivity greetings = startFromSplash();
        PrivacyPolicyFragment policy = policyOf(greetings);
        assertTrue(policy.getDialog().isShowing());
        PrivacyPolicyBinding binding = DataBindingUtil.getBinding(policy.getView());
        // The checkbox starts disabled, before the page has reported finishing.
        assertFalse(binding.agreeCheckBox.isEnabled());

        // Robolectric's WebView fetches nothing: the host reports the page finished.
        WebView page = binding.agreement;
        assertEquals("https://policy-host.example/privacy", shadowOf(page).getLastLoadedUrl());
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        // Up to 30 passes of 100 ms, about three seconds: sleeping lets work on other threads post
        // back, and idling runs what they posted.
        for (int i = 0; i < 30 && !binding.agreeCheckBox.isEnabled(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        binding.agreeCheckBox.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        binding.primaryButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The fragment is gone, but the activity itself carries on.
        assertFalse(greetings.getSupportFragmentManager().getFragments().contains(policy));
        assertFalse(greetings.isFinishing());
        // Acceptance persists: a fresh start from the splash adds no policy fragment, so policyOf
        // returns null.
        assertNull(policyOf(startFromSplash()));
    }

    @Test
    public void cancelThenExitClosesTheAppWithoutStoringAcceptance() {
        GreetingsActivity greetings = startFromSplash();
        PrivacyPolicyBinding binding = DataBindingUtil.getBinding(policyOf(greetings).getView());
        // The secondary button opens a confirmation whose positive button exits.
        binding.secondaryButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(greetings.isFinishing());
        // A new interactor reads the stored state, which must still require acceptance.
        assertTrue(new PrivacyPolicyInteractorImpl().isAcceptanceRequired());
    }

    @Test
    public void withoutNetworkThePolicyShowsRetryWhichLoadsThePageOnceOnline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so the test can go back online later.
        NetworkInfo online = manager.getActiveNetworkInfo();
        GreetingsActivity greetings = startFromSplash(false);
        ViewGroup root = (ViewGroup) policyOf(greetings).getView();
        WebView page = ((PrivacyPolicyBinding) DataBindingUtil.getBinding(root)).agreement;
        // The retry view is found by position as the root's third child, so reordering the layout
        // breaks this lookup.
        View retry = root.getChildAt(2);
        assertEquals(View.VISIBLE, retry.getVisibility());
        // While offline, the page never started a load.
        assertNull(shadowOf(page).getLastLoadedUrl());

        shadowOf(manager).setActiveNetworkInfo(online);
        retry.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://policy-host.example/privacy", shadowOf(page).getLastLoadedUrl());
        assertEquals(View.GONE, retry.getVisibility());
    }

    private static GreetingsActivity startFromSplash() {
        return startFromSplash(true);
    }

    private static GreetingsActivity startFromSplash(boolean online) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The network is cleared after the splash has started its intent but before
        // GreetingsActivity is built, so only the greetings screen sees no network.
        if (!online) {
            ConnectivityManager manager = (ConnectivityManager) splash.getSystemService(Context.CONNECTIVITY_SERVICE);
            shadowOf(manager).setActiveNetworkInfo(null);
        }
        GreetingsActivity greetings = Robolectric.buildActivity(GreetingsActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return greetings;
    }

    private static PrivacyPolicyFragment policyOf(GreetingsActivity greetings) {
        for (Fragment f : greetings.getSupportFragmentManager().getFragments()) {
            if (f instanceof PrivacyPolicyFragment) return (PrivacyPolicyFragment) f;
        }
        // Returns null when no policy fragment is attached, which the second start in the first
        // test relies on.
        return null;
    }
}

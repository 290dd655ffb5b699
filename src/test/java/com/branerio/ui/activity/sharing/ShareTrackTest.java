/*
 * Tests the share screens without the test server. Setup grants internet and storage permissions,
 * fetches the splash tracks and loads the default tracks. One test reaches
 * ShareTrackToGetBasicBrushActivity through the store's trial button and drives Facebook sharing
 * from sign-in through its web dialog, checking that only a result with a post id unlocks the
 * basic set. The other shares a default track to Instagram and checks the send intent. The helpers
 * fake installed apps, press the share item, end Facebook's web dialog at a chosen address and
 * hand its result back.
 */
package com.branerio.ui.activity.sharing;

import static com.branerio.feature.billing.store.StoreVmTest.openStore;
import static com.branerio.feature.billing.store.StoreVmTest.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.branerio.feature.billing.store.StoreVm;
import com.branerio.ui.activity.NewSilkActivity;
import com.dalbefen.SilkApplication;
import com.dalbefen.TrackEntity;
import com.dalbefen.actions.PurchaseManager;
import com.dalbefen.misc.AboutOneTrack;
import com.dalbefen.misc.EffectSet;
import com.dalbefen.misc.InfoAboutTracks;
import com.dalbefen.misc.TrackRepository;
import com.facebook.AccessToken;
import com.facebook.FacebookActivity;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginBehavior;
import com.qualaza.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ShareTrackTest {

    private Application app;

    @Before
    public void startWithTheDefaultTracks() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // blockingGet waits until the splash tracks are fetched, which SplashActivityTest shows
        // leaves their files on disk, before the default tracks are loaded.
        SilkApplication.getComponent().splashTrackSource().getOrFetch().blockingGet();
        TrackRepository.getInstance().loadDefaultTracks(app);
    }

    @Test
    public void onlyASucceededShareGrantsTheBasicSet() throws Exception {
        // The package is added to the shadow package manager, so it is reported as installed when
        // the store and share screens start.
        install("com.facebook.katana");
        StoreVm store = openStore(Robolectric.buildActivity(NewSilkActivity.class).setup().get());
        page(store, EffectSet.BASE).trialButton.performClick(); // share to get it
        ShareTrackToGetBasicBrushActivity share = Robolectric.buildActivity(ShareTrackToGetBasicBrushActivity.class,
                shadowOf(store).getNextStartedActivity()).setup().get();

        // Not signed in to Facebook: the share asks to sign in first.
        assertEquals(LoginBehavior.NATIVE_WITH_FALLBACK.name(), startShare(share, share.binding.fb).getAction());
        // With an access token set directly, later shares skip the sign-in request and open
        // Facebook's web dialog.
        AccessToken.setCurrentAccessToken(new AccessToken("token", FacebookSdk.getApplicationId(), "user",
                null, null, null, null, null, null));

        // Signed in: Facebook's share dialog closed, then failing: nothing granted, the failure shown.
        finishFacebookDialog(share, "fbconnect://cancel");
        // A cancelled dialog shows no toast.
        assertNull(ShadowToast.getTextOfLatestToast());
        finishFacebookDialog(share, "fbconnect://success?error_code=1&error_msg=Share+refused");
        // The toast carries the error_msg from the address, with "+" read as a space; the screen
        // stays open and the set stays locked.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Share refused"));
        assertFalse(share.isFinishing());
        assertTrue(PurchaseManager.isSetLocked(EffectSet.BASE));

        // A post made in the dialog: the basic set is granted and the screen closes.
        finishFacebookDialog(share, "fbconnect://success?post_id=1");
        // Only the address with post_id unlocks the set and closes the screen.
        assertTrue(PurchaseManager.isSetUnlocked(EffectSet.BASE));
        assertTrue(share.isFinishing());
    }

    @Test
    public void instagramGetsTheTracksPictureAndTitle() throws Exception {
        install("com.instagram.android");
        TrackEntity track = null;
        // The loop keeps the last default track it finds, so it needs setup to have loaded at
        // least one; otherwise track stays null.
        for (AboutOneTrack each : InfoAboutTracks.getInstance().getMyAndDefaultTracks()) {
            if (each.owner == InfoAboutTracks.TrackOwner.DEFAULT) track = new TrackEntity(each);
        }
        ShareTrackActivity share = Robolectric.buildActivity(ShareTrackActivity.class,
                ShareTrackActivity.createIntent(app, track)).setup().get();

        Intent sent = startShare(share, share.binding.instagram);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.instagram.android", sent.getPackage());
        assertEquals(track.getTitle(), sent.getStringExtra(Intent.EXTRA_TITLE));
        // The stream extra is a file URI, and its path must point to a picture that has been
        // written and is non-empty.
        File picture = new File(sent.<Uri>getParcelableExtra(Intent.EXTRA_STREAM).getPath());
        assertTrue(picture.length() > 0);
    }

    /**
     * Adds a bare PackageInfo with only the package name to the shadow package manager.
     */
    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /**
     * Checks the given network box, presses the share item and drains the looper, then returns the
     * intent started for a result. Depending on state, that is the Facebook login intent, the
     * Facebook dialog intent or the Instagram send intent.
     */
    private static Intent startShare(ShareTrackActivity share, CheckBox network) throws Exception {
        network.setChecked(true);
        shadowOf(share).clickMenuItem(R.id.share_to_socials);
        idle();
        return shadowOf(share).getNextStartedActivityForResult().intent;
    }

    /** Shares to Facebook, lets its web dialog end at the given address and hands its result back. */
    private static void finishFacebookDialog(ShareTrackActivity share, String address) throws Exception {
        // The toast is reset so that each call's check sees only its own toast.
        ShadowToast.reset();
        Intent dialogIntent = startShare(share, share.binding.fb);
        Activity dialog = Robolectric.buildActivity(FacebookActivity.class, dialogIntent).setup().get();
        idle();
        // The web dialog's WebView sits inside the latest dialog's window and is found by a
        // depth-first search of its views.
        WebView web = findWebView(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // Passing the fbconnect address to the WebViewClient's shouldOverrideUrlLoading ends the
        // dialog as if it had been redirected there.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, address);
        idle();
        // The dialog's result code and intent go back to the share screen as the answer to the
        // intent it started.
        shadowOf(share).receiveResult(dialogIntent, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
        idle();
    }

    /**
     * Depth-first search that returns the first WebView found in child order, or null if the tree
     * holds none.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void idle() throws InterruptedException {
        // Pictures are loaded off the main thread.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}

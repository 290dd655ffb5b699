/*
 * Android application class that keeps a static reference to itself and builds one AppComponent on
 * demand, which every static component accessor returns. onCreate sets up AppPreferences, builds
 * the component, hands the default shared preferences to RatingStore and BrushSets, and then
 * configures and starts the Facebook SDK. The instance getters at the end forward to the component
 * field.
 */
package com.dalbefen;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.branerio.component.AppComponent;
import com.branerio.component.AppComponentImpl;
import com.branerio.di.AppContextHolder;
import com.branerio.feature.gallery.LikeEvents;
import com.branerio.feature.gif.giflist.MediaListInteractor;
import com.branerio.feature.sharing.ShareResultRelay;
import com.branerio.feature.texturechooser.TextureChooserInteractor;
import com.dalbefen.misc.AppPreferences;
import com.dalbefen.misc.BrushSets;
import com.dalbefen.misc.RatingStore;
import com.dalbefen.misc.music.SoundToggle;
import com.facebook.FacebookSdk;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.telvirio.billing.costparser.CostParser;

/**
 * Builds the app's one component at start and serves it (and the app itself) under the names the
 * callers use.
 */
public class SilkApplication extends Application {
    /** The Facebook SDK wants an application id; this one is no real id (and it logs no app events). */
    private static final String FACEBOOK_APP_ID = "no-facebook-app-id";

    /**
     * Set in the constructor, so it is non-null as soon as the platform has created the
     * application object.
     */
    private static SilkApplication instance;

    /**
     * Built on the first call to getAppComponent and kept for the life of the process.
     */
    private AppComponent component;

    public SilkApplication() {
        // Manifest receivers may be created before onCreate and ask for the component then.
        instance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppPreferences.init(this);
        // Builds the component now, so the instance getters below, which read the field directly,
        // find it set.
        getAppComponent();
        // RatingStore and BrushSets both receive this one default preferences object.
        SharedPreferences preferences = getPreferences();
        RatingStore.getInstance().init(preferences);
        BrushSets.init(preferences);
        // The id and the auto-logging switch are set before sdkInitialize, so the SDK starts with
        // them.
        FacebookSdk.setApplicationId(FACEBOOK_APP_ID);
        FacebookSdk.setAutoLogAppEventsEnabled(false);
        FacebookSdk.sdkInitialize(this);
    }

    public static SilkApplication getInstance() {
        return instance;
    }

    public static SilkApplication instance() {
        return instance;
    }

    /**
     * Builds the component on the first call and returns the same one afterwards; this depends on
     * instance having been set by the constructor.
     */
    public static AppComponent getAppComponent() {
        if (instance.component == null) {
            instance.component = AppComponentImpl.builder().appContextHolder(new AppContextHolder(instance)).build();
        }
        return instance.component;
    }

    /**
     * appComponent, getComponent, component, getMainComponent, getCore and f all return the same
     * component through getAppComponent.
     */
    public static AppComponent appComponent() {
        return getAppComponent();
    }

    public static AppComponent getComponent() {
        return getAppComponent();
    }

    public static AppComponent component() {
        return getAppComponent();
    }

    public static AppComponent getMainComponent() {
        return getAppComponent();
    }

    public static AppComponent getCore() {
        return getAppComponent();
    }

    public static AppComponent f() {
        return getAppComponent();
    }

    /**
     * Reads the app's default preferences through the static instance, so callers need no Context.
     */
    public static SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(instance);
    }

    /**
     * Analytics is looked up on each call and not cached here.
     */
    public static FirebaseAnalytics getAnalytics() {
        return FirebaseAnalytics.getInstance(instance);
    }

    /**
     * These getters read the component field directly instead of calling getAppComponent, so they
     * depend on it having been built, which onCreate does.
     */
    public LikeEvents getLikeEvents() {
        return component.likeEvents();
    }

    public TextureChooserInteractor getTextureChooserInteractor() {
        return component.getTextureChooser();
    }

    public SoundToggle getSoundToggle() {
        return component.getSoundToggle();
    }

    public CostParser getCostParser() {
        return component.getCostParser();
    }

    public MediaListInteractor getMediaListInteractor() {
        return component.mediaListInteractor();
    }

    public ShareResultRelay getShareResultSubject() {
        return component.getShareResultRelay();
    }
}

/*
 * Builds and holds the application's object graph, using Dagger's Provider and DoubleCheck types.
 * A Builder takes an AppContextHolder and fills every other module with a default instance. The
 * constructor then runs initialize(), which wraps each factory in a memoizing provider, so each
 * app-level getter returns one shared instance for the life of this component. Dependencies pass
 * along provider chains: Application to SharedPreferences to FullSetTrigger to
 * FullSetProductTrigger, and both billing clients to CostParser, which feeds the store and product
 * objects. Each plus/get method builds a new inner subcomponent that mixes its own providers with
 * the shared app-level ones.
 */
package com.branerio.component;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.samsung.android.sdk.iap.lib.helper.IapHelper;
import com.telvirio.billing.costparser.CostParser;
import com.branerio.di.AppContextHolder;
import com.branerio.di.BillingKeysModule;
import com.branerio.di.BillingModule;
import com.branerio.di.ChangelogTriggerModule;
import com.branerio.di.FeatureModule;
import com.branerio.di.GalleryModule;
import com.branerio.di.GalleryViewModule;
import com.branerio.di.ModeCustomizerModule;
import com.branerio.di.ModeCustomizerPresenterModule;
import com.branerio.di.ProvideApplicationFactory;
import com.branerio.di.ProvideBillingActionFactory;
import com.branerio.di.ProvideBillingClientFactory;
import com.branerio.di.ProvideBillingFactory;
import com.branerio.di.ProvideBillingServiceFactory;
import com.branerio.di.ProvideBillingStoreFactory;
import com.branerio.di.ProvideCachedSourceFactory;
import com.branerio.di.ProvideChangelogTriggerFactory;
import com.branerio.di.ProvideCheckoutBillingFactory;
import com.branerio.di.ProvideContextFactory;
import com.branerio.di.ProvideCostParserFactory;
import com.branerio.di.ProvideDefaultTrackSourceFactory;
import com.branerio.di.ProvideFeatureFactory;
import com.branerio.di.ProvideFullSetProductTriggerFactory;
import com.branerio.di.ProvideFullSetTriggerFactory;
import com.branerio.di.ProvideGalleryDataFactory;
import com.branerio.di.ProvideGalleryItemFactory;
import com.branerio.di.ProvideIapHelperFactory;
import com.branerio.di.ProvideModeCustomizerFactory;
import com.branerio.di.ProvideModeOptionFactory;
import com.branerio.di.ProvideNoAdsProductFactory;
import com.branerio.di.ProvideSharedPreferencesFactory;
import com.branerio.di.ProvideSourceApiFactory;
import com.branerio.di.ProvideSplashTrackSourceFactory;
import com.branerio.di.ProvideStringFactory;
import com.branerio.di.ProvideTrackSourceFactory;
import com.branerio.di.SourceModule;
import com.branerio.feature.billing.SamsungBilling;
import com.branerio.feature.billing.SkuListProvider;
import com.branerio.feature.billing.CheckoutBillingSource;
import com.branerio.feature.billing.dependency.BillingDependency;
import com.branerio.feature.billing.brushproduct.TrialBrushProduct;
import com.branerio.feature.billing.di.BrushProductFactory;
import com.branerio.feature.billing.di.BrushProductFactory2;
import com.branerio.feature.billing.di.BrushProductFactoryImpl;
import com.branerio.feature.billing.di.SingleBrushProductFactory;
import com.branerio.feature.billing.noadsproduct.NoAdsProductData;
import com.branerio.feature.billing.singlebrushproduct.BrushSetSource;
import com.branerio.feature.billing.singlebrushproduct.SingleBrushProductPresenter;
import com.branerio.feature.billing.singlebrushproduct.SingleBrushProductPresenterInjector;
import com.branerio.feature.billing.singlebrushproduct.fullsetproducttrigger.FullSetProductTrigger;
import com.branerio.feature.billing.singlebrushproduct.fullsetproducttrigger.FullSetTrigger;
import com.branerio.feature.billing.store.StoreInteractor;
import com.branerio.feature.billing.store.StorePresenter;
import com.branerio.feature.billing.store.StorePresenterInjector;
import com.branerio.feature.changelog.trigger.ChangeLogTrigger;
import com.branerio.feature.gallery.LikeEvents;
import com.branerio.feature.gallery.di.GalleryFactory;
import com.branerio.feature.gallery.di.LikeEventsFactory;
import com.branerio.feature.gif.GifProcessManager2;
import com.branerio.feature.gif.di.GifCreateFactory;
import com.branerio.feature.gif.di.GifFactory;
import com.branerio.feature.gif.di.GifListFactory;
import com.branerio.feature.gif.di.GifLocalStoreFactory;
import com.branerio.feature.gif.di.GifModuleServiceFactory;
import com.branerio.feature.gif.di.GifRemoteStoreFactory;
import com.branerio.feature.gif.gifcreate.GifSettingsContract;
import com.branerio.feature.gif.giflist.MediaListInteractor;
import com.branerio.feature.gif.giflist.source.MediaListSource;
import com.branerio.feature.gif.giflist.source.ProcessRepository;
import com.branerio.feature.modecustomizer.MirrorModeInteractor;
import com.branerio.feature.modecustomizer.MirrorModePresenter;
import com.branerio.feature.notification.NotificationProvider;
import com.branerio.feature.privacypolicy.PrivacyPolicyInteractor;
import com.branerio.feature.privacypolicy.di.PrivacyPolicyDependencyFactory;
import com.branerio.feature.privacypolicy.di.PrivacyPolicyFactory;
import com.branerio.feature.sharing.ShareResultRelay;
import com.branerio.feature.sharing.SocialShareService;
import com.branerio.feature.sharing.provider.ActivitySharerProvider;
import com.branerio.feature.sharing.provider.DefaultSharerProvider;
import com.branerio.feature.sharing.provider.SharerProvider;
import com.branerio.feature.sharing.provider.SharingHelperFactory;
import com.branerio.feature.sharing.provider.SharingServiceFactory;
import com.branerio.feature.texturechooser.TextureChooserInteractor;
import com.branerio.feature.texturechooser.factory.TextureChooserProvider;
import com.branerio.feature.texturechooser.factory.TextureFactory;
import com.branerio.feature.trialbrushaccess.TrialAccess;
import com.branerio.feature.trialbrushaccess.factory.TrialBrushAccessProvider;
import com.branerio.feature.trialbrushaccess.factory.TrialBrushFactory;
import com.branerio.source.trackfile.TrackFileSource;
import com.branerio.source.tape.TrackTapeSource;
import com.branerio.source.config.AppConfigSource;
import com.branerio.source.defaulttracksource.DefaultTracksSource;
import com.branerio.source.splashtracksource.SplashTrackSource;
import com.branerio.ui.activity.gallery.DeleteInteractor;
import com.branerio.ui.activity.gallery.GalleryActivity;
import com.branerio.ui.activity.gallery.GalleryActivityMembersInjector;
import com.branerio.ui.activity.gallery.TrackPageSource;
import com.dalbefen.misc.music.DrawListener;
import com.dalbefen.misc.music.SoundPlayer;
import com.dalbefen.misc.music.SoundToggle;
import com.dalbefen.misc.music.di.DrawListenerFactory;
import com.dalbefen.misc.music.di.MusicComponent;
import com.dalbefen.misc.music.di.MusicModule;
import com.dalbefen.misc.music.di.MusicSource;
import com.dalbefen.misc.music.di.SoundPlayerFactory;
import com.dalbefen.misc.music.di.SoundToggleFactory;
import com.dalbefen.network.SilkApi;
import com.dalbefen.network.factory.ApiFactory;
import com.dalbefen.network.factory.SilkApiProvider;
import com.dalbefen.stroke.StrokeTarget;
import com.dalbefen.stroke.factory.StrokeTargetFactory;
import com.dalbefen.stroke.factory.StrokeTargetProvider;

import org.solovyev.android.checkout.Billing;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

//initiator for all provider classes
public final class AppComponentImpl implements AppComponent {
    /**
     * App-wide providers, each assigned once in initialize() and read either by a getter below or
     * by a later provider in that method; the objects are created on the first get(), not when the
     * field is assigned.
     */
    private Provider<Application> applicationProvider;
    /**
     * Checkout Billing built from the context and appId providers; the CheckoutBillingSource
     * provider is built from it, and getBilling() returns it.
     */
    private Provider<Billing> billingProvider;
    /**
     * IapHelper built from the context provider; it is the only input to the SamsungBilling
     * provider.
     */
    private Provider<IapHelper> iapHelperProvider;
    /**
     * Built from both billing clients, the CheckoutBillingSource and SamsungBilling providers.
     */
    private Provider<BillingDependency> billingCheckoutProvider;
    /**
     * SamsungBilling built from the IapHelper; it is shared by the CostParser, SkuListProvider and
     * BillingDependency providers and returned by getSamsungBilling().
     */
    private Provider<SamsungBilling> billingClientFactoryProvider;

    private Provider<NotificationProvider> notificationProvider;

    /**
     * SkuListProvider built from both billing clients and returned by getSkuListProvider().
     */
    private Provider<SkuListProvider> billingManagerProvider;
    /**
     * CheckoutBillingSource built from the Billing provider; like SamsungBilling, it feeds
     * CostParser, SkuListProvider and BillingDependency.
     */
    private Provider<CheckoutBillingSource> billingClientProvider;

    /**
     * ProcessRepository passed to both gifListProvider and galleryActivityProvider, so the
     * MediaListInteractor and the GifProcessManager2 work on the same instance.
     */
    private Provider<ProcessRepository> gifExportProvider;
    /**
     * MediaListSource returned by getMediaListSource() and also passed to gifListProvider, so
     * callers see the same source the interactor uses.
     */
    private Provider<MediaListSource> gifListAdapterProvider;
    private Provider<MediaListInteractor> gifListProvider;
    /**
     * Backs getGifFeature(); built from the context provider and the shared ProcessRepository.
     */
    private Provider<GifProcessManager2> galleryActivityProvider;
    private Provider<GifSettingsContract> gifCreateProvider;

    private Provider<ShareResultRelay> sharingProvider;
    /**
     * App-wide MirrorModeInteractor; every ModeCustomizerComponentImpl reads this same provider,
     * so all of them share one interactor.
     */
    private Provider<MirrorModeInteractor> modeCustomizerProvider;
    /**
     * SharedPreferences built from billingModule and the Application provider; in this class only
     * singleBrushTriggerProvider consumes it.
     */
    private Provider<SharedPreferences> preferencesProvider;
    private Provider<LikeEvents> galleryProvider;
    private Provider<DeleteInteractor> galleryProvider2;
    private Provider<ChangeLogTrigger> changelogTriggerProvider;
    private Provider<TextureChooserInteractor> textureChooserProvider;
    /**
     * SilkApi returned by getSilkApi() and also used by sourceProvider to build the
     * TrackFileSource.
     */
    private Provider<SilkApi> silkApiProvider;
    /**
     * Context from appContextHolder, used by the Billing, IapHelper, SilkApi, GifProcessManager2
     * and TrialAccess providers.
     */
    private Provider<Context> contextProvider;
    /**
     * appId String from billingKeysModule; its only consumer is billingProvider.
     */
    private Provider<String> appIdProvider;
    private Provider<PrivacyPolicyInteractor> privacyPolicyProvider;
    private Provider<StrokeTarget> wallpaperNetworkProvider;
    /**
     * SoundPlayer and SoundToggle are shared by getSoundPlayer(), getSoundToggle() and every
     * MusicComponentImpl's DrawListener.
     */
    private Provider<SoundPlayer> musicProvider;
    private Provider<SoundToggle> musicPlayerProvider;
    private Provider<TrialAccess> trialBrushAccessProvider;
    /**
     * FullSetProductTrigger built on top of the FullSetTrigger in singleBrushTriggerProvider.
     */
    private Provider<FullSetProductTrigger> fullSetTriggerProvider;
    /**
     * CostParser built from both billing clients; it is used by storeProvider,
     * noAdsProductProvider and the brush product of every BillingComponentImpl.
     */
    private Provider<CostParser> costParserProvider;
    private Provider<NoAdsProductData> noAdsProductProvider;
    /**
     * FullSetTrigger built from SharedPreferences; fullSetTrigger() returns it, and
     * fullSetTriggerProvider wraps it.
     */
    private Provider<FullSetTrigger> singleBrushTriggerProvider;
    /**
     * TrackFileSource combines the SilkApi with the DefaultTracksSource; sourceDefaultProvider is
     * built from it.
     */
    private Provider<TrackFileSource> sourceProvider;
    private Provider<TrackTapeSource> sourceDefaultProvider;
    private Provider<DefaultTracksSource> defaultTrackSourceProvider;
    /**
     * AppConfigSource from sourceModule alone; both the default-tracks and splash-track providers
     * read it.
     */
    private Provider<AppConfigSource> sourceStoreProvider;
    private Provider<SplashTrackSource> splashTrackSourceProvider;
    /**
     * StoreInteractor built from the CostParser; getStore(), storeInjector, noAdsProductProvider
     * and each billing subcomponent share this one instance.
     */
    private Provider<StoreInteractor> storeProvider;

    /**
     * Not memoized itself, but it reads the memoized storeProvider, so every StorePresenter it
     * fills gets the same StoreInteractor.
     */
    private MembersInjector<StorePresenter> storeInjector;

    /**
     * Private, so build() is the only way to create one; initialize() runs before the instance
     * escapes, so every provider field is set before any getter can be called.
     */
    private AppComponentImpl(Builder builder) {
        assert builder != null;
        //initlializer
        initialize(builder);
    }

    /**
     * Callers must pass an AppContextHolder to the returned Builder before build(), or build()
     * throws.
     */
    public static Builder builder() {
        return new Builder();
    }

    //different module partitions
    public static final class Builder {
        /**
         * The only module that has a setter and the only one with no default; it supplies both the
         * Application and the Context providers.
         */
        private AppContextHolder appContextHolder;
        private BillingKeysModule billingKeysModule;
        private ChangelogTriggerModule changelogTriggerModule;
        private FeatureModule featureModule;
        private GalleryViewModule galleryViewModule;
        private ModeCustomizerModule modeCustomizerModule;
        private ApiFactory apiFactory;
        private DefaultSharerProvider defaultSharerProvider;
        private GifFactory gifFactory;
        private LikeEventsFactory likeEventsFactory;
        private PrivacyPolicyFactory privacyPolicyFactory;
        private TextureFactory textureFactory;
        private BillingModule billingModule;
        private StrokeTargetFactory strokeTargetFactory;
        private MusicModule musicModule;
        private TrialBrushFactory trialBrushFactory;
        private SourceModule sourceModule;

        /**
         * Each module still null is replaced by an instance made with its no-argument constructor;
         * only a missing appContextHolder fails, with an IllegalStateException whose message is
         * that class's canonical name followed by " must be set".
         */
        public AppComponent build() {
            if (this.galleryViewModule == null) {
                this.galleryViewModule = new GalleryViewModule();
            }
            // galleryViewModule gets its default even when this check throws; billingModule is
            // defaulted in the else branch, which is reached whenever no exception is thrown, so
            // the result matches a plain if.
            if (this.appContextHolder == null) {
                throw new IllegalStateException(AppContextHolder.class.getCanonicalName() + " must be set");
            } else if (this.billingModule == null) {
                this.billingModule = new BillingModule();
            }
            if (this.billingKeysModule == null) {
                this.billingKeysModule = new BillingKeysModule();
            }
            if (this.featureModule == null) {
                this.featureModule = new FeatureModule();
            }
            if (this.privacyPolicyFactory == null) {
                this.privacyPolicyFactory = new PrivacyPolicyFactory();
            }
            if (this.apiFactory == null) {
                this.apiFactory = new ApiFactory();
            }
            if (this.textureFactory == null) {
                this.textureFactory = new TextureFactory();
            }
            if (this.gifFactory == null) {
                this.gifFactory = new GifFactory();
            }
            if (this.defaultSharerProvider == null) {
                this.defaultSharerProvider = new DefaultSharerProvider();
            }
            if (this.likeEventsFactory == null) {
                this.likeEventsFactory = new LikeEventsFactory();
            }
            if (this.changelogTriggerModule == null) {
                this.changelogTriggerModule = new ChangelogTriggerModule();
            }
            if (this.strokeTargetFactory == null) {
                this.strokeTargetFactory = new StrokeTargetFactory();
            }
            if (this.musicModule == null) {
                this.musicModule = new MusicModule();
            }
            if (this.trialBrushFactory == null) {
                this.trialBrushFactory = new TrialBrushFactory();
            }
            if (this.sourceModule == null) {
                this.sourceModule = new SourceModule();
            }
            if (this.modeCustomizerModule == null) {
                this.modeCustomizerModule = new ModeCustomizerModule();
            }
            // Hands the whole Builder to the constructor, which reads the module fields during
            // initialize().
            return new AppComponentImpl(this);
        }

        /**
         * Preconditions.checkNotNull throws a NullPointerException for null, so a null holder
         * fails here rather than at build(); returns this for chaining.
         */
        public Builder appContextHolder(AppContextHolder appContextHolder) {
            this.appContextHolder = Preconditions.checkNotNull(appContextHolder);
            return this;
        }

        /**
         * Private, so instances come only from AppComponentImpl.builder().
         */
        private Builder() {
        }
    }

    /**
     * Each DoubleCheck.provider wraps a factory so that the first get() creates the object and
     * later get() calls return that same instance. Each create call reads the provider fields it
     * is passed at that moment, so a provider must be assigned before any line that passes it;
     * moving a consumer above its input would pass null.
     */
    private void initialize(Builder builder) {
        // galleryProvider2 supplies the DeleteInteractor returned by deleteInteractor().
        this.galleryProvider2 = DoubleCheck.provider(ProvideGalleryDataFactory.create(builder.galleryViewModule));
        this.applicationProvider = DoubleCheck.provider(ProvideApplicationFactory.create(builder.appContextHolder));
        this.preferencesProvider = DoubleCheck.provider(ProvideSharedPreferencesFactory.create(builder.billingModule, this.applicationProvider));
        // Needs preferencesProvider from the line above, and must itself come before
        // fullSetTriggerProvider, which wraps it.
        this.singleBrushTriggerProvider = DoubleCheck.provider(ProvideFullSetTriggerFactory.create(builder.billingModule, this.preferencesProvider));
        this.fullSetTriggerProvider = DoubleCheck.provider(ProvideFullSetProductTriggerFactory.create(builder.billingModule, this.singleBrushTriggerProvider));
        this.contextProvider = DoubleCheck.provider(ProvideContextFactory.create(builder.appContextHolder));
        this.appIdProvider = DoubleCheck.provider(ProvideStringFactory.create(builder.billingKeysModule));

        // Uses contextProvider and appIdProvider, which are assigned just above at 277 and 278.
        this.billingProvider = DoubleCheck.provider(ProvideCheckoutBillingFactory.create(builder.billingKeysModule, this.contextProvider, this.appIdProvider));
        // The Checkout and Samsung billing pairs are each built before CostParser and the service
        // providers, which take both clients.
        this.billingClientProvider = DoubleCheck.provider(ProvideBillingFactory.create(builder.billingKeysModule, this.billingProvider));
        this.iapHelperProvider = DoubleCheck.provider(ProvideIapHelperFactory.create(builder.billingKeysModule, this.contextProvider));
        this.billingClientFactoryProvider = DoubleCheck.provider(ProvideBillingClientFactory.create(builder.billingKeysModule, this.iapHelperProvider));

        this.costParserProvider = DoubleCheck.provider(ProvideCostParserFactory.create(builder.billingModule, this.billingClientProvider, this.billingClientFactoryProvider));

        this.notificationProvider = DoubleCheck.provider(ProvideFeatureFactory.create(builder.featureModule));

        // The StoreInteractor provider must exist before the injector is created, because
        // StorePresenterInjector.create takes the provider itself.
        this.storeProvider = DoubleCheck.provider(ProvideBillingStoreFactory.create(builder.billingModule, this.costParserProvider));
        this.storeInjector = StorePresenterInjector.create(this.storeProvider);

        // The no-ads product reuses the same CostParser and StoreInteractor instances as the
        // store.
        this.noAdsProductProvider = DoubleCheck.provider(ProvideNoAdsProductFactory.create(builder.billingModule, this.costParserProvider, this.storeProvider));

        // SkuListProvider and BillingDependency are built from the same pair of billing clients
        // that feed CostParser.
        this.billingManagerProvider = DoubleCheck.provider(ProvideBillingServiceFactory.create(builder.billingKeysModule, this.billingClientProvider, this.billingClientFactoryProvider));
        this.billingCheckoutProvider = DoubleCheck.provider(ProvideBillingActionFactory.create(builder.billingKeysModule, this.billingClientProvider, this.billingClientFactoryProvider));
        this.privacyPolicyProvider = DoubleCheck.provider(PrivacyPolicyDependencyFactory.create(builder.privacyPolicyFactory));

        this.silkApiProvider = DoubleCheck.provider(SilkApiProvider.create(builder.apiFactory, this.contextProvider));
        this.textureChooserProvider = DoubleCheck.provider(TextureChooserProvider.create(builder.textureFactory));

        this.gifCreateProvider = DoubleCheck.provider(GifCreateFactory.create(builder.gifFactory));
        // The remote and local gif stores are built first because the list interactor (304) and
        // the process manager (305) take them as inputs.
        this.gifListAdapterProvider = DoubleCheck.provider(GifRemoteStoreFactory.create(builder.gifFactory));
        this.gifExportProvider = DoubleCheck.provider(GifLocalStoreFactory.create(builder.gifFactory));
        this.gifListProvider = DoubleCheck.provider(GifListFactory.create(builder.gifFactory, this.gifListAdapterProvider, this.gifExportProvider));
        this.galleryActivityProvider = DoubleCheck.provider(GifModuleServiceFactory.create(builder.gifFactory, this.contextProvider, this.gifExportProvider));

        this.sharingProvider = DoubleCheck.provider(SharingServiceFactory.create(builder.defaultSharerProvider));
        this.galleryProvider = DoubleCheck.provider(GalleryFactory.create(builder.likeEventsFactory));
        this.changelogTriggerProvider = DoubleCheck.provider(ProvideChangelogTriggerFactory.create(builder.changelogTriggerModule));

        // These providers have no inputs inside this component except the trial access provider,
        // which also takes the context.
        this.wallpaperNetworkProvider = DoubleCheck.provider(StrokeTargetProvider.create(builder.strokeTargetFactory));
        this.musicProvider = DoubleCheck.provider(SoundPlayerFactory.create(builder.musicModule));
        this.musicPlayerProvider = DoubleCheck.provider(SoundToggleFactory.create(builder.musicModule));
        this.trialBrushAccessProvider = DoubleCheck.provider(TrialBrushAccessProvider.create(builder.trialBrushFactory, this.contextProvider));

        // AppConfigSource comes first because both the default-tracks provider and the splash
        // provider read it.
        this.sourceStoreProvider = DoubleCheck.provider(ProvideSourceApiFactory.create(builder.sourceModule));
        this.defaultTrackSourceProvider = DoubleCheck.provider(ProvideDefaultTrackSourceFactory.create(builder.sourceModule, this.sourceStoreProvider));

        // Needs silkApiProvider (298) and defaultTrackSourceProvider (317); TrackTapeSource on the
        // next line then wraps this TrackFileSource.
        this.sourceProvider = DoubleCheck.provider(ProvideTrackSourceFactory.create(builder.sourceModule, this.silkApiProvider, this.defaultTrackSourceProvider));
        this.sourceDefaultProvider = DoubleCheck.provider(ProvideCachedSourceFactory.create(builder.sourceModule, this.sourceProvider));
        // The splash source shares the same AppConfigSource and DefaultTracksSource instances as
        // the track sources.
        this.splashTrackSourceProvider = DoubleCheck.provider(ProvideSplashTrackSourceFactory.create(builder.sourceModule, this.sourceStoreProvider, this.defaultTrackSourceProvider));

        this.modeCustomizerProvider = DoubleCheck.provider(ProvideModeCustomizerFactory.create(builder.modeCustomizerModule));
    }

    /**
     * Builds a new subcomponent on each call, so each GalleryModule gets its own TrackPageSource.
     */
    @Override // com.branerio.component.AppComponent
    public GalleryInjector plus(GalleryModule galleryModule) {
        return new GalleryComponentImpl(galleryModule);
    }

    /**
     * Each call makes a new MusicComponentImpl; its DrawListener is cached per instance, while the
     * SoundPlayer and SoundToggle it receives are the app-wide ones.
     */
    @Override // com.branerio.component.AppComponent
    public MusicComponent getMusicA(MusicSource musicSource) {
        return new MusicComponentImpl(musicSource);
    }

    /**
     * A new billing subcomponent per call; its TrialBrushProduct is cached per instance but is
     * built on the app-wide CostParser and StoreInteractor.
     */
    @Override // com.branerio.component.AppComponent
    public BrushProductFactory plus(BrushProductFactoryImpl billingModule) {
        return new BillingComponentImpl(billingModule);
    }

    /**
     * A new sharing subcomponent per call, wrapping the given ActivitySharerProvider.
     */
    @Override // com.branerio.component.AppComponent
    public SharerProvider plus(ActivitySharerProvider activity) {
        return new SharingComponentImpl(activity);
    }

    /**
     * A new instance and a new ModeCustomizerPresenterModule on each call, so presenters from
     * separate calls differ, while modeInteractor() returns the same shared interactor every time.
     */
    @Override // com.branerio.component.AppComponent
    public ModeCustomizerProvider getModeCustomizerProvider() {
        return new ModeCustomizerComponentImpl();
    }

    /**
     * Inner class, so it reads the outer component's modeCustomizerProvider directly.
     */
    private final class ModeCustomizerComponentImpl implements ModeCustomizerProvider {
        /**
         * Caches one MirrorModePresenter per subcomponent instance.
         */
        private Provider<MirrorModePresenter> modeCustomizerFactory;
        private final ModeCustomizerPresenterModule modeCustomizerModule;

        private ModeCustomizerComponentImpl() {
            this.modeCustomizerModule = new ModeCustomizerPresenterModule();
            //init modeOption
            initializeModeCustomizer();
        }

        private void initializeModeCustomizer() {
            // The outer modeCustomizerProvider is already assigned, because the outer constructor
            // finished initialize() before this subcomponent could be created.
            this.modeCustomizerFactory = DoubleCheck.provider(ProvideModeOptionFactory.create(this.modeCustomizerModule, AppComponentImpl.this.modeCustomizerProvider));
        }

        @Override // com.branerio.component.ModeCustomizerProvider
        public MirrorModeInteractor modeInteractor() {
            // Returns the app-wide interactor, the same object this subcomponent's presenter
            // provider was given.
            return (MirrorModeInteractor) AppComponentImpl.this.modeCustomizerProvider.get();
        }

        @Override // com.branerio.component.ModeCustomizerProvider
        public MirrorModePresenter presenter() {
            return this.modeCustomizerFactory.get();
        }
    }

    //implmentation of each of the partitions
    private final class GalleryComponentImpl implements GalleryInjector {
        /**
         * Gallery subcomponent: one per plus(GalleryModule) call, built around the GalleryModule
         * it was given.
         */
        private MembersInjector<GalleryActivity> galleryInjector;
        /**
         * Cached per subcomponent, so repeated inject calls on one GalleryComponentImpl hand every
         * activity the same TrackPageSource.
         */
        private Provider<TrackPageSource> galleryPresenterProvider;
        private final GalleryModule galleryModule;

        private GalleryComponentImpl(GalleryModule galleryModule) {
            // A null module throws a NullPointerException before any provider is built.
            this.galleryModule = Preconditions.checkNotNull(galleryModule);
            initializeGallery();
        }

        private void initializeGallery() {
            this.galleryPresenterProvider = DoubleCheck.provider(ProvideGalleryItemFactory.create(galleryModule));
            // The injector reads the memoized provider when members are injected.
            this.galleryInjector = GalleryActivityMembersInjector.create(this.galleryPresenterProvider);
        }

        @Override // com.branerio.component.GalleryInjector
        public void inject(GalleryActivity activity) {
            // Fills the activity's injected members from this subcomponent's TrackPageSource
            // provider.
            this.galleryInjector.injectMembers(activity);
        }
    }

    /**
     * Billing subcomponent: one per plus(BrushProductFactoryImpl) call, mixing providers built
     * from its own module with the outer CostParser and StoreInteractor.
     */
    private final class BillingComponentImpl implements BrushProductFactory {
        private Provider<TrialBrushProduct> brushProductProvider;
        private final BrushProductFactoryImpl billingModule;
        /**
         * BrushSetSource provider built from the module alone; the SingleBrushProductPresenter
         * injector reads it.
         */
        private Provider<BrushSetSource> singleBrushProductProvider;
        private MembersInjector<SingleBrushProductPresenter> singleBrushProductTrigger;

        private BillingComponentImpl(BrushProductFactoryImpl billingModule) {
            this.billingModule = Preconditions.checkNotNull(billingModule);
            initializeBilling();
        }

        private void initializeBilling() {
            // Passes the outer component's providers, not fresh ones, so the brush product prices
            // through the same CostParser and StoreInteractor as the rest of the app.
            this.brushProductProvider = DoubleCheck.provider(BrushProductFactory2.create(billingModule, AppComponentImpl.this.costParserProvider, AppComponentImpl.this.storeProvider));
            this.singleBrushProductProvider = DoubleCheck.provider(SingleBrushProductFactory.create(this.billingModule));
            this.singleBrushProductTrigger = SingleBrushProductPresenterInjector.create(this.singleBrushProductProvider);
        }

        @Override // com.branerio.feature.billing.di.BrushProductFactory
        public TrialBrushProduct brushProduct() {
            // Created on the first call, then reused for the life of this subcomponent.
            return this.brushProductProvider.get();
        }

        @Override // com.branerio.feature.billing.di.BrushProductFactory
        public void inject(SingleBrushProductPresenter singleBrushProductPresenter) {
            // Fills the presenter's injected members from this subcomponent's BrushSetSource
            // provider.
            this.singleBrushProductTrigger.injectMembers(singleBrushProductPresenter);
        }
    }

    private final class MusicComponentImpl implements MusicComponent {
        /**
         * The MusicSource given to getMusicA(), checked non-null in the constructor.
         */
        private final MusicSource musicModule;
        private Provider<DrawListener> musicServiceProvider;

        private MusicComponentImpl(MusicSource musicSource) {
            this.musicModule = Preconditions.checkNotNull(musicSource);
            initializeMusic();
        }

        private void initializeMusic() {
            // Combines this subcomponent's MusicSource with the outer SoundPlayer and SoundToggle
            // providers.
            musicServiceProvider = DoubleCheck.provider(DrawListenerFactory.create(this.musicModule, AppComponentImpl.this.musicProvider, AppComponentImpl.this.musicPlayerProvider));
        }

        @Override // com.dalbefen.misc.music.di.MusicComponent
        public DrawListener get() {
            // Same DrawListener on every call to this instance; a new getMusicA() call yields a
            // different one.
            return musicServiceProvider.get();
        }
    }

    /**
     * Sharing subcomponent: one per plus(ActivitySharerProvider) call, built only from the
     * ActivitySharerProvider it was given.
     */
    private final class SharingComponentImpl implements SharerProvider {
        /**
         * Cached per subcomponent, so each ActivitySharerProvider gets its own SocialShareService.
         */
        private Provider<SocialShareService> sharingComponentProvider;
        private final ActivitySharerProvider sharingModule;

        private SharingComponentImpl(ActivitySharerProvider activity) {
            // A null ActivitySharerProvider throws a NullPointerException here.
            this.sharingModule = Preconditions.checkNotNull(activity);
            initializeSharing();
        }

        private void initializeSharing() {
            sharingComponentProvider = DoubleCheck.provider(SharingHelperFactory.create(this.sharingModule));
        }

        @Override // com.branerio.feature.sharing.provider.SharerProvider
        public SocialShareService sharingInteractor() {
            // Created lazily on the first call, then reused.
            return sharingComponentProvider.get();
        }
    }

    //accessor for all components
    @Override // com.branerio.component.AppComponent
    public DeleteInteractor deleteInteractor() {
        return this.galleryProvider2.get();
    }

    @Override // com.branerio.component.AppComponent
    public FullSetProductTrigger fullSetProductTrigger() {
        // This trigger wraps the same FullSetTrigger instance that fullSetTrigger() returns.
        return this.fullSetTriggerProvider.get();
    }

    @Override // com.branerio.component.AppComponent
    public CostParser getCostParser() {
        // Shared with the store, the no-ads product and every billing subcomponent.
        return this.costParserProvider.get();
    }

    @Override // com.branerio.component.AppComponent
    public NotificationProvider notificator() {
        return this.notificationProvider.get();
    }

    @Override // com.branerio.component.AppComponent
    public void inject(StorePresenter storePresenter) {
        // Injects the same StoreInteractor that getStore() returns.
        this.storeInjector.injectMembers(storePresenter);
    }

    @Override // com.branerio.component.AppComponent
    public NoAdsProductData getNoAdsProduct() {
        return this.noAdsProductProvider.get();
    }

    @Override // com.branerio.component.AppComponent
    public Billing getBilling() {
        // The Billing instance that the CheckoutBillingSource returned by
        // getCheckoutBillingSource() was built from.
        return this.billingProvider.get();
    }

    @Override // com.branerio.component.AppComponent
    public SkuListProvider getSkuListProvider() {
        return this.billingManagerProvider.get();
    }

    @Override // com.branerio.component.AppComponent
    public CheckoutBillingSource getCheckoutBillingSource() {
        return this.billingClientProvider.get();
    }

    @Override // com.branerio.component.AppComponent
    public SamsungBilling getSamsungBilling() {
        return this.billingClientFactoryProvider.get();
    }

    @Override // com.branerio.component.AppComponent
    public PrivacyPolicyInteractor privacyPolicyInteractor() {
        return this.privacyPolicyProvider.get();
    }

    @Override // com.branerio.component.AppComponent
    public SilkApi getSilkApi() {
        return this.silkApiProvider.get();
    }

    @Override // com.branerio.component.AppComponent
    public TextureChooserInteractor getTextureChooser() {
        return this.textureChooserProvider.get();
    }

    @Override // com.branerio.component.AppComponent
    public GifSettingsContract getMediaSettings() {
        return this.gifCreateProvider.get();
    }

    @Override // com.branerio.component.AppComponent
    public MediaListInteractor mediaListInteractor() {
        // Built on the same MediaListSource and ProcessRepository that other getters expose.
        return this.gifListProvider.get();
    }

    @Override // com.branerio.component.AppComponent
    public MediaListSource getMediaListSource() {
        return this.gifListAdapterProvider.get();
    }

    @Override // com.branerio.component.AppComponent
    public GifProcessManager2 getGifFeature() {
        // Shares its ProcessRepository with the interactor returned by mediaListInteractor().
        return this.galleryActivityProvider.get();
    }

    @Override // com.branerio.component.AppComponent
    public ShareResultRelay getShareResultRelay() {
        return this.sharingProvider.get();
    }

    @Override // com.branerio.component.AppComponent
    public LikeEvents likeEvents() {
        return this.galleryProvider.get();
    }

    @Override // com.branerio.component.AppComponent
    public ChangeLogTrigger getChangelogTrigger() {
        return this.changelogTriggerProvider.get();
    }

    @Override // com.branerio.component.AppComponent
    public StoreInteractor getStore() {
        // The instance also injected into StorePresenter and used by the product providers.
        return this.storeProvider.get();
    }

    @Override // com.branerio.component.AppComponent
    public StrokeTarget getWallpaperA() {
        return this.wallpaperNetworkProvider.get();
    }

    @Override // com.branerio.component.AppComponent
    public SoundPlayer getSoundPlayer() {
        // Shared with every MusicComponentImpl's DrawListener.
        return this.musicProvider.get();
    }

    @Override // com.branerio.component.AppComponent
    public SoundToggle getSoundToggle() {
        return this.musicPlayerProvider.get();
    }

    @Override // com.branerio.component.AppComponent
    public TrialAccess getTrialAccess() {
        // Built from the application Context on first use.
        return this.trialBrushAccessProvider.get();
    }

    @Override // com.branerio.component.AppComponent
    public FullSetTrigger fullSetTrigger() {
        return this.singleBrushTriggerProvider.get();
    }

    @Override // com.branerio.component.AppComponent
    public TrackFileSource getTrackFileSource() {
        // Built from SilkApi and DefaultTracksSource; getTrackTapeSource() wraps this same
        // instance.
        return this.sourceProvider.get();
    }

    @Override // com.branerio.component.AppComponent
    public TrackTapeSource getTrackTapeSource() {
        return this.sourceDefaultProvider.get();
    }

    @Override // com.branerio.component.AppComponent
    public SplashTrackSource splashTrackSource() {
        // Uses the same AppConfigSource and DefaultTracksSource as the track file source.
        return this.splashTrackSourceProvider.get();
    }
}

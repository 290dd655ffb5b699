package com.branerio.component

import com.telvirio.billing.costparser.CostParser
import com.branerio.di.GalleryModule
import com.branerio.feature.billing.CheckoutBillingSource
import com.branerio.feature.billing.SamsungBilling
import com.branerio.feature.billing.SkuListProvider
import com.branerio.feature.billing.di.BrushProductFactory
import com.branerio.feature.billing.di.BrushProductFactoryImpl
import com.branerio.feature.billing.noadsproduct.NoAdsProductData
import com.branerio.feature.billing.singlebrushproduct.fullsetproducttrigger.FullSetProductTrigger
import com.branerio.feature.billing.singlebrushproduct.fullsetproducttrigger.FullSetTrigger
import com.branerio.feature.billing.store.StoreInteractor
import com.branerio.feature.billing.store.StoreScreen
import com.branerio.feature.changelog.trigger.ChangeLogTrigger
import com.branerio.feature.gallery.LikeEvents
import com.branerio.feature.gif.GifProcessManager2
import com.branerio.feature.gif.gifcreate.GifSettingsContract
import com.branerio.feature.gif.giflist.MediaListInteractor
import com.branerio.feature.gif.giflist.source.MediaListSource
import com.branerio.feature.notification.NotificationProvider
import com.branerio.feature.privacypolicy.PrivacyPolicyInteractor
import com.branerio.feature.sharing.ShareResultRelay
import com.branerio.feature.sharing.provider.ActivitySharerProvider
import com.branerio.feature.sharing.provider.SharerProvider
import com.branerio.feature.texturechooser.TextureChooserInteractor
import com.branerio.feature.trialbrushaccess.TrialAccess
import com.branerio.source.trackfile.TrackFileSource
import com.branerio.source.tape.TrackTapeSource
import com.branerio.source.splashtracksource.SplashTrackSource
import com.branerio.ui.activity.gallery.DeleteInteractor
import com.dalbefen.misc.music.SoundPlayer
import com.dalbefen.misc.music.SoundToggle
import com.dalbefen.misc.music.player.MusicPlayer
import com.dalbefen.misc.music.player.MusicSource
import com.dalbefen.network.SilkApi
import com.dalbefen.stroke.StrokeTarget
import org.solovyev.android.checkout.Billing

/**
 * Application-wide entry points. Getters expose shared objects, while inject and create methods
 * work on objects the caller passes in.
 */
interface AppComponent {
    fun getBilling(): Billing
    fun getSkuListProvider(): SkuListProvider
    fun getCheckoutBillingSource(): CheckoutBillingSource
    fun getSamsungBilling(): SamsungBilling
    fun getCostParser(): CostParser
    fun getSoundToggle(): SoundToggle
    /**
     * The caller supplies the MusicSource, and the player returned is built for that source.
     */
    fun getMusicPlayer(genericMusicPlayer: MusicSource): MusicPlayer
    fun getSoundPlayer(): SoundPlayer
    /**
     * This fills the given StoreScreen in place instead of returning a new object.
     */
    fun injectStore(to: StoreScreen)
    fun getStore(): StoreInteractor
    fun getGif(): GifProcessManager2
    fun getWallpaperScheduler(): StrokeTarget
    fun getModeCustomizerProvider(): ModeCustomizerProvider
    fun getChangelogTrigger(): ChangeLogTrigger
    fun getPrivacyPolicy(): PrivacyPolicyInteractor
    fun getTextureChooser(): TextureChooserInteractor
    fun getSilkApi(): SilkApi
    /**
     * FullSetProductTrigger and FullSetTrigger are distinct types with separate getters.
     */
    fun getFullSetTrigger(): FullSetProductTrigger
    fun getFullSetTriggerB(): FullSetTrigger
    fun getGalleryInteractor(): DeleteInteractor
    fun getNoAdsProduct(): NoAdsProductData
    fun getGalleryEvents(): LikeEvents
    fun getGifList(): MediaListInteractor
    fun getGifCreate(): GifSettingsContract
    fun getGifListDecorator(): MediaListSource
    /**
     * The concrete implementation goes in and the interface type comes out, so callers depend only
     * on BrushProductFactory.
     */
    fun getBrushProductFactory(impl: BrushProductFactoryImpl): BrushProductFactory
    /**
     * Works the same way as getBrushProductFactory: an ActivitySharerProvider is exposed as a
     * SharerProvider.
     */
    fun getSharerProvider(provider: ActivitySharerProvider): SharerProvider
    fun notifications(): NotificationProvider
    fun getTrial(): TrialAccess
    fun getSharing(): ShareResultRelay
    fun getTrackFileSource(): TrackFileSource
    fun getTrackTapeSource(): TrackTapeSource
    fun getSplashSource(): SplashTrackSource

    /**
     * Builds the GalleryInjector from the given module; a module is needed for each injector
     * created.
     */
    fun createGalleryInjector(galleryModule: GalleryModule): GalleryInjector
}

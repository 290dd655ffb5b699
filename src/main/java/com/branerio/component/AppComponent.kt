/*
 * Interface to the app's object graph that hands shared services to the rest of the code,
 * including billing and store pieces, sound and music, media and gif processing, sharing,
 * notifications and track sources. Most members are getters or read-only properties that callers
 * pull objects from. inject instead fills in a StorePresenter that the caller supplies. Each plus
 * method takes a module or an implementation object and returns a narrower interface built from
 * it, such as the GalleryInjector used by the gallery screen.
 */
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
import com.branerio.feature.billing.store.StorePresenter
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
import com.dalbefen.misc.music.di.MusicComponent
import com.dalbefen.misc.music.di.MusicSource
import com.dalbefen.network.SilkApi
import com.dalbefen.stroke.StrokeTarget
import org.solovyev.android.checkout.Billing

interface AppComponent {
    /**
     * The checkout library's Billing object. The Checkout-based source and Samsung billing are
     * exposed separately through the next getters.
     */
    fun getBilling(): Billing
    fun getSkuListProvider(): SkuListProvider
    fun getCheckoutBillingSource(): CheckoutBillingSource
    fun getSamsungBilling(): SamsungBilling
    /**
     * A property rather than a getter method, so callers read costParser directly, as they do with
     * gifFeature, textureChooser, mediaSettings, mediaListSource and trialAccess.
     */
    val costParser: CostParser
    fun getSoundToggle(): SoundToggle
    /**
     * The caller supplies the MusicSource, and the component returned is built for that source.
     */
    fun getMusicA(musicSource: MusicSource): MusicComponent
    fun getSoundPlayer(): SoundPlayer
    /**
     * This fills the given StorePresenter in place instead of returning a new object.
     */
    fun inject(presenter: StorePresenter)
    fun getStore(): StoreInteractor
    val gifFeature: GifProcessManager2
    fun getWallpaperA(): StrokeTarget
    fun getModeCustomizerProvider(): ModeCustomizerProvider
    fun getChangelogTrigger(): ChangeLogTrigger
    fun privacyPolicyInteractor(): PrivacyPolicyInteractor
    val textureChooser: TextureChooserInteractor
    fun getSilkApi(): SilkApi
    fun fullSetProductTrigger(): FullSetProductTrigger
    fun fullSetTrigger(): FullSetTrigger
    fun deleteInteractor(): DeleteInteractor
    fun getNoAdsProduct(): NoAdsProductData
    fun likeEvents(): LikeEvents
    fun mediaListInteractor(): MediaListInteractor
    val mediaSettings: GifSettingsContract
    val mediaListSource: MediaListSource
    /**
     * Takes a BrushProductFactoryImpl supplied by the caller and returns a BrushProductFactory, so
     * callers depend only on the interface.
     */
    fun plus(factory: BrushProductFactoryImpl): BrushProductFactory
    /**
     * Works the same way as plus(BrushProductFactoryImpl): an ActivitySharerProvider is exposed as
     * a SharerProvider.
     */
    fun plus(provider: ActivitySharerProvider): SharerProvider
    fun notificator(): NotificationProvider
    val trialAccess: TrialAccess
    fun getShareResultRelay(): ShareResultRelay
    /**
     * TrackFileSource, TrackTapeSource and SplashTrackSource are each exposed through their own
     * method and are not combined here.
     */
    fun getTrackFileSource(): TrackFileSource
    fun getTrackTapeSource(): TrackTapeSource
    fun splashTrackSource(): SplashTrackSource

    /**
     * The GalleryModule passed in is used to build the GalleryInjector, whose inject method then
     * fills a GalleryActivity.
     */
    fun plus(galleryModule: GalleryModule): GalleryInjector
}

/*
 * Drives the store screen. On creation it injects the interactor, shows the items, scrolls to the
 * requested set and subscribes to purchase events. A user restore checks connectivity, then starts
 * the interactor's restore and shows progress; the next purchase event hides the progress again.
 */
package com.branerio.feature.billing.store

import com.branerio.base.BasePresenter
import com.branerio.manager.Analytics
import com.branerio.util.track
import com.dalbefen.SilkApplication
import com.dalbefen.misc.EffectSet
import com.dalbefen.misc.Utils
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import timber.log.Timber

class StorePresenter(set: EffectSet) : BasePresenter<StoreView>()
{
    @Inject
    lateinit var interactor: StoreInteractor

    init
    {
        // Injection must come first, because interactor is lateinit and reading it earlier throws.
        SilkApplication.component().inject(this)
        val items = interactor.getItems()
        viewState.showItems(items)
        viewState.scrollToItem(set)
        createPurchaseSubscription().track(this)
    }

    fun onUpdatePurchases()
    {
        restorePurchases()
    }

    /**
     * Any purchase event hides progress, including one replayed from before this presenter
     * existed. An error is logged and, as in RxJava, ends the subscription, so later events are
     * not received.
     */
    private fun createPurchaseSubscription(): Disposable =
            interactor
                    .observePurchases()
                    .subscribe(
                            { viewState.showProgress(false) },
                            Timber::e
                    )

    private fun restorePurchases()
    {
        // Without a network no restore starts and the progress state is left as it was.
        if (Utils.isNetworkAvailable())
        {
            Analytics.logUpdatePurchase()
            interactor.restorePurchases()
            viewState.showProgress(true)
        } else
        {
            viewState.showNoInternet()
        }
    }
}

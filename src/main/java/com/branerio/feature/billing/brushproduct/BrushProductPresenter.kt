/*
 * Drives the brush product screen. On creation it binds the set and follows trial availability,
 * turning each update into the trial flag and either a wait text or the try-all text. applyCost
 * turns a store price into the bought text, the promo text, the price or the unavailable state.
 * The product model is built from the same set and also fills productInfo.
 */
package com.branerio.feature.billing.brushproduct

import com.qualaza.R
import com.branerio.feature.billing.di.BrushProductFactoryImpl
import com.branerio.feature.billing.product.BaseProductPresenter
import com.branerio.feature.trialbrushaccess.TrialAccess
import com.branerio.util.track
import com.dalbefen.SilkApplication
import com.dalbefen.misc.EffectSet
import com.dalbefen.misc.Utils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import timber.log.Timber
import kotlin.math.max

class BrushProductPresenter(set: EffectSet) :
    BaseProductPresenter<EffectSet, BrushProductView>(set) {

    private val trialAccessInteractor: TrialAccess = SilkApplication.getAppComponent().trialAccess
    private val product = SilkApplication.getAppComponent().plus(BrushProductFactoryImpl(set)).brushProduct()

    init {
        // applyCost reads productInfo for its purchased check.
        productInfo = product

        view.bindProduct(set)
        subscribeTrialAvailability()
            .track(this)
    }

    fun subscribeToCost() {
        if (Utils.isNetworkAvailable()) view.openShareScreen()
        else view.showInternetToast()
    }

    fun showTrialConfirmation() {
        view.showTrialConfirmation()
    }

    fun activateTrial() {
        view.closeScreen()
        trialAccessInteractor.startTrial()
    }

    /**
     * Updates are moved to the main thread because the handler calls the view. Errors are only
     * logged.
     */
    private fun subscribeTrialAvailability(): Disposable = trialAccessInteractor.observeActivationAvailability()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(::onTrialActivateAvailabilityChanged, Timber::e)

    private fun onTrialActivateAvailabilityChanged(isTrialActivationToday: Boolean) {
        view.setTrialLoading(isTrialActivationToday)
        val app: SilkApplication = SilkApplication.getInstance()
        val costText: String
        if (isTrialActivationToday) {
            costText = app.getString(R.string.try_all)
        } else {
            // activationDate must be on the same millisecond clock as currentTimeMillis. A diff of
            // 30 hours exceeds DAY_MILLIS and gives 1 day, and 90 minutes gives 1 hour. A diff of
            // 20 seconds gives 0, which is raised to 1 minute. Exactly 24 hours is not greater
            // than DAY_MILLIS, so it shows 24 hours.
            val diff = trialAccessInteractor.activationDate - System.currentTimeMillis()
            // Show the remaining wait in the largest unit that fits, at least one minute
            val (textRes, value) = if (diff > DAY_MILLIS) {
                R.plurals.try_in_days to diff / DAY_MILLIS
            } else if (diff > HOUR_MILLIS) {
                R.plurals.try_in_hours to diff / HOUR_MILLIS
            } else {
                R.plurals.try_in_minutes to max(diff / MINUTE_MILLIS, 1L)
            }
            val amount = value.toInt()
            // The count is passed twice: once to choose the plural form and once as the format
            // argument.
            costText = app.resources.getQuantityString(textRes, amount, amount)
        }
        view.setCostText(costText)
    }

    override fun applyCost(cost: String) {
        val purchased = productInfo?.isPurchased() == true
        val canStartTrial = product.canStartTrial()
        val promo = product.isPromoActive()
        // The trial is offered only for a set that is neither bought nor under promo and that
        // allows a trial. Bought outranks promo when choosing the description.
        val showCosts = !promo && !purchased
        view.setTrialEnabled(showCosts && canStartTrial)
        val description: String? = when {
            purchased -> Utils.getStringById(R.string.brush_product_bought)
            promo -> Utils.getStringById(R.string.promo_time)
            else -> cost
        }
        // A set for sale without the store's price shows the unavailable state. A null string
        // lookup is shown as empty text.
        if (showCosts && cost.isEmpty()) view.showProductUnavailable()
        else view.showCost(description ?: "", showCosts)
    }
}

private const val DAY_MILLIS = 24 * 60 * 60 * 1000L
private const val HOUR_MILLIS = 60 * 60 * 1000L
private const val MINUTE_MILLIS = 60 * 1000L

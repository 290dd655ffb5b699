/*
 * Implements the store by relaying purchase events through one replaying subject. A restore
 * reloads costs, refreshes the network state and asks for owned purchases. Its completion callback
 * publishes an empty PurchaseEvent through the same subject, so observers learn that the restore
 * ended. The interactor does not interpret events itself.
 */
package com.branerio.feature.billing.store

import com.telvirio.billing.costparser.CostParser
import com.dalbefen.crystals.CrystalManipulator
import com.dalbefen.events.billing.PurchaseEvent
import com.dalbefen.misc.EffectSet
import com.dalbefen.network.NetworkManipulator
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class StoreInteractorImpl(private val costParser: CostParser) : StoreInteractor
{
    // BehaviorSubject replays the latest event to each new subscriber, so a presenter that
    // subscribes after a restore has finished still receives that event.
    private val onPurchasesUpdated = BehaviorSubject.create<PurchaseEvent>()

    override fun observePurchases(): Observable<PurchaseEvent>
    {
        // hide() exposes only the Observable side, so callers cannot push events into the subject.
        return onPurchasesUpdated.hide()
    }

    override fun publishPurchase(event: PurchaseEvent)
    {
        onPurchasesUpdated.onNext(event)
    }

    override fun restorePurchases()
    {
        costParser.loadCosts()
        NetworkManipulator.getInstance().refresh(true, null, true, false)
        // The store's answer on what is owned, or its error, ends the update.
        CrystalManipulator.getInstance().updatePurchases(true, Runnable { publishPurchase(PurchaseEvent()) }, false, true)
    }

    // The order of this list sets the page order in the store; BrushPanelHelper.getBuyableSets
    // lists the same four sets.
    override fun getItems(): List<Any>
    {
        return mutableListOf<Any>().apply {
            add(EffectSet.BASE)
            add(EffectSet.FULL)
            add(EffectSet.CHRISTMAS_BOTH)
            add(EffectSet.MIMIMI_FULL)
        }
    }
}

/*
 * Casts each emitted value to PurchaseEvent and delivers it to onPurchaseEvent on the
 * NewSilkActivity given at construction; other types throw ClassCastException.
 */
package com.branerio.ui.activity;

import com.dalbefen.events.billing.PurchaseEvent;

import io.reactivex.functions.Consumer;

public final class PurchaseEventConsumer implements Consumer {

	private final NewSilkActivity activity;

	public PurchaseEventConsumer(NewSilkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void accept(Object purchaseEvent) {
		activity.onPurchaseEvent((PurchaseEvent)purchaseEvent);
	}
}

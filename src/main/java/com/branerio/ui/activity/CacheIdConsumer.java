/*
 * Casts each received value to String and passes it with the bound adapter to
 * BackgroundAdapter.cacheId; a non-String value throws ClassCastException.
 */
package com.branerio.ui.activity;

import com.b.a.a.b_2;

public final class CacheIdConsumer implements b_2 {

	private final ListBackgroundActivity.BackgroundAdapter adapter;

	public CacheIdConsumer(ListBackgroundActivity.BackgroundAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void accept(Object id) {
		ListBackgroundActivity.BackgroundAdapter.cacheId(adapter, (String)id);
	}
}

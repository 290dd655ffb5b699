/*
 * Shared stateless consumer that casts each received value to a String file name and passes it to
 * DebugActivity.writeHprof.
 */
package com.branerio.ui.activity;

import io.reactivex.functions.Consumer;

public final class WriteHprofConsumer implements Consumer {

	public static final WriteHprofConsumer INSTANCE = new WriteHprofConsumer();

	private WriteHprofConsumer() {
	}

	@Override
	public void accept(Object fileName) {
		DebugActivity.writeHprof((String)fileName);
	}
}

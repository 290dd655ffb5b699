/*
 * Shared stateless RxJava error consumer; each received value is cast to Throwable and its stack
 * trace printed.
 */
package com.branerio.ui.activity;

import io.reactivex.functions.Consumer;

public final class PrintStackTraceConsumer implements Consumer {

	public static final PrintStackTraceConsumer INSTANCE = new PrintStackTraceConsumer();

	private PrintStackTraceConsumer() {
	}

	@Override
	public void accept(Object error) {
		((Throwable)error).printStackTrace();
	}
}

/*
 * Shared stateless RxJava error consumer that casts each received value to Throwable and passes it
 * to a_2.b.
 */
package com.branerio.ui.activity;

import b.a.a_2;
import io.reactivex.functions.Consumer;

public final class LogErrorConsumer implements Consumer {

	public static final LogErrorConsumer INSTANCE = new LogErrorConsumer();

	private LogErrorConsumer() {
	}

	@Override
	public void accept(Object error) {
		a_2.b((Throwable)error);
	}
}

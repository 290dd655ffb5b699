/*
 * Shared stateless consumer that casts each received value to Texture and passes it to the static
 * CanvasCache.setTexture.
 */
package com.branerio.ui.activity;

import com.branerio.feature.texturechooser.item.Texture;

import io.reactivex.functions.Consumer;

public final class SetTextureConsumer implements Consumer {

	public static final SetTextureConsumer INSTANCE = new SetTextureConsumer();

	private SetTextureConsumer() {
	}

	@Override
	public void accept(Object texture) {
		CanvasCache.setTexture((Texture)texture);
	}
}

/*
 * Casts each emitted value to Texture and passes it with the bound NewSilkActivity to
 * onTextureChosen; non-Texture values throw ClassCastException.
 */
package com.branerio.ui.activity;

import com.branerio.feature.texturechooser.item.Texture;

import io.reactivex.functions.Consumer;

public final class TextureChosenConsumer implements Consumer {

	private final NewSilkActivity activity;

	public TextureChosenConsumer(NewSilkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void accept(Object texture) {
		NewSilkActivity.onTextureChosen(activity, (Texture)texture);
	}
}

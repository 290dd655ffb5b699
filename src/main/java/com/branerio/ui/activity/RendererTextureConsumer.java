/*
 * Applies each emitted Texture directly to the Renderer held since construction by calling its
 * setTexture; values that are not Texture instances throw ClassCastException.
 */
package com.branerio.ui.activity;

import com.branerio.feature.texturechooser.item.Texture;
import com.dalbefen.silkelements.Renderer;

import io.reactivex.functions.Consumer;

public final class RendererTextureConsumer implements Consumer {

	private final Renderer renderer;

	public RendererTextureConsumer(Renderer renderer) {
		this.renderer = renderer;
	}

	@Override
	public void accept(Object texture) {
		renderer.setTexture((Texture)texture);
	}
}

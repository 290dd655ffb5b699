package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.RequestManagerRetriever;
import com.dalbefen.misc.GlideOptions;

import java.util.Collections;
import java.util.Set;

/**
 * The app module Glide looks up by name (what Glide's annotation processor would generate): hands
 * on to the app's AppGlideModule, GlideOptions, and makes Glide hand out GlideRequestManager.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
	private final GlideOptions appGlideModule = new GlideOptions();

	@Override
	public void applyOptions(Context context, GlideBuilder builder) {
		appGlideModule.applyOptions(context, builder);
	}

	@Override
	public void registerComponents(Context context, Glide glide, Registry registry) {
		appGlideModule.registerComponents(context, glide, registry);
	}

	@Override
	public boolean isManifestParsingEnabled() {
		return appGlideModule.isManifestParsingEnabled();
	}

	@Override
	Set<Class<?>> getExcludedModuleClasses() {
		return Collections.emptySet();
	}

	@Override
	RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
		return new GeneratedRequestManagerFactory();
	}
}

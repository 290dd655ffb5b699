/*
 * Narrows Glide's RequestBuilder so that load, apply and clone return GlideRequestBuilder and
 * calls chain without casts. Each override calls the superclass and casts its result. Only code in
 * this package can create instances, because the constructor is package-private.
 */
package com.dalbefen.misc;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
	// The typed variants below override the inherited builder methods, so chained calls keep this type.
	@Override
	public GlideRequestBuilder<TranscodeType> clone() {
		// clone delegates to copy, which calls super.clone. copy must not call clone, or the two
		// would call each other forever.
		return copy();
	}

	GlideRequestBuilder(
			Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
		super(glide, requestManager, transcodeClass, context);
	}

	public GlideRequestBuilder<TranscodeType> applyDefaultOptions() {
		// When getMutableOptions() is not a GlideRequestOptions, requestOptions is merged into a fresh
		// GlideRequestOptions before centerInside. Either way, requestOptions holds that class afterwards.
		if (getMutableOptions() instanceof GlideRequestOptions) {
			this.requestOptions = ((GlideRequestOptions) getMutableOptions()).centerInside();
		} else {
			this.requestOptions = new GlideRequestOptions().apply(this.requestOptions).centerInside();
		}
		// Returns this same builder, so chained calls after it keep the center-inside options.
		return this;
	}

	public GlideRequestBuilder<TranscodeType> apply(RequestOptions bitmapOptions) {
		return (GlideRequestBuilder<TranscodeType>) super.apply(bitmapOptions);
	}

	public GlideRequestBuilder<TranscodeType> load(Object model) {
		return (GlideRequestBuilder<TranscodeType>) super.load(model);
	}

	public GlideRequestBuilder<TranscodeType> load(String string) {
		return (GlideRequestBuilder<TranscodeType>) super.load(string);
	}

	public GlideRequestBuilder<TranscodeType> load(File file) {
		return (GlideRequestBuilder<TranscodeType>) super.load(file);
	}

	public GlideRequestBuilder<TranscodeType> load(Integer resourceId) {
		return (GlideRequestBuilder<TranscodeType>) super.load(resourceId);
	}

	public GlideRequestBuilder<TranscodeType> copy() {
		return (GlideRequestBuilder<TranscodeType>) super.clone();
	}
}

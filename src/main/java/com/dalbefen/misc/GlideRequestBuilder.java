package com.dalbefen.misc;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
	// The inherited builder methods forward to the typed variants below, so chained calls keep this type.
	@Override
	public RequestBuilder a(RequestOptions bitmapOptions) {
		return apply(bitmapOptions);
	}

	@Override
	public RequestBuilder a(File file) {
		return load(file);
	}

	@Override
	public RequestBuilder a(Integer resourceId) {
		return load(resourceId);
	}

	@Override
	public RequestBuilder a(Object model) {
		return load(model);
	}

	@Override
	public RequestBuilder a(String string) {
		return load(string);
	}

	@Override
	public RequestBuilder b() {
		return copy();
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// Delegates to copy, so cloning never goes through Object.clone.
		return copy();
	}

	/**
	 * Package-private, so instances come from GlideRequestManager.asType in this package.
	 */
	GlideRequestBuilder(
			Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
		super(glide, requestManager, transcodeClass, context);
	}

	public GlideRequestBuilder<TranscodeType> applyDefaultOptions() {
		// When a() is not a GlideRequestOptions, b is merged into a fresh GlideRequestOptions
		// before centerInside. Either way, b holds that class afterwards.
		if (a() instanceof GlideRequestOptions) {
			this.b = ((GlideRequestOptions) a()).centerInside();
		} else {
			this.b = new GlideRequestOptions().apply(this.b).centerInside();
		}
		return this;
	}

	public GlideRequestBuilder<TranscodeType> apply(RequestOptions bitmapOptions) {
		// Fails with ClassCastException if the superclass returns anything other than a
		// GlideRequestBuilder.
		return (GlideRequestBuilder<TranscodeType>) super.a(bitmapOptions);
	}

	public GlideRequestBuilder<TranscodeType> load(Object model) {
		return (GlideRequestBuilder<TranscodeType>) super.a(model);
	}

	public GlideRequestBuilder<TranscodeType> load(String string) {
		return (GlideRequestBuilder<TranscodeType>) super.a(string);
	}

	public GlideRequestBuilder<TranscodeType> load(File file) {
		return (GlideRequestBuilder<TranscodeType>) super.a(file);
	}

	public GlideRequestBuilder<TranscodeType> load(Integer resourceId) {
		return (GlideRequestBuilder<TranscodeType>) super.a(resourceId);
	}

	public GlideRequestBuilder<TranscodeType> copy() {
		return (GlideRequestBuilder<TranscodeType>) super.b();
	}
}

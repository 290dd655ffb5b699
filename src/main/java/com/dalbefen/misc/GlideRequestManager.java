package com.dalbefen.misc;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * Request manager whose builders are GlideRequestBuilder and whose options are
 * GlideRequestOptions.
 */
public class GlideRequestManager extends RequestManager {
	// The inherited manager methods forward to the typed variants below, so callers get GlideRequestBuilder.
	@Override
	public RequestBuilder a(File file) {
		return load(file);
	}

	@Override
	public RequestBuilder a(Class resourceClass) {
		return asType(resourceClass);
	}

	@Override
	public RequestBuilder a(Integer resourceId) {
		return load(resourceId);
	}

	@Override
	public RequestBuilder a(String string) {
		return load(string);
	}

	@Override
	public RequestManager b(RequestOptions requestOptions) {
		return applyRequestOptions(requestOptions);
	}

	@Override
	public RequestManager c(RequestOptions requestOptions) {
		return applyThumbnailOptions(requestOptions);
	}

	@Override
	public RequestBuilder f() {
		return asBitmap();
	}

	@Override
	public RequestBuilder g() {
		return asGif();
	}

	@Override
	public RequestBuilder h() {
		return asDrawable();
	}

	public GlideRequestManager(Glide glide, Lifecycle lifecycle,
							   RequestManagerTreeNode treeNode, Context context) {
		super(glide, lifecycle, treeNode, context);
	}

	public <ResourceType> GlideRequestBuilder<ResourceType> asType(Class<ResourceType> resourceClass) {
		// Typed builders are made here. The casts in asBitmap, asGif, asDrawable and load hold
		// only if the superclass creates its builders through the overridden a(Class).
		return new GlideRequestBuilder<>(a, this, resourceClass, b);
	}

	public GlideRequestManager applyRequestOptions(RequestOptions requestOptions) {
		return (GlideRequestManager) super.b(requestOptions);
	}

	public GlideRequestManager applyThumbnailOptions(RequestOptions requestOptions) {
		return (GlideRequestManager) super.c(requestOptions);
	}

	public GlideRequestBuilder<Bitmap> asBitmap() {
		return (GlideRequestBuilder<Bitmap>) super.f();
	}

	public GlideRequestBuilder<com.bumptech.glide.load.resource.d.c> asGif() {
		return (GlideRequestBuilder<com.bumptech.glide.load.resource.d.c>) super.g();
	}

	public GlideRequestBuilder<Drawable> asDrawable() {
		return (GlideRequestBuilder<Drawable>) super.h();
	}

	public GlideRequestBuilder<Drawable> load(String string) {
		return (GlideRequestBuilder<Drawable>) super.a(string);
	}

	public GlideRequestBuilder<Drawable> load(File file) {
		return (GlideRequestBuilder<Drawable>) super.a(file);
	}

	public GlideRequestBuilder<Drawable> load(Integer resourceId) {
		return (GlideRequestBuilder<Drawable>) super.a(resourceId);
	}

	@Override
	protected void a(RequestOptions options) {
		if (options instanceof GlideRequestOptions) {
			super.a(options);
		} else {
			super.a(new GlideRequestOptions().apply(options));
		}
	}
}

/*
 * Hands out GlideRequestBuilder instances and keeps its stored options as GlideRequestOptions.
 * Each typed variant calls the superclass method and casts the result to this package's classes.
 * setRequestOptions wraps any plain RequestOptions before passing it on.
 */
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

public class GlideRequestManager extends RequestManager {
	// The inherited manager methods forward to the typed variants below, so callers get GlideRequestBuilder.
	@Override
	public RequestBuilder as(Class resourceClass) {
		return asType(resourceClass);
	}

	@Override
	public RequestManager applyDefaultRequestOptions(RequestOptions requestOptions) {
		return applyRequestOptions(requestOptions);
	}

	@Override
	public RequestManager setDefaultRequestOptions(RequestOptions requestOptions) {
		// applyThumbnailOptions calls super.setDefaultRequestOptions, so both names reach the same
		// superclass method. The typed variants must call super rather than the overrides, or each
		// pair would recurse forever.
		return applyThumbnailOptions(requestOptions);
	}

	public GlideRequestManager(Glide glide, Lifecycle lifecycle,
							   RequestManagerTreeNode treeNode, Context context) {
		super(glide, lifecycle, treeNode, context);
	}

	public <ResourceType> GlideRequestBuilder<ResourceType> asType(Class<ResourceType> resourceClass) {
		// Typed builders are made here. The casts in asBitmap, asGif, asDrawable and load hold
		// only if the superclass creates its builders through the overridden as(Class).
		return new GlideRequestBuilder<>(glide, this, resourceClass, context);
	}

	public GlideRequestManager applyRequestOptions(RequestOptions requestOptions) {
		return (GlideRequestManager) super.applyDefaultRequestOptions(requestOptions);
	}

	public GlideRequestManager applyThumbnailOptions(RequestOptions requestOptions) {
		return (GlideRequestManager) super.setDefaultRequestOptions(requestOptions);
	}

	public GlideRequestBuilder<Bitmap> asBitmap() {
		return (GlideRequestBuilder<Bitmap>) super.asBitmap();
	}

	public GlideRequestBuilder<com.bumptech.glide.load.resource.gif.GifDrawable> asGif() {
		return (GlideRequestBuilder<com.bumptech.glide.load.resource.gif.GifDrawable>) super.asGif();
	}

	public GlideRequestBuilder<Drawable> asDrawable() {
		return (GlideRequestBuilder<Drawable>) super.asDrawable();
	}

	/**
	 * These load overloads cast the builder that super.load returns, which holds under the
	 * condition noted in asType.
	 */
	public GlideRequestBuilder<Drawable> load(String string) {
		return (GlideRequestBuilder<Drawable>) super.load(string);
	}

	public GlideRequestBuilder<Drawable> load(File file) {
		return (GlideRequestBuilder<Drawable>) super.load(file);
	}

	public GlideRequestBuilder<Drawable> load(Integer resourceId) {
		return (GlideRequestBuilder<Drawable>) super.load(resourceId);
	}

	@Override
	protected void setRequestOptions(RequestOptions options) {
		// Options that are already GlideRequestOptions are stored as they are. Any other options
		// are merged into a new GlideRequestOptions through apply, so later casts of the stored
		// options to that class hold.
		if (options instanceof GlideRequestOptions) {
			super.setRequestOptions(options);
		} else {
			super.setRequestOptions(new GlideRequestOptions().apply(options));
		}
	}
}

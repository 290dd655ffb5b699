/*
 * Narrows Glide's RequestOptions so that chained option calls return GlideRequestOptions. There
 * are two kinds of method. The annotated overrides keep the inherited return type and call a
 * differently named final method. The final methods call the superclass implementation and cast
 * its result. Each cast holds only while the superclass call returns this instance or a copy of
 * the same runtime class. The class is final, so none of these methods can be overridden further.
 */
package com.dalbefen.misc;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

public final class GlideRequestOptions extends RequestOptions implements Cloneable {
	// The inherited option methods forward to the typed variants below, so chained calls keep this type.
	@Override
	public RequestOptions placeholder(int option) {
		return intOption(option);
	}

	@Override
	public RequestOptions override(int width, int height) {
		return overrideSize(width, height);
	}

	@Override
	public RequestOptions priority(Priority priority) {
		return priorityOption(priority);
	}

	@Override
	public RequestOptions format(DecodeFormat decodeFormat) {
		return decodeFormat(decodeFormat);
	}

	@Override
	public RequestOptions set(Option option, Object newValue) {
		return setOption(option, newValue);
	}

	/**
	 * useUnlimitedSourceGeneratorsPool forwards to booleanOption, so that method name sets only
	 * this one flag.
	 */
	@Override
	public RequestOptions useUnlimitedSourceGeneratorsPool(boolean option) {
		return booleanOption(option);
	}

	@Override
	public RequestOptions timeout(int timeout) {
		return timeoutOption(timeout);
	}

	@Override
	public RequestOptions signature(Key key) {
		return keyOption(key);
	}

	@Override
	public RequestOptions decode(Class klass) {
		return classOption(klass);
	}

	@Override
	public RequestOptions skipMemoryCache(boolean skip) {
		return skipCacheOption(skip);
	}

	@Override
	public GlideRequestOptions clone() {
		return copyOptions();
	}

	@Override
	public RequestOptions dontTransform() {
		return dontTransformOption();
	}

	@Override
	public RequestOptions lock() {
		return lockOption();
	}

	@Override
	public RequestOptions autoClone() {
		return autoCloneOption();
	}

	/**
	 * Methods that share a superclass name, such as this one, override it with a narrower return
	 * type. Methods with new names, such as booleanOption, are reached from the annotated
	 * overrides above.
	 */
	public final GlideRequestOptions sizeMultiplier(float sizeMultiplier) {
		return (GlideRequestOptions) super.sizeMultiplier(sizeMultiplier);
	}

	public final GlideRequestOptions booleanOption(boolean option) {
		return (GlideRequestOptions) super.useUnlimitedSourceGeneratorsPool(option);
	}

	public final GlideRequestOptions diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
		return (GlideRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
	}

	public final GlideRequestOptions priorityOption(Priority priority) {
		return (GlideRequestOptions) super.priority(priority);
	}

	public final GlideRequestOptions intOption(int option) {
		return (GlideRequestOptions) super.placeholder(option);
	}

	public final GlideRequestOptions timeoutOption(int timeout) {
		return (GlideRequestOptions) super.timeout(timeout);
	}

	public final GlideRequestOptions skipCacheOption(boolean skip) {
		return (GlideRequestOptions) super.skipMemoryCache(skip);
	}

	public final GlideRequestOptions overrideSize(int width, int height) {
		return (GlideRequestOptions) super.override(width, height);
	}

	public final GlideRequestOptions keyOption(Key key) {
		return (GlideRequestOptions) super.signature(key);
	}

	public final GlideRequestOptions copyOptions() {
		return (GlideRequestOptions) super.clone();
	}

	/**
	 * setOption keeps the generic link between an option and its value type. The overridden raw
	 * set(Option, Object) reaches it without that check.
	 */
	public final <T> GlideRequestOptions setOption(Option<T> option, T newValue) {
		return (GlideRequestOptions) super.set(option, newValue);
	}

	public final GlideRequestOptions classOption(Class<?> klass) {
		return (GlideRequestOptions) super.decode(klass);
	}

	public final GlideRequestOptions decodeFormat(DecodeFormat decodeFormat) {
		return (GlideRequestOptions) super.format(decodeFormat);
	}

	public final GlideRequestOptions downsample(DownsampleStrategy strategy) {
		return (GlideRequestOptions) super.downsample(strategy);
	}

	public final GlideRequestOptions dontAnimate() {
		return (GlideRequestOptions) super.dontAnimate();
	}

	public final GlideRequestOptions centerCrop() {
		return (GlideRequestOptions) super.centerCrop();
	}

	public final GlideRequestOptions fitCenter() {
		return (GlideRequestOptions) super.fitCenter();
	}

	public final GlideRequestOptions centerInside() {
		return (GlideRequestOptions) super.centerInside();
	}

	public final GlideRequestOptions circleCrop() {
		return (GlideRequestOptions) super.circleCrop();
	}

	public final GlideRequestOptions transform(Transformation<Bitmap> transform) {
		return (GlideRequestOptions) super.transform(transform);
	}

	@SafeVarargs
	public final GlideRequestOptions transforms(Transformation<Bitmap>... transforms) {
		return (GlideRequestOptions) super.transforms(transforms);
	}

	public final GlideRequestOptions dontTransformOption() {
		return (GlideRequestOptions) super.dontTransform();
	}

	/**
	 * Merges the given options into this one through the superclass. GlideRequestManager and
	 * GlideRequestBuilder use this to lift plain options into this class.
	 */
	public final GlideRequestOptions apply(RequestOptions options) {
		return (GlideRequestOptions) super.apply(options);
	}

	public final GlideRequestOptions lockOption() {
		return (GlideRequestOptions) super.lock();
	}

	public final GlideRequestOptions autoCloneOption() {
		return (GlideRequestOptions) super.autoClone();
	}
}

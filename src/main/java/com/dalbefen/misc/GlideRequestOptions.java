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

/**
 * Overrides call the typed methods, and the typed methods call super, never this. A typed method
 * routed through this would loop back into its own override forever.
 */
public final class GlideRequestOptions extends RequestOptions implements Cloneable {
	// The inherited option methods forward to the typed variants below, so chained calls keep this type.
	@Override
	public RequestOptions a() {
		return copyOptions();
	}

	@Override
	public RequestOptions a(float sizeMultiplier) {
		return sizeMultiplier(sizeMultiplier);
	}

	@Override
	public RequestOptions a(int option) {
		return intOption(option);
	}

	@Override
	public RequestOptions a(int width, int height) {
		return overrideSize(width, height);
	}

	@Override
	public RequestOptions a(Priority priority) {
		return priorityOption(priority);
	}

	@Override
	public RequestOptions a(DecodeFormat decodeFormat) {
		return decodeFormat(decodeFormat);
	}

	@Override
	public RequestOptions a(Option option, Object newValue) {
		return setOption(option, newValue);
	}

	@Override
	public RequestOptions a(Transformation transform) {
		return transform(transform);
	}

	@Override
	public RequestOptions a(DownsampleStrategy strategy) {
		return downsample(strategy);
	}

	@Override
	public RequestOptions a(RequestOptions options) {
		return apply(options);
	}

	@Override
	public RequestOptions a(boolean option) {
		return booleanOption(option);
	}

	@Override
	public RequestOptions a(Transformation[] transforms) {
		return transforms(transforms);
	}

	@Override
	public RequestOptions b(int timeout) {
		return timeoutOption(timeout);
	}

	@Override
	public RequestOptions b(Key key) {
		return keyOption(key);
	}

	@Override
	public RequestOptions b(DiskCacheStrategy diskCacheStrategy) {
		return diskCacheStrategy(diskCacheStrategy);
	}

	@Override
	public RequestOptions b(Class klass) {
		return classOption(klass);
	}

	@Override
	public RequestOptions b(boolean skip) {
		return skipCacheOption(skip);
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// Returns copyOptions, so Object.clone is never used and CloneNotSupportedException is
		// never thrown here.
		return copyOptions();
	}

	@Override
	public RequestOptions d() {
		return dontAnimate();
	}

	@Override
	public RequestOptions e() {
		return centerCrop();
	}

	@Override
	public RequestOptions f() {
		return fitCenter();
	}

	@Override
	public RequestOptions g() {
		return centerInside();
	}

	@Override
	public RequestOptions h() {
		return circleCrop();
	}

	@Override
	public RequestOptions i() {
		return dontTransformOption();
	}

	@Override
	public RequestOptions j() {
		return lockOption();
	}

	@Override
	public RequestOptions k() {
		return autoCloneOption();
	}

	public final GlideRequestOptions sizeMultiplier(float sizeMultiplier) {
		// Every typed method casts the superclass result. The cast succeeds only when that result
		// is a GlideRequestOptions; otherwise it throws ClassCastException.
		return (GlideRequestOptions) super.a(sizeMultiplier);
	}

	public final GlideRequestOptions booleanOption(boolean option) {
		return (GlideRequestOptions) super.a(option);
	}

	public final GlideRequestOptions diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
		return (GlideRequestOptions) super.b(diskCacheStrategy);
	}

	public final GlideRequestOptions priorityOption(Priority priority) {
		return (GlideRequestOptions) super.a(priority);
	}

	public final GlideRequestOptions intOption(int option) {
		return (GlideRequestOptions) super.a(option);
	}

	public final GlideRequestOptions timeoutOption(int timeout) {
		return (GlideRequestOptions) super.b(timeout);
	}

	public final GlideRequestOptions skipCacheOption(boolean skip) {
		return (GlideRequestOptions) super.b(skip);
	}

	public final GlideRequestOptions overrideSize(int width, int height) {
		return (GlideRequestOptions) super.a(width, height);
	}

	public final GlideRequestOptions keyOption(Key key) {
		return (GlideRequestOptions) super.b(key);
	}

	public final GlideRequestOptions copyOptions() {
		return (GlideRequestOptions) super.a();
	}

	/**
	 * The generic signature ties newValue to the option's type. The raw override above passes
	 * values through unchecked.
	 */
	public final <T> GlideRequestOptions setOption(Option<T> option, T newValue) {
		return (GlideRequestOptions) super.a(option, newValue);
	}

	public final GlideRequestOptions classOption(Class<?> klass) {
		return (GlideRequestOptions) super.b(klass);
	}

	public final GlideRequestOptions decodeFormat(DecodeFormat decodeFormat) {
		return (GlideRequestOptions) super.a(decodeFormat);
	}

	public final GlideRequestOptions downsample(DownsampleStrategy strategy) {
		return (GlideRequestOptions) super.a(strategy);
	}

	public final GlideRequestOptions dontAnimate() {
		return (GlideRequestOptions) super.d();
	}

	public final GlideRequestOptions centerCrop() {
		return (GlideRequestOptions) super.e();
	}

	public final GlideRequestOptions fitCenter() {
		return (GlideRequestOptions) super.f();
	}

	public final GlideRequestOptions centerInside() {
		return (GlideRequestOptions) super.g();
	}

	public final GlideRequestOptions circleCrop() {
		return (GlideRequestOptions) super.h();
	}

	public final GlideRequestOptions transform(Transformation<Bitmap> transform) {
		return (GlideRequestOptions) super.a(transform);
	}

	/**
	 * SafeVarargs is allowed here only because the method is final. The array is only handed on to
	 * super.
	 */
	@SafeVarargs
	public final GlideRequestOptions transforms(Transformation<Bitmap>... transforms) {
		return (GlideRequestOptions) super.a(transforms);
	}

	public final GlideRequestOptions dontTransformOption() {
		return (GlideRequestOptions) super.i();
	}

	/**
	 * GlideRequestBuilder and GlideRequestManager call this on a fresh instance to turn plain
	 * options into this type.
	 */
	public final GlideRequestOptions apply(RequestOptions options) {
		return (GlideRequestOptions) super.a(options);
	}

	public final GlideRequestOptions lockOption() {
		return (GlideRequestOptions) super.j();
	}

	public final GlideRequestOptions autoCloneOption() {
		return (GlideRequestOptions) super.k();
	}
}

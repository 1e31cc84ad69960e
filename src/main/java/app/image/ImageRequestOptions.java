/*
 * RequestOptions subclass whose overrides call the matching superclass method and cast the result
 * back to ImageRequestOptions, so a chain of option calls keeps this type.
 * ImageRequestManager.setRequestOptions wraps any other options in a new instance through apply.
 * Each cast holds only when the superclass returns this object or a copy with the same runtime
 * class. lock instead returns this outright after super.lock.
 */
package app.image;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class ImageRequestOptions extends RequestOptions {

	@Override
	public final ImageRequestOptions apply(BaseRequestOptions<?> options) {
		// ImageRequestManager calls this on a fresh instance to copy the options set in a plain
		// RequestOptions onto an ImageRequestOptions.
		return (ImageRequestOptions) super.apply(options);
	}

	@Override
	public final RequestOptions fitCenter() {
		throw null;
	}

	@Override
	public final RequestOptions clone() {
		return (ImageRequestOptions) super.clone();
	}

	@Override
	public final RequestOptions optionalCenterCrop() {
		return (ImageRequestOptions) super.optionalCenterCrop();
	}

	@Override
	public final RequestOptions lock() {
		// Locks through super, then returns this directly.
		super.lock();
		return this;
	}

	@Override
	public final RequestOptions optionalCenterInside() {
		return (ImageRequestOptions) super.optionalCenterInside();
	}

	@Override
	public final RequestOptions optionalFitCenter() {
		return (ImageRequestOptions) super.optionalFitCenter();
	}

	@Override
	public final RequestOptions autoClone() {
		return (ImageRequestOptions) super.autoClone();
	}

	@Override
	public final RequestOptions decode(Class cls) {
		return (ImageRequestOptions) super.decode(cls);
	}

	@Override
	public final RequestOptions transform(Transformation<Bitmap> transformation) {
		// Forwards to super.transform, which marks the transformation required.
		return (ImageRequestOptions) super.transform(transformation);
	}

	@Override
	public final RequestOptions useAnimationPool(boolean flag) {
		return (ImageRequestOptions) super.useAnimationPool(flag);
	}

	@Override
	public final RequestOptions signature(Key signature) {
		return (ImageRequestOptions) super.signature(signature);
	}

	@Override
	public final RequestOptions downsample(DownsampleStrategy downsampleStrategy) {
		// Passes the DownsampleStrategy on as the option that decides how bitmaps are scaled while
		// decoding.
		return (ImageRequestOptions) super.downsample(downsampleStrategy);
	}

	@Override
	public final RequestOptions skipMemoryCache(boolean skip) {
		// Passing true keeps the loaded resource out of Glide's memory cache.
		return (ImageRequestOptions) super.skipMemoryCache(skip);
	}

	@Override
	public final RequestOptions set(Option option, Object value) {
		return (ImageRequestOptions) super.set(option, value);
	}

	@Override
	public final RequestOptions override(int i, int i2) {
		// The two arguments are the target width and height handed on to Glide's override.
		return (ImageRequestOptions) super.override(i, i2);
	}

	@Override
	public final RequestOptions priority(Priority priority) {
		return (ImageRequestOptions) super.priority(priority);
	}

	@Override
	public final RequestOptions diskCacheStrategy(DiskCacheStrategy option) {
		return (ImageRequestOptions) super.diskCacheStrategy(option);
	}
}

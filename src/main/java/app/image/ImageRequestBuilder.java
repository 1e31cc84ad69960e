/*
 * Glide RequestBuilder subclass whose overrides run the superclass logic and then keep the caller
 * on this same builder. apply and both load overloads discard the superclass return value and
 * return this, and clone casts the superclass copy back to ImageRequestBuilder.
 */
package app.image;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.BaseRequestOptions;

public final class ImageRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {
	public ImageRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
		super(glide, requestManager, transcodeClass, context);
	}

	@Override
	public final RequestBuilder<TranscodeType> apply(BaseRequestOptions<?> requestOptions) {
		super.apply(requestOptions);
		return this;
	}

	@Override
	public final RequestBuilder<TranscodeType> clone() {
		// The cast succeeds only if the superclass clone keeps the runtime class of this builder.
		return (ImageRequestBuilder<TranscodeType>) super.clone();
	}

	@Override
	public final RequestBuilder<TranscodeType> load(Object model) {
		// Stores the model through super.load, then returns this same builder.
		super.load(model);
		return this;
	}

	@Override
	public final RequestBuilder<TranscodeType> load(Uri uri) {
		super.load(uri);
		return this;
	}
}

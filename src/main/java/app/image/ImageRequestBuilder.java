package app.image;

import android.content.Context;
import android.net.Uri;

import v1.d_2;

import z0.e_2;
import z0.g_2;
import z0.h_2;

/**
 * The overrides return this builder type so chained calls keep it.
 */
public final class ImageRequestBuilder<TranscodeType> extends g_2<TranscodeType> {
	public ImageRequestBuilder(e_2 glide, h_2 requestManager, Class<TranscodeType> transcodeClass, Context context) {
		super(glide, requestManager, transcodeClass, context);
	}

	@Override
	public final g_2<TranscodeType> a(d_2 requestOptions) {
		super.a(requestOptions);
		return this;
	}

	@Override
	public final g_2<TranscodeType> b_5() {
		return (ImageRequestBuilder<TranscodeType>) super.b_5();
	}

	@Override
	public final g_2<TranscodeType> g(b1.a_2 model) {
		// Stores the model in i and sets j directly, then returns this same builder.
		this.i = model;
		j = true;
		return this;
	}

	@Override
	public final g_2<TranscodeType> f(Uri uri) {
		this.i = uri;
		j = true;
		return this;
	}

	@Override
	public final Object clone() throws CloneNotSupportedException {
		// clone delegates to b_5, the same copy the b_5 override returns.
		return (ImageRequestBuilder) super.b_5();
	}
}

package app.image;

import android.content.Context;
import android.net.Uri;

import s1.f;
import s1.k_2;

import v1.d_2;

import z0.e_2;
import z0.g_2;
import z0.h_2;

public final class ImageRequestManager extends h_2 {
	public ImageRequestManager(e_2 glide, f f, k_2 k, Context context) {
		super(glide, f, k, context);
	}

	@Override
	public final void n(d_2 requestOptions) {
		// Other options are copied into a new ImageRequestOptions, so what reaches super.n is
		// always that subclass.
		if (requestOptions instanceof ImageRequestOptions) {
			super.n(requestOptions);
			return;
		} else {
			super.n(new ImageRequestOptions().a(requestOptions));
		}
	}

	@Override
	public final g_2 j() {
		// These casts throw ClassCastException if super returns any other builder type.
		return (ImageRequestBuilder) super.j();
	}

	@Override
	public final g_2 k() {
		return (ImageRequestBuilder) super.k();
	}

	@Override
	public final g_2 i(Class transcodeClass) {
		// Every builder made here is an ImageRequestBuilder bound to this manager.
		return new ImageRequestBuilder<>(this.a, this, transcodeClass, this.b);
	}

	@Override
	public final g_2 m(Uri uri) {
		return (ImageRequestBuilder) super.m(uri);
	}
}

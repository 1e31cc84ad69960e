/*
 * Glide RequestManager subclass that routes its request building through ImageRequestBuilder and
 * its default options through ImageRequestOptions. as() constructs an ImageRequestBuilder
 * directly. asBitmap, asDrawable and load(Uri) cast the superclass result, so those casts hold
 * only while the superclass builds its result through as().
 */
package app.image;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public final class ImageRequestManager extends RequestManager {
	public ImageRequestManager(Glide glide, Lifecycle f, RequestManagerTreeNode k, Context context) {
		super(glide, f, k, context);
	}

	@Override
	public final void setRequestOptions(RequestOptions requestOptions) {
		// Other options are copied into a new ImageRequestOptions, so what reaches super.setRequestOptions is
		// always that subclass.
		if (requestOptions instanceof ImageRequestOptions) {
			super.setRequestOptions(requestOptions);
			return;
		} else {
			super.setRequestOptions(new ImageRequestOptions().apply(requestOptions));
		}
	}

	@Override
	public final RequestBuilder asBitmap() {
		return (ImageRequestBuilder) super.asBitmap();
	}

	@Override
	public final RequestBuilder asDrawable() {
		return (ImageRequestBuilder) super.asDrawable();
	}

	@Override
	public final RequestBuilder as(Class transcodeClass) {
		// Passes this manager in as the builder's request manager, together with this manager's
		// glide and context fields.
		return new ImageRequestBuilder<>(this.glide, this, transcodeClass, this.context);
	}

	@Override
	public final RequestBuilder load(Uri uri) {
		return (ImageRequestBuilder) super.load(uri);
	}
}

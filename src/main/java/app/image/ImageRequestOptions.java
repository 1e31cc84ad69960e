package app.image;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import f1.e_2;

import v1.d_2;

/**
 * Each override narrows the result to this subclass, so chained calls keep returning
 * ImageRequestOptions.
 */
public final class ImageRequestOptions extends d_2 {

	@Override
	public final ImageRequestOptions a(d_2 options) {
		return (ImageRequestOptions) super.a(options);
	}

	@Override
	public final d_2 h() {
		throw null;
	}

	@Override
	public final d_2 c_5() {
		return (ImageRequestOptions) super.c_5();
	}

	@Override
	public final d_2 l() {
		return (ImageRequestOptions) super.l();
	}

	@Override
	public final d_2 k() {
		// Sets u and returns this directly rather than going through super.
		u = true;
		return this;
	}

	@Override
	public final d_2 m() {
		return (ImageRequestOptions) super.m();
	}

	@Override
	public final d_2 n() {
		return (ImageRequestOptions) super.n();
	}

	@Override
	public final d_2 b() {
		return (ImageRequestOptions) super.b();
	}

	@Override
	public final d_2 e(Class cls) {
		return (ImageRequestOptions) super.e(cls);
	}

	@Override
	public final d_2 A(m1.d_2 transformation) {
		// Forwards to x with true as its second argument.
		return (ImageRequestOptions) super.x(transformation, true);
	}

	@Override
	public final d_2 B() {
		return (ImageRequestOptions) super.B();
	}

	@Override
	public final d_2 u(y1.b_2 signature) {
		return (ImageRequestOptions) super.u(signature);
	}

	@Override
	public final d_2 g(DownsampleStrategy downsampleStrategy) {
		return (ImageRequestOptions) super.g(downsampleStrategy);
	}

	@Override
	public final d_2 v() {
		return (ImageRequestOptions) super.v();
	}

	@Override
	public final d_2 t(c1.c_2 option, Object value) {
		return (ImageRequestOptions) super.t(option, value);
	}

	@Override
	public final d_2 p(int i, int i2) {
		return (ImageRequestOptions) super.p(i, i2);
	}

	@Override
	public final d_2 q(Priority priority) {
		return (ImageRequestOptions) super.q(priority);
	}

	@Override
	public final d_2 f(e_2 option) {
		return (ImageRequestOptions) super.f(option);
	}

	@Override
	public final Object clone() throws CloneNotSupportedException {
		// Copies by way of c_5 and never throws CloneNotSupportedException itself.
		return (ImageRequestOptions) super.c_5();
	}
}

package app.resource;

import b.a_2;

import f1.k_2;

/**
 * Holds the caller's array itself, so later changes to it show through get(); c() reports its
 * length.
 */
public final class ByteArrayResource implements k_2<byte[]> {
	public final byte[] bytes;

	public ByteArrayResource(final byte[] array) {
		a_2.g(array);
		this.bytes = array;
	}

	@Override
	public final void a() {
	}

	@Override
	public final int c() {
		return this.bytes.length;
	}

	@Override
	public final Class<byte[]> d() {
		return byte[].class;
	}

	@Override
	public final Object get() {
		return this.bytes;
	}
}

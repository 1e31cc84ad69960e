package app.resource;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;

/**
 * Holds the caller's array itself, so later changes to it show through get(); getSize() reports its
 * length.
 */
public final class ByteArrayResource implements Resource<byte[]> {
	public final byte[] bytes;

	public ByteArrayResource(final byte[] array) {
		Preconditions.checkNotNull(array);
		this.bytes = array;
	}

	@Override
	public final void recycle() {
	}

	@Override
	public final int getSize() {
		return this.bytes.length;
	}

	@Override
	public final Class<byte[]> getResourceClass() {
		return byte[].class;
	}

	@Override
	public final byte[] get() {
		return this.bytes;
	}
}

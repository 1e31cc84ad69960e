package app.gif;

import f1.k_2;

import java.io.IOException;

/**
 * Decodes a b1.a_2 source with the shared bitmap pool.
 */
public final class ByteBufferGifDecoder implements c1.e_2 {
    public final g1.d_2 bitmapPool;

    @Override
    public final k_2 a(Object source, int width, int height, c1.d_2 options) throws IOException {
        return m1.c_2.e(((b1.a_2) source).b(), this.bitmapPool);
    }

    @Override
    public final boolean b(Object source, c1.d_2 options) throws IOException {
        return true;
    }

    public ByteBufferGifDecoder(g1.d_2 bitmapPool) {
        super();
        this.bitmapPool = bitmapPool;
    }
}

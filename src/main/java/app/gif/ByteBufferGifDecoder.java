/*
 * Turns a GifDecoder source into a Bitmap resource. decode asks the decoder for its next frame and
 * wraps it with the shared pool, so the bitmap can go back to the pool when the resource is
 * recycled. handles accepts every source.
 */
package app.gif;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.io.IOException;

/**
 * Decodes a GifDecoder source with the shared bitmap pool.
 */
public final class ByteBufferGifDecoder implements ResourceDecoder {
    public final BitmapPool bitmapPool;

    @Override
    public final Resource decode(Object source, int width, int height, Options options) throws IOException {
        // Width, height and options are ignored, so the frame keeps the decoder's own size. A null
        // frame makes obtain return a null resource.
        return BitmapResource.obtain(((GifDecoder) source).getNextFrame(), this.bitmapPool);
    }

    @Override
    public final boolean handles(Object source, Options options) throws IOException {
        return true;
    }

    public ByteBufferGifDecoder(BitmapPool bitmapPool) {
        super();
        this.bitmapPool = bitmapPool;
    }
}

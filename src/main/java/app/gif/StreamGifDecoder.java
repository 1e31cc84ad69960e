/*
 * Decodes a GIF from an InputStream by reading the whole stream into memory and passing the bytes,
 * wrapped as a ByteBuffer, to a ByteBuffer GIF decoder. handles accepts a stream only when
 * DISABLE_ANIMATION is not true and the header parsers report the GIF type. decode returns null
 * when reading the stream fails.
 */
package app.gif;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class StreamGifDecoder implements ResourceDecoder {

    /**
     * Header parsers tried in turn by ImageHeaderParserUtils.getType to detect the image type.
     */
    public final List<ImageHeaderParser> parsers;
    public final ResourceDecoder<ByteBuffer, GifDrawable> byteBufferDecoder;
    /**
     * Supplies the byte arrays used while reading the header.
     */
    public final ArrayPool arrayPool;

    @Override
    public final boolean handles(Object o, Options options) throws IOException {
        InputStream source = (InputStream) o;
        // An unset option yields its default of false, and the boxed value is unboxed for the
        // comparison.
        return ((Boolean) options.get(GifOptions.DISABLE_ANIMATION)) != true
                && ImageHeaderParserUtils.getType(this.parsers, source, this.arrayPool) == ImageHeaderParser.ImageType.GIF;
    }

    @Override
    public final Resource decode(Object o, int width, int height, Options options) throws IOException {
        InputStream source = (InputStream) o;
        byte[] data = null;
        // Copies the stream in reads of up to 16384 bytes until read returns -1. An empty stream
        // gives a zero-length array, which is still passed on.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(16384);
        byte[] buffer = new byte[16384];
        try {
            int nRead;
            while ((nRead = source.read(buffer)) != -1) {
                byteArrayOutputStream.write(buffer, 0, nRead);
            }
            byteArrayOutputStream.flush();
            data = byteArrayOutputStream.toByteArray();
        } catch (IOException e) {
            // An unreadable stream yields no result
        }

        byte[] bytes = data;
        Resource<GifDrawable> result = null;
        // Only a stream that was fully read reaches the inner decoder. Width, height and options
        // are passed through unchanged.
        if (bytes != null) {
            result = this.byteBufferDecoder.decode(ByteBuffer.wrap(bytes), width, height, options);
        }
        return result;
    }

    /**
     * Takes Glide's ByteBufferGifDecoder from com.bumptech.glide.load.resource.gif, not the
     * app.gif class with the same simple name.
     */
    public StreamGifDecoder(List parsers,
                            com.bumptech.glide.load.resource.gif.ByteBufferGifDecoder byteBufferDecoder,
                            ArrayPool arrayPool) {
        super();
        this.parsers = parsers;
        this.byteBufferDecoder = byteBufferDecoder;
        this.arrayPool = arrayPool;
    }
}

package app.gif;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;

import f1.k_2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class StreamGifDecoder implements c1.e_2 {

    public final List<ImageHeaderParser> parsers;
    public final c1.e_2<ByteBuffer, q1.c_2> byteBufferDecoder;
    public final g1.b_2 arrayPool;

    @Override
    public final boolean b(Object o, c1.d_2 options) throws IOException {
        InputStream source = (InputStream) o;
        return ((Boolean) options.c(GifOptions.DISABLE_ANIMATION)) != true
                && ImageHeaderParserUtils.getType(this.parsers, source, this.arrayPool) == ImageHeaderParser.ImageType.GIF;
    }

    @Override
    public final k_2 a(Object o, int width, int height, c1.d_2 options) throws IOException {
        InputStream source = (InputStream) o;
        byte[] data = null;
        // Reads the whole stream into memory in 16 KiB chunks. A 40 KiB stream takes reads of 16,
        // 16 and 8 KiB, then -1.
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
        k_2<q1.c_2> result = null;
        if (bytes != null) {
            // ByteBuffer.wrap shares the array rather than copying it.
            result = this.byteBufferDecoder.a(ByteBuffer.wrap(bytes), width, height, options);
        }
        return result;
    }

    public StreamGifDecoder(List parsers,
                            q1.a_2 byteBufferDecoder,
                            g1.b_2 arrayPool) {
        super();
        this.parsers = parsers;
        this.byteBufferDecoder = byteBufferDecoder;
        this.arrayPool = arrayPool;
    }
}

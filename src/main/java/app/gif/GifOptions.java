package app.gif;

import com.bumptech.glide.load.DecodeFormat;

/**
 * A helper class for determining loading options for GIF drawables.
 * 用于确定GIF的loading处理方式的
 */
public final class GifOptions {

    public static final c1.c_2<DecodeFormat> DECODE_FORMAT = c1.c_2.a(DecodeFormat.DEFAULT,
            "com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat");
    /**
     * Defaults to false. When it is true, StreamGifDecoder declines the stream.
     */
    public static final c1.c_2<Boolean> DISABLE_ANIMATION = c1.c_2.a(false,
            "com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation");

}

/*
 * Plugs SVG support into Glide's registry. An InputStream is decoded into an SVG object by
 * SvgDecoder, and that SVG is then transcoded into a PictureDrawable, so image loads of SVG data
 * can end in a drawable.
 */
package com.melraria.astro.infra.ui.svg;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.AppGlideModule;
import com.caverock.androidsvg.SVG;

import java.io.InputStream;

import app.image.SvgDecoder;

import transcode.SvgDrawableTranscoder;

/**
 * Registers SVG decoding and transcoding to drawables with Glide.
 */
public class SvgModule extends AppGlideModule {
    @Override
    public final void registerComponents(Context context, Glide glide, Registry registry) {
        registry.register(SVG.class, PictureDrawable.class, new SvgDrawableTranscoder(3));
        // append adds this decoder after the decoders Glide already has for InputStream rather
        // than replacing them.
        registry.append(InputStream.class, SVG.class, new SvgDecoder());
    }
}

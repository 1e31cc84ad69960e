/*
 * Glide decoder that parses an input stream into an AndroidSVG SVG and wraps it in a
 * SimpleResource. The width, height and options are ignored.
 */
package app.image;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes SVG documents from input streams.
 */
public final class SvgDecoder implements ResourceDecoder {
	@Override
	public final boolean handles(Object source, Options options) throws IOException {
		// Accepts every source, so every stream reaches decode().
		return true;
	}

	@Override
	public final Resource decode(Object source, int width, int height, Options options) throws IOException {
		// The source must be an InputStream; any other type fails this cast with a
		// ClassCastException.
		InputStream stream = (InputStream) source;
		try {
			return new SimpleResource<>(SVG.getFromInputStream(stream));
		} catch (SVGParseException e) {
			// Parse errors become IOException, the only checked exception that decode declares.
			throw new IOException("Cannot load SVG from stream", e);
		}
	}
}

package app.image;

import c1.e_2;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import f1.k_2;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes SVG documents from input streams.
 */
public final class SvgDecoder implements e_2 {
	@Override
	public final boolean b(Object source, c1.d_2 options) throws IOException {
		// Accepts every source, so every stream reaches a().
		return true;
	}

	@Override
	public final k_2 a(Object source, int width, int height, c1.d_2 options) throws IOException {
		// The source must be an InputStream, and width and height are not used.
		InputStream stream = (InputStream) source;
		try {
			return new l1.a_2<>(SVG.c(stream));
		} catch (SVGParseException e) {
			// Parse failures are rethrown as IOException with the parse error as the cause.
			throw new IOException("Cannot load SVG from stream", e);
		}
	}
}

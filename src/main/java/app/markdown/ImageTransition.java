/*
 * Markwon AsyncDrawableLoader stub. Drawables handed to it are never fetched here, so ImageSpan
 * keeps drawing their text.
 */
package app.markdown;

import android.graphics.drawable.Drawable;

import io.noties.markwon.image.AsyncDrawable;
import io.noties.markwon.image.AsyncDrawableLoader;

/**
 * All three overrides do nothing; placeholder gives none.
 */
public final class ImageTransition extends AsyncDrawableLoader
{
	@Override
	public final void cancel (final AsyncDrawable drawable)
	{
	}

	@Override
	public final void load (final AsyncDrawable drawable)
	{
	}

	@Override
	public final Drawable placeholder (final AsyncDrawable drawable)
	{
		return null;
	}

}

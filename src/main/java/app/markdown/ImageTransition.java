package app.markdown;

/**
 * All three overrides are empty, so these callbacks do nothing here.
 */
public final class ImageTransition extends androidx.fragment.app.g_2
{
	@Override
	public final void a (final AsyncDrawable drawable)
	{
	}

	@Override
	public final void e (final AsyncDrawable drawable)
	{
	}

	@Override
	public final void h()
	{
	}

}

package app.snackbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.google.android.material.snackbar.SnackbarContentLayout;

/**
 * Fades out the snackbar's content views while the animation runs, then calls d() on the target
 * when it ends.
 */
public final class SnackbarFadeListener extends AnimatorListenerAdapter
{
	/**
	 * Snackbar to dismiss when the action is complete.
	 */
	public final com.google.android.material.snackbar.b_2 snackbar;

	/**
	 * Standard constructor.
	 *
	 * @param target Snackbar to dismiss.
	 * @param unused Not used.
	 */
	public SnackbarFadeListener (final com.google.android.material.snackbar.b_2 target, final int unused)
	{
		this.snackbar = target;
	}

	@Override
	@SuppressWarnings ("MagicNumber")
	public final void onAnimationEnd (final Animator animation)
	{
		this.snackbar.d();
	}

	@Override
	@SuppressWarnings ("MagicNumber")
	public final void onAnimationStart (final Animator animation)
	{
		// Fade out the content views.
		final SnackbarContentLayout contentLayout = (SnackbarContentLayout) this.snackbar.c;
		// The alpha is reset to opaque first, so each fade runs from 1 to 0 over 180 ms even if an
		// earlier fade left it part-way.
		contentLayout.a.setAlpha (1.f);
		contentLayout.a.animate().alpha (0.f).setDuration (180).setStartDelay (0).start();

		// The second view fades only when visible. A hidden or gone view keeps its alpha.
		if (contentLayout.c.getVisibility() == View.VISIBLE) {
			contentLayout.c.setAlpha (1.f);
			contentLayout.c.animate().alpha (0.f).setDuration (180).setStartDelay (0).start();
		}
	}
}

/*
 * Keeps the AsyncDrawables inside a TextView's ImageSpans connected to that view. DrawableCallback
 * forwards drawable redraws and animation timing to the TextView. When a drawable's bounds change,
 * it posts a TextInvalidator that re-sets the text, so layout picks up the new size.
 * unscheduleDrawables undoes this link by dropping each span drawable's callback, using
 * findDrawableSpans to locate the spans.
 */
package app.markdown;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melraria.astro.R;

public abstract class DrawablesScheduler {

	@Nullable
	public static ImageSpan[] findDrawableSpans(@NonNull TextView view) {

		final CharSequence text = view.getText();
		// A null or empty text yields null rather than an empty array, so callers must check for
		// null.
		final int length = text != null ? text.length() : 0;
		if (length != 0 && text instanceof Spanned) {
			return ((Spanned) text).getSpans(0, length, ImageSpan.class);
		}

		return null;
	}

	public static void unscheduleDrawables(@NonNull final TextView textView) {

		// The last-text-hashcode tag marks that drawables were scheduled; clearing it first makes
		// a second call return early.
		if (textView.getTag(R.id.markwon_drawables_scheduler_last_text_hashcode) == null) {
			return;
		}

		textView.setTag(R.id.markwon_drawables_scheduler_last_text_hashcode, null);

		final ImageSpan[] spans = findDrawableSpans(textView);
		if (spans != null && spans.length > 0) {
			for (ImageSpan span : spans) {
				// Dropping each callback stops the drawables' invalidate and schedule calls
				// reaching this TextView.
				span.drawable.setCallback2(null);
			}
		}
	}

	public static final class DrawableCallback implements Drawable.Callback {

		public final InvalidateListener invalidator;
		public final TextView textView;

		public Rect bounds;

		public DrawableCallback(@NonNull TextView textView, @NonNull TextInvalidator invalidator, @NonNull Rect bounds) {
			this.textView = textView;
			this.invalidator = invalidator;
			// Copying the Rect keeps later changes to the caller's Rect out of the bounds
			// comparison.
			this.bounds = new Rect(bounds);
		}

		@Override
		public void invalidateDrawable(@NonNull Drawable drawable) {

			final boolean isOnMain = Looper.myLooper() == Looper.getMainLooper();
			// Off the main thread, the call re-posts itself to the view's queue, so the bounds
			// check and view updates run on the main thread.
			if (!isOnMain) {
				textView.post(new Runnable() {
					@Override
					public void run() {
						invalidateDrawable(drawable);
					}
				});

				return;
			}

			final Rect newBounds = drawable.getBounds();

			// Changed bounds need a new layout. Removing and then re-posting the invalidator
			// collapses several changes before the next frame into one setText. Equal bounds only
			// need a redraw.
			if (!bounds.equals(newBounds)) {
				// Re-set the text once on the next frame.
				final TextInvalidator textInvalidator = (TextInvalidator) invalidator;
				final View view = textInvalidator.textView;
				view.removeCallbacks(textInvalidator);
				view.post(textInvalidator);

				bounds = new Rect(newBounds);
			} else {
				textView.postInvalidate();
			}
		}

		@Override
		public void scheduleDrawable(@NonNull Drawable drawable, @NonNull Runnable runnable, long when) {
			// Converts the absolute uptime to a delay: when = now + 16 gives 16 ms, and a time
			// already past gives zero or less.
			textView.postDelayed(runnable, when - SystemClock.uptimeMillis());
		}

		@Override
		public void unscheduleDrawable(@NonNull Drawable drawable, @NonNull Runnable runnable) {
			textView.removeCallbacks(runnable);
		}

		public interface InvalidateListener {
		}
	}

	public static final class TextInvalidator implements DrawableCallback.InvalidateListener, Runnable {

		public final TextView textView;

		public TextInvalidator(@NonNull TextView textView) {
			this.textView = textView;
		}

		@Override
		public void run() {
			// Re-setting the same text makes the TextView lay out again, so the spans are measured
			// with their new bounds.
			textView.setText(textView.getText());
		}
	}

}

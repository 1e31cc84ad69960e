/*
 * Replaces its covered text with a Markwon AsyncDrawable once that drawable has a result. Until
 * then it draws the covered text itself, styled as a link when underlineLinks is set. getSize
 * reports the width and line metrics that the text layout reserves. draw sizes the drawable to the
 * available width and text size, then places it on the line bottom.
 */
package app.markdown;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.noties.markwon.core.MarkwonTheme;
import io.noties.markwon.core.spans.TextLayoutSpan;
import io.noties.markwon.core.spans.TextViewSpan;
import io.noties.markwon.image.AsyncDrawable;

public final class ImageSpan extends ReplacementSpan {
	public final MarkwonTheme source;
	public final AsyncDrawable drawable;
	public final int alignment;
	public final boolean underlineLinks;

	public ImageSpan (MarkwonTheme source, AsyncDrawable drawable, boolean underlineLinks) {
		super();
		this.source = source;
		this.drawable = drawable;
		// alignment is fixed at 0, so draw places the drawable on the line bottom.
		alignment = 0;
		this.underlineLinks = underlineLinks;
	}

	@SuppressWarnings ("MagicNumber")
	@Override
	public void draw (@NonNull final Canvas canvas, @NonNull final CharSequence text, final int start, final int end, final float x, final int top,
										@SuppressWarnings ("unused") final int y, final int bottom, @NonNull final Paint paint) {
		int canvasWidth = canvas.getWidth();
		if (text instanceof Spanned) {
			final Spanned spanned = (Spanned) text;
			final TextLayoutSpan links[] = spanned.getSpans (0, spanned.length(), TextLayoutSpan.class);
			if ((links != null) && (links.length > 0)) {
				throw new NullPointerException();
			}
			// The available width is the canvas width, or the content width of the first
			// TextViewSpan's TextView if its reference is still set. E.g. 1080 wide with 32
			// padding each side gives 1016.
			final TextViewSpan imageLoads[] = spanned.getSpans (0, spanned.length(), TextViewSpan.class);
			View view = (imageLoads != null) && (imageLoads.length > 0) ? (TextView) imageLoads[0].textView() : null;
			if (view != null) {
				canvasWidth = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
			}
		}
		final float textSize = paint.getTextSize();
		final AsyncDrawable resolver = this.drawable;
		// Bounds are computed only after width and text size are known, which is why both are passed
		// here.
		resolver.initWithKnownDimensions(canvasWidth, textSize);
		if (this.drawable.hasResult()) {
			final Rect bounds = this.drawable.getBounds();
			// Shifts the drawable so its bottom meets the line bottom: bottom 120 with
			// bounds.bottom 48 translates it down by 72.
			final int extraSpaceDiff = bottom - bounds.bottom;
			// Restoring in finally keeps the translation from leaking into later drawing, even if
			// draw throws.
			final int save = canvas.save();
			try {
				int transY = extraSpaceDiff;
				// Value 2 would centre the drawable between top and bottom: top 0, bottom 60 and
				// height 40 subtract 10. Value 1 would lift it by the font descent.
				if (2 == this.alignment) {
					//noinspection IntegerDivisionInFloatingPointContext
					transY -= (bottom - top - this.drawable.getBounds().height()) / 2;
				} else if (1 == this.alignment) {
					transY -= paint.getFontMetricsInt().descent;
				}
				canvas.translate (x, transY);
				this.drawable.draw (canvas);
			} finally {
				canvas.restoreToCount (save);
			}
		} else {
			//noinspection IntegerDivisionInFloatingPointContext
			final float transY = ((bottom - top) / 2) + top;
			// The baseline is the midpoint minus half of ascent plus descent, rounded. For
			// example, ascent -28 and descent 8 give 25 - (-10 + 0.5) = 34.5, truncated to 34.
			final int fm = (int) (transY - ((paint.descent() + paint.ascent()) / 2f + 0.5f));
			// The underline and link colour are set on the Paint passed in.
			if (this.underlineLinks) {
				paint.setUnderlineText (true);
				if (paint instanceof TextPaint) {
					final TextPaint tp = (TextPaint) paint;
					paint.setColor (tp.linkColor);
				}
			}
			canvas.drawText (text, start, end, x, fm, paint);
		}
	}

	@Override
	public int getSize (final Paint paint, @Nullable CharSequence text, final int start, final int end, @Nullable Paint.FontMetricsInt fm) {
		int size = 0;
		if (this.drawable.hasResult()) {
			final Rect bounds = this.drawable.getBounds();
			if (fm != null) {
				fm.ascent = -bounds.bottom;
				fm.descent = 0;
				fm.top = fm.ascent;
				fm.bottom = 0;
			}
			size = bounds.right;
		} else {
			if (this.underlineLinks) {
				paint.setUnderlineText (true);
				if (paint instanceof TextPaint) {
					final TextPaint tp = (TextPaint) paint;
					paint.setColor (tp.linkColor);
				}
			}
			// Without a result, the width is the measured text rounded to the nearest pixel: 41.6
			// becomes 42.
			size = (int) (paint.measureText (text, start, end) + 0.5f);
		}
		return size;
	}

}

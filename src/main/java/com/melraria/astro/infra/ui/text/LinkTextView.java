/*
 * Text view that turns any text it receives into a spannable copy carrying an underline span, and
 * routes touches through LinkMovementMethod so that link spans in the text respond to taps.
 */
package com.melraria.astro.infra.ui.text;

import util.AppInjector;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view that underlines its text and makes links clickable.
 */
public final class LinkTextView extends AppCompatTextView {
    public LinkTextView(Context context, AttributeSet set) {
        super(context, set);
        setClickable(true);
        setLinksClickable(true);
        // LinkMovementMethod is what delivers taps on the text to clickable spans.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public final void setText(CharSequence source, TextView.BufferType type) {
        // Null passes straight through with the caller's buffer type. Other text is copied so the
        // span is added without touching the caller's CharSequence, and it is always stored as
        // SPANNABLE so the span is kept.
        if (source != null) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(source);
            AppInjector.applySpan(spannableStringBuilder, source.toString(), new UnderlineSpan());
            super.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
        } else {
            super.setText(null, type);
        }
    }
}

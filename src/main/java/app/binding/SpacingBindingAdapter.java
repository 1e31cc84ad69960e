package app.binding;

import android.view.View;
import android.view.ViewGroup;

/**
 * Binding adapter that puts the given spacing, in pixels, above a view as its top margin.
 */
public final class SpacingBindingAdapter {
    private SpacingBindingAdapter() {
    }

    public static void setSpacing(View view, float spacing) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams && ((ViewGroup.MarginLayoutParams) params).topMargin != (int) spacing) {
            ((ViewGroup.MarginLayoutParams) params).topMargin = (int) spacing;
            view.setLayoutParams(params);
        }
    }
}

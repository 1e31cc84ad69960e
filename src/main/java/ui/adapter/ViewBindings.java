package ui.adapter;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.TextView;

import compat.ViewTints;

import color.ColorResources;

public final class ViewBindings {
    /**
     * res is a colour resource, resolved against the view's context.
     */
    public static void setBackgroundTint(View view, int res) {
        ViewTints.setBackgroundTintList(view, ColorStateList.valueOf(ColorResources.getColor(view.getContext(), res)));
    }

    public static void setTextColorRes(TextView tv, int res) {
        tv.setTextColor(ColorResources.getColor(tv.getContext(), res));
    }

    public static void setGone(View view, boolean gone) {
        view.setVisibility(gone ? View.GONE : View.VISIBLE);
    }

    /**
     * The inverse of setGone; hidden views take no space.
     */
    public static void setVisible(View view, boolean v) {
        view.setVisibility(v ? View.VISIBLE : View.GONE);
    }
}

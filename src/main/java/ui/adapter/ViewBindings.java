package ui.adapter;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

public final class ViewBindings {
    /**
     * res is a colour resource, resolved against the view's context.
     */
    public static void setBackgroundTint(View view, int res) {
        ViewCompat.setBackgroundTintList(view, ColorStateList.valueOf(ContextCompat.getColor(view.getContext(), res)));
    }

    public static void setTextColorRes(TextView tv, int res) {
        tv.setTextColor(ContextCompat.getColor(tv.getContext(), res));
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

    /**
     * Like setVisible, but a hidden view keeps its space.
     */
    public static void setShown(View view, boolean shown) {
        view.setVisibility(shown ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * res is a colour resource; 0 leaves the text colour as it is.
     */
    public static void setTextColor(TextView tv, int res) {
        if (res != 0) {
            setTextColorRes(tv, res);
        }
    }

    /**
     * Tints an image, or colours a text, with the colour resource res; 0 leaves the view as it is.
     */
    public static void applyColorRes(View view, int res) {
        if (res == 0) {
            return;
        }
        int color = ContextCompat.getColor(view.getContext(), res);
        if (view instanceof ImageView) {
            ((ImageView) view).setColorFilter(color);
        } else if (view instanceof TextView) {
            ((TextView) view).setTextColor(color);
        }
    }
}

/*
 * Abstract binding for a commute row with an icon and title, subtitle and value text views. It
 * also holds commute and label variables, whose setters a concrete subclass must supply. The
 * constructor passes 0, the view and the root to BindingBase, then keeps the four views.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.melraria.astro.infra.model.commute.Commute;

public abstract class CommuteBinding extends BindingBase {
    public Commute commute;
    public final ImageView icon;
    public String label;
    public final TextView subtitleView;
    public final TextView titleView;
    public final TextView valueView;

    public abstract void setCommute(Commute commute2);

    public abstract void setLabel(String str);

    public CommuteBinding(Object root, View view, ImageView imageView, TextView textView, TextView textView2, TextView textView3) {
        super(0, view, root);
        this.icon = imageView;
        this.titleView = textView;
        this.subtitleView = textView2;
        this.valueView = textView3;
    }
}

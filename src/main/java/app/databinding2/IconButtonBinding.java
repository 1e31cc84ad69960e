/*
 * Abstract binding for an icon button with a text label below or beside it. It holds actions,
 * label, icon resource and viewModel variables, and subclasses supply the setters for actions,
 * label and icon. The constructor hands 0, the view and the root to BindingBase and keeps the two
 * views.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.melraria.astro.infra.ui.button.IconButton;
import app.ui.base.ViewClickListener;
import app.remote.Resource;

public abstract class IconButtonBinding extends BindingBase {
    public ViewClickListener actions;
    public final IconButton iconButton;
    public Integer iconRes;
    public String label;
    public final TextView labelView;
    public Resource viewModel;

    public abstract void setActions(ViewClickListener viewClickListener);

    public abstract void setLabel(String str);

    public abstract void setIconRes(Integer num);

    public IconButtonBinding(Object root, View view, IconButton iconButton2, TextView textView) {
        super(0, view, root);
        this.iconButton = iconButton2;
        this.labelView = textView;
    }
}

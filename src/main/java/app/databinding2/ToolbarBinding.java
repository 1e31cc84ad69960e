/*
 * Abstract binding for a toolbar with a title view and a nested stateful header binding. It holds
 * the expanded, title and viewModel variables; subclasses supply setters for expanded, viewModel
 * and title. The constructor passes 1, the view and the root to BindingBase and keeps the three
 * views.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import app.remote.Resource;

public abstract class ToolbarBinding extends BindingBase {
    public boolean expanded;
    public final StatefulBinding headerBinding;
    public String title;
    public Resource viewModel;
    public final TextView titleView;
    public final Toolbar toolbar;

    public abstract void setExpanded(boolean z);

    public abstract void setViewModel(Resource resource);

    public abstract void setTitle(String str);

    public ToolbarBinding(Object root, View view, StatefulBinding statefulBinding, TextView textView, Toolbar toolbar2) {
        super(1, view, root);
        this.headerBinding = statefulBinding;
        this.titleView = textView;
        this.toolbar = toolbar2;
    }
}

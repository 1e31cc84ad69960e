package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract base holding a single TextView. Subclasses supply the bind pass.
 */
public abstract class SingleTextBinding extends BindingBase {
    public static final int ZERO;
    public final TextView textView;

    static {
        ZERO = 0;
    }

    public SingleTextBinding(Object bindingComponent, View view, TextView textView) {
        super(0, view, bindingComponent);
        this.textView = textView;
    }

    /**
     * Inflates shared_include_markdown_view through DataBindingUtil, so the mapper builds its binding.
     */
    public static SingleTextBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.melraria.astro.R.layout.shared_include_markdown_view, root, attachToRoot);
    }
}

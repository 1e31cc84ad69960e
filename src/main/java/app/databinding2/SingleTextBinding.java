/*
 * Abstract binding base holding a single TextView, which a subclass supplies along with the root
 * view and binding component; it declares no bound variables.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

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
}

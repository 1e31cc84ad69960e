/*
 * Abstract binding base whose only view is a RecyclerView passed in through the constructor;
 * DEFAULT_VALUE is a static constant set to 0.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBaseBinding extends BindingBase {
    public static final int DEFAULT_VALUE;
    public final RecyclerView recyclerView;

    static {
        DEFAULT_VALUE = 0;
    }

    public RecyclerBaseBinding(Object _bindingComponent, View _root, RecyclerView recyclerView
    ) {
        super(0, _root, _bindingComponent);
        this.recyclerView = recyclerView;
    }
}

/*
 * Binds a frame layout that holds one text view and has no binding expressions. The constructor
 * maps the root to slot 0 and the content view to slot 1 of a two-slot array, and b() only clears
 * the flag that g() raised.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.melraria.astro.R;

public final class MarkdownBinding extends SingleTextBinding {
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        viewIds.put(R.id.markdownContentView, 1);
    }

    public MarkdownBinding(View view, androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 2, null, viewIds));
    }

    private MarkdownBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (TextView) bindings[1]);
        ((FrameLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        g();
    }

    @Override
    public final void b() {
        // There is nothing to write, so clearing the flag is the whole pass, and e() then reports
        // no pending work.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean e() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void g() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        k();
    }

    @Override
    public final boolean j(int localFieldId, int fieldId, Object value) {
        return false;
    }

    /**
     * Returns true for any variable id, so every variable is accepted and then ignored.
     */
    @Override
    public final boolean l(int variableId, Object value) {
        return true;
    }
}

/*
 * Binds a layout whose one mapped child is a RecyclerView found by R.id.tracesRecyclerView; with
 * no variables, b only clears the flags and l accepts every id.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.melraria.astro.R;

public final class TracesBindingImpl extends RecyclerBaseBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.tracesRecyclerView, 1);
    }

    public TracesBindingImpl(View root, androidx.databinding.DataBindingComponent bindings) {
        // Two slots: 0 the LinearLayout root, 1 the recycler.
        this(root, bindings, androidx.databinding.ViewDataBinding.mapBindings(bindings, root, 2, null, sViewsWithIds));
    }

    private TracesBindingImpl(View root, androidx.databinding.DataBindingComponent bindings, Object[] views) {
        super(bindings, root, (RecyclerView) views[1]);
        ((LinearLayout) views[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        g();
    }

    @Override
    public final void b() {
        // There is nothing to bind, so the pass only zeroes the flags, and e reports false
        // afterwards.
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
            // Bit 0x1 makes e report pending work until the next b pass.
            dirtyFlags = 0x1L;
        }
        k();
    }

    @Override
    public final boolean j(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final boolean l(int variableId, Object variable) {
        // Returns true for every id and stores nothing, so a caller cannot tell a known variable
        // from an unknown one.
        return true;
    }
}

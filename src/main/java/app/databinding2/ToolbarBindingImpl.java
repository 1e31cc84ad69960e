/*
 * Binds a toolbar with a title text, an expanded flag passed to ViewBindings.setGone for the
 * toolbar, and a Resource forwarded through setStateModel to an included StatefulBinding (slot 3,
 * inside the RelativeLayout at slot 1). Setters set one bit each: 0x2 for expanded, 0x4 for title
 * and 0x8 for viewModel. g() sets 0x10, which every mask in b() includes, and a header change sets
 * 0x1, which none of them includes.
 */
package app.databinding2;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.remote.Resource;
import text.TextBindingAdapter;
import ui.adapter.ViewBindings;

import com.melraria.astro.R;

public final class ToolbarBindingImpl extends ToolbarBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // Four slots in total: the root toolbar at 0, the RelativeLayout at 1, titleView at 2 and
        // the included binding at 3, whose include lives inside slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1, new String[] {"shared_include_progress_spinner"}, new int[] {3}, new int[] {com.melraria.astro.R.layout.shared_include_progress_spinner});
    }
    public long mDirtyFlags = -1L;
    public ToolbarBindingImpl(View view, androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, null));
    }
    private ToolbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (StatefulBinding) bindings[3],
            (TextView) bindings[2]
            , (Toolbar) bindings[0]
            );
        ((RelativeLayout) bindings[1]).setTag(null);
        if (headerBinding != null) {
            setContainedBinding(headerBinding);
        }
        this.titleView.setTag(null);
        this.toolbar.setTag(null);
        // The root is the toolbar cleared just above, but that call removes only its plain tag, so
        // this keyed tag stays in place.
        root.setTag(R.id.dataBinding, this);
        g();
    }

    @Override
    public final void b() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        boolean expanded = this.expanded;
        java.lang.String title = this.title;
        Resource viewModel = this.viewModel;
        // 0x18 is viewModel or full refresh; the Resource is handed to the included binding rather
        // than to a view of this one.
        if ((dirtyFlags & 0x18L) != 0L) {
            headerBinding.setStateModel(viewModel);
        }
        if ((dirtyFlags & 0x14L) != 0L) {
            TextBindingAdapter.setText(this.titleView, title);
        }
        if ((dirtyFlags & 0x12L) != 0L) {
            ViewBindings.setGone(this.toolbar, expanded);
        }
        headerBinding.c();
    }
    @Override
    public final boolean e() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // Also returns true when the included binding's e() reports pending work.
        if (headerBinding.e()) {
            return true;
        }
        return false;
    }
    @Override
    public final void g() {
        synchronized(this) {
            mDirtyFlags = 16L;
        }
        // Passes the full refresh on to the included binding by calling its g() before k().
        headerBinding.g();
        k();
    }
    @Override
    public final boolean l(int variableId, Object variable)  {
        // Id 45 unboxes a Boolean into setExpanded, so a null value throws NullPointerException;
        // unknown ids return false.
        boolean variableSet = true;
            if (45 == variableId) {
                setExpanded((Boolean) variable);
            }
            else if (125 == variableId) {
                setTitle((String) variable);
            }
            else if (98 == variableId) {
                setViewModel((Resource) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public final void setExpanded(boolean Expanded) {
        this.expanded = Expanded;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(45);
        k();
    }
    @Override
    public final void setViewModel(Resource ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(98);
        k();
    }
    @Override
    public final void setTitle(String Title) {
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(125);
        k();
    }
    @Override
    public final boolean j(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0 :
            {
                return onChangeHeaderBinding((StatefulBinding) object, fieldId);
            }
        }
        return false;
    }
    private boolean onChangeHeaderBinding(StatefulBinding HeaderBinding, int fieldId) {
        // Marks bit 0x1 only for field 0. b() tests no mask containing that bit, so it only
        // affects what e() returns.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}

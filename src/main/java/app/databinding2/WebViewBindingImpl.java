/*
 * Binds a Resource to the progress spinner included in a FrameLayout that also holds a WebView;
 * the WebView is mapped by id only and receives no binding expression. setViewModel sets bit 0x1
 * and g() sets 0x2, and b() forwards the Resource through setStateModel whenever either bit is
 * set.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import app.remote.Resource;

import com.melraria.astro.R;

public final class WebViewBindingImpl extends WebViewBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Three slots: the FrameLayout root at 0, the included spinner binding at 1 and the
        // WebView at 2, which is found by id through sViewsWithIds.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[] {"shared_include_progress_spinner"}, new int[] {1}, new int[] {com.melraria.astro.R.layout.shared_include_progress_spinner});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.webView, 2);
    }
    public long mDirtyFlags = -1L;
    public WebViewBindingImpl(View view, androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }
    private WebViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (FrameLayout) bindings[0]
            , (WebView) bindings[2]
            );
        // Only a non-null spinner binding is linked as a contained binding.
        this.progressSpinner = (StatefulBinding) bindings[1];
        if (progressSpinner != null) {
            setContainedBinding(progressSpinner);
        }
        this.container.setTag(null);
        root.setTag(R.id.dataBinding, this);
        g();
    }
    /**
     * The constructor assigns this before calling g(), which already calls into it, so that order
     * must stay.
     */
    public final StatefulBinding progressSpinner;

    @Override
    public final void b() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Resource viewModel = this.viewModel;
        // Mask 0x3 is viewModel changed or full refresh, so the first pass always hands the
        // spinner the current Resource, even a null one.
        if ((dirtyFlags & 0x3L) != 0L) {
            progressSpinner.setStateModel(viewModel);
        }
        progressSpinner.c();
    }
    @Override
    public final boolean e() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (progressSpinner.e()) {
            return true;
        }
        return false;
    }
    @Override
    public final void g() {
        synchronized(this) {
            mDirtyFlags = 2L;
        }
        progressSpinner.g();
        k();
    }
    @Override
    public final boolean l(int variableId, Object variable)  {
        boolean variableSet = true;
            if (98 == variableId) {
                setViewModel((Resource) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public final void setViewModel(Resource ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(98);
        k();
    }
    @Override
    public final boolean j(int localFieldId, int fieldId, Object object) {
        return false;
    }
}

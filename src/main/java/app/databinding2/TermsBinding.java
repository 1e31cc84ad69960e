/*
 * Binds one click-listener variable to the primary button of a layout with a title, a description
 * and a terms text. setRideSummary or l() sets a dirty bit and calls k(). b() swaps the bits out
 * under the object lock and, when the listener or a full rebind is pending, points a reused
 * TermsClickListener at the listener and attaches it to the button. Locking only around the flag
 * word keeps a bit set after the swap for the next pass.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melraria.astro.R;

import app.ui.base.ViewClickListener;

public final class TermsBinding extends ButtonTextBinding {


    /**
     * Gives title, description and textTermsAndPrivacy slots 2, 3 and 4. The constructor reads
     * slot 4 as messageText, slot 1 as the primary button and slot 0 as the RelativeLayout.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.title, 2);
        viewIdMap.put(R.id.description, 3);
        viewIdMap.put(R.id.textTermsAndPrivacy, 4);
    }

    public TermsClickListener clickListener;
    /**
     * Bit 1 marks the listener as changed and bit 2 a full rebind; g() in the constructor replaces
     * the all-ones start value with 2.
     */
    public long __dirtyFlags = -1L;

    public TermsBinding(View root, androidx.databinding.DataBindingComponent bindingComponent) {
        this(root, bindingComponent,
                androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }

    private TermsBinding(View root, androidx.databinding.DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (Button) bindings[1], (TextView) bindings[4]);
        this.primaryButton.setTag(null);
        // The RelativeLayout is needed only to clear its tag, so it stays a local.
        RelativeLayout rel = (RelativeLayout) bindings[0];
        rel.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // With only bit 2 set, the first b() sets the button's listener even if no variable was
        // ever supplied.
        g();
    }

    @Override
    public void setRideSummary(ViewClickListener viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            __dirtyFlags |= 1L;
        }
        notifyPropertyChanged(9);
        k();
    }

    @Override
    public final void b() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = __dirtyFlags;
            __dirtyFlags = 0;
        }
        ViewClickListener viewModel = this.viewModel;

        TermsClickListener rideSummaryClick = null;

        // Mask 3 accepts either the listener bit or the full-rebind bit.
        if ((dirtyFlags & 3L) != 0) {

            // With a null listener, rideSummaryClick stays null and the button's listener is
            // cleared.
            if (viewModel != null) {
                // One TermsClickListener is created on first use; later changes only swap its
                // target.
                if (this.clickListener == null) {
                    this.clickListener = new TermsClickListener();
                }
                this.clickListener.viewClickListener = viewModel;
                rideSummaryClick = this.clickListener;
            }
        }
        if ((dirtyFlags & 3L) != 0) {

            this.primaryButton.setOnClickListener(rideSummaryClick);
        }
    }

    @Override
    public final boolean e() {
        synchronized (this) {
            return __dirtyFlags != 0;
        }
    }

    @Override
    public final void g() {
        synchronized (this) {
            __dirtyFlags = 2;
        }
        k();
    }

    /**
     * No observable fields are tracked, so this never requests a rebind.
     */
    @Override
    public final boolean j(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final boolean l(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 9 is accepted; others return false, and a value of the wrong type throws
        // ClassCastException.
        if (9 == variableId) {
            setRideSummary((ViewClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Passes each click on the primary button, with the clicked view, to the listener's
     * onViewClick.
     */
    public static final class TermsClickListener implements View.OnClickListener {
        public ViewClickListener viewClickListener;

        @Override
        public void onClick(View view0) {
            this.viewClickListener.onViewClick(view0);
        }
    }
}

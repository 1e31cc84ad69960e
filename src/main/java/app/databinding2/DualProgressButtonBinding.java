/*
 * Binds two included progress-button layouts inside a scroll view and feeds them five variables: a
 * handler and a state for each button, plus a shared flag that disables both. Each setter stores
 * its value, sets one bit in dirtyFlags under the object lock, notifies its property id and calls
 * k(). b() takes and clears those bits and updates only the children whose mask matches, so
 * setters can run in any order before the next b(). g() seeds the single bit 0x20, which is in
 * every mask, so the first b() writes everything, including the two fixed button labels.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.melraria.astro.R;

import app.remote.Resource;
import app.ui.base.ViewClickListener;

public final class DualProgressButtonBinding extends CardBinding2 {

    /**
     * Four mapped slots. Slot 1, the linear layout, holds two includes at slots 2 and 3, both
     * inflated from the same progress-button layout.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);

    static {
        String[] includeNames = new String[]{"shared_include_progress_button", "shared_include_progress_button"};
        INCLUDES.setIncludes(1, includeNames, new int[]{2, 3}, new int[]{R.layout.shared_include_progress_button, R.layout.shared_include_progress_button});
    }

    /**
     * Bit map: 0x1 secondaryItem, 0x2 secondaryAction, 0x4 flag, 0x8 action, 0x10 item, and 0x20
     * for the full refresh set by g(). The constructor's g() call replaces the initial all-ones
     * value with 0x20.
     */
    public long dirtyFlags = -1L;

    public final ProgressButtonBinding firstButtonBinding;
    public final ProgressButtonBinding secondButtonBinding;

    public DualProgressButtonBinding(final View root, final androidx.databinding.DataBindingComponent component) {
        this(root, component, androidx.databinding.ViewDataBinding.mapBindings(component, root, 4, INCLUDES, null));
    }

    private DualProgressButtonBinding(final View root, final androidx.databinding.DataBindingComponent component, final Object[] bindings) {
        super(root, component);

        ((ScrollView) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);

        // Slot order decides which include gets which inputs: slot 2 receives the secondary
        // handler and state, and slot 3 receives the primary ones.
        firstButtonBinding = (ProgressButtonBinding) bindings[2];

        if (firstButtonBinding != null) {
            setContainedBinding(firstButtonBinding);
        }

        secondButtonBinding = (ProgressButtonBinding) bindings[3];

        if (secondButtonBinding != null) {
            setContainedBinding(secondButtonBinding);
        }

        // Tagging the root with this binding lets the binding be looked up from the view later.
        root.setTag(R.id.dataBinding, this);
        g();
    }

    @Override
    public final void b() {
        long dirtyFlagsValue;

        // Copying and clearing under the lock means a setter that runs during b() sets bits for
        // the next pass instead of having them wiped.
        synchronized (this) {
            dirtyFlagsValue = dirtyFlags;
            dirtyFlags = 0L;
        }

        ViewClickListener secondaryItemValue = this.secondaryItem;
        Resource secondaryActionValue = this.secondaryAction;
        boolean flagValue = this.flag;
        boolean androidxDatabindingViewDataBindingSafeUnboxFlag = false;
        Resource actionValue = this.action;
        ViewClickListener itemValue = this.item;

        // Example: after setFlag(true) only 0x4 is set. It matches 0x24, so both buttons get
        // enabled false, and the handler, state and label blocks are skipped.
        if ((dirtyFlagsValue & 0x24L) != 0) {
            androidxDatabindingViewDataBindingSafeUnboxFlag = !flagValue;
        }

        if ((dirtyFlagsValue & 0x21L) != 0) {
            this.firstButtonBinding.setHandler(secondaryItemValue);
        }
        if ((dirtyFlagsValue & 0x24L) != 0) {
            this.firstButtonBinding.setEnabled(androidxDatabindingViewDataBindingSafeUnboxFlag);
            this.secondButtonBinding.setEnabled(androidxDatabindingViewDataBindingSafeUnboxFlag);
        }
        if ((dirtyFlagsValue & 0x22L) != 0) {

            this.firstButtonBinding.setState(secondaryActionValue);
        }
        if ((dirtyFlagsValue & 0x20L) != 0) {

            // The labels are constant resource strings, so they are written only on the 0x20
            // refresh pass from g() and never on later variable changes.
            this.firstButtonBinding.setText(e.getResources().getString(R.string.yes_commutes_consistent));
            this.secondButtonBinding.setText(e.getResources().getString(R.string.no_commutes_vary));
        }

        if ((dirtyFlagsValue & 0x30L) != 0) {
            this.secondButtonBinding.setHandler(itemValue);
        }
        if ((dirtyFlagsValue & 0x28L) != 0) {

            this.secondButtonBinding.setState(actionValue);
        }

        // c() is called on both children on every pass, after their inputs have been assigned
        // above.
        this.firstButtonBinding.c();
        this.secondButtonBinding.c();
    }

    @Override
    public final boolean e() {
        // Returns true if this binding still has bits set or if either child's e() returns true.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }

        if (firstButtonBinding.e()) {
            return true;
        }

        if (secondButtonBinding.e()) {
            return true;
        }

        return false;
    }

    @Override
    public final void g() {
        synchronized (this) {
            // This is a plain assignment, not an OR, so pending setter bits are dropped. The
            // refresh bit matches every mask in b(), so nothing is skipped.
            dirtyFlags = 0x20L;
        }
        firstButtonBinding.g();
        secondButtonBinding.g();
        k();
    }

    @Override
    public final boolean j(int localFieldId, int fieldId, Object object) {
        // No observable fields are tracked, so this always returns false.
        return false;
    }

    @Override
    public final boolean l(int variableId, Object variable) {
        // Returns true for ids 94, 95, 37, 57 and 56 and false for any other id. Id 37 is unboxed
        // with a (boolean) cast, so a null value there throws NullPointerException.
        boolean variableSet = true;

        if (94 == variableId) {
            setSecondaryItem((ViewClickListener) variable);
        } else if (95 == variableId) {
            setSecondaryAction((Resource) variable);
        } else if (37 == variableId) {
            setFlag((boolean) variable);
        } else if (57 == variableId) {
            setAction((Resource) variable);
        } else if (56 == variableId) {
            setItem((ViewClickListener) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public final void setFlag(boolean flag) {
        this.flag = flag;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        // The id notified here is the same one l() maps to this setter. Each setter below follows
        // the same store, bit, notify and k() sequence with its own bit and id.
        notifyPropertyChanged(37);
        k();
    }

    @Override
    public final void setItem(ViewClickListener item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(56);
        k();
    }

    @Override
    public final void setAction(Resource action) {
        this.action = action;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(57);
        k();
    }

    @Override
    public final void setSecondaryItem(ViewClickListener item) {
        this.secondaryItem = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(94);
        k();
    }

    @Override
    public final void setSecondaryAction(Resource action) {
        this.secondaryAction = action;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(95);
        k();
    }
}

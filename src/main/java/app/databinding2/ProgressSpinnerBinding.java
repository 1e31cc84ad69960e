/*
 * Binds a button and a spinner include inside a frame layout. active is passed with the frame
 * layout to ViewBindings.setGone, action drives the spinner's state model and the button's enabled
 * state, label sets the button text, and item becomes the button's click target. Setters and l()
 * mark bits in dirtyFlags. b() snapshots and clears those bits, then adds extra branch bits to its
 * local copy to work out the enabled state from flag and action. g() seeds 0x20 so the first pass
 * writes every view.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.melraria.astro.R;

import app.remote.Resource;
import app.ui.base.ViewClickListener;

import ui.adapter.ViewBindings;

public final class ProgressSpinnerBinding extends ActionButtonBinding2 {

    /**
     * Three slots: slot 0 is the frame layout holding the spinner include at slot 2, and slot 1 is
     * the button handed to the superclass.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
    /**
     * Created lazily on the first pass that has a non-null item, then reused; later passes only
     * replace its action field.
     */
    public ClickListenerImpl clickListener;

    static {
        String[] includeNames = {"shared_include_progress_spinner"};
        INCLUDES.setIncludes(0, includeNames, new int[]{2}, new int[]{R.layout.shared_include_progress_spinner});
    }

    /**
     * Bits: 0x1 active, 0x2 item, 0x4 flag, 0x8 action, 0x10 label, 0x20 refresh from g(). After
     * the constructor's g() call, only setters, l() and g() write this field. b() adds the bits
     * 0x40 to 0x200 only to its local copy.
     */
    public long dirtyFlags = -1L;

    public final FrameLayout frameLayout;
    public final StatefulBinding spinnerBinding;

    public ProgressSpinnerBinding(final View root, final androidx.databinding.DataBindingComponent component) {
        this(root, component, androidx.databinding.ViewDataBinding.mapBindings(component, root, 3, INCLUDES, null));
    }

    private ProgressSpinnerBinding(final View root, final androidx.databinding.DataBindingComponent component, final Object[] bindings) {
        super(component, root, (Button) bindings[1]);

        frameLayout = (FrameLayout) bindings[0];
        frameLayout.setTag(null);

        spinnerBinding = (StatefulBinding) bindings[2];

        if (spinnerBinding != null) {
            setContainedBinding(spinnerBinding);
        }

        // button is the superclass field filled from bindings[1]; its layout tag is cleared just
        // like the frame layout's.
        button.setTag(null);

        root.setTag(R.id.dataBinding, this);
        g();
    }

    @Override
    public final void b() {
        long dirtyFlagsValue;

        // Snapshotting and clearing under the lock makes changes that happen while b() runs wait
        // for the next pass.
        synchronized (this) {
            dirtyFlagsValue = dirtyFlags;
            dirtyFlags = 0L;
        }

        boolean active = this.active;
        ViewClickListener itemValue = this.item;
        boolean flagBool = this.flag;
        Resource actionValue = this.action;
        boolean androidDatabindingViewDataBindingSafeUnboxActionNull = false;
        String labelValue = this.label;

        ClickListenerImpl propertyValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxFlag = false;
        boolean actionNullActionLoading = false;

        boolean actionNull = false;

        // With a null item, propertyValue stays null, so the later setOnClickListener call removes
        // the listener instead of reattaching the cached one.
        if ((dirtyFlagsValue & 0x22L) != 0 && itemValue != null) {
            propertyValue = this.clickListener;
            if (propertyValue == null) {
                propertyValue = new ClickListenerImpl();
                this.clickListener = propertyValue;
            }
            propertyValue.action = itemValue;
        }
        // Branch bits: an unflagged state adds 0x80 and a flagged state adds 0x40. Under 0x80, a
        // null action adds 0x200 and a non-null action adds 0x100. Only 0x100 leads to
        // isLoading(), which keeps that call away from a null action.
        if ((dirtyFlagsValue & 0x2cL) != 0) {
            androidxDatabindingViewDataBindingSafeUnboxFlag = !flagBool;
            if ((dirtyFlagsValue & 0x2cL) != 0) {
                if (androidxDatabindingViewDataBindingSafeUnboxFlag) {
                    dirtyFlagsValue |= 0x80L;
                } else {
                    dirtyFlagsValue |= 0x40L;
                }
            }
        }
        if ((dirtyFlagsValue & 0x80L) != 0) {

            androidDatabindingViewDataBindingSafeUnboxActionNull = (actionValue == null);
            if ((dirtyFlagsValue & 0x80L) != 0) {
                if (androidDatabindingViewDataBindingSafeUnboxActionNull) {
                    dirtyFlagsValue |= 0x200L;
                } else {
                    dirtyFlagsValue |= 0x100L;
                }
            }
        }
        if ((dirtyFlagsValue & 0x100L) != 0) {

            actionNull = (actionValue != null);

            // 0x100 is added only for a non-null action, so this works out to !action.isLoading().
            actionNullActionLoading = !(actionNull ? actionValue.isLoading() : false);
        }

        boolean androidxDatabindingViewDataBindingSafeUnboxActionActionLoading = false;

        // Enabled when not flagged and the action is absent or not loading
        androidDatabindingViewDataBindingSafeUnboxActionNull = ((dirtyFlagsValue & 0x80L) != 0) ? (androidDatabindingViewDataBindingSafeUnboxActionNull || actionNullActionLoading) : false;

        if ((dirtyFlagsValue & 0x2cL) != 0) {
            // Worked cases: flag false with a null action gives 0x80 and 0x200, so the button is
            // enabled. Flag false with a loading action gives 0x80 and 0x100, and !isLoading() is
            // false, so it is disabled. Flag true skips both sub-branches and
            // actionNullActionLoading stays false, so it is disabled.
            androidxDatabindingViewDataBindingSafeUnboxActionActionLoading = androidxDatabindingViewDataBindingSafeUnboxFlag ? androidDatabindingViewDataBindingSafeUnboxActionNull : actionNullActionLoading;
        }

        if ((dirtyFlagsValue & 0x21L) != 0) {

            // Runs on the active bit or the refresh bit.
            ViewBindings.setGone(this.frameLayout, active);
        }
        if ((dirtyFlagsValue & 0x28L) != 0) {

            spinnerBinding.setStateModel(actionValue);
        }

        if ((dirtyFlagsValue & 0x2cL) != 0) {
            this.button.setEnabled(androidxDatabindingViewDataBindingSafeUnboxActionActionLoading);
        }
        if ((dirtyFlagsValue & 0x22L) != 0) {
            this.button.setOnClickListener(propertyValue);
        }
        if ((dirtyFlagsValue & 0x30L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.button, labelValue);
        }

        // c() is called on the spinner child on every pass, after its state model may have been
        // set above.
        this.spinnerBinding.c();
    }

    @Override
    public final boolean e() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }

        // Returns true if this binding has bits pending or if the spinner's e() returns true.
        if (spinnerBinding.e()) {
            return true;
        }

        return false;
    }

    @Override
    public final void g() {
        synchronized (this) {
            // This plain assignment drops pending setter bits, but 0x20 is in every mask used in
            // b(), so nothing is skipped.
            dirtyFlags = 0x20L;
        }
        spinnerBinding.g();
        k();
    }

    @Override
    public final boolean j(int localFieldId, int fieldId, Object object) {
        // No observable fields are tracked, so this always returns false.
        return false;
    }

    @Override
    public final boolean l(int variableId, Object variable) {
        // Accepts ids 45, 9, 27, 98 and 122 and returns false for any other id. Ids 45 and 27
        // unbox their value, so a null value there throws NullPointerException.
        boolean variableSet = true;

        if (45 == variableId) {
            setActive((boolean) variable);
        } else if (9 == variableId) {
            setItem((ViewClickListener) variable);
        } else if (27 == variableId) {
            // This class has no flag setter, so this branch does the same store, bit 0x4, notify
            // and k() sequence inline.
            this.flag = (Boolean) variable;
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(27);
            k();
        } else if (98 == variableId) {
            setAction((Resource) variable);
        } else if (122 == variableId) {
            setLabel((String) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public final void setItem(ViewClickListener item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        k();
    }

    @Override
    public final void setActive(boolean active) {
        this.active = active;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(45);
        k();
    }

    @Override
    public final void setAction(Resource action) {
        this.action = action;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(98);
        k();
    }

    @Override
    public final void setLabel(String label) {
        this.label = label;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(122);
        k();
    }

    public static final class ClickListenerImpl implements View.OnClickListener {
        public ViewClickListener action;

        @Override
        public final void onClick(View view) {
            // The listener is attached only while item is non-null, and b() sets action from item
            // on those passes, so a click goes to the current item.
            action.onViewClick(view);
        }
    }
}

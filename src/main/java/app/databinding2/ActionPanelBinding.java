/*
 * Binds a panel with a title and two buttons to a label string and a click handler. Each setter
 * stores its value, sets one bit in dirtyFlags under the object lock and requests a rebind.
 * executeBindings then takes and clears the bits and updates only the views whose inputs changed.
 * Bit 0x1 is the label, 0x2 the handler and 0x4 a full invalidation, which the constructor sets so
 * that the first pass writes every bound view.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import text.TextBindingAdapter;
import app.ui.base.ViewClickListener;
import com.melraria.astro.R;

public final class ActionPanelBinding extends ButtonsBindingBase  {

    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to the
     * full-invalidation bit 0x4; it is read and written under the object lock.
     */
    public long dirtyFlags = 0xffffffffffffffffL;

    /**
     * Reused across passes, so the buttons keep one listener object and only its target changes
     * when the handler changes.
     */
    public ActionClickListener listener;

    public final TextView titleText;

    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        // The image view is located by its id and placed in slot 4 of the five-slot array that
        // mapBindings fills.
        VIEW_IDS.put(R.id.image, 4);
    }

    public ActionPanelBinding(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, VIEW_IDS));
    }

    private ActionPanelBinding(View view, DataBindingComponent bindingComponent, Object[] objs) {
        // Slot 0 is the root ScrollView and slot 1 the title; slots 2 and 3 are the buttons,
        // passed to the base class with the image.
        super(bindingComponent, view, (Button) objs[2], (Button) objs[3], (ImageView) objs[4]);
        this.cancelButton.setTag(null);
        this.confirmButton.setTag(null);
        ((ScrollView) objs[0]).setTag(null);
        this.titleText = (TextView) objs[1];
        this.titleText.setTag(null);
        // Storing the binding on the root view lets it be found again from that view.
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final boolean j(final int localFieldId, final int fieldId, final Object object) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 0x4L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false, telling the caller that this binding did not take the
        // variable.
        if (125 == variableId) {
            this.setLabel((java.lang.String) variable);
        } else if (9 == variableId) {
            this.setRideSummary((ViewClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setRideSummary(ViewClickListener rideSummary) {
        this.rideSummary = rideSummary;
        synchronized(this) {
            this.dirtyFlags |= 0x2;
        }
        this.notifyPropertyChanged(9);
        this.requestRebind();
    }

    @Override
    public final void setLabel(java.lang.String label) {
        this.label = label;
        synchronized(this) {
            this.dirtyFlags |= 0x1;
        }
        this.notifyPropertyChanged(125);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the bits in one locked step means a setter that runs during
            // this pass marks a fresh bit for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final java.lang.String label = this.label;
        final ViewClickListener rideSummary = this.rideSummary;
        if ((dirtyFlags & 0x5) != 0) {
            TextBindingAdapter.setText(this.titleText, label);
        }
        ActionClickListener listener;
        // With a null handler the else branch leaves listener null, and that null is then set on
        // both buttons, removing their click handling.
        if ((dirtyFlags & 0x6) != 0 && rideSummary != null) {
            listener = this.listener;
            if (listener == null) {
                listener = new ActionClickListener();
                this.listener = listener;
            }
            listener.target = rideSummary;
        } else {
            listener = null;
        }
        if ((dirtyFlags & 0x6) != 0) {
            // Both buttons share one listener, so a tap on either forwards to the same handler.
            this.cancelButton.setOnClickListener(listener);
            this.confirmButton.setOnClickListener(listener);
        }
    }

    public static final class ActionClickListener implements View.OnClickListener {
        public ViewClickListener target;

        @Override
        public final void onClick(View view) {
            // target is assigned before the listener is attached, so it holds the handler from the
            // latest pass.
            this.target.onViewClick(view);
        }
    }
}

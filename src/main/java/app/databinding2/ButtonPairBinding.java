/*
 * Binds two icon buttons inside a scroll view to four values: a primary label, a secondary label,
 * an enabled flag and a click handler. Each setter stores its value, raises one bit in dirtyFlags
 * and calls k(). b() takes and clears those bits and updates only the views whose inputs changed.
 * g() raises bit 16, which every mask in b() includes, so the first pass binds everything. The
 * setters, l() and b() must agree on the same bit numbers and variable ids.
 */
package app.databinding2;

import android.view.View;
import android.widget.ScrollView;

import com.melraria.astro.R;
import com.melraria.astro.infra.ui.button.IconButton;

import app.ui.base.ViewClickListener;

public final class ButtonPairBinding extends IconButtonsBinding {
    /**
     * Created once, when a non-null handler is first bound, and afterwards only has its handler
     * replaced.
     */
    public ButtonPairBinding.ClickListener clickListener;
    /**
     * Bits are 1 for the secondary text, 2 for the handler, 4 for the enabled flag, 8 for the
     * primary text and 16 for a full rebind; the constructor's call to g() replaces the initial -1
     * with 16.
     */
    public long dirtyFlags = -1L;

    public ButtonPairBinding(View view, androidx.databinding.DataBindingComponent bindingComponent) {
        // Three view slots: the scroll view at 0 and the two buttons at 1 and 2; the casts in the
        // next constructor rely on this order.
        this(bindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, view, 3, null, null));
    }

    private ButtonPairBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (IconButton) bindings[1], (IconButton) bindings[2]);
        primaryButton.setTag(null);
        secondaryButton.setTag(null);
        ((ScrollView) bindings[0]).setTag(null);
        // Stores this binding on the root view under the dataBinding id.
        view.setTag(R.id.dataBinding, this);
        g();
    }

    @Override
    public final void b() {
        long dirty;
        // The bits are copied and cleared under the lock, so a setter that runs during the pass
        // raises its bit again and that change is picked up later, not lost.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String secondaryText = this.secondaryText;
        ViewClickListener handler = this.handler;
        boolean buttonsEnabled = this.buttonsEnabled;
        String primaryText = this.primaryText;
        // Each mask pairs one variable's bit with 16; e.g. after only setPrimaryText, dirty is 8,
        // so only primaryTextBits is non-zero and only the primary label is written.
        long secondaryTextBits = 0x11L & dirty;
        long handlerBits = 0x12L & dirty;
        ButtonPairBinding.ClickListener listener;
        // A null handler leaves listener null, so both buttons get a null click listener below and
        // no longer keep an older one.
        if (handlerBits != 0L && handler != null) {
            listener = this.clickListener;
            if (listener == null) {
                listener = new ButtonPairBinding.ClickListener();
                this.clickListener = listener;
            }
            listener.handler = handler;
        } else {
            listener = null;
        }
        long primaryTextBits = dirty & 0x18L;
        // 0x14 is the enabled bit 4 or the full-rebind bit 16; one flag drives both buttons.
        if ((0x14L & dirty) != 0L) {
            primaryButton.setEnabled(buttonsEnabled);
            secondaryButton.setEnabled(buttonsEnabled);
        }
        if (handlerBits != 0L) {
            primaryButton.setOnClickListener(listener);
            secondaryButton.setOnClickListener(listener);
        }
        if (primaryTextBits != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(primaryButton, primaryText);
        }
        if (secondaryTextBits != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(secondaryButton, secondaryText);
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
            dirtyFlags = 16L;
        }
        k();
    }

    /**
     * Returns false: no observable fields are tracked, so no field change marks anything dirty.
     */
    @Override
    public final boolean j(int localFieldId, int fieldId, Object value) {
        return false;
    }

    @Override
    public final boolean l(int variableId, Object value) {
        // Routes a variable id to its setter and returns true; any other id returns false. A null
        // value for id 37 throws a NullPointerException when it is unboxed to boolean.
        if (136 == variableId) {
            setSecondaryText((String) value);
        } else if (9 == variableId) {
            setHandler((ViewClickListener) value);
        } else if (37 == variableId) {
            setButtonsEnabled((Boolean) value);
        } else {
            if (50 != variableId) {
                return false;
            }
            setPrimaryText((String) value);
        }
        return true;
    }

    @Override
    public final void setHandler(ViewClickListener handler) {
        this.handler = handler;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        // Raises the same id, 9, that l() maps to this setter.
        notifyPropertyChanged(9);
        k();
    }

    @Override
    public final void setButtonsEnabled(boolean buttonsEnabled) {
        this.buttonsEnabled = buttonsEnabled;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(37);
        k();
    }

    @Override
    public final void setPrimaryText(String primaryText) {
        this.primaryText = primaryText;
        synchronized (this) {
            dirtyFlags |= 8L;
        }
        notifyPropertyChanged(50);
        k();
    }

    @Override
    public final void setSecondaryText(String secondaryText) {
        this.secondaryText = secondaryText;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(136);
        k();
    }

    public static final class ClickListener implements View.OnClickListener {
        public ViewClickListener handler;

        @Override
        public final void onClick(View view) {
            // b() installs this listener only when the handler is non-null, and a later null
            // handler replaces it with null on the buttons.
            handler.onViewClick(view);
        }
    }
}

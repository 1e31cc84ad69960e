/*
 * Binds a form of three text inputs to three strings and an enabled flag, in both directions. Each
 * setter stores its value, sets one bit in dirtyFlags and requests a rebind, and executeBindings
 * pushes the changed values into the inputs. Each watcher reads its input's text and passes it to
 * the matching setter, so edited text flows back into the stored values and marks them dirty
 * again. The bits are 0x1 valid, 0x2 pin, 0x4 email, 0x8 code and 0x10 full invalidation.
 */
package app.databinding2;

import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import text.TextBindingAdapter;
import com.google.android.material.textfield.TextInputEditText;
import com.melraria.astro.R;

public final class EmailFormBinding extends ConnectFormBindingBase {

    public long dirtyFlags = 0xffffffffffffffffL;

    /**
     * Reads pinInput and hands the text to setPin, which marks bit 0x2.
     */
    public final InverseBindingListener confirmPasswordWatcher = new InverseBindingListener() {
        @Override
        public final void onChange() {
            String pinText = EmailFormBinding.this.pinInput.getText().toString();
            EmailFormBinding.this.setPin(pinText);
        }
    };

    /**
     * Reads emailInput and hands the text to setEmail, which stores it in the hint field and marks
     * bit 0x4.
     */
    public final InverseBindingListener emailWatcher = new InverseBindingListener() {
        @Override
        public final void onChange() {
            String emailText = EmailFormBinding.this.emailInput.getText().toString();
            EmailFormBinding.this.setEmail(emailText);
        }
    };

    /**
     * Reads codeInput and hands the text to setCode, which marks bit 0x8.
     */
    public final InverseBindingListener passwordWatcher = new InverseBindingListener() {
        @Override
        public final void onChange() {
            String codeText = EmailFormBinding.this.codeInput.getText().toString();
            EmailFormBinding.this.setCode(codeText);
        }
    };

    public EmailFormBinding(View root, DataBindingComponent bindingComponent) {
        // Four slots, with neither included layouts nor an id map.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private EmailFormBinding(View view, DataBindingComponent bindingComponent, Object[] objs) {
        // Slot 0 is the root ScrollView and slots 1 to 3 are the three inputs, passed to the base
        // class in the order 3, 1, 2.
        super(bindingComponent, view, (TextInputEditText) objs[3], (TextInputEditText) objs[1], (TextInputEditText) objs[2]);
        this.emailInput.setTag(null);
        this.codeInput.setTag(null);
        this.pinInput.setTag(null);
        ((ScrollView) objs[0]).setTag(null);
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
            this.dirtyFlags = 0x10L;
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
        if (59 == variableId) {
            // The value is unboxed for setValid, so a null Boolean here throws
            // NullPointerException.
            this.setValid((Boolean) variable);
        } else if (74 == variableId) {
            this.setPin((java.lang.String) variable);
        } else if (33 == variableId) {
            this.setEmail((java.lang.String) variable);
        } else if (42 == variableId) {
            this.setCode((java.lang.String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setCode(java.lang.String code) {
        this.code = code;
        synchronized(this) {
            this.dirtyFlags |= 0x8;
        }
        this.notifyPropertyChanged(42);
        this.requestRebind();
    }

    @Override
    public final void setValid(boolean valid) {
        this.valid = valid;
        synchronized(this) {
            this.dirtyFlags |= 0x1;
        }
        this.notifyPropertyChanged(59);
        this.requestRebind();
    }

    @Override
    public final void setPin(java.lang.String pin) {
        this.pin = pin;
        synchronized(this) {
            this.dirtyFlags |= 0x2;
        }
        this.notifyPropertyChanged(74);
        this.requestRebind();
    }

    @Override
    public final void setEmail(java.lang.String email) {
        // The email is kept in the field named hint, which executeBindings reads back as the email
        // text.
        this.hint = email;
        synchronized(this) {
            this.dirtyFlags |= 0x4;
        }
        this.notifyPropertyChanged(33);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final boolean valid = this.valid;
        final java.lang.String pin = this.pin;
        final java.lang.String email = this.hint;
        final java.lang.String code = this.code;
        // 0x11: a change to the valid flag, or a full invalidation, enables or disables all three
        // inputs together.
        if ((dirtyFlags & 0x11) != 0) {
            this.emailInput.setEnabled(valid);
            this.codeInput.setEnabled(valid);
            this.pinInput.setEnabled(valid);
        }
        if ((dirtyFlags & 0x14) != 0) {
            TextBindingAdapter.setText(this.emailInput, email);
        }
        // Watchers are attached only when the full-invalidation bit is set, as it is on the first
        // pass after construction, not on each value change.
        if ((dirtyFlags & 0x10) != 0) {
            TextBindingAdapter.setTextWatcher(this.emailInput, this.emailWatcher);
            TextBindingAdapter.setTextWatcher(this.codeInput, this.passwordWatcher);
            TextBindingAdapter.setTextWatcher(this.pinInput, this.confirmPasswordWatcher);
        }
        // Each text write tests its own bit together with 0x10. For example, setting only the code
        // gives 0x8, which passes 0x18 here but not 0x14 or 0x12, so the other two inputs keep
        // their text.
        if ((dirtyFlags & 0x18) != 0) {
            TextBindingAdapter.setText(this.codeInput, code);
        }
        if ((dirtyFlags & 0x12) != 0) {
            TextBindingAdapter.setText(this.pinInput, pin);
        }
    }
}

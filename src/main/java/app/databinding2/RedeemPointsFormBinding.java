/*
 * Binds a redeem-points form: a title text, an error text, an input field and an included progress
 * button, all under a ConstraintLayout. The setters for title, hint, listener and validator store
 * a value, set a dirty bit and request a rebind. executeBindings copies the bits and pushes only
 * the changed values. The validator Resource drives both the input field's enabled state and the
 * button's state, and the listener becomes the button's handler. The button label comes from the
 * redeem_points string on a full invalidation.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.remote.Resource;
import app.ui.base.ViewClickListener;
import com.melraria.astro.R;
import text.TextBindingAdapter;

public final class RedeemPointsFormBinding extends FormBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(6);
    public static final SparseIntArray viewIds;

    static {
        String[] layouts = {"shared_include_progress_button"};
        // The progress-button include sits inside the root at slot 4; quantityText has no binding
        // and is found by id into slot 5, out of 6 slots.
        sIncludes.setIncludes(0, layouts, new int[]{4}, new int[]{R.layout.shared_include_progress_button});
        viewIds = new SparseIntArray();
        viewIds.put(R.id.quantityText, 5);
    }

    /**
     * Dirty bits: 1 is a field callback, 2 the title, 8 the hint, 0x40 the listener, 0x80 the
     * validator and 0x100 a full invalidation; 0x200 and 0x400 are derived in executeBindings, and
     * -1 sets all of them for the first pass.
     */
    public long dirtyFlags = -1L;

    public RedeemPointsFormBinding(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, viewIds));
    }

    private RedeemPointsFormBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[2], (TextView) bindings[3], (EditText) bindings[1],
                (ButtonBindingBase) bindings[4]);
        this.titleView.setTag(null);
        this.errorView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.inputField.setTag(null);
        ViewDataBinding progress = this.progressBinding;
        if (progress != null) {
            setContainedBinding(progress);
        }
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String title = this.title;
        String hint = this.hint;
        ViewClickListener listener = this.listener;
        Resource validator = this.validator;
        boolean inputEnabled = true;
        // 0x180 means the validator changed or everything was invalidated; only then is its
        // null-ness checked, recording 0x200 when it is present and 0x400 when it is null.
        long validatorFlags = dirtyFlags & 0x180L;
        boolean validatorNull;
        if (validatorFlags != 0L) {
            validatorNull = validator == null;
            if (validatorFlags != 0L) {
                if (validatorNull) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
        } else {
            validatorNull = false;
        }
        // The loading state is read only when 0x200 is set. Example: a validator whose isLoading()
        // returns true gives notLoading false, so the input is disabled.
        boolean notLoading = (0x200L & dirtyFlags) != 0L ? !(validator != null ? validator.isLoading() : false) : false;
        long enabledFlags = 0x180L & dirtyFlags;
        // the input stays enabled unless the validator is loading
        if (enabledFlags != 0L) {
            if (!validatorNull) {
                inputEnabled = notLoading;
            }
        } else {
            // This false is never applied, because setEnabled below runs under the same mask.
            inputEnabled = false;
        }
        if ((0x102L & dirtyFlags) != 0L) {
            TextBindingAdapter.setText(this.titleView, title);
        }
        if ((0x108L & dirtyFlags) != 0L) {
            // The hint string is written into errorView when bit 8 or 0x100 is set.
            TextBindingAdapter.setText(this.errorView, hint);
        }
        if (enabledFlags != 0L) {
            this.inputField.setEnabled(inputEnabled);
            // The button receives the same validator in the same pass, so the input and the button
            // are updated together.
            this.progressBinding.setState(validator);
        }
        if ((0x140L & dirtyFlags) != 0L) {
            // The listener is handed on as the button's handler when bit 0x40 or 0x100 is set.
            this.progressBinding.setHandler(listener);
        }
        if ((dirtyFlags & 0x100L) != 0L) {
            // The label depends on no variable, so it is set only on a full invalidation.
            this.progressBinding.setText(e.getResources().getString(R.string.redeem_points));
        }
        // c() runs on the include on every pass, regardless of the bits.
        this.progressBinding.c();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        if (progressBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Only 0x100 is set, and every branch mask in executeBindings includes it.
            dirtyFlags = 256L;
        }
        progressBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean j(int localFieldId, int fieldId, Object object) {
        boolean changed = false;
        if (localFieldId != 0) {
            return false;
        }
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Returns true for each id handled below and false otherwise; progress (96) is stored
        // without a dirty bit or a rebind.
        if (86 == variableId) {
            setTitle((String) value);
        } else if (96 == variableId) {
            progress = (Float) value;
        } else if (97 == variableId) {
            setHint((String) value);
        } else if (85 == variableId) {
            ((Float) value).floatValue();
        } else if (55 == variableId) {
            String text = (String) value;
        } else if (9 == variableId) {
            setListener((ViewClickListener) value);
        } else {
            if (98 != variableId) {
                return false;
            }
            setValidator((Resource) value);
        }
        return true;
    }

    @Override
    public final void setListener(ViewClickListener listener) {
        this.listener = listener;
        synchronized (this) {
            // Bit 0x40 updates only the button handler.
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }

    @Override
    public final void setMax() {}

    @Override
    public final void setValue() {}

    /** Clears an error shown on the input field. */
    @Override
    public final void resetError() {
        this.inputField.setError(null);
    }

    /** Empties the input field. */
    @Override
    public final void resetInput() {
        this.inputField.setText(null);
    }

    @Override
    public final void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(86);
        requestRebind();
    }

    @Override
    public final void setProgress(float progress) {
        // No dirty bit or rebind is set, so a progress change on its own updates no view here.
        this.progress = progress;
    }

    @Override
    public final void setHint(String hint) {
        this.hint = hint;
        synchronized (this) {
            dirtyFlags |= 8L;
        }
        notifyPropertyChanged(97);
        requestRebind();
    }

    @Override
    public final void setValidator(Resource validator) {
        this.validator = validator;
        synchronized (this) {
            // Bit 0x80 recomputes the input's enabled state and the button state.
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(98);
        requestRebind();
    }
}

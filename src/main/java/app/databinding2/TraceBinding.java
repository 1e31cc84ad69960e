/*
 * Concrete TitleBinding that shows the title string in a TextView inside a LinearLayout root.
 * setTitle stores the text, marks it dirty and requests a rebind. executeBindings then pushes the
 * current title into titleText.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melraria.astro.R;
import com.melraria.astro.infra.model.location.Trace;

import text.TextBindingAdapter;

public final class TraceBinding extends TitleBinding {
    /**
     * Bit 2 marks a title change and bit 4 a full rebind.
     */
    public long dirtyFlags;

    public TraceBinding(View view, DataBindingComponent bindingComponent) {
        // mapBindings returns two slots: the LinearLayout root at 0 and the title TextView at 1.
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, null));
    }

    private TraceBinding(View view, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, view, (TextView) bindings[1]);
        dirtyFlags = -1;
        ((LinearLayout) bindings[0]).setTag(null);
        titleText.setTag(null);

        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        String traceText = this.title;
        // Mask 6 covers both bits, so either a title change or a full rebind rewrites the text,
        // and a null title is passed on as is.
        if ((flags & 6) != 0) {
            TextBindingAdapter.setText(titleText, traceText);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending bits with 4, so the next pass rewrites the title.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0)
                return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (128 == variableId) {
            Trace trace = (Trace) variable;
        } else if (25 == variableId) {
            setTitle((String) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public final void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(25);
        requestRebind();
    }

    @Override
    public final void clearTitle() {

    }
}

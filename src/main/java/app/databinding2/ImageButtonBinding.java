/*
 * Concrete binding that attaches a click handler to a single ImageView inside a FrameLayout root.
 * setHandler stores the handler, marks it dirty and requests a rebind. executeBindings later wraps
 * the handler in a reusable ClickHandler and sets that as the image's click listener.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.base.ViewClickListener;

import com.melraria.astro.R;

public final class ImageButtonBinding extends IconBinding {

    /**
     * Created on the first bind that has a non-null handler and kept afterwards, so each later
     * rebind reuses the same listener object and only swaps its handler.
     */
    public ClickHandler clickHandlerHolder;
    /**
     * Bit 1 marks a handler change and bit 2 a full rebind. It is read and written only inside
     * synchronized(this).
     */
    public long dirtyFlags;

    public ImageButtonBinding(View view, DataBindingComponent bindingComponent) {
        // mapBindings returns two slots here: the FrameLayout root at index 0 and the ImageView at
        // index 1.
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, null));
    }

    private ImageButtonBinding(View view, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, view, (ImageView) bindings[1]);
        dirtyFlags = -1;
        iconImage.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        // Registers this binding on the root view under the library's dataBinding tag id, so it
        // can be looked up from the view.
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
        ViewClickListener clickHandler = handler;
        ClickHandler holderHandler = null;
        // Either dirty bit (mask 3) leads here. Example: setHandler(null) gives flags 1, so
        // holderHandler stays null and iconImage.setOnClickListener(null) below removes any
        // earlier listener.
        if ((flags & 3) != 0 && (clickHandler != null)) {
            holderHandler = clickHandlerHolder;
            if (holderHandler == null) {
                holderHandler = new ClickHandler();
                clickHandlerHolder = holderHandler;
            }
            holderHandler.handler = clickHandler;
        }
        if ((flags & 3) != 0) {
            iconImage.setOnClickListener(holderHandler);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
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
        boolean isSet = (9 == variableId);
        if (isSet)
            setHandler((ViewClickListener) variable);
        return isSet;
    }

    @Override
    public final void setHandler(ViewClickListener handler) {
        this.handler = handler;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }

    public static final class ClickHandler implements View.OnClickListener {
        public ViewClickListener handler;

        @Override
        public final void onClick(View view) {
            handler.onViewClick(view);
        }
    }
}

/*
 * Connects a ViewClickListener to the action button. Setting the handler, directly or through l
 * with variable id 9, sets dirty bit 0x1 and calls k(). b then snapshots and clears the flags
 * under the lock and, if bit 0x1 or 0x2 is set, wraps the handler in a reused ClickListener and
 * installs it on the button. The constructor's call to g sets bit 0x2, so the first pass always
 * writes a listener, which is null while no handler is set.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.melraria.astro.R;
import app.ui.base.ViewClickListener;

public final class ActionButtonBindingImpl extends ActionButtonBinding {

    public ClickListener clickListener;

    /**
     * Starts at -1 with all bits set; the constructor's g call replaces it with 0x2.
     */
    public long dirtyFlags = -1L;

    public ActionButtonBindingImpl(View root, androidx.databinding.DataBindingComponent bindings) {
        // Asks mapBindings for 2 slots: slot 0 becomes contentLayout and slot 1 becomes
        // actionButton in the private constructor.
        this(root, bindings, androidx.databinding.ViewDataBinding.mapBindings(bindings, root, 2, null, null));
    }

    private ActionButtonBindingImpl(View root, androidx.databinding.DataBindingComponent bindings, Object[] views) {
        super(bindings, root, (Button) views[1], (ConstraintLayout) views[0]);
        this.actionButton.setTag(null);
        this.contentLayout.setTag(null);
        // Tags the root view with this binding under R.id.dataBinding.
        root.setTag(R.id.dataBinding, this);
        g();
    }

    @Override
    public final void b() {
        long dirtyFlags;
        // Taking and zeroing the flags in one locked step means a setHandler on another thread
        // during this pass sets its bit again for the next pass, and that change is not lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ViewClickListener clickHandler = this.handler;
        long handlerDirty = dirtyFlags & 0x3L;
        ClickListener clickHandlerGetOnClickListener;
        // The ClickListener is created once and reused; later handlers only replace its handler
        // field.
        if (handlerDirty != 0L && clickHandler != null) {
            clickHandlerGetOnClickListener = this.clickListener;
            if (clickHandlerGetOnClickListener == null) {
                clickHandlerGetOnClickListener = new ClickListener();
                this.clickListener = clickHandlerGetOnClickListener;
            }
            clickHandlerGetOnClickListener.handler = clickHandler;
        } else {
            clickHandlerGetOnClickListener = null;
        }
        // With the bits dirty and no handler, null is passed, which removes any listener set
        // earlier.
        if (handlerDirty != 0L) {
            this.actionButton.setOnClickListener(clickHandlerGetOnClickListener);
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
            dirtyFlags = 0x2L;
        }
        k();
    }

    @Override
    public final boolean j(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final boolean l(int variableId, Object variable) {
        switch (variableId) {
            case 9:
                setHandler((ViewClickListener) variable);
                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    public final void setHandler(ViewClickListener handler) {
        this.handler = handler;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        k();
    }

    // Listener Stub Implementations
    public static final class ClickListener implements View.OnClickListener {
        public ViewClickListener handler;

        @Override
        public final void onClick(View view) {
            // b stores a non-null handler before installing this listener, so handler is set
            // whenever the button can call it.
            handler.onViewClick(view);
        }
    }

}

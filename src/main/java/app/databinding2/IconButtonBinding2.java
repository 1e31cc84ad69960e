/*
 * Binds a click handler, a selected flag and a label onto one IconButton: the handler becomes its
 * click listener, the flag its enabled state and the label its text. Each setter stores its value,
 * sets one bit of dirtyFlags under the lock and requests a rebind. executeBindings then takes and
 * clears all bits at once and writes only the views whose bit, or the full-rebind bit 8, is set.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import text.TextBindingAdapter;
import app.ui.base.ViewClickListener;
import com.melraria.astro.R;
import com.melraria.astro.infra.ui.button.IconButton;

public final class IconButtonBinding2 extends IconButtonBindingBase {
    /**
     * Created on first need and then reused; each pass only swaps the handler inside it.
     */
    public ClickListener clickListener;
    // Bits of the variables waiting to be bound; invalidateAll sets the highest one.
    public long dirtyFlags = -1L;

    public IconButtonBinding2(final View view, final DataBindingComponent component) {
        // Two slots: the root LinearLayout in 0 and the IconButton in 1, with no includes and no
        // id-only views.
        this(view, component, ViewDataBinding.mapBindings(component, view, 2, null, null));
    }

    private IconButtonBinding2(final View view, final DataBindingComponent component, final Object[] bindings) {
        super(component, view, (IconButton) bindings[1]);
        this.iconButton.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view under the dataBinding tag id, so it can be looked
        // up from the view.
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final ViewClickListener handler = this.handler;
        final boolean selected = this.selected;
        final String label = this.label;
        ClickListener clickListener = null;
        Label_0091:
        {
            // Mask 0x9 is the handler bit 1 plus the full-rebind bit 8. After invalidateAll the
            // flags are 8, so 8 & 0x9, 8 & 0xA and 8 & 0xC are all nonzero and every view is
            // written.
            if ((dirtyFlags & 0x9) != 0x0L && handler != null) {
                final ClickListener cachedListener = this.clickListener;
                if (cachedListener == null) {
                    clickListener = new ClickListener();
                    this.clickListener = clickListener;
                }
                else {
                    clickListener = cachedListener;
                }
                clickListener.handler = handler;
                break Label_0091;
            }
            // A null handler yields a null listener, which removes any click listener from the
            // button.
            clickListener = null;
        }
        if ((dirtyFlags & 0xAL) != 0x0L) {
            this.iconButton.setEnabled(selected);
        }
        if ((dirtyFlags & 0x9L) != 0x0L) {
            this.iconButton.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xCL) != 0x0L) {
            TextBindingAdapter.setText(this.iconButton, label);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final int fieldId, final Object object) {
        return false;
    }

    @Override
    public final boolean setVariable(final int variableId, final Object value) {
        boolean b = true;
        // The ids match those the setters pass to notifyPropertyChanged. An unknown id returns
        // false, and a null value for id 37 throws NullPointerException when unboxed.
        if (9 == variableId) {
            this.setHandler((ViewClickListener) value);
        }
        else if (37 == variableId) {
            this.setSelected((Boolean) value);
        }
        else if (12 == variableId) {
            this.setLabel((String) value);
        }
        else {
            b = false;
        }
        return b;
    }

    @Override
    public final void setHandler(final ViewClickListener handler) {
        // The field is written before the bit is set under the lock, so a pass that takes the bit
        // also sees the new value.
        this.handler = handler;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(9);
        this.requestRebind();
    }

    @Override
    public final void setLabel(final String label) {
        this.label = label;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(12);
        this.requestRebind();
    }

    @Override
    public final void setSelected(final boolean selected) {
        this.selected = selected;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(37);
        this.requestRebind();
    }

    public static final class ClickListener implements View.OnClickListener {
        public ViewClickListener handler;

        @Override
        public final void onClick(final View view) {
            // In this class the listener is installed only after a non-null handler has been
            // assigned to it.
            this.handler.onViewClick(view);
        }
    }
}

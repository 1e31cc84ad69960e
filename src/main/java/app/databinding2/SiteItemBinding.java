/*
 * Concrete binding for a site row: a LinearLayout holding a name TextView and an ImageView.
 * setSite and setHandler store their values and request a rebind. executeBindings writes the
 * site's name into nameText and, on a full rebind, attaches a ClickDelegate to the row. Its
 * onViewClicked then hands the current Site to the handler.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.click.ClickDelegate;
import app.ui.base.ViewItemListener;

import com.melraria.astro.R;
import com.melraria.astro.infra.model.site.Site;

import text.TextBindingAdapter;

public final class SiteItemBinding extends SiteBinding implements ClickDelegate.Callback {
    public final ClickDelegate callback;
    public final TextView nameText;
    public final LinearLayout container;
    /**
     * Bit 1 marks a site change, bit 2 a handler change and bit 4 a full rebind.
     */
    public long dirtyFlags;
    /**
     * Makes mapBindings place the view with id R.id.image at index 2, which becomes the
     * superclass's ImageView.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 2);
    }

    public SiteItemBinding(View view, DataBindingComponent bindingComponent) {
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, sViewsWithIds));
    }

    private SiteItemBinding(View view, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, view, (ImageView) bindings[2]);
        dirtyFlags = -1;
        container = (LinearLayout) bindings[0];
        container.setTag(null);
        nameText = (TextView) bindings[1];
        nameText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        callback = new ClickDelegate(this);
        invalidateAll();
    }

    @Override
    public final void onViewClicked(View view) {
        Site site = this.site;
        ViewItemListener handler = this.handler;
        if (handler != null) {
            handler.onItemClick(view, site);
        }
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        Site site = this.site;
        String siteName = null;
        // Mask 5 means the site changed or a full rebind is due. A null site binds a null name.
        if ((flags & 5) != 0 && (site != null)) {
            siteName = site.getName();
        }
        // Only the full-rebind bit attaches the listener. Because the delegate's callback reads
        // the handler itself, a handler change (bit 2) redraws nothing.
        if ((flags & 4) != 0) {
            container.setOnClickListener(callback);
        }
        if ((flags & 5) != 0) {
            TextBindingAdapter.setText(nameText, siteName);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Overwrites the mask with 4, which passes both checks in executeBindings.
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
        if (112 == variableId) {
            setSite((Site) variable);
            return true;
        } else if (9 == variableId) {
            setHandler((ViewItemListener) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void setHandler(ViewItemListener handler) {
        this.handler = handler;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }

    @Override
    public final void setSite(Site site) {
        this.site = site;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(112);
        requestRebind();
    }
}

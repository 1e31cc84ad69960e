/*
 * Binds one GeoJson place to an item layout. The postal code, city and state go into the name
 * view, whose visibility follows whether the city is empty; the icon resource goes into the icon
 * view; and a label goes into the address view. setGeoJson and setListener store a value, set a
 * dirty bit and request a rebind. executeBindings later copies and clears those bits and updates
 * only the views whose inputs changed. Clicks on the root layout pass through a ClickDelegate back
 * to onViewClicked, which hands the current GeoJson to the listener.
 */
package app.databinding2;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import formatting.AddressAdapter;
import app.ui.base.ViewItemListener;
import app.ui.click.ClickDelegate;
import com.melraria.astro.R;
import com.melraria.astro.infra.model.location.GeoJson;
import com.melraria.astro.infra.model.location.GeoJsonProperties;
import text.TextBindingAdapter;
import ui.adapter.ViewBindings;

public final class GeoJsonItemBinding extends LocationBinding implements ClickDelegate.Callback {

    /**
     * Maps the imageSpace view id to slot 4 of the array that mapBindings fills, so that view is
     * located by id.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.imageSpace, 4);
    }

    /**
     * Dirty bits: 1 is the listener, 2 the geoJson and 4 a full invalidation; 8, 0x10, 32 and 64
     * are derived inside executeBindings. The field starts at -1 so every bit is set before the
     * first pass.
     */
    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout;
    public final ClickDelegate clickListener;

    public GeoJsonItemBinding(View root, DataBindingComponent bindingComponent) {
        // mapBindings walks the inflated tree and fills a 5-slot array, and the private
        // constructor then casts each slot to its view type.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIds));
    }

    private GeoJsonItemBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[3], (ImageView) bindings[1], (TextView) bindings[2]);
        // Clearing the tags that mapBindings used to find these views, then tagging the root with
        // this binding, lets the binding be retrieved from the view.
        this.nameView.setTag(null);
        this.iconView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.addressView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // The delegate is built before invalidateAll so the pass it schedules has something to
        // attach to the root layout.
        this.clickListener = new ClickDelegate(this);
        invalidateAll();
    }

    @Override
    public final void onViewClicked(View view) {
        // Both fields are read at click time, so the listener receives whatever GeoJson is bound
        // then, which may be null; with no listener the click is ignored.
        ViewItemListener listener = this.listener;
        GeoJson geoJson = this.geoJson;
        if (listener != null) {
            listener.onItemClick(view, geoJson);
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The bits are copied and cleared under the lock, so a setter that runs during this
            // pass marks a fresh rebind instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        GeoJson geoJson = this.geoJson;
        // Bits 2 or 4 mean everything derived from the GeoJson is recomputed, either because it
        // changed or because of a full invalidation.
        long geoJsonFlags = dirtyFlags & 6L;
        String firstAddressLine;
        int iconRes;
        GeoJsonProperties properties;
        boolean hasFirstAddressLine;
        String city;
        String postalCode;
        String state;
        boolean cityEmpty;
        if (geoJsonFlags != 0L) {
            if (geoJson != null) {
                firstAddressLine = geoJson.getFirstAddressLine();
                iconRes = geoJson.getIconRes();
                properties = geoJson.getProperties();
            } else {
                firstAddressLine = null;
                iconRes = 0;
                properties = null;
            }
            boolean firstAddressLineEmpty = TextUtils.isEmpty(firstAddressLine);
            if (properties != null) {
                city = properties.getCity();
                postalCode = properties.getPostalCode();
                state = properties.getState();
            } else {
                city = null;
                postalCode = null;
                state = null;
            }
            hasFirstAddressLine = !firstAddressLineEmpty;
            cityEmpty = TextUtils.isEmpty(city);
            if (geoJsonFlags != 0L) {
                if (hasFirstAddressLine) {
                    // Records which source supplies the label: 0x10 when the first address line is
                    // present, 8 when the place name must be looked up below.
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 8L;
                }
            }
        } else {
            firstAddressLine = null;
            iconRes = 0;
            postalCode = null;
            state = null;
            city = null;
            properties = null;
            hasFirstAddressLine = false;
            cityEmpty = false;
        }
        long nameFlags = dirtyFlags & 8L;
        String name;
        boolean hasName;
        // Reached through bit 8, which means there is no first address line, or it is the first
        // pass with all bits set. Example: an empty address line and the name "Park" set bit 64
        // and keep "Park".
        if (nameFlags != 0L) {
            if (geoJson != null) {
                properties = geoJson.getProperties();
            }
            if (properties != null) {
                name = properties.getName();
            } else {
                name = null;
            }
            hasName = !TextUtils.isEmpty(name);
            if (nameFlags != 0L) {
                dirtyFlags |= hasName ? 64L : 32L;
            }
        } else {
            name = null;
            hasName = false;
        }
        // shows the first address line, else the place name, else a placeholder
        if ((8L & dirtyFlags) != 0L) {
            if (!hasName) {
                name = addressView.getResources().getString(R.string.unknown);
            }
        } else {
            name = null;
        }
        long bindFlags = 6L & dirtyFlags;
        if (bindFlags != 0L) {
            // A non-empty first address line replaces whatever name the earlier steps chose.
            if (hasFirstAddressLine) {
                name = firstAddressLine;
            }
        } else {
            name = null;
        }
        if (bindFlags != 0L) {
            // The name view receives the postal code, city and state, and cityEmpty decides its
            // visibility.
            ViewBindings.setGone(this.nameView, cityEmpty);
            AddressAdapter.setAddress(this.nameView, postalCode, city, state);
            this.iconView.setImageResource(iconRes);
            TextBindingAdapter.setText(this.addressView, name);
        }
        if ((dirtyFlags & 4L) != 0L) {
            // Attached only on a full invalidation; a later listener change needs no reattaching,
            // because onViewClicked reads the listener at click time.
            this.rootLayout.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true while any dirty bit remains, including the derived ones set during a
            // pass.
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, leaving only bit 4, which drives every geoJson-derived
            // view and the click attachment.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean j(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Ids 9 and 4 are the same ids the setters pass to notifyPropertyChanged; any other id
        // returns false.
        if (9 == variableId) {
            setListener((ViewItemListener) variable);
        } else {
            if (4 != variableId) {
                return false;
            }
            setGeoJson((GeoJson) variable);
        }
        return true;
    }

    @Override
    public final void setGeoJson(GeoJson geoJson) {
        this.geoJson = geoJson;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override
    public final void setListener(ViewItemListener listener) {
        this.listener = listener;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }
}

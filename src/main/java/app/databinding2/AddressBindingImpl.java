/*
 * Shows a GeoJson address in a row: the first address line goes to addressView, and postal code,
 * city and state go to addressText through AddressAdapter. Variables arrive through l (id 3 for
 * the GeoJson, id 9 for the item click listener), each setting a dirty bit and calling k(). b
 * clears the flags and rewrites only the views whose bits are set. Clicks on the container pass
 * through ClickDelegate to onViewClicked, which reads the current geoJson and listener at click
 * time, so later setters take effect without installing a new listener.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import formatting.AddressAdapter;
import com.melraria.astro.R;
import com.melraria.astro.infra.model.location.GeoJson;
import com.melraria.astro.infra.model.location.GeoJsonProperties;
import app.ui.base.ViewItemListener;
import text.TextBindingAdapter;
import app.ui.click.ClickDelegate;

public final class AddressBindingImpl extends GeoJsonBaseBinding implements ClickDelegate.Callback {

    /**
     * Maps R.id.image to slot 3 of the array that mapBindings fills.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Bits: 0x1 geoJson changed, 0x2 click listener changed, 0x4 full rebind requested by g.
     * Starts at -1 until the constructor's g call.
     */
    public long dirtyFlags = -1L;

    public final RelativeLayout container;

    public final TextView addressText;

    public final ClickDelegate clickListener2;

    static {
        sViewsWithIds.put(R.id.image, 3);
    }

    public AddressBindingImpl(View root, androidx.databinding.DataBindingComponent bindings) {
        // Requests 4 slots: 0 container, 1 addressView, 2 addressText, 3 the R.id.image view.
        this(root, bindings, androidx.databinding.ViewDataBinding.mapBindings(bindings, root, 4, null, sViewsWithIds));
    }

    private AddressBindingImpl(View root, androidx.databinding.DataBindingComponent bindings, Object[] views) {
        super(bindings, root, (TextView) views[1]);
        this.container = (RelativeLayout) views[0];
        this.container.setTag(null);
        this.addressText = (TextView) views[2];
        this.addressText.setTag(null);
        this.addressView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Created once here; b installs it on the container only during a full rebind.
        clickListener2 = new ClickDelegate(this);
        g();
    }

    // Listener Stub Implementations
    @Override
    public final void onViewClicked(View view) {
        // Both fields are read when the click happens, so the listener receives the GeoJson bound
        // at that moment, which may be null; with no listener the click does nothing.
        GeoJson geoJson = this.geoJson;
        ViewItemListener clickListener = this.clickListener;
        if (clickListener != null) {
            clickListener.onItemClick(view, geoJson);
        }
    }

    @Override
    public final void b() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        GeoJson geoJson = this.geoJson;
        String geoJsonPropertiesGetPostalCode = null;
        // Only bit 0x1 or 0x4 selects the address work; bit 0x2 alone changes no view because the
        // listener is read at click time.
        long geoJsonDirty = 5L & dirtyFlags;
        String geoJsonPropertiesGetCity;
        String geoJsonGetFirstAddressLine;
        String geoJsonPropertiesGetState;

        // Example: after construction dirtyFlags is 0x4, and 0x5 & 0x4 is nonzero, so the first
        // pass writes both text views, passing nulls when no GeoJson is set yet.
        if (geoJsonDirty != 0L) {
            GeoJsonProperties geoJsonGetProperties;
            if (geoJson != null) {
                geoJsonGetProperties = geoJson.getProperties();
                geoJsonGetFirstAddressLine = geoJson.getFirstAddressLine();
            } else {
                geoJsonGetFirstAddressLine = null;
                geoJsonGetProperties = null;
            }
            // A null GeoJson or null properties leaves postal code, city and state null; the views
            // are still written with those nulls and not skipped.
            if (geoJsonGetProperties != null) {
                geoJsonPropertiesGetState = geoJsonGetProperties.getState();
                geoJsonPropertiesGetCity = geoJsonGetProperties.getCity();
                geoJsonPropertiesGetPostalCode = geoJsonGetProperties.getPostalCode();
            } else {
                geoJsonPropertiesGetState = null;
                geoJsonPropertiesGetCity = null;
            }
        } else {
            geoJsonPropertiesGetState = null;
            geoJsonGetFirstAddressLine = null;
            geoJsonPropertiesGetCity = null;
        }

        // Bit 0x4 is set only by g, so the click delegate is attached on the full rebind and not
        // on later variable changes.
        if ((dirtyFlags & 0x4L) != 0L) {
            this.container.setOnClickListener(clickListener2);
        }
        if (geoJsonDirty != 0L) {
            AddressAdapter.setAddress(this.addressText, geoJsonPropertiesGetPostalCode, geoJsonPropertiesGetCity, geoJsonPropertiesGetState);
            TextBindingAdapter.setText(this.addressView, geoJsonGetFirstAddressLine);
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
            dirtyFlags = 4L;
        }
        k();
    }

    @Override
    public final boolean j(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final boolean l(int variableId, Object variable) {
        // Case 3 stores the GeoJson inline; case 9 goes through setItemClickHandler; any other id
        // returns false.
        switch (variableId) {
            case 3:
                this.geoJson = (GeoJson) variable;
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                notifyPropertyChanged(3);
                k();
                break;
            case 9:
                setItemClickHandler((ViewItemListener) variable);
                break;
            default:
                return false;
        }
        return true;
    }

    /**
     * Bit 0x2 triggers a pass, but that pass writes no view for it, since onViewClicked reads the
     * listener directly.
     */
    public final void setItemClickHandler(ViewItemListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        k();
    }
}

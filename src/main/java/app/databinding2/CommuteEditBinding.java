/*
 * Binds five variables into an included trip summary layout: unit text, a status resource, a click
 * handler, a label and a numeric amount. It also hides the surrounding container once the status
 * resource reports success. Each setter stores its value, sets one dirty bit, notifies the
 * property id and requests a rebind. executeBindings then takes and clears those bits under the
 * lock and pushes only the changed values to the included binding. After that it runs the included
 * binding's own pending work. The bits are: 1 for a change in the included binding, 2 unitText, 4
 * stat, 8 actionHandler, 16 label, 32 numericValue and 64 full rebind.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melraria.astro.R;

import app.remote.Resource;
import app.ui.base.ViewClickListener;
import ui.adapter.ViewBindings;

public final class CommuteEditBinding extends NumericFieldBinding {
    /**
     * Two binding slots: slot 0 is the root container and slot 1 is the included trip summary
     * layout.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(2);
    public final LinearLayout commuteContainer;
    /**
     * Starts with every bit set, but the constructor's invalidateAll call replaces it with 64, so
     * the first pass is a full rebind.
     */
    public long mDirtyFlags = -1;

    static {
        String[] includeNames = {"main_include_commute_edit"};
        sIncludes.setIncludes(0, includeNames, new int[]{1}, new int[]{R.layout.main_include_commute_edit});
    }

    public CommuteEditBinding(View view, DataBindingComponent dataBindingComponent) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 2, sIncludes, null));
    }

    private CommuteEditBinding(DataBindingComponent dataBindingComponent, View root_, Object[] bindings) {
        // The included layout's binding from slot 1 goes to the superclass; registering it as
        // contained lets its change events reach this binding.
        super(dataBindingComponent, root_, (TripSummaryBinding) bindings[1]);
        if (tripSummary != null) {
            setContainedBinding(tripSummary);
        }
        commuteContainer = (LinearLayout) bindings[0];
        // Clears the layout tag that mapBindings used to find this view, so the tag can be used
        // for other purposes.
        commuteContainer.setTag(null);
        // Storing this binding on the root view under the dataBinding id lets the view be mapped
        // back to its binding later.
        root_.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Taking the snapshot and resetting to zero under the same lock means a setter that runs
        // afterwards sets its bit again, so its value is applied on the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String unitTextValue = this.unitText;
        Resource statValue = this.stat;
        ViewClickListener viewClickListenerValue = this.actionHandler;
        String labelValue = this.label;
        Double numericValueValue = this.numericValue;
        // Each mask pairs one variable bit with the full-rebind bit 64. For example, 66 = 64 | 2,
        // so the unit text is pushed when it changed or when everything is invalidated.
        long unitTextDirty = dirtyFlags & 66;
        long statDirty = dirtyFlags & 68;
        // True only if the stat changed in this pass, is non-null and reports success. For
        // example, flags 4 with a successful resource give true, and a null resource gives false.
        boolean dataCollected = statDirty != 0 && statValue != null ? statValue.isSuccess() : false;
        long labelDirty = dirtyFlags & 80;
        long numericValueDirty = dirtyFlags & 96;
        // 72 = 64 | 8: the same handler drives both the primary and secondary actions of the
        // included layout.
        if ((dirtyFlags & 72) != 0) {
            this.tripSummary.setPrimaryAction(viewClickListenerValue);
            this.tripSummary.setSecondaryAction(viewClickListenerValue);
        }
        if ((dirtyFlags & 64) != 0) {
            // The confirm label is a fixed string resource, so it is set only on a full rebind and
            // not on any single-variable change.
            this.tripSummary.setLabel(e.getResources().getString(R.string.confirm_trip));
        }
        if (labelDirty != 0) {
            this.tripSummary.setDescription(labelValue);
        }
        if (unitTextDirty != 0) {
            this.tripSummary.setSubtitle(unitTextValue);
        }
        if (numericValueDirty != 0) {
            this.tripSummary.setAmount(numericValueValue);
        }
        if (statDirty != 0) {
            this.tripSummary.setStatus(statValue);
            // The container is hidden (gone) exactly when dataCollected is true, that is, once the
            // status resource is a success.
            ViewBindings.setGone(this.commuteContainer, dataCollected);
        }
        // Runs the included binding now, so the values set above reach its views in this same pass
        // rather than on a later frame.
        executeBindingsOn(this.tripSummary);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // A binding counts as pending while either its own bits or the included layout's bindings
        // are outstanding.
        if (this.tripSummary.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Setting only bit 64 makes every mask test in executeBindings pass, because each mask
            // contains 64.
            this.mDirtyFlags = 64;
        }
        // The included binding is invalidated as well, so its views are fully redrawn along with
        // this one.
        this.tripSummary.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean j(int localFieldId, int fieldId, Object object) {
        // Routes a change event by the local field id of the observed object; id 0 is the included
        // trip summary, and any other id is reported as not handled.
        switch (localFieldId) {
            case 0:
                return onChangeTripSummary((TripSummaryBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeTripSummary(TripSummaryBinding object, int fieldId) {
        // Only field id 0 is treated as a change; other ids return false and leave the flags
        // untouched.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 1 is not part of any mask tested in executeBindings; setting it only makes the
            // binding pending, so the next pass reaches executeBindingsOn.
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final boolean setVariable(int idx, Object variable) {
        // Maps a variable id to its setter and casts the value to that setter's type; an unknown
        // id returns false so the caller knows nothing was set.
        if (14 == idx) {
            setUnitText((String) variable);
            return true;
        } else if (18 == idx) {
            setStat((Resource) variable);
            return true;
        } else if (9 == idx) {
            setActionHandler((ViewClickListener) variable);
            return true;
        } else if (12 == idx) {
            setLabel((String) variable);
            return true;
        } else if (11 != idx) {
            return false;
        } else {
            setNumericValue((Double) variable);
            return true;
        }
    }

    @Override
    public final void setActionHandler(ViewClickListener ActionHandler) {
        // Every setter follows the same order: store the field, set its bit under the lock, notify
        // listeners, then schedule a rebind that reads the stored field.
        this.actionHandler = ActionHandler;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }

    @Override
    public final void setNumericValue(Double NumericValue) {
        this.numericValue = NumericValue;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(11);
        requestRebind();
    }

    @Override
    public final void setLabel(String Label) {
        this.label = Label;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(12);
        requestRebind();
    }

    @Override
    public final void setUnitText(String UnitText) {
        this.unitText = UnitText;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(14);
        requestRebind();
    }

    @Override
    public final void setStat(Resource Stat) {
        this.stat = Stat;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(18);
        requestRebind();
    }
}

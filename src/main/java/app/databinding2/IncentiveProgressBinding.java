/*
 * Binds an incentive progress card to an incentive and a unit system. The setters mark bit 0x2 for
 * the incentive or 0x1 for the unit system and request a rebind, while 0x4 is a full invalidation
 * set at construction. executeBindings reads the progress text, claimability, end date and percent
 * from the incentive. It then adds a derived bit, 0x10 when the incentive cannot be claimed and
 * 0x8 when it can, and only the 0x10 case looks up the incentive's state. The title depends on
 * both inputs, so a unit-system change alone rewrites only the title.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import text.TextBindingAdapter;
import com.melraria.astro.R;
import com.melraria.astro.infra.model.Config;
import com.melraria.astro.infra.model.reward.Incentive;
import util.AppInjector;
import java.util.Date;
import ui.adapter.ViewBindings;

public final class IncentiveProgressBinding extends RewardProgressBindingBase {

    public long dirtyFlags = 0xffffffffffffffffL;

    public final ConstraintLayout container;

    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        // These three views are located by id into slots 5 to 7 of the eight-slot array.
        VIEW_IDS.put(R.id.progressTitleText, 5);
        VIEW_IDS.put(R.id.verticalSeparator, 6);
        VIEW_IDS.put(R.id.remainingDaysText, 7);
    }

    public IncentiveProgressBinding(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, VIEW_IDS));
    }

    private IncentiveProgressBinding(View view, DataBindingComponent bindingComponent, Object[] objs) {
        // Slot 0 is the root layout whose visibility is bound below; slots 1 to 4 are the progress
        // bar and three text views.
        super(bindingComponent, view, (ProgressBar) objs[1], (TextView) objs[2], (TextView) objs[3], (TextView) objs[4]);
        this.container = (ConstraintLayout) objs[0];
        this.container.setTag(null);
        this.progressBar.setTag(null);
        this.titleView.setTag(null);
        this.valueView.setTag(null);
        this.unitView.setTag(null);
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
            this.dirtyFlags = 0x4L;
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
        if (130 == variableId) {
            this.setUnitSystem((Config.UnitSystem) variable);
        } else if (51 == variableId) {
            this.setIncentive((Incentive) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setIncentive(Incentive incentive) {
        this.incentive = incentive;
        synchronized(this) {
            this.dirtyFlags |= 0x2;
        }
        this.notifyPropertyChanged(51);
        this.requestRebind();
    }

    @Override
    public final void setUnitSystem(Config.UnitSystem unitSystem) {
        this.unitSystem = unitSystem;
        synchronized(this) {
            this.dirtyFlags |= 0x1;
        }
        this.notifyPropertyChanged(130);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final Config.UnitSystem unitSystem = this.unitSystem;
        final Incentive incentive = this.incentive;
        java.lang.String string;
        boolean cannotClaim;
        java.lang.String title;
        java.lang.String string2;
        int progressPercentForUI;
        if ((dirtyFlags & 0x7) != 0) {
            // 0x6 means the incentive changed or everything was invalidated; only then are the
            // values taken from the incentive recomputed.
            final long incentiveDirty = dirtyFlags & 0x6;
            if (incentiveDirty != 0) {
                boolean canClaim;
                Date date;
                if (incentive != null) {
                    string = incentive.getProgressValueString(this.mRoot.getContext());
                    canClaim = incentive.canClaim();
                    date = incentive.getEndDate();
                    progressPercentForUI = incentive.getProgressPercentForUI();
                } else {
                    // A null incentive yields null texts, zero percent and a not-claimable result,
                    // which sets bit 0x10 below.
                    string = null;
                    date = null;
                    canClaim = false;
                    progressPercentForUI = 0;
                }
                cannotClaim = !canClaim;
                string2 = AppInjector.formatEndDate(date);
                if (incentiveDirty != 0) {
                    // The derived bit records claimability for the state check below: 0x10 for not
                    // claimable, 0x8 for claimable.
                    dirtyFlags |= (cannotClaim ? 0x10 : 0x8);
                }
            } else {
                string = null;
                string2 = null;
                cannotClaim = false;
                progressPercentForUI = 0;
            }
            // Recomputed when either input is dirty, because the title uses both the incentive and
            // the unit system; a null incentive gives a null title.
            title = incentive != null ? incentive.getProgressTitleString(this.mRoot.getContext(), unitSystem) : null;
        } else {
            title = null;
            string = null;
            string2 = null;
            cannotClaim = false;
            progressPercentForUI = 0;
        }
        // The state is read only when bit 0x10 is set, so a claimable incentive never has its
        // state fetched. A null incentive compares as null rather than Active, which gives false.
        final boolean getState = (dirtyFlags & 0x10) != 0 && (incentive != null ? incentive.getState() : null) == Incentive.State.Active;
        final long progressDirty = dirtyFlags & 0x6;
        // Shown only for an active incentive that cannot be claimed yet
        final boolean showContainer = progressDirty != 0 && cannotClaim && getState;
        // Worked case: an Active incentive that cannot be claimed gives 0x10, getState true and
        // showContainer true; once it can be claimed it gives 0x8 and the container is hidden. A
        // unit-system change alone leaves these four views untouched.
        if (progressDirty != 0) {
            ViewBindings.setVisible(this.container, showContainer);
            this.progressBar.setProgress(progressPercentForUI);
            TextBindingAdapter.setText(this.valueView, string);
            TextBindingAdapter.setText(this.unitView, string2);
        }
        if ((dirtyFlags & 0x7) != 0) {
            // 0x7 covers either input or a full invalidation, matching the inputs the title was
            // built from.
            TextBindingAdapter.setText(this.titleView, title);
        }
    }
}

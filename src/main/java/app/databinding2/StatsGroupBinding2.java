/*
 * Builds a row of stat elements inside a ConstraintLayout from a StatsGroup. Each stat gets its
 * own inflated element, and the elements are chained evenly from start to end. Setting the group
 * or the handler sets a dirty bit, notifies the property and calls k(). b() takes the bits and
 * rebuilds the row from scratch whenever any of them is set. g() forces that rebuild by setting
 * bit 4.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melraria.astro.R;
import com.melraria.astro.infra.model.stat.Stat;
import com.melraria.astro.infra.model.stat.StatsGroup;

import java.util.HashMap;

import app.ui.base.ViewItemListener;

public final class StatsGroupBinding2 extends StatsGroupBinding {
    /**
     * Bit 1 means the group changed, bit 2 means the handler changed and bit 4 comes from g(). It
     * starts at -1 and is guarded by synchronized(this).
     */
    public long dirtyFlags;

    public StatsGroupBinding2(View root, androidx.databinding.DataBindingComponent bindingComponent) {
        // The map uses one slot and no id table; slot 0 is the root ConstraintLayout, which
        // becomes rootLayout.
        super(bindingComponent, root, (ConstraintLayout) androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
        this.dirtyFlags = -1;
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        g();
    }

    @Override
    public final void b() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        StatsGroup statsGroup = this.statsGroup;
        ViewItemListener statHandler = this.statHandler;
        // Mask 7 covers all three bits, so a change to either variable alone rebuilds the whole
        // row.
        if ((j & 7) != 0) {
            ConstraintLayout constraintLayout = this.rootLayout;
            int i = R.layout.shared_include_stats_element;
            // With a null group the existing children stay as they are.
            if (statsGroup != null) {
                // Inflate one element per stat, then lay them out as a horizontal chain.
                LayoutInflater inflater = (LayoutInflater) constraintLayout.getContext().getSystemService("layout_inflater");
                // Clearing first means the children and ids of a previous group never mix with the
                // new ones.
                constraintLayout.removeAllViews();
                int size = statsGroup.size();
                int[] viewIds = new int[size];
                int i2 = 0;
                // viewIds is filled in iteration order, and that order becomes the chain order
                // from start to end.
                for (Stat stat : statsGroup) {
                    ViewDataBinding elementBinding = DataBindingUtil.inflate(inflater, i, constraintLayout, false, null);
                    elementBinding.setVariable(115, stat);
                    elementBinding.setVariable(52, statHandler);
                    int hashCode = stat.hashCode();
                    View view = elementBinding.getRoot();
                    // The stat's hashCode is used as the view id so the ConstraintSet can refer to
                    // this child.
                    view.setId(hashCode);
                    viewIds[i2] = hashCode;
                    i2++;
                    // A width of 0 lets the chain share out the width; pinning top and bottom to
                    // the parent centres each element vertically.
                    ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                    layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                    view.setLayoutParams(layoutParams);
                    constraintLayout.addView(view);
                }
                ConstraintSet constraintSet = new ConstraintSet();
                // Records every child's params and transform in the set, keyed by view id. A
                // repeated id updates the entry that is already there.
                // A pivot of exactly 0,0 is not copied, and the entry keeps its earlier
                // pivot.
                constraintSet.clone(constraintLayout);
                int i4 = size - 1;
                // The check runs after the children are added. With a single stat, that element
                // stays in the layout when the exception leaves b(). An empty group throws the
                // same way.
                if (size < 2) {
                    throw new IllegalArgumentException("must have 2 or more widgets in a chain");
                }
                // The chain runs from the parent's start to its end and follows right-to-left
                // layouts, with spread spacing.
                constraintSet.createHorizontalChainRtl(ConstraintSet.PARENT_ID, ConstraintSet.START, ConstraintSet.PARENT_ID,
                        ConstraintSet.END, viewIds, null, ConstraintSet.CHAIN_SPREAD);
                constraintSet.applyTo(constraintLayout);
                constraintLayout.setConstraintSet(null);
            }
        }
    }

    @Override
    public final boolean e() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void g() {
        synchronized (this) {
            // Bit 4 alone passes the mask 7 test in b(), so the next pass rebuilds everything.
            this.dirtyFlags = 4L;
        }
        k();
    }

    @Override
    public final boolean l(int i, Object obj) {
        // Id 117 sets the group and id 52 sets the handler; any other id returns false.
        if (117 == i) {
            setStatsGroup((StatsGroup) obj);
        } else if (52 != i) {
            return false;
        } else {
            setStatHandler((ViewItemListener) obj);
        }
        return true;
    }

    @Override
    public final void setStatHandler(ViewItemListener viewItemListener) {
        this.statHandler = viewItemListener;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(52);
        k();
    }

    @Override
    public final void setStatsGroup(StatsGroup statsGroup) {
        this.statsGroup = statsGroup;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(117);
        k();
    }

    @Override
    public final boolean j(int i, int i2, Object obj) {
        return false;
    }
}

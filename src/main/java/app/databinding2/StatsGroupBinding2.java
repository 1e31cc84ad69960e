package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.b_2;

import com.melraria.astro.R;
import com.melraria.astro.infra.model.stat.Stat;
import com.melraria.astro.infra.model.stat.StatsGroup;

import java.util.HashMap;

import app.ui.base.ViewItemListener;

/**
 * Builds one element per stat inside a ConstraintLayout and chains them side by side. dirtyFlags
 * bits: 1 is the group, 2 is the handler and 4 is set by g(). The value -1 sets every bit.
 */
public final class StatsGroupBinding2 extends StatsGroupBinding {
    public long dirtyFlags;

    public StatsGroupBinding2(View root, androidx.databinding.f bindingComponent) {
        super(bindingComponent, root, (ConstraintLayout) androidx.databinding.m_2.i(bindingComponent, root, 1, null, null)[0]);
        this.dirtyFlags = -1;
        this.container.setTag(null);
        // Tagging the root with this binding lets code that holds only the view get back to the
        // binding.
        root.setTag(R.id.dataBinding, this);
        g();
    }

    @Override
    public final void b() {
        long j;
        // Flags are read and cleared under the lock. A setter running meanwhile sets its bit after
        // the snapshot, so that change waits for the next pass instead of being lost.
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        StatsGroup statsGroup = this.statsGroup;
        ViewItemListener statHandler = this.statHandler;
        // Mask 7 covers all three bits, so a change to either value rebuilds the whole row.
        if ((j & 7) != 0) {
            ConstraintLayout constraintLayout = this.container;
            int i = R.layout.shared_include_stats_element;
            // A null group changes nothing, and the previous children stay.
            if (statsGroup != null) {
                // Inflate one element per stat, then lay them out as a horizontal chain.
                LayoutInflater inflater = (LayoutInflater) constraintLayout.getContext().getSystemService("layout_inflater");
                // The old elements go first, so a rebind replaces the row rather than appending to
                // it.
                constraintLayout.removeAllViews();
                int size = statsGroup.size();
                int[] viewIds = new int[size];
                int i2 = 0;
                for (Stat stat : statsGroup) {
                    // Each element is inflated unattached and added below, so the layout params
                    // built in the loop are the ones it gets.
                    androidx.databinding.m_2 elementBinding = androidx.databinding.h_2.d(inflater, i, constraintLayout, false, null);
                    elementBinding.l(115, stat);
                    elementBinding.l(52, statHandler);
                    // The stat's hash code becomes its view id. Two stats with equal hash codes
                    // share one id. A hash code of -1 makes the id check below throw.
                    int hashCode = stat.hashCode();
                    View view = elementBinding.e;
                    view.setId(hashCode);
                    viewIds[i2] = hashCode;
                    i2++;
                    ConstraintLayout.a_2 layoutParams = new ConstraintLayout.a_2();
                    layoutParams.h = 0;
                    layoutParams.k = 0;
                    view.setLayoutParams(layoutParams);
                    constraintLayout.addView(view);
                }
                b_2 constraintSet = new b_2();
                int childCount = constraintLayout.getChildCount();
                HashMap<Integer, b_2.a_2> hashMap = constraintSet.a;
                hashMap.clear();
                // Records every child's params and transform in the set, keyed by view id. A
                // repeated id updates the entry that is already there.
                for (int i3 = 0; i3 < childCount; i3++) {
                    View childAt = constraintLayout.getChildAt(i3);
                    ConstraintLayout.a_2 childParams = (ConstraintLayout.a_2) childAt.getLayoutParams();
                    int id = childAt.getId();
                    if (id == -1) {
                        throw new RuntimeException("All children of ConstraintLayout must have ids to use ConstraintSet");
                    } else if (hashMap.containsKey(id)) {
                        b_2.a_2 constraint = hashMap.get(id);
                        constraint.b(id, childParams);
                        constraint.J = childAt.getVisibility();
                        constraint.U = childAt.getAlpha();
                        constraint.X = childAt.getRotation();
                        constraint.Y = childAt.getRotationX();
                        constraint.Z = childAt.getRotationY();
                        constraint.a0 = childAt.getScaleX();
                        constraint.b0 = childAt.getScaleY();
                        float pivotX = childAt.getPivotX();
                        float pivotY = childAt.getPivotY();
                        // A pivot of exactly 0,0 is not copied, and the entry keeps its earlier
                        // pivot.
                        if (!(pivotX == 0.0d && pivotY == 0.0d)) {
                            constraint.c0 = pivotX;
                            constraint.d0 = pivotY;
                        }
                        constraint.e0 = childAt.getTranslationX();
                        constraint.f0 = childAt.getTranslationY();
                        constraint.g0 = childAt.getTranslationZ();
                        if (constraint.V) {
                            constraint.W = childAt.getElevation();
                        }
                        if (childAt instanceof Barrier) {
                            Barrier barrier = (Barrier) childAt;
                            constraint.r0 = barrier.i.m0;
                            constraint.u0 = barrier.getReferencedIds();
                            constraint.s0 = barrier.getType();
                        }
                    } else {
                        b_2.a_2 newConstraint = new b_2.a_2();
                        hashMap.put(Integer.valueOf(id), newConstraint);
                        newConstraint.b(id, childParams);
                        newConstraint.J = childAt.getVisibility();
                        newConstraint.U = childAt.getAlpha();
                        newConstraint.X = childAt.getRotation();
                        newConstraint.Y = childAt.getRotationX();
                        newConstraint.Z = childAt.getRotationY();
                        newConstraint.a0 = childAt.getScaleX();
                        newConstraint.b0 = childAt.getScaleY();
                        float pivotX2 = childAt.getPivotX();
                        float pivotY2 = childAt.getPivotY();
                        if (!(pivotX2 == 0.0d && pivotY2 == 0.0d)) {
                            newConstraint.c0 = pivotX2;
                            newConstraint.d0 = pivotY2;
                        }
                        newConstraint.e0 = childAt.getTranslationX();
                        newConstraint.f0 = childAt.getTranslationY();
                        newConstraint.g0 = childAt.getTranslationZ();
                        if (newConstraint.V) {
                            newConstraint.W = childAt.getElevation();
                        }
                        if (childAt instanceof Barrier) {
                            Barrier barrier2 = (Barrier) childAt;
                            newConstraint.r0 = barrier2.i.m0;
                            newConstraint.u0 = barrier2.getReferencedIds();
                            newConstraint.s0 = barrier2.getType();
                        }
                    }
                }
                // Fewer than two stats throws here, after the elements have already been added to
                // the layout.
                int i4 = size - 1;
                if (size < 2) {
                    throw new IllegalArgumentException("must have 2 or more widgets in a chain");
                }
                HashMap<Integer, b_2.a_2> hashMap2 = constraintSet.a;
                if (!hashMap2.containsKey(Integer.valueOf(viewIds[0]))) {
                    hashMap2.put(Integer.valueOf(viewIds[0]), new b_2.a_2());
                }
                hashMap2.get(Integer.valueOf(viewIds[0])).S = 0;
                constraintSet.b(viewIds[0], 6, 0, 6);
                // Links each neighbouring pair in both directions and ties both ends to id 0. For
                // 3 stats the loop runs i5 = 1 and 2, joining 0-1 and 1-2, and i4 = 2 is the last
                // index.
                int i5 = 1;
                while (i5 < size) {
                    constraintSet.b(viewIds[i5], 6, viewIds[i5 - 1], 7);
                    constraintSet.b(viewIds[i5 - 1], 7, viewIds[i5], 6);
                    i5++;
                }
                constraintSet.b(viewIds[i4], 7, 0, 7);
                constraintSet.a(constraintLayout);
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
            this.dirtyFlags = 4L;
        }
        k();
    }

    @Override
    public final boolean l(int i, Object obj) {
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
        // The field is written before its flag is set. A pass that sees bit 2 therefore reads the
        // new handler.
        this.statHandler = viewItemListener;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(52);
        k();
    }

    @Override
    public final void setStatsGroup(StatsGroup statsGroup) {
        // The field is written before bit 1 is set, for the same reason as the handler.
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

/*
 * Turns the commute detail screen's variables into view state in deferred passes. Each setter
 * stores its value in an inherited field, ORs one bit into dirtyFlags and requests a rebind.
 * executeBindings then takes and clears the flags under the lock and runs only the blocks whose
 * mask shares a bit with them. Values are pushed into the four included bindings, and into any
 * inflated stub's binding, before those children execute, so they render in the same pass.
 * invalidateAll resets this binding and every included one, and hasPendingBindings also asks those
 * included bindings.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.melraria.astro.R;
import com.melraria.astro.infra.model.commute.Commute;
import com.melraria.astro.infra.model.stat.StatsGroup;

import app.remote.Resource;
import app.ui.base.ViewClickListener;
import app.ui.base.ViewItemListener;
import ui.adapter.ViewBindings;
import util.AppInjector;

/**
 * Binds main_fragment_commute_details: the commute's direction and date, its start and end
 * locations (hidden while busy, when the mode has no locations), its stats with their click
 * handler, and the loading state. The two stubs hold the confirmed and the confirmable details; the
 * one that fits the commute's status is inflated. The delete button takes the item handler.
 * Bits: 0x1 commute, 0x2 stats, 0x4 onTap, 0x8 busy, 0x10 status, 0x20 the other variables,
 * 0x40 full rebind.
 */
public final class MainFragmentCommuteDetailsBinding extends StatsSummaryBinding {
    /**
     * Sized for all 14 bound slots. Each setIncludes call names the parent view's slot, the tags
     * of the included layouts, the slots their bindings get in the mapBindings array, and their
     * layout resources.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(14);
    /**
     * A ViewStub keeps no tag, so the two stubs are found by id.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The spinner include sits in the root FrameLayout (slot 0) and takes slot 10. The
        // location pair and stats group sit in the LinearLayout at slot 1 and take slots 11 and
        // 12. The delete button sits in the LinearLayout at slot 8 and takes slot 13.
        sIncludes.setIncludes(0, new String[]{"shared_include_progress_spinner"}, new int[]{10},
                new int[]{R.layout.shared_include_progress_spinner});
        sIncludes.setIncludes(1, new String[]{"main_include_location_direction", "shared_fragment_stats_group"},
                new int[]{11, 12}, new int[]{R.layout.main_include_location_direction, R.layout.shared_fragment_stats_group});
        sIncludes.setIncludes(8, new String[]{"shared_include_progress_button_destructive"}, new int[]{13},
                new int[]{R.layout.shared_include_progress_button_destructive});
        // The two stubs get slots 3 and 4, which the private constructor wraps in ViewStubProxy.
        sViewsWithIds.put(R.id.confirmedStub, 3);
        sViewsWithIds.put(R.id.confirmableStub, 4);
    }

    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces it with 0x40, so
     * the first executeBindings runs every block.
     */
    public long dirtyFlags = -1L;
    /**
     * Held with its concrete type here, so this class can push the item, the action and the label
     * into it directly.
     */
    private final ActionButtonBinding2 deleteButton;

    public MainFragmentCommuteDetailsBinding(View root, DataBindingComponent bindingComponent) {
        // mapBindings walks the inflated tree once and returns the 14-slot array that the private
        // constructor reads by index: slots 0 to 9 are views, and slots 10 to 13 are bindings of
        // included layouts.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private MainFragmentCommuteDetailsBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // These slot indices are tied to sIncludes and sViewsWithIds. A change to the layout's ids
        // or includes means updating all three together, or the casts here fail.
        super(bindingComponent, root, new ViewStubProxy((ViewStub) bindings[3]), new ViewStubProxy((ViewStub) bindings[4]),
                (Space) bindings[5], (LocationPairBaseBinding) bindings[11], (TextView) bindings[2],
                (StatsGroupBinding) bindings[12], (StatefulBinding) bindings[10], (View) bindings[6], (TextView) bindings[7]);
        ((FrameLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        ((LinearLayout) bindings[8]).setTag(null);
        deleteButton = (ActionButtonBinding2) bindings[13];
        // Registering the button as contained routes any rebind it requests through this binding
        // instead of scheduling one of its own.
        setContainedBinding(deleteButton);
        titleView.setTag(null);
        footerText.setTag(null);
        // A stub's binding exists only after inflation. Telling each proxy its containing binding
        // nests that later binding under this one.
        leftTile.setContainingBinding(this);
        rightTile.setContainingBinding(this);
        setContainedBinding(locationPair);
        setContainedBinding(statsGroupBinding);
        setContainedBinding(stateBinding);
        // Tags the root so DataBindingUtil can find this binding again from the view.
        root.setTag(R.id.dataBinding, this);
        // Must come last, because it resets the included bindings assigned above and queues the
        // first rebind.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        // Taking and clearing the flags together under the lock means a setter that runs during
        // this pass leaves its bit for the next pass instead of losing it.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        Commute commute = this.commute;
        // 0x41 means a new commute or a full rebind. After setCommute alone, flags is 0x1, so this
        // block runs and every later masked block is skipped.
        if ((flags & 0x41L) != 0L) {
            String title = commute != null ? commute.getDirectionDisplayName(getRoot().getContext()) : null;
            // A commute without a date yields a null string, which TextView shows as empty text.
            String date = commute != null && commute.getDate() != null
                    ? AppInjector.formatDate(getRoot().getContext(), commute.getDate()) : null;
            TextViewBindingAdapter.setText(titleView, title);
            TextViewBindingAdapter.setText(footerText, date);
            locationPair.setStartLocation(commute != null ? commute.getStart() : null);
            locationPair.setEndLocation(commute != null ? commute.getEnd() : null);
            // A confirmed commute picks leftTile, any other commute picks rightTile, and a null
            // commute picks neither.
            ViewStubProxy stub = commute == null ? null : commute.isConfirmed() ? leftTile : rightTile;
            // Each stub inflates at most once. Nothing here hides an inflated stub, so if the
            // status changes later the other stub is inflated too.
            if (stub != null && !stub.isInflated()) {
                stub.getViewStub().inflate();
            }
        }
        if ((flags & 0x42L) != 0L) {
            statsGroupBinding.setStatsGroup(stats);
        }
        if ((flags & 0x50L) != 0L) {
            statsGroupBinding.setStatHandler(status);
        }
        // onTap feeds both the spinner's state model and the delete button's action, so both
        // follow bit 0x4.
        if ((flags & 0x44L) != 0L) {
            stateBinding.setStateModel(onTap);
            deleteButton.setAction(onTap);
        }
        // 0x60 covers 0x20 or a full rebind. setOnLongTap and setEnabledState set 0x20 as well, so
        // they rerun this block, though only item is pushed.
        if ((flags & 0x60L) != 0L) {
            deleteButton.setItem(item);
        }
        // The label comes from resources, so only a full rebind sets it.
        if ((flags & 0x40L) != 0L) {
            deleteButton.setLabel(getRoot().getResources().getString(R.string.delete));
        }
        if ((flags & 0x48L) != 0L) {
            ViewBindings.setGone(locationPair.getRoot(), busy);
        }
        // Children execute after the values above have been pushed into them, so they show this
        // pass's data. A stub's binding runs only once its stub is inflated.
        executeBindingsOn(locationPair);
        executeBindingsOn(statsGroupBinding);
        executeBindingsOn(stateBinding);
        executeBindingsOn(deleteButton);
        if (leftTile.getBinding() != null) {
            executeBindingsOn(leftTile.getBinding());
        }
        if (rightTile.getBinding() != null) {
            executeBindingsOn(rightTile.getBinding());
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Plain assignment, not OR. Dropping pending bits is harmless because 0x40 is in every
            // mask and reruns every block.
            dirtyFlags = 0x40L;
        }
        // Included bindings keep their own dirty flags, so they are reset here too. The stubs'
        // bindings are not reset.
        locationPair.invalidateAll();
        statsGroupBinding.invalidateAll();
        stateBinding.invalidateAll();
        deleteButton.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any own bit answers true at once; otherwise the four included bindings are asked.
            // The stubs' bindings are not asked.
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return locationPair.hasPendingBindings() || statsGroupBinding.hasPendingBindings() || stateBinding.hasPendingBindings()
                || deleteButton.hasPendingBindings();
    }

    /**
     * Shared by every setter: the bit is ORed in under the lock, and the rebind is requested
     * outside it.
     */
    private void dirty(long bit) {
        synchronized (this) {
            dirtyFlags |= bit;
        }
        requestRebind();
    }

    @Override
    public final void setCommute(Commute commute) {
        this.commute = commute;
        dirty(0x1L);
    }

    @Override
    public final void setStats(StatsGroup stats) {
        this.stats = stats;
        dirty(0x2L);
    }

    @Override
    public final void setOnTap(Resource onTap) {
        this.onTap = onTap;
        dirty(0x4L);
    }

    @Override
    public final void setBusy(boolean busy) {
        this.busy = busy;
        dirty(0x8L);
    }

    @Override
    public final void setStatus(ViewItemListener status) {
        this.status = status;
        dirty(0x10L);
    }

    @Override
    public final void setOnLongTap(Resource onLongTap) {
        // Marks the shared bit 0x20; executeBindings reads neither onLongTap nor enabledState.
        this.onLongTap = onLongTap;
        dirty(0x20L);
    }

    @Override
    public final void setEnabledState(boolean enabledState) {
        this.enabledState = enabledState;
        dirty(0x20L);
    }

    @Override
    public final void setItem(ViewClickListener item) {
        this.item = item;
        dirty(0x20L);
    }
}

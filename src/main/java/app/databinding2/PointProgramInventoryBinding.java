/*
 * Binds one reward inventory row: a title, a subtitle with the redeemable quantity, and an image.
 * The row's colour, clickability and image visibility depend on whether the item can be afforded
 * at the current progress value. Setting item, listener or progress marks one dirty bit each; g()
 * sets 0x8 to force a full pass. b() works out sold-out, available, affordable and
 * infinite-quantity states from the item and applies them. Clicks on the root go through a
 * ClickDelegate, which calls back into onViewClicked and reads the current item and listener at
 * click time.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.SpacingBindingAdapter;
import text.TextBindingAdapter;
import ui.adapter.ViewBindings;
import app.ui.base.ViewItemListener;
import app.ui.click.ClickDelegate;

import com.melraria.astro.R;
import com.melraria.astro.infra.model.reward.PointProgramInventory;

public final class PointProgramInventoryBinding extends RewardItemBinding implements ClickDelegate.Callback {
    @androidx.annotation.NonNull
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // The separator is mapped at slot 4 by id only and receives no bindings.
        viewsWithIds.put(R.id.inventorySeparator, 4);
    }

    // dirty flags: 0x1 item, 0x2 listener, 0x4 progress
    public long mDirtyFlags = -1L;
    public final ImageView mboundView3;
    /**
     * Created once in the constructor with this binding as callback. Because it calls back here, a
     * later change to the item or listener takes effect without attaching a new listener.
     */
    public final ClickDelegate mCallback5;

    public PointProgramInventoryBinding(@androidx.annotation.NonNull View root, @androidx.annotation.NonNull androidx.databinding.DataBindingComponent DataBindingComponent) {
        this(root, DataBindingComponent,
                androidx.databinding.ViewDataBinding.mapBindings(DataBindingComponent, root, 5, null, viewsWithIds));
    }

    private PointProgramInventoryBinding(View root, androidx.databinding.DataBindingComponent DataBindingComponent, Object[] bindings) {
        super(DataBindingComponent, root, (ConstraintLayout) bindings[0], (TextView) bindings[1],
                (TextView) bindings[2]);
        this.root.setTag(null);
        this.titleView.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.subtitleView.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding so it can be looked up from
        // that view.
        root.setTag(R.id.dataBinding, this);
        mCallback5 = new ClickDelegate(this);
        g();
    }

    @Override
    public final void onViewClicked(View view) {
        // Reads the fields at click time. Without a listener the click is ignored; a null item is
        // passed through as is.
        PointProgramInventory item = this.item;
        ViewItemListener listener = this.listener;
        if (listener != null) {
            listener.onItemClick(view, item);
        }
    }

    @Override
    public final void g() {
        synchronized(this) {
            // Bit 0x8 is included in every mask b() tests (0xd, 0x9), so it alone triggers a full
            // pass.
            mDirtyFlags = 0x8L;
        }
        k();
    }

    @Override
    public final boolean e() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean j(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final boolean l(int variableId, @androidx.annotation.Nullable Object variable) {
        // Ids 54, 9 and 133 map to item, listener and progress; any other id returns false.
        if (54 == variableId) {
            setItem((PointProgramInventory) variable);
        }
        else if (9 == variableId) {
            setListener((ViewItemListener) variable);
        }
        else {
            if (133 != variableId) {
                return false;
            }
            setItemProgress((Float) variable);
        }
        return true;
    }

    @Override
    public final void setItem(@androidx.annotation.Nullable PointProgramInventory Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(54);
        k();
    }

    @Override
    public final void setListener(@androidx.annotation.Nullable ViewItemListener Listener) {
        this.listener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        k();
    }

    @Override
    public final void setItemProgress(float Progress) {
        this.itemProgress = Progress;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(133);
        k();
    }

    @Override
    public final void b() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        PointProgramInventory item = this.item;
        float progress = this.itemProgress;
        boolean subtitleVisible = false;
        String subtitle = null;
        boolean soldOut;
        boolean available;
        boolean canAffordPurchase;
        int textColor;
        // Mask 0xd covers item 0x1, progress 0x4 and full 0x8, because affordability depends on
        // both the item and progress.
        if ((dirtyFlags & 0xdL) != 0L) {
            long itemFlags = dirtyFlags & 0x9L;
            if (itemFlags != 0L) {
                int availableToPurchaseQuantity;
                if (item != null) {
                    // A null item counts as quantity 0, which makes it sold out and unavailable.
                    availableToPurchaseQuantity = item.getAvailableToPurchaseQuantity();
                }
                else {
                    availableToPurchaseQuantity = 0;
                }
                soldOut = availableToPurchaseQuantity <= 0;
                subtitle = this.subtitleView.getResources()
                        .getString(R.string.you_can_redeem_up_to_X, availableToPurchaseQuantity);
                available = availableToPurchaseQuantity > 0;
                if (itemFlags != 0L) {
                    dirtyFlags |= soldOut ? 0x800L : 0x400L;
                }
                if ((dirtyFlags & 0x9L) != 0L) {
                    if (available) {
                        dirtyFlags |= 0x20L;
                    }
                    else {
                        dirtyFlags |= 0x10L;
                    }
                }
            }
            else {
                available = false;
                soldOut = false;
            }
            if (item != null) {
                // Affordability is decided by the item for the current progress; a null item is
                // never affordable, so the row stays unclickable with dimmed text.
                canAffordPurchase = item.canAffordPurchase(progress);
            }
            else {
                canAffordPurchase = false;
            }
            if ((dirtyFlags & 0xdL) != 0L) {
                dirtyFlags |= canAffordPurchase ? 0x200L : 0x100L;
            }
            // Holds a colour resource id, not a colour value; text while affordable, black_30
            // otherwise.
            textColor = canAffordPurchase ? R.color.text : R.color.black_30;
        }
        else {
            subtitle = null;
            canAffordPurchase = false;
            textColor = 0;
            available = false;
            soldOut = false;
        }
        boolean limited;
        boolean infinite;
        // Bits 0x400 (not sold out) and 0x20 (available) are both set when quantity is above 0, so
        // infinite is only queried for a purchasable item.
        if ((dirtyFlags & 0x420L) != 0L) {
            if (item != null) {
                infinite = item.isInfiniteAvailableToPurchaseQuantity();
            }
            else {
                infinite = false;
            }
            if ((dirtyFlags & 0x20L) != 0L) {
                limited = !infinite;
            }
            else {
                limited = false;
            }
        }
        else {
            infinite = false;
            limited = false;
        }
        long itemFlags = dirtyFlags & 0x9L;
        float spacing;
        if (itemFlags != 0L) {
            // the remaining-quantity subtitle is only shown for a limited, still available item
            if (available) {
                // Example: quantity 3 and not infinite gives available=true and limited=true, so
                // the subtitle is shown with 3.
                subtitleVisible = limited;
            }
            if (soldOut) {
                // A sold-out item is treated like an infinite one for title spacing. Example:
                // quantity 0 gives soldOut=true, so infinite becomes true and the title gets
                // space_small.
                infinite = true;
            }
            if (itemFlags != 0L) {
                dirtyFlags |= infinite ? 0x80L : 0x40L;
            }
            // The title gets space_small when infinite or sold out, and 0 otherwise.
            spacing = infinite ? titleView.getResources().getDimension(R.dimen.space_small) : 0.0f;
        }
        else {
            spacing = 0.0f;
        }

        if ((dirtyFlags & 0xdL) != 0L) {
            this.root.setFocusable(canAffordPurchase);
            // setOnClickListener is called before setClickable because Android's
            // setOnClickListener makes the view clickable; calling setClickable afterwards lets
            // affordability decide the final state.
            this.root.setOnClickListener(mCallback5);
            this.root.setClickable(canAffordPurchase);
            ViewBindings.setTextColorRes(this.titleView, textColor);
            // The image is shown only for an affordable item.
            ViewBindings.setVisible(this.mboundView3, canAffordPurchase);
            ViewBindings.setTextColorRes(this.subtitleView, textColor);
        }
        if ((dirtyFlags & 0x9L) != 0L) {
            // Spacing and subtitle depend only on the item, so they update only on the item bit or
            // the full bit.
            SpacingBindingAdapter.setSpacing(this.titleView, spacing);
            ViewBindings.setVisible(this.subtitleView, subtitleVisible);
            TextBindingAdapter.setText(this.subtitleView, subtitle);
        }
    }
}
